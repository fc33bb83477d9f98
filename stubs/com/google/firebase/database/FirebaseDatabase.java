// Stand-in for the Firebase Realtime Database FirebaseDatabase (firebase-database is served by no
// registry here): the entry point to an in-process JSON tree. Apps with the same database URL share
// one tree, as they would share one backend. Nothing is sent over a network; the tree lives as long
// as the process, so the client cache settings are only recorded.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final Map<String, RealtimeTree> TREES = new HashMap<>();

    final RealtimeTree tree;
    private boolean persistenceEnabled;
    private long persistenceCacheSizeBytes;

    private FirebaseDatabase(RealtimeTree tree) {
        this.tree = tree;
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase instance = INSTANCES.get(app.getName());
        if (instance == null) {
            String url = String.valueOf(app.getOptions().getDatabaseUrl());
            RealtimeTree tree = TREES.get(url);
            if (tree == null) {
                tree = new RealtimeTree();
                TREES.put(url, tree);
            }
            instance = new FirebaseDatabase(tree);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public void setPersistenceEnabled(boolean enabled) {
        this.persistenceEnabled = enabled;
    }

    public void setPersistenceCacheSizeBytes(long bytes) {
        this.persistenceCacheSizeBytes = bytes;
    }
}
