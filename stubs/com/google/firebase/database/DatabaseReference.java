// Stand-in for the Firebase Realtime Database DatabaseReference (firebase-database is served by no
// registry here): a location of the in-process tree. Writes apply at once and complete through the
// Task API, whose listeners run on the main looper; transactions run with the tree locked.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.MainThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            childPath.add(part);
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    public Task<Void> setValue(Object value) {
        database.tree.set(path, RealtimeTree.toNode(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.tree.set(path, null);
        return Tasks.forResult(null);
    }

    /**
     * Runs the handler once on the current value with the tree locked, writes the result when it
     * succeeds, then reports on the main looper. A handler that throws is reported as an error.
     */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        DataSnapshot result;
        synchronized (database.tree.lock) {
            MutableData data = new MutableData(database.tree.get(path));
            try {
                Transaction.Result r = handler.doTransaction(data);
                if (r.isSuccess()) {
                    database.tree.set(path, r.node());
                    committed = true;
                }
            } catch (Throwable t) {
                error = DatabaseError.fromException(t);
            }
            result = new DataSnapshot(this, database.tree.get(path), null);
        }
        DatabaseError e = error;
        boolean c = committed;
        MainThread.post(() -> handler.onComplete(e, c, result));
    }
}
