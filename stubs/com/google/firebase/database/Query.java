// Stand-in for the Firebase Realtime Database Query (firebase-database is served by no registry
// here): a location of the in-process tree with an order (by key or by a child's value), bounds
// and a limit, as the SDK defines them: values order null < false < true < numbers < strings <
// objects, ties by key; bounds are inclusive.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    private enum OrderBy { NONE, KEY, CHILD }

    private static final Object UNSET = new Object();

    final FirebaseDatabase database;
    final List<String> path;
    private final OrderBy orderBy;
    private final String orderChild;
    private final Object start;
    private final Object end;
    private final int limitFirst;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, OrderBy.NONE, null, UNSET, UNSET, -1);
    }

    private Query(FirebaseDatabase database, List<String> path, OrderBy orderBy, String orderChild,
                  Object start, Object end, int limitFirst) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.orderChild = orderChild;
        this.start = start;
        this.end = end;
        this.limitFirst = limitFirst;
    }

    DatabaseReference ref() {
        return new DatabaseReference(database, path);
    }

    private boolean isDefault() {
        return orderBy == OrderBy.NONE && start == UNSET && end == UNSET && limitFirst < 0;
    }

    /**
     * Replaces any earlier ordering; the SDK throws IllegalArgumentException when a query gets a
     * second orderBy call.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, OrderBy.CHILD, child, start, end, limitFirst);
    }

    public Query orderByKey() {
        return new Query(database, path, OrderBy.KEY, null, start, end, limitFirst);
    }

    /**
     * With orderByKey the number is compared as its string form (1.0 becomes "1.0") here, while
     * the SDK rejects non-string bounds on key order; a second startAt or equalTo just replaces
     * the bound, which the SDK also rejects.
     */
    public Query startAt(double value) {
        return new Query(database, path, orderBy, orderChild, value, end, limitFirst);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, orderChild, value, end, limitFirst);
    }

    public Query endAt(double value) {
        return new Query(database, path, orderBy, orderChild, start, value, limitFirst);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, orderChild, start, value, limitFirst);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, orderChild, value, value, limitFirst);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderBy, orderChild, value, value, limitFirst);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderBy, orderChild, value, value, limitFirst);
    }

    /**
     * A limit of zero keeps no children and a negative one means no limit here; the SDK throws for
     * a limit below 1 or for a second limit call.
     */
    public Query limitToFirst(int limit) {
        return new Query(database, path, orderBy, orderChild, start, end, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.tree.add(new RealtimeTree.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tree.add(new RealtimeTree.Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.tree.add(new RealtimeTree.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.tree.remove(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.tree.remove(path, listener);
    }

    // ---- evaluation (used by RealtimeTree) ----

    /** The snapshot this query sees of the node at its location. */
    DataSnapshot snapshot(Object node) {
        if (isDefault()) {
            return new DataSnapshot(ref(), node, null);
        }
        List<Map.Entry<String, Object>> children = children(node);
        TreeMap<String, Object> kept = new TreeMap<>(RealtimeTree.KEY_ORDER);
        List<String> order = new ArrayList<>();
        for (Map.Entry<String, Object> e : children) {
            kept.put(e.getKey(), e.getValue());
            order.add(e.getKey());
        }
        return new DataSnapshot(ref(), kept.isEmpty() ? null : kept, order);
    }

    /** The children this query selects, in its order. */
    List<Map.Entry<String, Object>> children(Object node) {
        List<Map.Entry<String, Object>> out = new ArrayList<>();
        if (!(node instanceof TreeMap)) {
            return out;
        }
        for (Map.Entry<String, Object> e : RealtimeTree.castMap(node).entrySet()) {
            out.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), e.getValue()));
        }
        if (orderBy == OrderBy.CHILD) {
            out.sort((a, b) -> {
                int c = compareValues(orderValue(a), orderValue(b));
                return c != 0 ? c : RealtimeTree.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        List<Map.Entry<String, Object>> selected = new ArrayList<>();
        for (Map.Entry<String, Object> e : out) {
            if (start != UNSET && compareToBound(e, start) < 0) continue;
            if (end != UNSET && compareToBound(e, end) > 0) continue;
            selected.add(e);
        }
        if (limitFirst >= 0 && selected.size() > limitFirst) {
            selected = new ArrayList<>(selected.subList(0, limitFirst));
        }
        return Collections.unmodifiableList(selected);
    }

    private Object orderValue(Map.Entry<String, Object> e) {
        if (orderBy == OrderBy.KEY) {
            return e.getKey();
        }
        if (orderBy == OrderBy.CHILD) {
            Object v = e.getValue();
            for (String part : orderChild.split("/")) {
                v = v instanceof TreeMap ? ((TreeMap<?, ?>) v).get(part) : null;
            }
            return v;
        }
        return null;
    }

    private int compareToBound(Map.Entry<String, Object> e, Object bound) {
        if (orderBy == OrderBy.KEY) {
            return RealtimeTree.KEY_ORDER.compare(e.getKey(), String.valueOf(bound));
        }
        return compareValues(orderValue(e), bound);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 4) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }
}
