/*
 * Reads advertising records from the Firestore "EAdvertisingModel" collection for one uid, keeping
 * only active, non-deleted ones, either as a one-shot blocking list or as a stream of change
 * callbacks. getAll starts an asynchronous query, hands its task to FohHelper with handler index
 * 0, and waits on an AsyncToSyncFutureWrapper until onQueryComplete supplies a list or an
 * exception. loadLookUps stores the caller's callBack and registers a RepositoryEventListener with
 * the same index, after which onLookUpsChanged reports each later document change through that
 * shared callBack. The static handle methods are public entry points that forward to the two
 * private handlers.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EAdvertisingBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Both access paths filter on the same three fields, and uid is matched with array-contains, so
 * one record can belong to several uids.
 */
public class FirestoreAdvertisingRepository
        extends FirestoreBaseRepository<EAdvertisingBaseModel>
        implements IAdvertisingRepository {
    @Inject
    public FirestoreAdvertisingRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean isOn) {
        super(db, isOn);
    }

    /**
     * On success, each document's data map becomes an EAdvertisingBaseModel through ModelHelper,
     * in snapshot order, and a query with no matches yields an empty list rather than null; on
     * failure the wrapper gets a null list and the task's exception.
     */
    private static void onQueryComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            QuerySnapshot mapResult = (QuerySnapshot) task.getResult();
            Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(mapResult);
            ArrayList<EAdvertisingBaseModel> models = new ArrayList<EAdvertisingBaseModel>();
            for (Iterator<DocumentSnapshot> it = documents; it.hasNext(); ) {
                DocumentSnapshot item = it.next();
                Map<String, Object> map = item.getData();
                EAdvertisingBaseModel instance = (EAdvertisingBaseModel) ModelHelper.modelForMap(map, EAdvertisingBaseModel.class);
                models.add(instance);
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * An error sends an empty list with a null change type and the error message; otherwise, once
     * the first snapshot of this registration has been skipped, each document change gets its own
     * callback with a one-element list, so three changed documents give three calls.
     */
    private void onLookUpsChanged(AtomicBoolean ignoreInitial, Class concreteType, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        ArrayList<EAdvertisingBaseModel> models = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(models, null, false, e.getMessage());
        } else if (ignoreInitial.get()) {
            // the first snapshot only delivers the current state, not changes
            ignoreInitial.set(false);
        } else {
            Iterator changes = FohHelper.getDocumentChangeIterator(snapshot);
            while (changes.hasNext()) {
                DocumentChange change = (DocumentChange) changes.next();
                ArrayList<EAdvertisingBaseModel> changed = new ArrayList<>();
                changed.add((EAdvertisingBaseModel) FohHelper.modelForChange(change, concreteType));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    /**
     * ignoreInitial must be the same object on every call for one registration, or the
     * first-snapshot skip would repeat.
     */
    public static void handleSnapshot(FirestoreAdvertisingRepository repository, AtomicBoolean ignoreInitial, Class concreteType,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onLookUpsChanged(ignoreInitial, concreteType, snapshot, e);
    }

    public static void handleQueryResult(AsyncToSyncFutureWrapper wrapper, Task task) {
        onQueryComplete(wrapper, task);
    }

    @Override
    public List<EAdvertisingBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper wrapper = new AsyncToSyncFutureWrapper();
        Query query = database.collection("EAdvertisingModel").whereArrayContains("uid", uid);
        query = query.whereEqualTo("isActive",true);
        query = query.whereEqualTo("isdeleted",false);
        // 0 selects this repository's result handler
        FohHelper.addCompleteCallback(wrapper, 0, query.get());
        // With no connection reported at construction, the wrapper goes to FohHelper.failWithToast
        // with the no-internet timeout, after the query task has already been started.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }
        // Blocks the calling thread for at most QUERY_TIME_OUT_SECONDS; the unchecked cast relies
        // on onQueryComplete putting an ArrayList of EAdvertisingBaseModel into the wrapper.
        return (List<EAdvertisingBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<EAdvertisingBaseModel>> callBack, Class<EAdvertisingBaseModel> cls, String uid) throws IllegalAccessException, InstantiationException {
        // Replaces the callBack shared with onLookUpsChanged, so events from this registration go
        // to the newest caller.
        this.callBack = callBack;
        // A fresh flag per call means each new registration skips its own first snapshot.
        final AtomicBoolean ignoreInitial = new AtomicBoolean(true);
        Class concreteType = cls;
        // The collection comes from cls through FohHelper rather than the fixed name in getAll;
        // the same active and non-deleted filters follow.
        Query query = FohHelper.queryArrayContains(concreteType, database, "uid",uid);
        query = query.whereEqualTo("isActive",true);
        query = query.whereEqualTo("isdeleted",false);
        listenerRegistration = query.addSnapshotListener(new RepositoryEventListener(this, ignoreInitial, concreteType, 0));
    }
}
