// Stand-in for Cloud Firestore's Transaction (firebase-firestore is served by no registry here):
// reads from the in-process store and buffers writes that commit together when the function returns.
// The store is locked for the whole function, so no other write can come in between.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<DocumentStore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new IllegalStateException("Firestore transactions require all reads to be executed before all writes.");
        }
        return firestore.store.snapshot(ref);
    }

    public Transaction update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(DocumentReference.updateWrite(ref, field, value, moreFieldsAndValues));
        return this;
    }
}
