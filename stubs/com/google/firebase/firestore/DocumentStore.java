// Stand-in for the Cloud Firestore backend (firebase-firestore is served by no registry here): the
// documents of one project, kept in this process as plain maps per collection path, with the
// snapshot listeners that watch them. Writes apply atomically under one lock; each listener whose
// query result changes gets a snapshot with its ADDED/MODIFIED/REMOVED changes on the main looper.
package com.google.firebase.firestore;

import com.google.firebase.standin.MainThread;
import com.google.firebase.standin.ValueMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

final class DocumentStore {

    /** One write of a batch or transaction. data: SET = whole document, UPDATE = field path -> value. */
    static final class Write {
        enum Kind { SET, UPDATE, DELETE }

        final Kind kind;
        final DocumentReference ref;
        final Map<String, Object> data;

        Write(Kind kind, DocumentReference ref, Map<String, Object> data) {
            this.kind = kind;
            this.ref = ref;
            this.data = data;
        }
    }

    private static final class Watch implements ListenerRegistration {
        final DocumentStore store;
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> last;
        volatile boolean active = true;

        Watch(DocumentStore store, Query query, EventListener<QuerySnapshot> listener) {
            this.store = store;
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            active = false;
            synchronized (store.lock) {
                store.watches.remove(this);
            }
        }
    }

    final Object lock = new Object();
    /** collection path -> document id -> fields (plain values), ids in ascending order. */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    /** The stored fields of a document, or null when it does not exist (not copied). */
    Map<String, Object> read(DocumentReference ref) {
        synchronized (lock) {
            TreeMap<String, Map<String, Object>> docs = collections.get(ref.collectionPath);
            return docs == null ? null : docs.get(ref.getId());
        }
    }

    DocumentSnapshot snapshot(DocumentReference ref) {
        synchronized (lock) {
            return new DocumentSnapshot(ref, read(ref));
        }
    }

