// Stand-in for Cloud Firestore's QueryDocumentSnapshot (firebase-firestore is served by no registry
// here): a document snapshot returned by a query, which always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference ref, Map<String, Object> fields) {
        super(ref, fields);
    }
}
