/*
 * Reads scheduler records for one user from the SchedulerModel collection, either once as a
 * blocking list or as a live stream of per-document changes. getAll issues an asynchronous query
 * whose completion listener fills an AsyncToSyncFutureWrapper, then blocks the caller until the
 * wrapper yields. loadLookUps records the callback in the inherited callBack field and keeps the
 * snapshot listener's handle in listenerRegistration. Both paths keep only documents whose uid
 * array holds the user id and whose isdeleted flag is false.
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
import com.pelrirex.pos.model.SchedulerBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreSchedulerRepository extends FirestoreBaseRepository<SchedulerBaseModel> implements ISchedulerRepository {

    @Inject
    public FirestoreSchedulerRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * The query itself is asynchronous; this method turns it into a blocking call by waiting on
     * the wrapper.
     */
    @Override
    public List<SchedulerBaseModel> getAll(String userId)
    {
        AsyncToSyncFutureWrapper<List<SchedulerBaseModel>> future = new AsyncToSyncFutureWrapper();

        // A document is returned when userId appears in its uid array and isdeleted is exactly
        // false; documents lacking isdeleted are not matched by the equality filter.
        database.collection("SchedulerModel")
                .whereArrayContains("uid",userId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {
                        List<SchedulerBaseModel> list = new ArrayList<>();
                        // Each matching document's data map is turned into a SchedulerBaseModel by
                        // ModelHelper; zero matches produces an empty list, not null.
                        QuerySnapshot snapshots = (QuerySnapshot) task.getResult();
                        Iterator iterator = FohHelper.getDocumentIterator(snapshots);
                        while (iterator.hasNext()) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                            list.add((SchedulerBaseModel) ModelHelper.modelForMap(snapshot.getData(), SchedulerBaseModel.class));
                        }
                        future.onResult(list, null);
                    }
                    else {
                        // The error path sends a null list with the task's exception, mirroring
                        // the success path's list with a null error.
                        future.onResult(null, task.getException());
                    }

                });

        // This check runs after the query is already in flight, and failWithToast receives the
        // same future the completion listener will also try to complete.
        if(!this.internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);

        // Blocks with GlobalConst.QUERY_TIME_OUT_SECONDS as the limit in seconds; the result on
        // timeout or failure depends on AsyncToSyncFutureWrapper.
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Delivers data only through callBack, never as a return value. Each call replaces callBack
     * and listenerRegistration, and listeners read callBack at fire time, so an earlier listener
     * ends up reporting to the latest callback.
     */
    @Override
    public void loadLookUps(ICallBackService<List<SchedulerBaseModel>> callback, Class<SchedulerBaseModel> modelClass, String userId) throws IllegalAccessException, InstantiationException {
        this.callBack = callback;
        // The first snapshot carries the initial data and is skipped.
        final AtomicBoolean skipFirst = new AtomicBoolean(true);

        // Same filters as getAll, but the collection is taken from modelClass through
        // FohHelper.queryArrayContains instead of the SchedulerModel literal.
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", userId)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((QuerySnapshot snapshot,
                                      FirebaseFirestoreException e) -> {
                    List<SchedulerBaseModel> list = new ArrayList<>();
                    // A listener error sends an empty list, a null change type and the error text,
                    // and returns before skipFirst is touched, so the first successful snapshot is
                    // still skipped later.
                    if (e != null) {
                        callBack.yourDataHasChanged(list, null, false, e.getMessage());
                        return;
                    }

                    if(skipFirst.get()){
                        skipFirst.set(false);
                    }
                    else {
                        Iterator iterator = FohHelper.getChangesIterator(snapshot);
                        while (iterator.hasNext()) {
                            DocumentChange change = (DocumentChange) iterator.next();
                            // Each change gets its own list: a snapshot holding one REMOVED and
                            // two MODIFIED documents produces three callbacks, each with a single
                            // model and its own change type.
                            list = new ArrayList<>();
                            list.add((SchedulerBaseModel) FohHelper.modelFromChange(change, modelClass));
                            callBack.yourDataHasChanged(list, change.getType(), false, "");
                        }
                    }
                    });
    }

    /**
     * Static helper that hands a finished task to RepositoryTasks.toModels with SchedulerBaseModel
     * as the target type.
     */
    public static void onGetAllTaskComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SchedulerBaseModel.class);
    }

    /**
     * Static form of the loadLookUps listener body, forwarding the repository, skipFirst and the
     * snapshot or exception to RepositoryTasks.forwardChanges.
     */
    public static void onLookUpSnapshot(FirestoreSchedulerRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
