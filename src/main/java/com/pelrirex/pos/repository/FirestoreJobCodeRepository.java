/*
 * Loads job code records that belong to one uid and reports later changes to them, keeping only
 * documents whose isdeleted field is false. getAll(uid) runs a single query, attaches it to an
 * AsyncToSyncFutureWrapper through TableHelpersKt.addCompleteListener, and waits for
 * onGetAllComplete or the offline branch to fill it. loadLookUps sets callBack, builds its query
 * through FohHelper.queryArrayContains, and registers a RepositoryEventListener. That listener
 * re-enters onSnapshotEvent through dispatchSnapshotEvent.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.JobCodeBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreJobCodeRepository extends FirestoreBaseRepository<JobCodeBaseModel> implements IJobCodeRepository {
    /**
     * The connectivity flag and database come from named bindings and are handed to the base
     * class, which owns the database and internetOn fields.
     */
    @Inject
    public FirestoreJobCodeRepository(
            @Named("firestoreDatabase") FirebaseFirestore database,
            @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Success gives one JobCodeBaseModel per returned document, converted from its data map by
     * ModelHelper.modelForMap, or an empty list if none matched. Failure gives a null list with
     * the task's exception.
     */
    private static void onGetAllComplete(AsyncToSyncFutureWrapper<List<JobCodeBaseModel>> wrapper, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final ArrayList<JobCodeBaseModel> models = new ArrayList<>();
            final Iterator iterator = FohHelper.documentIterator(task.getResult());
            while (iterator.hasNext()) {
                models.add((JobCodeBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                        JobCodeBaseModel.class));
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * An error sends an empty list, a null change type and the error message. The first clean
     * snapshot only resets initialLoad, and it stays set after an earlier error. Later snapshots
     * produce one callback per DocumentChange, each with a one-element list, so three changes give
     * three calls.
     */
    private void onSnapshotEvent(AtomicBoolean initialLoad, Class model, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        final ArrayList<JobCodeBaseModel> emptyList = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(emptyList, null, false, e.getMessage());
        } else if (initialLoad.get()) {
            // the first snapshot is skipped
            initialLoad.set(false);
        } else {
            final Iterator iterator = FohHelper.documentChangeIterator(snapshot);
            while (iterator.hasNext()) {
                final DocumentChange change = (DocumentChange) iterator.next();
                final ArrayList<JobCodeBaseModel> changed = new ArrayList<>();
                changed.add((JobCodeBaseModel) FohHelper.modelForChange(change, model));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    // entry points used by the listener classes
    public static void dispatchGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        onGetAllComplete(wrapper, task);
    }

    public static void dispatchSnapshotEvent(FirestoreJobCodeRepository repository, AtomicBoolean initialLoad, Class model,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onSnapshotEvent(initialLoad, model, snapshot, e);
    }

    @Override
    public List<JobCodeBaseModel> getAll(String uid) {
        final AsyncToSyncFutureWrapper<List<JobCodeBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // whereArrayContains matches documents whose uid field is an array containing the given
        // value. A document whose uid is a plain string equal to it does not match.
        final Task<QuerySnapshot> querySnapshotTask = database
                .collection("JobCodeModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .get();
        // Completion is attached before the offline check, so the query still runs when internetOn
        // is false. The offline branch also gives the wrapper to failWithToast.
        TableHelpersKt.addCompleteListener(wrapper, 0, querySnapshotTask);
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits up to QUERY_TIME_OUT_SECONDS seconds on the wrapper.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(final ICallBackService<List<JobCodeBaseModel>> callBack, final Class<JobCodeBaseModel> model, String uid) throws IllegalAccessException, InstantiationException {
        // Assigned ahead of registration so the first event of this listener reads this callback.
        this.callBack = callBack;
        // A fresh flag per call, so the new listener skips its own first snapshot.
        final AtomicBoolean initialLoad = new AtomicBoolean(true);
        final EventListener<QuerySnapshot> snapShotListener = new RepositoryEventListener(this, initialLoad, model, 12);
        // Adds the isdeleted filter on top of the uid array-contains query and stores the
        // registration in listenerRegistration, replacing any earlier one.
        listenerRegistration = FohHelper.queryArrayContains(model, database, "uid", uid)
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .addSnapshotListener(snapShotListener);
    }
}
