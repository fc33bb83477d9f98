/*
 * Looks up the corporate customer records of one business in the Firestore collection
 * "ECorpCustomerModel" and returns them to a synchronous caller. getAll, getById and getByPhone
 * each build a query on documents whose "uid" array contains businessUid and whose "isdeleted" is
 * false. Each registers the task with a fresh AsyncToSyncFutureWrapper through
 * FohHelper.addCompleteCallback, gives the wrapper to FohHelper.failWithToast when the connection
 * flag is false, and blocks for up to GlobalConst.QUERY_TIME_OUT_SECONDS. The three private
 * handlers turn a finished task into a list of ECorpCustomerBaseModel or an exception, and the
 * static handle methods make them callable from outside the class.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ECorpCustomerBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreCorpCustomerRepository extends FirestoreBaseRepository<ECorpCustomerBaseModel> implements ICorpCustomerRepository {

    // Constructor
    @Inject
    public FirestoreCorpCustomerRepository(@Named("firestoreDatabase") FirebaseFirestore database,
                                           @Named("internetConnection") boolean isInternetOn) {
                                            // Stores the Firestore instance and the connection
                                            // flag in the base class fields that all three queries
                                            // read.
                                            super(database, isInternetOn);
    }

    @Override
    public List<ECorpCustomerBaseModel> getAll(String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();
        // The task is kept in a local so it can be handed to FohHelper.addCompleteCallback
        // together with the wrapper that will receive its outcome.
        Task<QuerySnapshot> task = database.collection("ECorpCustomerModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("isdeleted", false)
                .get();
        // Each query method passes its own number here: 14 in getAll, 13 in getById and 12 in
        // getByPhone.
        FohHelper.addCompleteCallback(futureResult, 14, task);
        // The flag is checked after the query has started, so the task callback and failWithToast
        // can both target the same wrapper.
        if(internetOn == false){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        // Blocks until the wrapper is completed or QUERY_TIME_OUT_SECONDS elapse.
        return futureResult.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Filters on the document field "id", not the Firestore document key, so the result is a list
     * that may hold zero, one or several records.
     */
    @Override
    public List<ECorpCustomerBaseModel> getById(String id, String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("ECorpCustomerModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("id", id)
                .whereEqualTo("isdeleted", false)
                .get();
        FohHelper.addCompleteCallback(futureResult, 13, task);
        if(internetOn == false){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        return futureResult.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Exact match on the "phone" field of non-deleted records of the business; an empty list means
     * no such record was found.
     */
    @Override
    public List<ECorpCustomerBaseModel> getByPhone(String phone, String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("ECorpCustomerModel")
                .whereArrayContains("uid", businessUid)
                .whereEqualTo("phone", phone)
                .whereEqualTo("isdeleted", false)
                .get();
        FohHelper.addCompleteCallback(futureResult, 12, task);
        if(internetOn == false){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        return futureResult.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * The list is built only when the task succeeded; otherwise the wrapper gets a null list and
     * the task's exception.
     */
    private static void getAllResult(AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult, Task task){
        if (task.isSuccessful()) {

            List<ECorpCustomerBaseModel> corporatePatientList = new ArrayList<>();
            // The Task result is cast to QuerySnapshot, which holds for the get() tasks built in
            // this class.
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                // Each document's field map is converted by ModelHelper.modelForMap, keeping the
                // order in which the query returned them.
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to corporate list
                corporatePatientList.add((ECorpCustomerBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        ECorpCustomerBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(corporatePatientList, null);

        } else {
            futureResult.onResult(null, task.getException());
        }
    }

    /**
     * Same conversion as getAllResult, kept as a separate handler for getById results.
     */
    private static void getByIdResult(AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult, Task task){
        if (task.isSuccessful()) {
            List<ECorpCustomerBaseModel> corporatePatientList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to corporate list
                corporatePatientList.add((ECorpCustomerBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        ECorpCustomerBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(corporatePatientList, null);
        } else {
            futureResult.onResult(null, task.getException());
        }
    }

    /**
     * Same conversion as getAllResult, kept as a separate handler for getByPhone results.
     */
    private static void getByPhoneResult(AsyncToSyncFutureWrapper<List<ECorpCustomerBaseModel>> futureResult, Task task){
        if (task.isSuccessful()) {
            List<ECorpCustomerBaseModel> corporatePatientList = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to corporate list
                corporatePatientList.add((ECorpCustomerBaseModel)ModelHelper.modelForMap(documentSnapshot.getData(),
                        ECorpCustomerBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(corporatePatientList, null);
        } else {
            futureResult.onResult(null, task.getException());
        }
    }

    // public accessors to resolve the Task
    public static void handleByPhoneResult(AsyncToSyncFutureWrapper futureResult, Task task){
        // Raw wrapper type: the list type is unchecked, so the caller must pass a wrapper that
        // expects List<ECorpCustomerBaseModel>.
        FirestoreCorpCustomerRepository.getByPhoneResult(futureResult, task);
    }
    /**
     * Static entry point for completing a getById wrapper from a finished task.
     */
    public static void handleByIdResult(AsyncToSyncFutureWrapper futureResult, Task task){
        FirestoreCorpCustomerRepository.getByIdResult(futureResult, task);
    }
    /**
     * Static entry point for completing a getAll wrapper from a finished task.
     */
    public static void handleGetAllResult(AsyncToSyncFutureWrapper futureResult, Task task){
        FirestoreCorpCustomerRepository.getAllResult(futureResult, task);
    }
}
