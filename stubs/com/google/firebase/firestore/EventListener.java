// Stand-in for Cloud Firestore's EventListener (firebase-firestore is served by no registry here):
// receives snapshots of the in-process store on the main looper.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
