// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is served by no registry
// here): a query over every document of one collection path of the in-process store.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collectionPath, id);
    }
}
