/*
 * Reads size records for one user from the SizeModel collection, either once as a blocking list or
 * continuously as per-document change events. getAll fires an asynchronous query, fills an
 * AsyncToSyncFutureWrapper from its completion listener and blocks the caller until the wrapper
 * yields. loadLookUps saves the callback in the inherited callBack field and stores the snapshot
 * listener's handle in listenerRegistration. Both paths select documents whose uid array contains
 * the user id and whose isdeleted flag is false.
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
import com.pelrirex.pos.model.SizeBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreSizeRepository extends FirestoreBaseRepository<SizeBaseModel> implements ISizeRepository {

    @Inject
    public FirestoreSizeRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Turns the asynchronous query into a blocking call by waiting on the wrapper after the
     * listener is attached.
     */
    @Override
    public List<SizeBaseModel> getAll(String userId)
    {
        AsyncToSyncFutureWrapper<List<SizeBaseModel>> future = new AsyncToSyncFutureWrapper();

        // userId must appear in the uid array and isdeleted must equal false; a document with no
        // isdeleted field fails the equality filter and is left out.
        database.collection("SizeModel")
                .whereArrayContains("uid",userId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {
                        List<SizeBaseModel> list = new ArrayList<>();
                        // Every matching document's field map is converted by ModelHelper into a
                        // SizeBaseModel; an empty result is an empty list, never null.
                        QuerySnapshot snapshots = (QuerySnapshot) task.getResult();
                        Iterator iterator = FohHelper.getDocumentIterator(snapshots);
                        while (iterator.hasNext()) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                            list.add((SizeBaseModel) ModelHelper.modelForMap(snapshot.getData(), SizeBaseModel.class));
                        }
                        future.onResult(list, null);
                    }
                    else {
                        // A failed task completes the future with a null list and its exception,
                        // the reverse of the success case.
                        future.onResult(null, task.getException());
                    }

                });

        // The request is already issued before this check, and failWithToast is passed the same
        // future the completion listener settles.
        if(!this.internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);

        // Waits with GlobalConst.QUERY_TIME_OUT_SECONDS as the limit in seconds; the value on
        // timeout or failure comes from AsyncToSyncFutureWrapper.
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Results reach the caller only through callBack. Each call overwrites callBack and
     * listenerRegistration, and listeners read callBack when they fire, so an older listener
     * reports to the newest callback.
     */
    @Override
    public void loadLookUps(ICallBackService<List<SizeBaseModel>> callback, Class<SizeBaseModel> modelClass, String userId) throws IllegalAccessException, InstantiationException {
        this.callBack = callback;
        // The first snapshot carries the initial data and is skipped.
        final AtomicBoolean skipFirst = new AtomicBoolean(true);

        // Applies the same filters as getAll, with the collection derived from modelClass by
        // FohHelper.queryArrayContains rather than the SizeModel literal.
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", userId)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((QuerySnapshot snapshot,
                                      FirebaseFirestoreException e) -> {
                    List<SizeBaseModel> list = new ArrayList<>();
                    // Errors produce an empty list, a null change type and the error message, and
                    // return before skipFirst changes, so the first good snapshot is still dropped
                    // afterwards.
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
                            // One list per change: a snapshot with one ADDED, one MODIFIED and one
                            // REMOVED document yields three callbacks, each with a single-item
                            // list and its own change type.
                            list = new ArrayList<>();
                            list.add((SizeBaseModel) FohHelper.modelFromChange(change, modelClass));
                            callBack.yourDataHasChanged(list, change.getType(), false, "");
                        }
                    }
                    });
    }

    /**
     * Static helper passing a finished task to RepositoryTasks.toModels so its documents become
     * SizeBaseModel objects.
     */
    public static void onGetAllTaskComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SizeBaseModel.class);
    }

    /**
     * Static version of the loadLookUps listener body, handing the repository, skipFirst and the
     * snapshot or exception to RepositoryTasks.forwardChanges.
     */
    public static void onLookUpSnapshot(FirestoreSizeRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
