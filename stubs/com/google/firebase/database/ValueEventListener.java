// Stand-in for the Firebase Realtime Database ValueEventListener (firebase-database is served by no
// registry here): receives the value of a location of the in-process tree on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
