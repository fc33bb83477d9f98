package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The two task and snapshot handlers that the Firestore repositories share, for the static
 * handlers that the shared listeners (CompletionDispatcher, RepositoryEventListener,
 * SyncCompleteListener, ...) call.
 */
final class RepositoryTasks {

    private RepositoryTasks() {
    }

    /**
     * Turns a finished query into the wrapper result: the documents as models of the class, in the
     * snapshot's order, or null and the task's exception.
     */
    @SuppressWarnings("unchecked")
    static void toModels(AsyncToSyncFutureWrapper wrapper, Task task, Class modelClass) {
        if (task.isSuccessful()) {
            List list = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                list.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), modelClass));
            }
            wrapper.onResult(list, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Passes each change after the first snapshot to the repository's callback in its own
     * one-element list; the first snapshot, which holds what is already there, is skipped. An
     * error arrives as an empty list, no change type and the message.
     */
    @SuppressWarnings("unchecked")
    static void forwardChanges(FirestoreBaseRepository repository, AtomicBoolean skipFirst, Class modelClass,
                               QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        if (exception != null) {
            repository.callBack.yourDataHasChanged(new ArrayList<>(), null, false, exception.getMessage());
        } else if (skipFirst.get()) {
            skipFirst.set(false);
        } else {
            Iterator iterator = FohHelper.getChangesIterator(snapshot);
            while (iterator.hasNext()) {
                DocumentChange change = (DocumentChange) iterator.next();
                List list = new ArrayList<>();
                list.add(FohHelper.modelFromChange(change, modelClass));
                repository.callBack.yourDataHasChanged(list, change.getType(), false, "");
            }
        }
    }
}
