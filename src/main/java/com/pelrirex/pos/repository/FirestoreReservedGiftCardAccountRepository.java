/*
 * Loads reserved gift card accounts for one location from the ReservedGiftCardAccountModel
 * collection, as a blocking query or as a live listener. getAll fires an asynchronous query whose
 * completion listener, processAllFetched, converts each document and completes an
 * AsyncToSyncFutureWrapper the caller waits on. loadLookUps stores the callback in a field shared
 * with the base class and registers a snapshot listener on the same filters. Its events go through
 * onListenerSnapshot to handleListenerSnapshot, which drops the first snapshot and forwards every
 * later change separately. Calling loadLookUps again replaces the stored callback and
 * registration.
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
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreReservedGiftCardAccountRepository extends FirestoreBaseRepository<ReservedGiftCardAccountBaseModel> implements IReservedGiftCardAccountRepository {

    @Inject
    public FirestoreReservedGiftCardAccountRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    @Override
    public List<ReservedGiftCardAccountBaseModel> getAll(String locationCode) {
        final AsyncToSyncFutureWrapper<List<ReservedGiftCardAccountBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // Matches documents whose uid array contains locationCode and whose isdeleted is false. No
        // ordering is requested, so results keep the order Firestore returns.
        database.collection("ReservedGiftCardAccountModel").whereArrayContains("uid", locationCode)
                .whereEqualTo("isdeleted", false)
                .get().addOnCompleteListener(task -> processAllFetched(wrapper, task));
        // The query is already issued before this check. When internetOn is false, the wrapper is
        // also handed to FohHelper.failWithToast with NO_INTERNET_TIME_OUT.
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits up to QUERY_TIME_OUT_SECONDS seconds for processAllFetched to complete the
        // wrapper.
        return (List<ReservedGiftCardAccountBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    static void processAllFetched(AsyncToSyncFutureWrapper<List<ReservedGiftCardAccountBaseModel>> wrapper,
                                          Task<QuerySnapshot> task) {
        // On failure the wrapper gets null and the task's exception. A successful query with no
        // matches gives an empty list.
        if (task.isSuccessful()) {
            List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModelList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator(task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                ReservedGiftCardAccountBaseModel reservedGiftCardAccountBaseModel = ModelHelper.modelForMap(document.getData(), ReservedGiftCardAccountBaseModel.class);
                reservedGiftCardAccountBaseModelList.add(reservedGiftCardAccountBaseModel);
            }
            wrapper.onResult(reservedGiftCardAccountBaseModelList, null);
        } else
            wrapper.onResult(null, task.getException());
    }

    @Override
    public void loadLookUps(ICallBackService<List<ReservedGiftCardAccountBaseModel>> iCallBackService,
                            Class<ReservedGiftCardAccountBaseModel> modelClass, String locationCode) throws IllegalAccessException, InstantiationException {
        this.callBack = iCallBackService;
        // A new flag per registration, captured by the lambda, so each listener skips only its own
        // first snapshot.
        final AtomicBoolean initialCallSkipped = new AtomicBoolean(true);
        // FohHelper.queryArrayContains builds the query from modelClass with the uid filter. The
        // deleted filter then matches getAll.
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", locationCode).whereEqualTo("isdeleted", false)
                .addSnapshotListener((value, error) -> onListenerSnapshot(FirestoreReservedGiftCardAccountRepository.this, initialCallSkipped, modelClass, value, error));
    }

    // The first snapshot only carries the initial state and is skipped
    private void handleListenerSnapshot(AtomicBoolean initialCallSkipped, Class<ReservedGiftCardAccountBaseModel> modelClass,
                                        QuerySnapshot value, FirebaseFirestoreException error) {
        List<ReservedGiftCardAccountBaseModel> modelList = new ArrayList<>();
        // Errors are reported before the skip check, with an empty list, a null change type and
        // the message. The flag stays set, so the first good snapshot after an error is still
        // dropped.
        if (error != null) {
            callBack.yourDataHasChanged(modelList, null, false, error.getMessage());
            return;
        }
        if (initialCallSkipped.get()) {
            initialCallSkipped.set(false);
            return;
        }
        // Each change is sent in its own one-element list with its change type. Two changes in a
        // snapshot mean two callback calls.
        Iterator changes = FohHelper.getChangesIterator(value);
        while (changes.hasNext()) {
            DocumentChange dc = (DocumentChange) changes.next();
            modelList = new ArrayList<>();
            modelList.add((ReservedGiftCardAccountBaseModel) FohHelper.modelFromChange(dc, modelClass));
            callBack.yourDataHasChanged(modelList, dc.getType(), false, "");
        }
    }

    /**
     * Static bridge that hands each listener event to the private handler of the given repository.
     */
    static void onListenerSnapshot(FirestoreReservedGiftCardAccountRepository repository, AtomicBoolean initialCallSkipped,
                                           Class<ReservedGiftCardAccountBaseModel> modelClass, QuerySnapshot value, FirebaseFirestoreException error) {
        repository.handleListenerSnapshot(initialCallSkipped, modelClass, value, error);
    }
}
