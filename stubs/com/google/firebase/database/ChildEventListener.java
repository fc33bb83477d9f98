// Stand-in for the Firebase Realtime Database ChildEventListener (firebase-database is served by no
// registry here): receives the children a query of the in-process tree gains, changes and loses,
// on the main looper. The stand-in reports no moves.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
