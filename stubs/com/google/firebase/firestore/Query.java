// Stand-in for Cloud Firestore's Query (firebase-firestore is served by no registry here): an
// immutable description (collection, filters, order, cursor, limit) run against the in-process
// DocumentStore. Ordering follows Firestore's: the orderBy fields (an inequality field first when
// not ordered explicitly), then document id; documents lacking an orderBy field are left out.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.standin.ValueMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQUAL, ARRAY_CONTAINS, GREATER_OR_EQUAL, LESS_OR_EQUAL }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final DocumentSnapshot startAfter;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), null, -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  DocumentSnapshot startAfter, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.startAfter = startAfter;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, startAfter, limit);
    }

    private static Object plain(Object value) {
        return ValueMapper.toPlain(value, ValueMapper.DateForm.TIMESTAMP);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, Op.EQUAL, plain(value)));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Filter(field, Op.ARRAY_CONTAINS, plain(value)));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.GREATER_OR_EQUAL, plain(value)));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.LESS_OR_EQUAL, plain(value)));
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, startAfter, limit);
    }

    /**
     * Any limit is accepted here. A negative one means no limit, and zero gives no documents.
     * Firestore instead throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, startAfter, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, filters, orders, snapshot, limit);
    }

    /**
     * The returned Task is already complete, whereas Firestore's get finishes asynchronously. The
     * snapshot's getDocumentChanges is empty here, while Firestore lists every returned document
     * as an ADDED change in the snapshot that get gives.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.store.run(this), Collections.emptyList()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    // ---- evaluation (used by DocumentStore) ----

    boolean matches(Map<String, Object> data) {
        for (Filter f : filters) {
            Object v = DocumentStore.field(data, f.field);
            if (v == DocumentStore.MISSING) {
                return false;
            }
            switch (f.op) {
                case EQUAL:
                    if (!sameValue(v, f.value)) return false;
                    break;
                case ARRAY_CONTAINS:
                    if (!(v instanceof List)) return false;
                    boolean found = false;
                    for (Object item : (List<?>) v) {
                        if (sameValue(item, f.value)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) return false;
                    break;
                case GREATER_OR_EQUAL:
                    if (typeRank(v) != typeRank(f.value) || compareValues(v, f.value) < 0) return false;
                    break;
                case LESS_OR_EQUAL:
                    if (typeRank(v) != typeRank(f.value) || compareValues(v, f.value) > 0) return false;
                    break;
            }
        }
        return true;
    }

    List<QueryDocumentSnapshot> orderAndLimit(List<QueryDocumentSnapshot> docs) {
        List<Order> effective = new ArrayList<>(orders);
        if (effective.isEmpty()) {
            for (Filter f : filters) {
                if (f.op == Op.GREATER_OR_EQUAL || f.op == Op.LESS_OR_EQUAL) {
                    effective.add(new Order(f.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            boolean hasAll = true;
            for (Order o : effective) {
                if (DocumentStore.field(d.fields(), o.field) == DocumentStore.MISSING) {
                    hasAll = false;
                    break;
                }
            }
            if (hasAll) {
                out.add(d);
            }
        }
        Direction idDirection = effective.isEmpty() ? Direction.ASCENDING : effective.get(effective.size() - 1).direction;
        Comparator<DocumentSnapshot> cmp = (a, b) -> {
            for (Order o : effective) {
                int c = compareValues(DocumentStore.field(a.fields(), o.field), DocumentStore.field(b.fields(), o.field));
                if (c != 0) {
                    return o.direction == Direction.ASCENDING ? c : -c;
                }
            }
            int c = a.getId().compareTo(b.getId());
            return idDirection == Direction.ASCENDING ? c : -c;
        };
        out.sort(cmp);
        if (startAfter != null) {
            List<QueryDocumentSnapshot> after = new ArrayList<>();
            for (QueryDocumentSnapshot d : out) {
                if (cmp.compare(d, startAfter) > 0) {
                    after.add(d);
                }
            }
            out = after;
        }
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    private static boolean sameValue(Object a, Object b) {
        return typeRank(a) == typeRank(b) && compareValues(a, b) == 0;
    }

    /** Firestore's order of value types: null, boolean, number, timestamp, string, array, map. */
    private static int typeRank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 8;
        // Any other value, such as bytes, a document reference or a geo point, ranks with maps
        // here. Firestore gives those types ranks of their own between strings and arrays.
        return 9;
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int ra = typeRank(a);
        int rb = typeRank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Double.compare puts NaN above every other number here, while Firestore orders
                // NaN before all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 8: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default: {
                List<String> ka = new ArrayList<>(((Map<String, Object>) a).keySet());
                List<String> kb = new ArrayList<>(((Map<String, Object>) b).keySet());
                Collections.sort(ka);
                Collections.sort(kb);
                for (int i = 0; i < Math.min(ka.size(), kb.size()); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c != 0) return c;
                    c = compareValues(((Map<String, Object>) a).get(ka.get(i)), ((Map<String, Object>) b).get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
        }
    }
}
