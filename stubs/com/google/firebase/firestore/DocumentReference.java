// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is served by no registry
// here): one document path of the in-process store; reads and writes complete at once through the
// Task API, whose listeners run on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.ValueMapper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        if (id == null || id.isEmpty() || id.contains("/")) {
            throw new IllegalArgumentException("Invalid document id: " + id);
        }
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    String getId() {
        return id;
    }

    String path() {
        return collectionPath + "/" + id;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path() + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        // The returned task is already complete, whereas Firestore's get completes later, once the
        // read has been served.
        return Tasks.forResult(firestore.store.snapshot(this));
    }

    /** The store is the server itself, so every source reads the same documents. */
    public Task<DocumentSnapshot> get(Source source) {
        // The source argument is ignored here; in Firestore, Source.CACHE reads only the local
        // cache and fails when the document is not cached there.
        return get();
    }

    public Task<Void> set(Object data) {
        return firestore.commit(Collections.singletonList(setWrite(this, data)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.commit(Collections.singletonList(updateWrite(this, field, value, moreFieldsAndValues)));
    }

    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(new DocumentStore.Write(DocumentStore.Write.Kind.DELETE, this, null)));
    }

    static DocumentStore.Write setWrite(DocumentReference ref, Object data) {
        return new DocumentStore.Write(DocumentStore.Write.Kind.SET, ref,
                ValueMapper.toPlainMap(data, ValueMapper.DateForm.TIMESTAMP));
    }

    static DocumentStore.Write updateWrite(DocumentReference ref, String field, Object value, Object... more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(): field and value arguments must come in pairs");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, ValueMapper.toPlain(value, ValueMapper.DateForm.TIMESTAMP));
        for (int i = 0; i < more.length; i += 2) {
            fields.put((String) more[i], ValueMapper.toPlain(more[i + 1], ValueMapper.DateForm.TIMESTAMP));
        }
        return new DocumentStore.Write(DocumentStore.Write.Kind.UPDATE, ref, fields);
    }
}
