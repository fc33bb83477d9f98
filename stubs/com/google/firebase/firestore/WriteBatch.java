// Stand-in for Cloud Firestore's WriteBatch (firebase-firestore is served by no registry here):
// collects writes and applies them to the in-process store at once, all or none.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<DocumentStore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        check();
        writes.add(DocumentReference.setWrite(ref, data));
        return this;
    }

    public WriteBatch delete(DocumentReference ref) {
        check();
        writes.add(new DocumentStore.Write(DocumentStore.Write.Kind.DELETE, ref, null));
        return this;
    }

    public Task<Void> commit() {
        check();
        committed = true;
        return firestore.commit(writes);
    }

    private void check() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
