/*
 * Loads promotion template categories not marked deleted from the PromotionTemplateCategoryModel
 * collection, with no location filter. getAll starts an asynchronous query whose completion
 * listener, processAllFetched, converts each document and completes an AsyncToSyncFutureWrapper
 * that the caller blocks on. setListener stores the callback and registers a snapshot listener
 * with the same filter. Its events go through the static onListenerSnapshot to
 * handleListenerSnapshot, which skips the first snapshot and forwards each later change
 * separately. The callback and registration are fields shared with the base class, so calling
 * setListener again replaces them.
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
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionTemplateCategoryRepository extends FirestoreBaseRepository<PromotionTemplateCategoryBaseModel> implements IPromotionTemplateCategoryRepository {

    @Inject
    public FirestorePromotionTemplateCategoryRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    @Override
    public List<PromotionTemplateCategoryBaseModel> getAll() {
        final AsyncToSyncFutureWrapper<List<PromotionTemplateCategoryBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // No ordering is applied, so the list follows whatever order Firestore returns.
        database.collection("PromotionTemplateCategoryModel").whereEqualTo("isdeleted", false)
                .get().addOnCompleteListener(task -> processAllFetched(wrapper, task));
        // The query has already been issued. When internetOn is false, the wrapper is also handed
        // to FohHelper.failWithToast with NO_INTERNET_TIME_OUT.
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits up to QUERY_TIME_OUT_SECONDS seconds for processAllFetched to complete the
        // wrapper.
        return (List<PromotionTemplateCategoryBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    static void processAllFetched(AsyncToSyncFutureWrapper<List<PromotionTemplateCategoryBaseModel>> wrapper, Task<QuerySnapshot> task) {
        // A failed task completes the wrapper with a null list and its exception. A successful
        // task with no documents gives an empty list.
        if (task.isSuccessful()) {
            List<PromotionTemplateCategoryBaseModel> promotionTemplateCategoryBaseModelList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator(task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                PromotionTemplateCategoryBaseModel promotionTemplateCategoryBaseModel = ModelHelper.modelForMap(document.getData(), PromotionTemplateCategoryBaseModel.class);
                promotionTemplateCategoryBaseModelList.add(promotionTemplateCategoryBaseModel);
            }
            wrapper.onResult(promotionTemplateCategoryBaseModelList, null);
        } else
            wrapper.onResult(null, task.getException());
    }

    @Override
    public void setListener(ICallBackService<List<PromotionTemplateCategoryBaseModel>> iCallBackService,
                            Class<PromotionTemplateCategoryBaseModel> modelClass) {
        this.callBack = iCallBackService;
        // One flag per registration, captured by the lambda, so only this listener's first
        // snapshot is skipped.
        final AtomicBoolean initialCallSkipped = new AtomicBoolean(true);
        listenerRegistration = database.collection("PromotionTemplateCategoryModel").whereEqualTo("isdeleted", false)
                .addSnapshotListener((value, error) -> onListenerSnapshot(FirestorePromotionTemplateCategoryRepository.this, initialCallSkipped, modelClass, value, error));
    }

    // The first snapshot only carries the initial state and is skipped
    private void handleListenerSnapshot(AtomicBoolean initialCallSkipped, Class<PromotionTemplateCategoryBaseModel> modelClass,
                                        QuerySnapshot value, FirebaseFirestoreException error) {
        List<PromotionTemplateCategoryBaseModel> modelList = new ArrayList<>();
        // Errors are forwarded before the skip check, with an empty list and a null change type.
        // They leave the flag set, so the first successful snapshot after an error is still
        // dropped.
        if (error != null) {
            callBack.yourDataHasChanged(modelList, null, false, error.getMessage());
            return;
        }
        if (initialCallSkipped.get()) {
            initialCallSkipped.set(false);
            return;
        }
        // Each DocumentChange becomes a one-item list sent with its type. Two changes in one
        // snapshot mean two callback calls.
        Iterator changes = FohHelper.getChangesIterator(value);
        while (changes.hasNext()) {
            DocumentChange dc = (DocumentChange) changes.next();
            modelList = new ArrayList<>();
            modelList.add((PromotionTemplateCategoryBaseModel) FohHelper.modelFromChange(dc, modelClass));
            callBack.yourDataHasChanged(modelList, dc.getType(), false, "");
        }
    }

    /**
     * Static entry point the lambda uses to reach the private handler on the given instance.
     */
    static void onListenerSnapshot(FirestorePromotionTemplateCategoryRepository repository, AtomicBoolean initialCallSkipped,
                                           Class<PromotionTemplateCategoryBaseModel> modelClass, QuerySnapshot value, FirebaseFirestoreException error) {
        repository.handleListenerSnapshot(initialCallSkipped, modelClass, value, error);
    }
}
