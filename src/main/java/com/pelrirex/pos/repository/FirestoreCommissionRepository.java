/*
 * Loads a store's commission documents from Firestore, either as a one-off blocking list or
 * through a live listener. getAll starts a query; onGetAllComplete fills the
 * AsyncToSyncFutureWrapper on which getAll then waits. loadLookUps saves the callback and
 * registers a RepositoryEventListener. onLookUpSnapshot later uses that saved callback to forward
 * changes one at a time after dropping the first snapshot.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.CommissionBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The CommissionModel documents of a store: those whose "uid" array holds the store's uid and whose "isdeleted"
 * is false.
 */
public class FirestoreCommissionRepository extends FirestoreBaseRepository<CommissionBaseModel> implements ICommissionRepository {

    @Inject
    public FirestoreCommissionRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Turns a finished getAll query into the wrapper result: the documents as models, or null and
     * the task's exception.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            List<CommissionBaseModel> list = new ArrayList<>();
            // Documents become models through ModelHelper.modelForMap; no matches gives an empty
            // list, and only a failed task gives null.
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                list.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), CommissionBaseModel.class));
            }
            wrapper.onResult(list, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Passes each later change to the callback in its own one-element list; the first snapshot,
     * which holds what is already there, is skipped.
     */
    public static void onLookUpSnapshot(FirestoreCommissionRepository repository, AtomicBoolean skipFirst, Class modelClass,
                                        QuerySnapshot querySnapshot, FirebaseFirestoreException exception) {
        // A listener error reports an empty list, null type and the message, and does not clear
        // skipFirst, so the first good snapshot after it is still dropped.
        if (exception != null) {
            repository.callBack.yourDataHasChanged(new ArrayList<>(), null, false, exception.getMessage());
        } else if (skipFirst.get()) {
            // The first successful snapshot only restates existing documents, which getAll already
            // provides, so it is not forwarded.
            skipFirst.set(false);
        } else {
            Iterator iterator = FohHelper.getChangesIterator(querySnapshot);
            // One callback call per change: a snapshot with one commission added and one removed
            // produces two calls, typed ADDED and REMOVED, each with a single model.
            while (iterator.hasNext()) {
                DocumentChange documentChange = (DocumentChange) iterator.next();
                List<CommissionBaseModel> list = new ArrayList<>();
                list.add((CommissionBaseModel) FohHelper.modelFromChange(documentChange, modelClass));
                repository.callBack.yourDataHasChanged(list, documentChange.getType(), false, "");
            }
        }
    }

    @Override
    public List<CommissionBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<CommissionBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database
                .collection("CommissionModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();
        // addCompleteCallback gets 10 with the wrapper and the task that is already running.
        FohHelper.addCompleteCallback(futureWrapper, 10, task);
        // With no connection the query is not stopped; the wrapper is also handed to failWithToast
        // with NO_INTERNET_TIME_OUT.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        // Waits at most QUERY_TIME_OUT_SECONDS for the wrapper's result.
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<CommissionBaseModel>> callBack, Class<CommissionBaseModel> modelClass, String uid) throws IllegalAccessException, InstantiationException {
        // Must be set before the listener exists, since onLookUpSnapshot calls
        // repository.callBack.
        this.callBack = callBack;
        // A new flag for each registration, so every loadLookUps call skips its own first
        // snapshot.
        AtomicBoolean isFirst = new AtomicBoolean(true);
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", uid)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener(new RepositoryEventListener(this, isFirst, modelClass, 5));
    }
}
