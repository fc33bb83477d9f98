/*
 * Loads loyalty programs for one uid and reports later changes to them. Both the one-shot query
 * and the live query keep only documents with isActive true and isdeleted false. getAll(uid)
 * attaches its query to an AsyncToSyncFutureWrapper through TableHelpersKt.addCompleteListener and
 * waits for onGetAllComplete or the offline branch. loadLookUps sets callBack and registers a
 * RepositoryEventListener on a query from FohHelper.queryArrayContains. The listener routes
 * snapshots through dispatchSnapshotEvent into onSnapshotEvent.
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
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreLoyaltyProgramRepository extends FirestoreBaseRepository<LoyaltyProgramBaseModel> implements ILoyaltyProgramRepository {
    /**
     * Named bindings supply the database and connectivity flag, which go to the base class that
     * provides the database and internetOn fields.
     */
    @Inject
    public FirestoreLoyaltyProgramRepository(
            @Named("firestoreDatabase") FirebaseFirestore database,
            @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * A successful task yields one LoyaltyProgramBaseModel per document, mapped from its data by
     * ModelHelper.modelForMap, or an empty list if no program matched. A failed task yields a null
     * list plus the task's exception.
     */
    private static void onGetAllComplete(AsyncToSyncFutureWrapper<List<LoyaltyProgramBaseModel>> wrapper, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final ArrayList<LoyaltyProgramBaseModel> models = new ArrayList<>();
            final Iterator iterator = FohHelper.documentIterator(task.getResult());
            while (iterator.hasNext()) {
                models.add((LoyaltyProgramBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next())
                        .getData(), LoyaltyProgramBaseModel.class));
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Errors go to the callback as an empty list, a null change type and the error message. The
     * first error-free snapshot is consumed by clearing initialLoad, which an earlier error leaves
     * set. Afterwards each DocumentChange is delivered alone: a program switched to inactive
     * leaves the query and arrives as its own call with the REMOVED change type.
     */
    private void onSnapshotEvent(AtomicBoolean initialLoad, Class model, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        final ArrayList<LoyaltyProgramBaseModel> emptyList = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(emptyList, null, false, e.getMessage());
        } else if (initialLoad.get()) {
            // the first snapshot is skipped
            initialLoad.set(false);
        } else {
            final Iterator iterator = FohHelper.documentChangeIterator(snapshot);
            while (iterator.hasNext()) {
                final DocumentChange change = (DocumentChange) iterator.next();
                final ArrayList<LoyaltyProgramBaseModel> changed = new ArrayList<>();
                changed.add((LoyaltyProgramBaseModel) FohHelper.modelForChange(change, model));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    // entry points used by the listener classes
    public static void dispatchGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        onGetAllComplete(wrapper, task);
    }

    public static void dispatchSnapshotEvent(FirestoreLoyaltyProgramRepository repository, AtomicBoolean initialLoad, Class model,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onSnapshotEvent(initialLoad, model, snapshot, e);
    }

    @Override
    public List<LoyaltyProgramBaseModel> getAll(String uid) {
        final AsyncToSyncFutureWrapper<List<LoyaltyProgramBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // Three filters combine. The uid array must contain the given value, and isActive must
        // equal true and isdeleted false. A document with either flag field missing does not
        // match, because Firestore equality filters skip absent fields.
        final Task<QuerySnapshot> querySnapshotTask = database
                .collection("LoyaltyProgramModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isActive", Boolean.TRUE)
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .get();
        // The listener is attached before the offline check, so the query runs even with
        // internetOn false. The offline branch additionally passes the wrapper to failWithToast.
        TableHelpersKt.addCompleteListener(wrapper, 1, querySnapshotTask);
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits on the wrapper for at most QUERY_TIME_OUT_SECONDS seconds.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(final ICallBackService<List<LoyaltyProgramBaseModel>> callBack, final Class<LoyaltyProgramBaseModel> model, String uid) throws IllegalAccessException, InstantiationException {
        // Set before the listener is registered, so its first event reads this callback.
        this.callBack = callBack;
        // Each call creates its own flag, so every registration skips its own first snapshot.
        final AtomicBoolean initialLoad = new AtomicBoolean(true);
        final EventListener<QuerySnapshot> snapShotListener = new RepositoryEventListener(this, initialLoad, model, 13);
        // Uses the same isActive and isdeleted filters as getAll. The new registration replaces
        // whatever listenerRegistration held.
        listenerRegistration = FohHelper.queryArrayContains(model, database, "uid", uid)
                .whereEqualTo("isActive", Boolean.TRUE)
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .addSnapshotListener(snapShotListener);
    }
}
