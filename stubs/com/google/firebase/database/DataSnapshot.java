// Stand-in for the Firebase Realtime Database DataSnapshot (firebase-database is served by no
// registry here): a node of the in-process tree as it was when read; a query's snapshot holds only
// the children the query selected, in its order.
package com.google.firebase.database;

import com.google.firebase.standin.ValueMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;
    private final List<String> order;

    DataSnapshot(DatabaseReference ref, Object node, List<String> order) {
        this.ref = ref;
        this.node = node;
        this.order = order;
    }

    /** What listeners compare to tell whether a query's result changed. */
    Object viewKey() {
        return Arrays.asList(node == null ? "" : node, order == null ? "" : order);
    }

    public boolean exists() {
        return node != null;
    }

    /** The value as Java objects: Map, List, String, Long, Double or Boolean; null if nothing is here. */
    public Object getValue() {
        return RealtimeTree.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromPlain(getValue(), valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object n = node;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            n = n instanceof java.util.TreeMap ? RealtimeTree.castMap(n).get(key) : null;
        }
        return new DataSnapshot(childRef, n, null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (node instanceof java.util.TreeMap) {
            Iterable<String> keys = order != null ? order : RealtimeTree.castMap(node).keySet();
            for (String key : keys) {
                out.add(new DataSnapshot(ref.child(key), RealtimeTree.castMap(node).get(key), null));
            }
        }
        return out;
    }
}
