// Stand-in for Cloud Firestore's ListenerRegistration (firebase-firestore is served by no registry
// here): detaches a snapshot listener of the in-process store.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
