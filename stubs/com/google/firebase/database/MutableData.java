// Stand-in for the Firebase Realtime Database MutableData (firebase-database is served by no
// registry here): the value a transaction handler reads and replaces.
package com.google.firebase.database;

import com.google.firebase.standin.ValueMapper;

public class MutableData {
    private Object node;

    MutableData(Object node) {
        this.node = node;
    }

    Object node() {
        return node;
    }

    public Object getValue() {
        return RealtimeTree.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromPlain(getValue(), valueType);
    }

    public void setValue(Object value) {
        this.node = RealtimeTree.toNode(value);
    }
}