    /** Applies all writes or none; fails with NOT_FOUND when an update targets a missing document. */
    void commit(List<Write> writes) throws FirebaseFirestoreException {
        // No security rules are checked in this stub, so a commit fails only when an UPDATE
        // targets a missing document; Firestore can also reject a write with PERMISSION_DENIED.
        synchronized (lock) {
            Map<String, Map<String, Object>> pending = new LinkedHashMap<>();
            Map<String, DocumentReference> refs = new HashMap<>();
            for (Write w : writes) {
                String path = w.ref.path();
                Map<String, Object> current = pending.containsKey(path) ? pending.get(path) : read(w.ref);
                Map<String, Object> next;
                switch (w.kind) {
                    case SET:
                        next = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> e : w.data.entrySet()) {
                            next.put(e.getKey(), resolve(null, e.getValue()));
                        }
                        break;
                    case UPDATE:
                        if (current == null) {
                            throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path);
                        }
                        next = deepCopy(current);
                        for (Map.Entry<String, Object> e : w.data.entrySet()) {
                            setField(next, e.getKey(), e.getValue());
                        }
                        break;
                    default:
                        next = null;
                }
                pending.put(path, next);
                refs.put(path, w.ref);
            }
            Set<String> touched = new HashSet<>();
            for (Map.Entry<String, Map<String, Object>> e : pending.entrySet()) {
                DocumentReference ref = refs.get(e.getKey());
                TreeMap<String, Map<String, Object>> docs = collections.get(ref.collectionPath);
                if (e.getValue() == null) {
                    if (docs != null) {
                        docs.remove(ref.getId());
                    }
                } else {
                    if (docs == null) {
                        docs = new TreeMap<>();
                        collections.put(ref.collectionPath, docs);
                    }
                    docs.put(ref.getId(), e.getValue());
                }
                touched.add(ref.collectionPath);
            }
            for (Watch w : new ArrayList<>(watches)) {
                if (touched.contains(w.query.collectionPath)) {
                    deliver(w, run(w.query));
                }
            }
        }
    }

    /** Documents matching the query, filtered, ordered and limited. */
    List<QueryDocumentSnapshot> run(Query query) {
        synchronized (lock) {
            List<QueryDocumentSnapshot> out = new ArrayList<>();
            TreeMap<String, Map<String, Object>> docs = collections.get(query.collectionPath);
            if (docs != null) {
                for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                    if (query.matches(e.getValue())) {
                        out.add(new QueryDocumentSnapshot(
                                new DocumentReference(query.firestore, query.collectionPath, e.getKey()), e.getValue()));
                    }
                }
            }
            return query.orderAndLimit(out);
        }
    }

    /**
     * The first snapshot always comes from this store's current documents; Firestore may first
     * deliver a result from its local cache before the server's result arrives.
     */
    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        synchronized (lock) {
            Watch w = new Watch(this, query, listener);
            watches.add(w);
            deliver(w, run(query));
            return w;
        }
    }

    /** Compares the new result with the last one sent and posts a snapshot if anything changed. */
    private void deliver(Watch w, List<QueryDocumentSnapshot> now) {
        List<DocumentChange> changes = new ArrayList<>();
        if (w.last == null) {
            for (int i = 0; i < now.size(); i++) {
                changes.add(new DocumentChange(now.get(i), DocumentChange.Type.ADDED));
            }
        } else {
            Map<String, Integer> nowIndex = new HashMap<>();
            for (int i = 0; i < now.size(); i++) {
                nowIndex.put(now.get(i).getId(), i);
            }
            Map<String, QueryDocumentSnapshot> before = new HashMap<>();
            for (int i = 0; i < w.last.size(); i++) {
                QueryDocumentSnapshot old = w.last.get(i);
                before.put(old.getId(), old);
                if (!nowIndex.containsKey(old.getId())) {
                    changes.add(new DocumentChange(old, DocumentChange.Type.REMOVED));
                }
            }
            for (int i = 0; i < now.size(); i++) {
                QueryDocumentSnapshot doc = now.get(i);
                QueryDocumentSnapshot old = before.get(doc.getId());
                if (old == null) {
                    changes.add(new DocumentChange(doc, DocumentChange.Type.ADDED));
                } else if (!Objects.equals(old.fields(), doc.fields())) {
                    changes.add(new DocumentChange(doc, DocumentChange.Type.MODIFIED));
                }
            }
            if (changes.isEmpty() && sameOrder(w.last, now)) {
                return;
            }
        }
        w.last = now;
        QuerySnapshot snapshot = new QuerySnapshot(now, changes);
        MainThread.post(() -> {
            if (w.active) {
                w.listener.onEvent(snapshot, null);
            }
        });
    }

    private static boolean sameOrder(List<QueryDocumentSnapshot> a, List<QueryDocumentSnapshot> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).getId().equals(b.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    // ---- field values ----

    /** Value of a dotted field path ("inventory.qty"), or MISSING. */
    static Object field(Map<String, Object> data, String path) {
        Object cur = data;
        for (String part : path.split("\\.")) {
            if (!(cur instanceof Map) || !((Map<?, ?>) cur).containsKey(part)) {
                return MISSING;
            }
            cur = ((Map<?, ?>) cur).get(part);
        }
        return cur;
    }

    static final Object MISSING = new Object();

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> data, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> cur = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = cur.get(parts[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                cur.put(parts[i], child);
            }
            cur = (Map<String, Object>) child;
        }
        String last = parts[parts.length - 1];
        cur.put(last, resolve(cur.containsKey(last) ? cur.get(last) : null, value));
    }

    /** Applies a FieldValue sentinel to the current value; other values are stored as they are. */
    private static Object resolve(Object current, Object value) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).applyTo(current);
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), resolve(null, e.getValue()));
            }
            return out;
        }
        return ValueMapper.copyPlain(value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> deepCopy(Map<String, Object> data) {
        return (Map<String, Object>) ValueMapper.copyPlain(data);
    }
}
