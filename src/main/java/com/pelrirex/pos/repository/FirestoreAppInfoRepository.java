/*
 * Reads app info records from the Firestore "AppInfoModel" collection, keeping non-deleted ones
 * whose profileType matches ProfileType.POS, either as one blocking list or as a stream of change
 * callbacks. getAll starts an asynchronous query, hands its task to FohHelper with handler index
 * 1, and waits on an AsyncToSyncFutureWrapper until onQueryComplete supplies a list or an
 * exception. setListener stores the caller's callBack, calls removeListener and registers a
 * RepositoryEventListener with the same index, after which onListenerChanged reports each later
 * document change. The static handle methods are public entry points forwarding to the private
 * handlers.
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
import com.pelrirex.pos.model.AppInfoBaseModel;
import com.pelrirex.pos.model.ProfileType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Nothing here filters by user; every non-deleted record for the POS profile matches.
 */
public class FirestoreAppInfoRepository
        extends FirestoreBaseRepository<AppInfoBaseModel>
        implements IAppInfoRepository {

    @Inject
    public FirestoreAppInfoRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean isOn) {
        super(db, isOn);
    }

    /**
     * On success every document's data map is turned into an AppInfoBaseModel through ModelHelper,
     * in snapshot order, and zero matches give an empty list; on failure the wrapper receives a
     * null list plus the task's exception.
     */
    private static void onQueryComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            QuerySnapshot mapResult = (QuerySnapshot) task.getResult();
            Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(mapResult);
            ArrayList<AppInfoBaseModel> models = new ArrayList<AppInfoBaseModel>();
            for (Iterator<DocumentSnapshot> it = documents; it.hasNext(); ) {
                DocumentSnapshot item = it.next();
                Map<String, Object> map = item.getData();
                AppInfoBaseModel instance = (AppInfoBaseModel) ModelHelper.modelForMap(map, AppInfoBaseModel.class);
                models.add(instance);
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * An error yields an empty list, a null change type and the error message; the first snapshot
     * after registration is skipped by clearing ignoreInitial; after that each document change is
     * sent alone in a one-element list, so two edits in one snapshot mean two callbacks.
     */
    private void onListenerChanged(AtomicBoolean ignoreInitial, Class concreteType, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        ArrayList<AppInfoBaseModel> models = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(models, null, false, e.getMessage());
        } else if (ignoreInitial.get()) {
            // the first snapshot only delivers the current state, not changes
            ignoreInitial.set(false);
        } else {
            Iterator changes = FohHelper.getDocumentChangeIterator(snapshot);
            while (changes.hasNext()) {
                DocumentChange change = (DocumentChange) changes.next();
                ArrayList<AppInfoBaseModel> changed = new ArrayList<>();
                changed.add((AppInfoBaseModel) FohHelper.modelForChange(change, concreteType));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    /**
     * The same ignoreInitial object has to be passed on every call of one registration so only its
     * first snapshot is skipped.
     */
    public static void handleSnapshot(FirestoreAppInfoRepository repository, AtomicBoolean ignoreInitial, Class concreteType,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onListenerChanged(ignoreInitial, concreteType, snapshot, e);
    }

    public static void handleQueryResult(AsyncToSyncFutureWrapper wrapper, Task task) {
        onQueryComplete(wrapper, task);
    }

    @Override
    public List<AppInfoBaseModel> getAll() {
        AsyncToSyncFutureWrapper wrapper = new AsyncToSyncFutureWrapper();
        Query query = database.collection("AppInfoModel");
        query =query.whereEqualTo("isdeleted",false);
        // The filter compares against the text String.valueOf produces for ProfileType.POS, so
        // stored profileType values must be exactly that string.
        query =query.whereEqualTo("profileType", String.valueOf(ProfileType.POS));
        // 1 selects this repository's result handler
        FohHelper.addCompleteCallback(wrapper, 1, query.get());
        // With no connection reported at construction, the wrapper is passed to
        // FohHelper.failWithToast with the no-internet timeout after the query has been started.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }
        // Blocks the caller for at most QUERY_TIME_OUT_SECONDS; the unchecked cast depends on
        // onQueryComplete storing an ArrayList of AppInfoBaseModel.
        return (List<AppInfoBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void setListener(ICallBackService<List<AppInfoBaseModel>> callBack, Class<AppInfoBaseModel> cls) throws IllegalAccessException, InstantiationException {
        // Overwrites the callBack that onListenerChanged uses, so the latest caller receives all
        // later events.
        this.callBack = callBack;
        // Created per call, so each registration skips its own initial snapshot.
        final AtomicBoolean ignoreInitial = new AtomicBoolean(true);
        Class concreteType = cls;
        // The listener reads whichever collection getTypeForClass maps cls to, whereas getAll
        // always reads AppInfoModel.
        String class_name = FirestoreBaseRepository.getTypeForClass(concreteType);
        Query query = database.collection(class_name);
        query = query.whereEqualTo("isdeleted",false);
        query = query.whereEqualTo("profileType", String.valueOf(ProfileType.POS));
        // Called before listenerRegistration is reassigned, so it acts on the registration from
        // any earlier setListener call.
        removeListener();
        listenerRegistration = query.addSnapshotListener(new RepositoryEventListener(this, ignoreInitial, concreteType, 1));
    }
}
