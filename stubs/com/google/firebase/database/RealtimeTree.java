// Stand-in for the Firebase Realtime Database backend (firebase-database is served by no registry
// here): one JSON-like tree kept in this process, with the listeners that watch it. Leaves are
// String, Long, Double or Boolean; inner nodes are key-sorted maps that are never changed once
// built (a write copies the maps along its path), so snapshots can share them. Each write tells
// every listener whose query result changed, on the main looper.
package com.google.firebase.database;

import com.google.firebase.standin.MainThread;
import com.google.firebase.standin.ValueMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

final class RealtimeTree {

    /** Realtime Database key order: keys that are 32-bit integers first, numerically, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String s) {
        if (s.isEmpty() || s.length() > 11 || !s.matches("-?(0|[1-9][0-9]*)")) {
            return null;
        }
        long v = Long.parseLong(s);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        List<Map.Entry<String, Object>> lastChildren;
        Object lastValue;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    final Object lock = new Object();
    private TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();

    /** The node at path, or null when nothing is stored there. */
    Object get(List<String> path) {
        synchronized (lock) {
            Object node = root.isEmpty() ? null : root;
            for (String key : path) {
                if (!(node instanceof TreeMap)) {
                    return null;
                }
                node = ((TreeMap<?, ?>) node).get(key);
            }
            return node;
        }
    }

    /** Replaces the node at path (null removes it) and notifies the listeners it concerns. */
    void set(List<String> path, Object node) {
        synchronized (lock) {
            Object newRoot = replace(root.isEmpty() ? null : root, path, 0, node);
            root = newRoot instanceof TreeMap ? castMap(newRoot) : new TreeMap<>(KEY_ORDER);
            for (Registration r : new ArrayList<>(registrations)) {
                if (overlaps(r.query.path, path)) {
                    deliver(r);
                }
            }
        }
    }

    private static Object replace(Object current, List<String> path, int i, Object node) {
        if (i == path.size()) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (current instanceof TreeMap) {
            copy.putAll(castMap(current));
        }
        String key = path.get(i);
        Object child = replace(copy.get(key), path, i + 1, node);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    void add(Registration r) {
        synchronized (lock) {
            if (!r.once) {
                registrations.add(r);
            }
            deliver(r);
        }
    }

    /** Removes the listener's registrations at this location, whatever their query. */
    void remove(List<String> path, Object listener) {
        synchronized (lock) {
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.query.path.equals(path) && (r.valueListener == listener || r.childListener == listener)) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    /**
     * No security rules are checked here, so onCancelled is never called; the Realtime Database
     * cancels a listener whose location its rules do not let the client read.
     */
    private void deliver(Registration r) {
        Object node = get(r.query.path);
        if (r.valueListener != null) {
            DataSnapshot snapshot = r.query.snapshot(node);
            Object view = snapshot.viewKey();
            if (r.lastValue != null && Objects.equals(r.lastValue, view)) {
                return;
            }
            r.lastValue = view;
            MainThread.post(() -> {
                if (r.active) {
                    r.valueListener.onDataChange(snapshot);
                }
            });
            return;
        }
        // Only added, changed and removed child events are raised; the Realtime Database also
        // calls onChildMoved when a child's place in an ordered query changes, which never happens
        // in this stub.
        List<Map.Entry<String, Object>> now = r.query.children(node);
        List<Map.Entry<String, Object>> before = r.lastChildren == null ? new ArrayList<>() : r.lastChildren;
        r.lastChildren = now;
        Map<String, Object> old = new HashMap<>();
        for (Map.Entry<String, Object> e : before) {
            old.put(e.getKey(), e.getValue());
        }
        Set<String> kept = new HashSet<>();
        List<Runnable> events = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> e : now) {
            kept.add(e.getKey());
            DataSnapshot s = new DataSnapshot(r.query.ref().child(e.getKey()), e.getValue(), null);
            String prev = previous;
            if (!old.containsKey(e.getKey())) {
                events.add(() -> r.childListener.onChildAdded(s, prev));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                events.add(() -> r.childListener.onChildChanged(s, prev));
            }
            previous = e.getKey();
        }
        for (Map.Entry<String, Object> e : before) {
            if (!kept.contains(e.getKey())) {
                DataSnapshot s = new DataSnapshot(r.query.ref().child(e.getKey()), e.getValue(), null);
                events.add(0, () -> r.childListener.onChildRemoved(s));
            }
        }
        for (Runnable event : events) {
            MainThread.post(() -> {
                if (r.active) {
                    event.run();
                }
            });
        }
    }

    // ---- values ----

    /** A value given to setValue (model object, map, list, scalar) in tree form. */
    static Object toNode(Object value) {
        return plainToNode(ValueMapper.toPlain(value, ValueMapper.DateForm.MILLIS));
    }

    private static Object plainToNode(Object plain) {
        if (plain instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                Object child = plainToNode(e.getValue());
                if (child != null) {
                    out.put(String.valueOf(e.getKey()), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (plain instanceof List) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                Object child = plainToNode(list.get(i));
                if (child != null) {
                    out.put(String.valueOf(i), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
        }
        return plain;
    }

    /**
     * A node as the SDK hands it to Java: maps as HashMap, a map whose keys are mostly the indexes
     * 0..n-1 as ArrayList (missing indexes null), leaves as they are.
     */
    static Object toJava(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> map = castMap(node);
        int max = -1;
        boolean allIndexes = true;
        for (String key : map.keySet()) {
            Integer i = asInt(key);
            if (i == null || i < 0 || !String.valueOf(i).equals(key)) {
                allIndexes = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (allIndexes && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toJava(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), toJava(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> castMap(Object node) {
        return (TreeMap<String, Object>) node;
    }
}
