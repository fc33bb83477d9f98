/*
 * Loads promotion templates not marked deleted, across all locations, and can watch them for
 * changes. getAll queries the PromotionTemplateModel collection and blocks on an
 * AsyncToSyncFutureWrapper until processAllFetched converts the documents and completes it.
 * setListener saves the callback in a field shared with the base class and registers a snapshot
 * listener. Its events pass through onListenerSnapshot to handleListenerSnapshot, which drops the
 * first snapshot and forwards each later change on its own.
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
import com.pelrirex.pos.model.PromotionTemplateBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionTemplateRepository extends FirestoreBaseRepository<PromotionTemplateBaseModel> implements IPromotionTemplateRepository{

    @Inject
    public FirestorePromotionTemplateRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    @Override
    public List<PromotionTemplateBaseModel> getAll() {
        final AsyncToSyncFutureWrapper<List<PromotionTemplateBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // No ordering is requested, so results come in the order Firestore returns them.
        database.collection("PromotionTemplateModel").whereEqualTo("isdeleted", false)
                .get().addOnCompleteListener(task -> processAllFetched(wrapper, task));
        // The query is started before this check. When offline, the wrapper is additionally passed
        // to FohHelper.failWithToast with NO_INTERNET_TIME_OUT.
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits up to QUERY_TIME_OUT_SECONDS seconds for the wrapper to receive a list or an
        // exception.
        return (List<PromotionTemplateBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    static void processAllFetched(AsyncToSyncFutureWrapper<List<PromotionTemplateBaseModel>> wrapper, Task<QuerySnapshot> task) {
        // Success with no documents completes with an empty list. Failure completes with null and
        // the task's exception.
        if (task.isSuccessful()) {
            List<PromotionTemplateBaseModel> promotionTemplateBaseModelList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator(task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                PromotionTemplateBaseModel promotionTemplateBaseModel = ModelHelper.modelForMap(document.getData(), PromotionTemplateBaseModel.class);
                promotionTemplateBaseModelList.add(promotionTemplateBaseModel);
            }
            wrapper.onResult(promotionTemplateBaseModelList, null);
        } else
            wrapper.onResult(null, task.getException());
    }

    @Override
    public void setListener(ICallBackService<List<PromotionTemplateBaseModel>> iCallBackService,
                            Class<PromotionTemplateBaseModel> modelClass) throws IllegalAccessException, InstantiationException {
        this.callBack = iCallBackService;
        // The flag belongs to this registration alone and is captured by the lambda, so only its
        // first snapshot is skipped.
        final AtomicBoolean initialCallSkipped = new AtomicBoolean(true);
        // The collection name comes from getTypeForClass(modelClass) rather than the literal used
        // in getAll. Listener and query cover the same data only when that lookup yields
        // PromotionTemplateModel.
        listenerRegistration = database.collection(getTypeForClass(modelClass)).whereEqualTo("isdeleted", false)
                .addSnapshotListener((value, error) -> onListenerSnapshot(FirestorePromotionTemplateRepository.this, initialCallSkipped, modelClass, value, error));
    }

    // The first snapshot only carries the initial state and is skipped
    private void handleListenerSnapshot(AtomicBoolean initialCallSkipped, Class<PromotionTemplateBaseModel> modelClass,
                                        QuerySnapshot value, FirebaseFirestoreException error) {
        List<PromotionTemplateBaseModel> modelList = new ArrayList<>();
        // An error is reported with an empty list, a null change type and the message. The skip
        // flag stays set, so the next good snapshot is still dropped.
        if (error != null) {
            callBack.yourDataHasChanged(modelList, null, false, error.getMessage());
            return;
        }
        if (initialCallSkipped.get()) {
            initialCallSkipped.set(false);
            return;
        }
        // Every change goes out in its own one-element list with its type. Three changes produce
        // three callback calls.
        Iterator changes = FohHelper.getChangesIterator(value);
        while (changes.hasNext()) {
            DocumentChange dc = (DocumentChange) changes.next();
            modelList = new ArrayList<>();
            modelList.add((PromotionTemplateBaseModel) FohHelper.modelFromChange(dc, modelClass));
            callBack.yourDataHasChanged(modelList, dc.getType(), false, "");
        }
    }

    /**
     * Static bridge from the listener lambda to the private handler of the given instance.
     */
    static void onListenerSnapshot(FirestorePromotionTemplateRepository repository, AtomicBoolean initialCallSkipped,
                                           Class<PromotionTemplateBaseModel> modelClass, QuerySnapshot value, FirebaseFirestoreException error) {
        repository.handleListenerSnapshot(initialCallSkipped, modelClass, value, error);
    }
}
