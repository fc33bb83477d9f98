/*
 * Loads gift card template records from Firestore and reports later changes to them, keeping only
 * documents whose isdeleted field equals false. getAll issues a query, attaches it to an
 * AsyncToSyncFutureWrapper through FohHelper.addCompleteCallback, and waits until onGetAllComplete
 * or the offline branch fills the wrapper. setListener sets callBack and registers a
 * RepositoryEventListener. That listener calls back through dispatchSnapshotEvent into
 * onSnapshotEvent, which turns each later document change into its own callback.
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
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreGiftCardTemplateRepository extends FirestoreBaseRepository<GiftCardTemplateBaseModel> implements IGiftCardTemplateRepository {
    /**
     * Both arguments come from named bindings and are passed unchanged to the base class, which
     * supplies the database and internetOn fields used here.
     */
    @Inject
    public FirestoreGiftCardTemplateRepository(
            @Named("firestoreDatabase") FirebaseFirestore database,
            @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * A successful task gives one GiftCardTemplateBaseModel per document, built from its data map
     * by ModelHelper.modelForMap, or an empty list when nothing matched. A failed task gives a
     * null list together with the task's exception.
     */
    private static void onGetAllComplete(AsyncToSyncFutureWrapper<List<GiftCardTemplateBaseModel>> wrapper, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final ArrayList<GiftCardTemplateBaseModel> models = new ArrayList<>();
            final Iterator iterator = FohHelper.documentIterator(task.getResult());
            while (iterator.hasNext()) {
                models.add((GiftCardTemplateBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next())
                        .getData(), GiftCardTemplateBaseModel.class));
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * An error sends an empty list, a null change type and the exception message to the callback.
     * The first error-free snapshot is swallowed by clearing initialLoad, and an earlier error
     * leaves the flag set. Every later change becomes a separate single-item call: two removed
     * documents in one snapshot give two calls, each tagged with its own change type.
     */
    private void onSnapshotEvent(AtomicBoolean initialLoad, Class model, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        final ArrayList<GiftCardTemplateBaseModel> emptyList = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(emptyList, null, false, e.getMessage());
        } else if (initialLoad.get()) {
            // the first snapshot is skipped
            initialLoad.set(false);
        } else {
            final Iterator iterator = FohHelper.documentChangeIterator(snapshot);
            while (iterator.hasNext()) {
                final DocumentChange change = (DocumentChange) iterator.next();
                final ArrayList<GiftCardTemplateBaseModel> changed = new ArrayList<>();
                changed.add((GiftCardTemplateBaseModel) FohHelper.modelForChange(change, model));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    // entry points used by the listener classes
    public static void dispatchSnapshotEvent(FirestoreGiftCardTemplateRepository repository, AtomicBoolean initialLoad, Class model,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onSnapshotEvent(initialLoad, model, snapshot, e);
    }

    /**
     * Raw parameters are forwarded unchecked, so callers must pass a wrapper for a list of
     * GiftCardTemplateBaseModel and a task producing a QuerySnapshot.
     */
    public static void dispatchGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        onGetAllComplete(wrapper, task);
    }

    @Override
    public List<GiftCardTemplateBaseModel> getAll() {
        final AsyncToSyncFutureWrapper<List<GiftCardTemplateBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // The collection name is hard-coded here but derived through getTypeForClass in
        // setListener; both queries exclude deleted documents.
        final Task<QuerySnapshot> querySnapshotTask = database
                .collection("GiftCardTemplateModel")
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .get();
        // The query is already running and attached before internetOn is checked, so going offline
        // does not stop it. The offline branch additionally passes the wrapper to failWithToast
        // with NO_INTERNET_TIME_OUT.
        FohHelper.addCompleteCallback(wrapper, 29, querySnapshotTask);
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits on the wrapper for at most QUERY_TIME_OUT_SECONDS seconds.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void setListener(final ICallBackService<List<GiftCardTemplateBaseModel>> callBack, final Class<GiftCardTemplateBaseModel> model) throws IllegalAccessException, InstantiationException {
        // Set before addSnapshotListener, so events from the new registration use this callback.
        this.callBack = callBack;
        // A new flag per call lets each registration skip its own first snapshot.
        final AtomicBoolean initialLoad = new AtomicBoolean(true);
        final EventListener<QuerySnapshot> snapShotListener = new RepositoryEventListener(this, initialLoad, model, 11);
        // Overwrites listenerRegistration with this registration.
        listenerRegistration = database
                .collection(getTypeForClass(model))
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .addSnapshotListener(snapShotListener);
    }
}
