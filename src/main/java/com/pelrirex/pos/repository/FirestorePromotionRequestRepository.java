/*
 * Reads promotion requests for one location from the PromotionRequestModel collection, either as a
 * blocking query or as a live change listener. getAll and getCurrentPromotionRequest start an
 * asynchronous Firestore query. Its completion listener turns each document into a
 * PromotionRequestBaseModel and completes an AsyncToSyncFutureWrapper that the caller waits on.
 * setListener stores the callback and registers a snapshot listener whose events go through
 * onListenerSnapshot into handleListenerSnapshot. The callback and listener registration live in
 * fields shared with the base class, so a later setListener call replaces the earlier ones.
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
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.RequestStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionRequestRepository extends FirestoreBaseRepository<PromotionRequestBaseModel> implements IPromotionRequestRepository {

    @Inject
    public FirestorePromotionRequestRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    @Override
    public List<PromotionRequestBaseModel> getAll(String locationCode) {
        final AsyncToSyncFutureWrapper<List<PromotionRequestBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // Matches only documents whose uid array contains locationCode and whose isdeleted is
        // false, with the newest holidayDate first. The completion listener runs later as a
        // callback, not inside this call.
        database.collection("PromotionRequestModel").whereArrayContains("uid", locationCode)
                .whereEqualTo("isdeleted", false).orderBy("holidayDate", Query.Direction.DESCENDING)
                .get().addOnCompleteListener(task -> processAllRequests(wrapper, task));
        // The query is already issued before this check, so it still goes out with no connection.
        // When internetOn is false, the wrapper is also handed to FohHelper.failWithToast with
        // NO_INTERNET_TIME_OUT.
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits up to QUERY_TIME_OUT_SECONDS seconds for processAllRequests to supply a list or an
        // exception through wrapper.onResult.
        return (List<PromotionRequestBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    // Collects the fetched requests, leaving out cancelled ones
    static void processCurrentRequests(AsyncToSyncFutureWrapper<List<PromotionRequestBaseModel>> wrapper, Task<QuerySnapshot> task) {
        // On failure the wrapper gets a null list and the task's exception, so a list reaches the
        // caller only from a successful task.
        if (task.isSuccessful()) {
            List<PromotionRequestBaseModel> promotionRequestBaseModelList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator(task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                PromotionRequestBaseModel promotionRequestBaseModel = ModelHelper.modelForMap(document.getData(), PromotionRequestBaseModel.class);
                // Kept documents stay in query order. For example, three matches where only the
                // second has status CANCEL yield a two-element list holding the first and third.
                if (!promotionRequestBaseModel.getRequestStatus().equals(RequestStatus.CANCEL))
                    promotionRequestBaseModelList.add(promotionRequestBaseModel);
            }
            // A query with no matches still completes with an empty list, not null.
            wrapper.onResult(promotionRequestBaseModelList, null);
        } else
            wrapper.onResult(null, task.getException());
    }

    @Override
    public List<PromotionRequestBaseModel> getCurrentPromotionRequest(Date holidayDate, String locationCode) {
        final AsyncToSyncFutureWrapper<List<PromotionRequestBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // This is the query and ordering of getAll, narrowed to holiday dates from the given date
        // on.
        // processCurrentRequests also drops cancelled requests.
        database.collection("PromotionRequestModel").whereArrayContains("uid", locationCode)
                .whereEqualTo("isdeleted", false)
                .whereGreaterThanOrEqualTo("holidayDate", holidayDate)
                .orderBy("holidayDate", Query.Direction.DESCENDING)
                .get().addOnCompleteListener(task -> processCurrentRequests(wrapper, task));
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        // Waits on the same wrapper that processCurrentRequests completes, with the same offline
        // handling and timeout as getAll.
        return (List<PromotionRequestBaseModel>) wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Used by getAll. It does the same conversion as processCurrentRequests but keeps every
     * document, cancelled ones included, in query order.
     */
    static void processAllRequests(AsyncToSyncFutureWrapper<List<PromotionRequestBaseModel>> wrapper, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            List<PromotionRequestBaseModel> promotionRequestBaseModelList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator(task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                PromotionRequestBaseModel promotionRequestBaseModel = ModelHelper.modelForMap(document.getData(), PromotionRequestBaseModel.class);
                promotionRequestBaseModelList.add(promotionRequestBaseModel);
            }
            wrapper.onResult(promotionRequestBaseModelList, null);
        } else
            wrapper.onResult(null, task.getException());
    }

    @Override
    public void setListener(ICallBackService<List<PromotionRequestBaseModel>> iCallBackService,
                            Class<PromotionRequestBaseModel> modelClass, String locationCode)
            throws IllegalAccessException, InstantiationException {
        this.callBack = iCallBackService;
        // A new flag is made for each registration and captured by the lambda, so each listener
        // skips only its own first snapshot.
        final AtomicBoolean initialCallSkipped = new AtomicBoolean(true);
        // FohHelper.queryArrayContains starts the query from modelClass and the uid filter. The
        // deleted filter and descending holidayDate order then match getAll.
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", locationCode)
                .whereEqualTo("isdeleted", false)
                .orderBy("holidayDate", Query.Direction.DESCENDING)
                .addSnapshotListener((value, error) -> onListenerSnapshot(FirestorePromotionRequestRepository.this, initialCallSkipped, modelClass, value, error));
    }

    // The first snapshot only carries the initial state and is skipped
    private void handleListenerSnapshot(AtomicBoolean initialCallSkipped, Class<PromotionRequestBaseModel> modelClass,
                                        QuerySnapshot value, FirebaseFirestoreException error) {
        // On error the callback gets an empty list, a null change type and the error text. The
        // skip flag is left set, so the next successful snapshot is still treated as the initial
        // one and dropped.
        List<PromotionRequestBaseModel> modelList = new ArrayList<>();
        if (error != null) {
            callBack.yourDataHasChanged(modelList, null, false, error.getMessage());
            return;
        }
        if (initialCallSkipped.get()) {
            initialCallSkipped.set(false);
            return;
        }
        // Each change is sent as its own single-element list with its change type. A snapshot with
        // three changes makes three callback calls.
        Iterator changes = FohHelper.getChangesIterator(value);
        while (changes.hasNext()) {
            DocumentChange dc = (DocumentChange) changes.next();
            modelList = new ArrayList<>();
            modelList.add((PromotionRequestBaseModel) FohHelper.modelFromChange(dc, modelClass));
            callBack.yourDataHasChanged(modelList, dc.getType(), false, "");
        }
    }

    /**
     * Static bridge that routes the listener lambda back to the private handler of the given
     * repository instance.
     */
    static void onListenerSnapshot(FirestorePromotionRequestRepository repository, AtomicBoolean initialCallSkipped,
                                           Class<PromotionRequestBaseModel> modelClass, QuerySnapshot value, FirebaseFirestoreException error) {
        repository.handleListenerSnapshot(initialCallSkipped, modelClass, value, error);
    }
}
