/*
 * Reads the customer records of one business from the Firestore collection
 * "SharedCustomerDtoModel", both through one-shot blocking queries and through live listeners that
 * push changes to an ICallBackService. getActiveCustomers pages through active, non-deleted
 * customers by ascending firstName, up to 5000 per page, using a ParmOut holder to carry the last
 * document between calls; getAll and getCustomerByPhone return whole lists. loadLookUps registers
 * a snapshot listener whose first snapshot delivers the full list and replaces the local
 * DatabaseQuery contents, while later snapshots deliver each change on its own, handled through
 * AsyncTask. setListener watches recently updated documents and reports inactive or deleted ones
 * as removals. Both listener methods overwrite the inherited callBack and listenerRegistration
 * fields.
 */
package com.pelrirex.pos.repository;

import android.os.AsyncTask;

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
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreCustomerDtoRepository extends FirestoreBaseRepository<SharedCustomerDtoBaseModel> implements ICustomerDtoRepository {

    // Database reference
    DatabaseQuery databaseQuery;

    // Constructor
    @Inject
    public FirestoreCustomerDtoRepository(@Named("firestoreDatabase") FirebaseFirestore database,
                                          @Named("databaseQuery") DatabaseQuery databaseQuery,
                                          @Named("internetConnection") boolean isInternetOn) {
        // The base class keeps the Firestore instance and the connection flag; databaseQuery is
        // written only when applyLookUps handles the first snapshot.
        super(database, isInternetOn);
        this.databaseQuery = databaseQuery;
    }

    /**
     * The caller passes the holder back unchanged to get the next page. Example with 12000
     * matching customers: call one returns 5000 and leaves the 5000th document in the holder, call
     * two returns the next 5000, call three returns 2000 and leaves the 12000th document, and call
     * four returns an empty list and leaves the holder null, which tells the caller paging is
     * done.
     */
    @Override
    public List<SharedCustomerDtoBaseModel> getActiveCustomers(String businessUid, ParmOut<DocumentSnapshot> lastDocument){

        // Take the last document of the previous page and reset the holder
        DocumentSnapshot lastDocumentSnapshot = lastDocument.getValue();
        // Clearing the holder before querying means an empty page leaves null rather than the
        // previous cursor, and the holder is filled again only when a page is returned.
        lastDocument.setValue(null);

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        final AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();
        // A null cursor means there is no previous page, so the query starts at the first customer
        // by firstName.
        if(lastDocumentSnapshot == null) {
            // Execute the query
            database.collection("SharedCustomerDtoModel")
                    .whereArrayContains("uid", businessUid)
                    .whereEqualTo("isActive", true)
                    .whereEqualTo("isdeleted", false)
                    .orderBy("firstName", Query.Direction.ASCENDING)
                    .limit(5000)
                    .get()
                    // Callback on successfully loading customers from the server
                    .addOnSuccessListener(querySnapshot -> {
                        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
                        // The size check keeps get(size - 1) from being called on an empty list,
                        // where the index would be -1.
                        if (querySnapshot.size() > 0) {
                            // Save the last document, for future reference when paginating
                            final DocumentSnapshot lastDoc = querySnapshot.getDocuments()
                                    .get(querySnapshot.size() - 1);

                            // Documents are converted in the order returned, which is ascending
                            // firstName.
                            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                                        SharedCustomerDtoBaseModel.class));
                            }
                            // The cursor is stored before onResult, so it is already in the holder
                            // when the waiting caller is released.
                            lastDocument.setValue(lastDoc);
                        }
                        // return result to caller
                        futureResult.onResult(ActiveCustomers, null);
                    })
                    // Callback on failure while loading customers from the server
                    .addOnFailureListener(e -> {
                        // A failed query completes the wrapper with a null list and the exception.
                        futureResult.onResult(null, e);
                    });

        } else {
            // There are more customers to be fetched
            // Query to fetch the next page
            database.collection("SharedCustomerDtoModel")
                    .whereArrayContains("uid", businessUid)
                    .whereEqualTo("isActive", true)
                    .whereEqualTo("isdeleted", false)
                    .orderBy("firstName", Query.Direction.ASCENDING)
                    .startAfter(lastDocumentSnapshot)
                    .limit(5000)
                    .get()
                    // Callback on successfully loading customers from the server
                    .addOnSuccessListener(querySnapshot -> {
                        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
                        // Same handling as the first page; the holder moves to the last document
                        // of this page.
                        if (querySnapshot.size() > 0) {
                            // Save the last document, for future reference when paginating
                            final DocumentSnapshot lastDoc = querySnapshot.getDocuments()
                                    .get(querySnapshot.size() - 1);

                            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {

                                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                                        SharedCustomerDtoBaseModel.class));
                            }
                            // This becomes the startAfter cursor for the following call.
                            lastDocument.setValue(lastDoc);
                        }
                        // return result to caller
                        futureResult.onResult(ActiveCustomers, null);
                    })
                    // Callback on failure while loading customers from the server
                    .addOnFailureListener(e -> {
                        // Failure of a next-page query is reported the same way as on the first
                        // page.
                        futureResult.onResult(null, e);
                    });

        }
        // The flag is checked after the success and failure listeners are attached, so either path
        // can complete the wrapper.
        if(internetOn == false){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        // No time limit here: the caller waits until a listener or failWithToast completes the
        // wrapper.
        return futureResult.get();
    }

    /**
     * Returns every active, non-deleted customer of the business by ascending firstName, with no
     * page limit and no connection check.
     */
    @Override
    public List<SharedCustomerDtoBaseModel> getAll(String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        final AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();

        // Fetch All customers
        database.collection("SharedCustomerDtoModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .orderBy("firstName", Query.Direction.ASCENDING)
                .get()
                // Callback on successfully or failure loading customers from the server
                .addOnCompleteListener(task -> {
                    // One complete listener handles both outcomes, doing the same work as
                    // getAllResult.
                    if (task.isSuccessful()) {
                        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
                        // The raw task result is cast to QuerySnapshot, which holds for this get()
                        // task.
                        Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
                        while (iterator.hasNext()) {
                            DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                            // add to customer list
                            ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                                    SharedCustomerDtoBaseModel.class));
                        }
                        // return result to caller
                        futureResult.onResult(ActiveCustomers, null);
                    }
                    else {
                        // On failure the wrapper receives a null list and the task's exception.
                        futureResult.onResult(null, task.getException());
                    }
                });

        // Untimed wait; the call returns only after the complete listener fires.
        return futureResult.get();
    }

    /**
     * Matches the "cellPhone" field exactly, and only among active, non-deleted customers of the
     * business.
     */
    @Override
    public List<SharedCustomerDtoBaseModel> getCustomerByPhone(String phone, String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        final AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();

        // Fetch customers by phone
        Task task = database.collection("SharedCustomerDtoModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("cellPhone", phone)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .get();
        // The wrapper and task are registered with FohHelper.addCompleteCallback under the number
        // 18.
        FohHelper.addCompleteCallback(futureResult, 18, task);

        if(internetOn == false) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        // Unlike getAll, this wait is bounded by QUERY_TIME_OUT_SECONDS.
        return futureResult.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Keeps active, non-deleted customers of the business in sync through a snapshot listener: the
     * first snapshot is reported as one ADDED batch with the first-load flag true and is copied
     * into the local database, and later snapshots are reported change by change.
     */
    @Override
    public void loadLookUps(ICallBackService<List<SharedCustomerDtoBaseModel>> callback, Class<SharedCustomerDtoBaseModel> model,
                            String businessUid){

        // The callback is stored before the listener is registered because applyLookUps reads this
        // field when each snapshot arrives.
        this.callBack = callback;
        // One flag per registration, shared by all its snapshot events; AtomicBoolean because it
        // is read and written from background work.
        AtomicBoolean firstLoad = new AtomicBoolean(true);
        // The registration is kept in the inherited field, replacing any earlier one held there.
        listenerRegistration = database.collection("SharedCustomerDtoModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .orderBy("firstName", Query.Direction.ASCENDING)
                .addSnapshotListener((querySnapshot, error) -> {
                    // The snapshot goes through dispatchLookUpsSnapshot and dispatchLookUps, which
                    // hands it to applyLookUps through AsyncTask.
                    dispatchLookUpsSnapshot(error, querySnapshot, this, firstLoad);
                });
    }


    @Override
    public void setListener(ICallBackService<List<SharedCustomerDtoBaseModel>> callback, Class<SharedCustomerDtoBaseModel> model,
                            String businessUid, Date currentDate){
        // The watch window starts at the date returned by DateUtils.subtract, and only documents
        // whose updated_at is at or after it are delivered.
        currentDate = DateUtils.subtract(currentDate, 10, 12);
        this.callBack = callback;
        // No isActive or isdeleted filter is applied, so deactivated and deleted customers still
        // arrive and are turned into removals below.
        listenerRegistration = database.collection("SharedCustomerDtoModel")
                .whereArrayContains("uid", businessUid)
                .whereGreaterThanOrEqualTo("updated_at", currentDate)
                .addSnapshotListener((querySnapshot, error) -> {
                    List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
                    // On error the callback gets an empty list, a null change type and the error
                    // message, and the return keeps the snapshot from being read.
                    if (error != null) {
                        callBack.yourDataHasChanged(ActiveCustomers, null,
                                false, error.getMessage());
                        return;
                    }
                    // Use the callback to alert listener about changes to data
                    Iterator<DocumentChange> changes = FohHelper.getChangesIterator(querySnapshot);
                    // Each change is sent in its own one-element list, so the callback runs once
                    // per changed document.
                    while(changes.hasNext()){
                        DocumentChange docChange = changes.next();
                        List<SharedCustomerDtoBaseModel> changedCustomers = new ArrayList<>();
                        // The model is built from the change's document by
                        // FohHelper.modelFromChange.
                        SharedCustomerDtoBaseModel customer = (SharedCustomerDtoBaseModel) FohHelper.modelFromChange(docChange,
                                SharedCustomerDtoBaseModel.class);
                        changedCustomers.add(customer);

                        // Active, non-deleted customers keep the change type; all others are reported as removed
                        if(customer.getIsActive() && !customer.isDeleted()) {
                            callBack.yourDataHasChanged(changedCustomers, docChange.getType(),
                                    false, "");
                        }else{
                            // Example: a customer edited to isActive false arrives as MODIFIED but
                            // is reported as REMOVED, so the listener drops it from its list.
                            callBack.yourDataHasChanged(changedCustomers, DocumentChange.Type.REMOVED,
                                    false, "");
                        }
                    }
                });
    }

    /**
     * Same logic as the first-page success lambda in getActiveCustomers, reachable through
     * handleActiveCustomersFirstPage.
     */
    private static void firstPageResult(ParmOut<DocumentSnapshot> lastDocument,
                                                AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                                QuerySnapshot querySnapshot){
        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
        if (querySnapshot.size() > 0) {
            // Save the last document, for future reference when paginating
            final DocumentSnapshot lastDoc = querySnapshot.getDocuments()
                    .get(querySnapshot.size() - 1);

            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        SharedCustomerDtoBaseModel.class));
            }
            lastDocument.setValue(lastDoc);
        }
        // return result to caller
        futureResult.onResult(ActiveCustomers, null);

    }

    /**
     * Same logic as the next-page success lambda; it only differs in name from firstPageResult.
     */
    private static void nextPageResult(ParmOut<DocumentSnapshot> lastDocument,
                                               AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                               QuerySnapshot querySnapshot){
        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
        if (querySnapshot.size() > 0) {
            // Save the last document, for future reference when paginating
            final DocumentSnapshot lastDoc = querySnapshot.getDocuments()
                    .get(querySnapshot.size() - 1);

            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {

                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        SharedCustomerDtoBaseModel.class));
            }
            lastDocument.setValue(lastDoc);
        }
        // return result to caller
        futureResult.onResult(ActiveCustomers, null);
    }

    /**
     * Completes the wrapper with a null list and the given exception.
     */
    private static void activeCustomersFailure(AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                                       Exception exception) {
        futureResult.onResult(null, exception);
    }

    /**
     * Same behaviour as activeCustomersFailure, under a separate name.
     */
    private static void activeCustomersError(AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                                    Exception exception){
        futureResult.onResult(null, exception);
    }

    /**
     * Same conversion as the complete listener in getAll, reachable through handleGetAllResult.
     */
    private static void getAllResult(AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                             Task task){
        if (task.isSuccessful()) {
            List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to customer list
                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        SharedCustomerDtoBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(ActiveCustomers, null);
        }
        else {
            futureResult.onResult(null, task.getException());
        }
    }

    /**
     * Converts the result of a getCustomerByPhone task; on failure the wrapper gets a null list
     * and the task's exception.
     */
    private static void customerByPhoneResult(AsyncToSyncFutureWrapper<List<SharedCustomerDtoBaseModel>> futureResult,
                                                          Task task){
        if (task.isSuccessful()) {
            List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to customer list
                ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        SharedCustomerDtoBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(ActiveCustomers, null);
        }
        else {
            futureResult.onResult(null, task.getException());
        }
    }

    /**
     * Applies one lookup snapshot to the stored callback: an error is reported with an empty list,
     * the first successful snapshot replaces everything, and later ones are passed on as single
     * changes.
     */
    private void applyLookUps(FirebaseFirestoreException e,
                                      AtomicBoolean firstLoad,
                                      QuerySnapshot querySnapshot){
        List<SharedCustomerDtoBaseModel> ActiveCustomers = new ArrayList<>();
        // The error case reports an empty list, a null change type and the message, and leaves the
        // first-load flag untouched.
        if (e != null) {
            callBack.yourDataHasChanged(ActiveCustomers, null,
                    false, e.getMessage());
        }
        else{
            if(firstLoad.get()) {
                // The flag is cleared before processing, so every later snapshot takes the
                // incremental path.
                firstLoad.set(false);
                // Throws NullPointerException if a snapshot arrives with neither data nor error.
                Objects.requireNonNull(querySnapshot);
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                    ActiveCustomers.add((SharedCustomerDtoBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                            SharedCustomerDtoBaseModel.class));
                }
                // Use the callback to return result to the caller
                callBack.yourDataHasChanged(ActiveCustomers, DocumentChange.Type.ADDED,
                        true, "");
                // Save to local database
                databaseQuery.deleteAll();
                // The local store is emptied and refilled after the callback has received the full
                // list, so it mirrors the first snapshot.
                databaseQuery.addBulk(ActiveCustomers);
            }
            else {
                // iterate over changes
                Iterator<DocumentChange> changes = FohHelper.getChangesIterator(querySnapshot);
                // Later snapshots carry only the documents that changed since the previous one.
                while(changes.hasNext()){
                    DocumentChange docChange = changes.next();
                    ArrayList<SharedCustomerDtoBaseModel> dataList = new ArrayList<>();
                    SharedCustomerDtoBaseModel model = (SharedCustomerDtoBaseModel)FohHelper.modelFromChange(docChange,
                            SharedCustomerDtoBaseModel.class);
                    dataList.add(model);
                    // The first-load flag is false here, so the callback treats the change as
                    // incremental.
                    callBack.yourDataHasChanged(dataList, docChange.getType(),false, "");
                }
            }
        }
    }

    // Process the snapshot off the listener thread
    private void dispatchLookUps(AtomicBoolean firstLoad, QuerySnapshot querySnapshot,
                                   FirebaseFirestoreException error){
        // AsyncTask.execute runs on AsyncTask's default serial executor, so queued snapshots are
        // applied one after another away from the listener thread.
        AsyncTask.execute(() -> applyLookUps(error, firstLoad, querySnapshot));
    }

    // public accessors for the private result handlers

    public static void handleActiveCustomersFailure(AsyncToSyncFutureWrapper futureResult, Exception exception) {
        // Static entry point that completes a wrapper with a failure.
        activeCustomersFailure(futureResult, exception);
    }

    public static void handleGetAllResult(AsyncToSyncFutureWrapper futureResult, Task task) {
        // Static entry point for completing a getAll wrapper from a finished task.
        getAllResult(futureResult, task);
    }

    public static void handleCustomerByPhoneResult(AsyncToSyncFutureWrapper futureResult, Task task) {
        // Static entry point for completing a getCustomerByPhone wrapper.
        customerByPhoneResult(futureResult, task);
    }

    public static void dispatchLookUpsSnapshot(FirebaseFirestoreException e,
                                                                 QuerySnapshot querySnapshot,
                                                                 FirestoreCustomerDtoRepository repository,
                                                                 AtomicBoolean firstLoad) {
        // The path used by loadLookUps; processing is deferred to AsyncTask by dispatchLookUps.
        repository.dispatchLookUps(firstLoad, querySnapshot, e);
    }

    public static void handleActiveCustomersError(AsyncToSyncFutureWrapper futureResult, Exception exception) {
        // Static entry point that completes a wrapper with an error.
        activeCustomersError(futureResult, exception);
    }

    public static void applyLookUpsSnapshot(FirebaseFirestoreException e,
                                                              QuerySnapshot querySnapshot,
                                                              FirestoreCustomerDtoRepository repository,
                                                              AtomicBoolean firstLoad) {
        // Unlike dispatchLookUpsSnapshot, this applies the snapshot immediately on the calling
        // thread.
        repository.applyLookUps(e, firstLoad, querySnapshot);
    }

    public static void handleActiveCustomersNextPage(ParmOut lastDocument, AsyncToSyncFutureWrapper futureResult,
                                                                       QuerySnapshot querySnapshot) {
        // Raw types: the holder and wrapper are unchecked, so the caller must pass
        // ParmOut<DocumentSnapshot> and a wrapper that expects List<SharedCustomerDtoBaseModel>.
        nextPageResult(lastDocument, futureResult, querySnapshot);
    }

    public static void handleActiveCustomersFirstPage(ParmOut lastDocument,
                                                                        AsyncToSyncFutureWrapper futureResult,
                                                                        QuerySnapshot querySnapshot) {
        // Static entry point for handling a first-page result, storing its last document in the
        // holder.
        firstPageResult(lastDocument, futureResult, querySnapshot);
    }
}
