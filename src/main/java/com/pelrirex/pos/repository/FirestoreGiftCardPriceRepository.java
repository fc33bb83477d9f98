/*
 * Loads gift card price records from Firestore and reports later changes to them, keeping only
 * documents whose isdeleted field equals false. getAll starts a one-shot query, attaches it to an
 * AsyncToSyncFutureWrapper through FohHelper.addCompleteCallback, and waits on the wrapper until
 * onGetAllComplete or the offline branch supplies a result. setListener stores the callback and
 * then registers a RepositoryEventListener, which reaches the private onSnapshotEvent through the
 * static dispatchSnapshotEvent. The callBack field must be set before any snapshot arrives,
 * because onSnapshotEvent reads it on every event.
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
import com.pelrirex.pos.model.GiftCardPriceBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreGiftCardPriceRepository extends FirestoreBaseRepository<GiftCardPriceBaseModel> implements IGiftCardPriceRepository {
    /**
     * The database and connectivity flag come from the named bindings and go straight to the base
     * class; the database and internetOn fields used below are inherited from it.
     */
    @Inject
    public FirestoreGiftCardPriceRepository(
            @Named("firestoreDatabase") FirebaseFirestore database,
            @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * On success, ModelHelper.modelForMap turns each document's data map into a
     * GiftCardPriceBaseModel, and the list is passed with a null error. A query with no matching
     * documents gives an empty list, not null. On failure the list is null and the task's
     * exception is passed instead.
     */
    private static void onGetAllComplete(AsyncToSyncFutureWrapper<List<GiftCardPriceBaseModel>> wrapper, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final ArrayList<GiftCardPriceBaseModel> models = new ArrayList<>();
            final Iterator iterator = FohHelper.documentIterator(task.getResult());
            while (iterator.hasNext()) {
                models.add((GiftCardPriceBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                        GiftCardPriceBaseModel.class));
            }
            wrapper.onResult(models, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * On an error, the callback gets an empty list, a null change type and the exception message.
     * The first successful snapshot only clears initialLoad, so the initial result set is not
     * reported as changes. An error does not clear the flag, so after an early error the next good
     * snapshot is still skipped. After that, each DocumentChange gets its own one-element list and
     * its own call: a snapshot with one added and two modified documents makes three calls.
     */
    private void onSnapshotEvent(AtomicBoolean initialLoad, Class model, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        final ArrayList<GiftCardPriceBaseModel> emptyList = new ArrayList<>();
        if (e != null) {
            callBack.yourDataHasChanged(emptyList, null, false, e.getMessage());
        } else if (initialLoad.get()) {
            // the first snapshot is skipped
            initialLoad.set(false);
        } else {
            final Iterator iterator = FohHelper.documentChangeIterator(snapshot);
            while (iterator.hasNext()) {
                final DocumentChange change = (DocumentChange) iterator.next();
                final ArrayList<GiftCardPriceBaseModel> changed = new ArrayList<>();
                changed.add((GiftCardPriceBaseModel) FohHelper.modelForChange(change, model));
                callBack.yourDataHasChanged(changed, change.getType(), false, "");
            }
        }
    }

    // entry points used by the listener classes
    public static void dispatchSnapshotEvent(FirestoreGiftCardPriceRepository repository, AtomicBoolean initialLoad, Class model,
            QuerySnapshot snapshot, FirebaseFirestoreException e) {
        repository.onSnapshotEvent(initialLoad, model, snapshot, e);
    }

    /**
     * Takes raw types and passes them on unchecked, so the wrapper must expect a list of
     * GiftCardPriceBaseModel and the task must hold a QuerySnapshot.
     */
    public static void dispatchGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        onGetAllComplete(wrapper, task);
    }

    @Override
    public List<GiftCardPriceBaseModel> getAll() {
        final AsyncToSyncFutureWrapper<List<GiftCardPriceBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // The collection name is fixed here, while setListener takes its name from
        // getTypeForClass; both use the same isdeleted filter.
        final Task<QuerySnapshot> querySnapshotTask = database
                .collection("GiftCardPriceModel")
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .get();
        // The callback is attached before the offline check, so the query is issued even when
        // internetOn is false. The offline branch also hands the wrapper to failWithToast.
        FohHelper.addCompleteCallback(wrapper, 28, querySnapshotTask);
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits on the wrapper for up to QUERY_TIME_OUT_SECONDS seconds for whichever result
        // reaches it.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void setListener(final ICallBackService<List<GiftCardPriceBaseModel>> callBack, final Class<GiftCardPriceBaseModel> model) throws IllegalAccessException, InstantiationException {
        // Assigned before the listener is registered, so the first event from this registration
        // sees this callback.
        this.callBack = callBack;
        // Each registration gets a fresh flag, so each new listener skips its own first snapshot.
        final AtomicBoolean initialLoad = new AtomicBoolean(true);
        final EventListener<QuerySnapshot> snapShotListener = new RepositoryEventListener(this, initialLoad, model, 10);
        // Stores the new registration in listenerRegistration, replacing whatever it held before.
        listenerRegistration = database
                .collection(getTypeForClass(model))
                .whereEqualTo("isdeleted", Boolean.FALSE)
                .addSnapshotListener(snapShotListener);
    }
}
