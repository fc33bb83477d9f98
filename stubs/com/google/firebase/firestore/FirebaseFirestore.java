// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is served by no registry
// here): the entry point to an in-process document database. Apps with the same project id share
// one DocumentStore, as they would share one backend. Nothing is sent over a network; the store
// lives as long as the process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();
    private static final Map<String, DocumentStore> STORES = new HashMap<>();

    final DocumentStore store;
    private FirebaseFirestoreSettings settings;

    private FirebaseFirestore(DocumentStore store) {
        this.store = store;
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = INSTANCES.get(app.getName());
        if (instance == null) {
            String project = String.valueOf(app.getOptions().getProjectId());
            DocumentStore store = STORES.get(project);
            if (store == null) {
                store = new DocumentStore();
                STORES.put(project, store);
            }
            instance = new FirebaseFirestore(store);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    /** Nothing of the in-process store is logged. */
    public static void setLoggingEnabled(boolean enabled) {
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /**
     * Runs the function with the store locked and commits its writes when it returns; a function
     * that throws fails the task and writes nothing.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        synchronized (store.lock) {
            Transaction transaction = new Transaction(this);
            try {
                TResult result = function.apply(transaction);
                store.commit(transaction.writes);
                source.setResult(result);
            } catch (Exception e) {
                source.setException(e);
            }
        }
        return source.getTask();
    }

    /** The store is in this process, so there is no network to turn off or on. */
    public Task<Void> disableNetwork() {
        return Tasks.forResult(null);
    }

    public Task<Void> enableNetwork() {
        return Tasks.forResult(null);
    }

    Task<Void> commit(List<DocumentStore.Write> writes) {
        try {
            store.commit(writes);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
