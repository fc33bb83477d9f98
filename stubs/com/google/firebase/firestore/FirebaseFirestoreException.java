// Stand-in for Cloud Firestore's FirebaseFirestoreException (firebase-firestore is served by no
// registry here): a failed read, write or transaction of the in-process store.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
