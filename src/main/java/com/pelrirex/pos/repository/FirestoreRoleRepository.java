/*
 * Reads role records for one user from the RoleModel collection, either once as a blocking list or
 * continuously as a stream of per-document changes. getAll starts an asynchronous query, lets its
 * completion listener fill an AsyncToSyncFutureWrapper, and blocks the caller on that wrapper.
 * loadLookUps stores the callback in the inherited callBack field and keeps the snapshot
 * listener's handle in listenerRegistration. Both paths match documents whose uid array contains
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
import com.pelrirex.pos.model.RoleBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreRoleRepository extends FirestoreBaseRepository<RoleBaseModel> implements IRoleRepository {

    @Inject
    public FirestoreRoleRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * The caller's thread waits here while the query runs asynchronously and reports back through
     * the completion listener.
     */
    @Override
    public List<RoleBaseModel> getAll(String userId)
    {
        AsyncToSyncFutureWrapper<List<RoleBaseModel>> future = new AsyncToSyncFutureWrapper();

        // A document matches when its uid array lists userId and isdeleted is exactly false; a
        // document with no isdeleted field does not satisfy the equality filter.
        database.collection("RoleModel")
                .whereArrayContains("uid",userId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {
                        List<RoleBaseModel> list = new ArrayList<>();
                        // Each document's field map becomes a RoleBaseModel through ModelHelper,
                        // and a query with no matches gives an empty list rather than null.
                        QuerySnapshot snapshots = (QuerySnapshot) task.getResult();
                        Iterator iterator = FohHelper.getDocumentIterator(snapshots);
                        while (iterator.hasNext()) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                            list.add((RoleBaseModel) ModelHelper.modelForMap(snapshot.getData(), RoleBaseModel.class));
                        }
                        future.onResult(list, null);
                    }
                    else {
                        // Success sends the list with a null error and failure sends a null list
                        // with the task's exception, so the outcome is told by which argument is
                        // null.
                        future.onResult(null, task.getException());
                    }

                });

        // The query has already been issued by this point, and FohHelper.failWithToast is handed
        // the same future that the listener completes.
        if(!this.internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);

        // Waits on the future with GlobalConst.QUERY_TIME_OUT_SECONDS as the limit in seconds; the
        // value on timeout or error comes from AsyncToSyncFutureWrapper.
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Returns nothing itself; results arrive later through callBack. Each call overwrites callBack
     * and listenerRegistration, and every listener reads callBack when it fires, so after a second
     * call the older listener also reports to the newest callback.
     */
    @Override
    public void loadLookUps(ICallBackService<List<RoleBaseModel>> callback, Class<RoleBaseModel> modelClass, String userId) throws IllegalAccessException, InstantiationException {
        this.callBack = callback;
        // The first snapshot carries the initial data and is skipped.
        final AtomicBoolean skipFirst = new AtomicBoolean(true);

        // Uses the same filters as getAll, but the collection is derived from modelClass by
        // FohHelper.queryArrayContains instead of the literal RoleModel name.
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", userId)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((QuerySnapshot snapshot,
                                      FirebaseFirestoreException e) -> {
                    List<RoleBaseModel> list = new ArrayList<>();
                    // On an error the callback gets an empty list, a null change type and the
                    // error message, and skipFirst is left untouched, so the first good snapshot
                    // is still dropped afterwards.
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
                            // A fresh list per change: a snapshot with two ADDED and one MODIFIED
                            // document triggers three callbacks, each carrying a one-item list and
                            // that item's change type.
                            list = new ArrayList<>();
                            list.add((RoleBaseModel) FohHelper.modelFromChange(change, modelClass));
                            callBack.yourDataHasChanged(list, change.getType(), false, "");
                        }
                    }
                    });
    }

    /**
     * Static counterpart to getAll's completion logic, delegating conversion of the task's result
     * into RoleBaseModel objects to RepositoryTasks.toModels.
     */
    public static void onGetAllTaskComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, RoleBaseModel.class);
    }

    /**
     * Static counterpart to the loadLookUps snapshot handler, passing the repository, the shared
     * skipFirst flag and the snapshot or exception to RepositoryTasks.forwardChanges.
     */
    public static void onLookUpSnapshot(FirestoreRoleRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
