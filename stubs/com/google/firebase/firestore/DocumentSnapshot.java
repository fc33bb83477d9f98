// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is served by no registry
// here): the fields of one document of the in-process store as they were when it was read.
package com.google.firebase.firestore;

import com.google.firebase.standin.ValueMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference ref;
    private final Map<String, Object> fields;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> fields) {
        this.ref = ref;
        this.fields = fields;
    }

    /** The stored map itself: the store never changes a map once stored. */
    Map<String, Object> fields() {
        return fields;
    }

    String getId() {
        return ref.getId();
    }

    /** A copy of the fields (dates as Timestamp), or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return fields == null ? null : (Map<String, Object>) ValueMapper.copyPlain(fields);
    }

    public Double getDouble(String field) {
        if (fields == null) {
            return null;
        }
        Object v = DocumentStore.field(fields, field);
        if (v == DocumentStore.MISSING || v == null) {
            return null;
        }
        if (!(v instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return ((Number) v).doubleValue();
    }
}
