/*
 * Loads the shared company records of one business from the Firestore collection
 * "SharedCompanyModel" and returns them to a synchronous caller. getAll starts the query and
 * registers the task and a fresh AsyncToSyncFutureWrapper through FohHelper.addCompleteCallback.
 * It also hands the wrapper to FohHelper.failWithToast when the injected connection flag is false,
 * then blocks on the wrapper for up to GlobalConst.QUERY_TIME_OUT_SECONDS. getAllResult turns a
 * finished task into either a list of SharedCompanyBaseModel or an exception on that wrapper, and
 * handleGetAllResult exposes it as a static entry point outside the class.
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
import com.pelrirex.pos.model.SharedCompanyBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

// Company Repository class
public class FirestoreCompanyRepository extends FirestoreBaseRepository<SharedCompanyBaseModel> implements ICompanyRepository {

    // Constructor
    @Inject
    public FirestoreCompanyRepository(@Named("firestoreDatabase") FirebaseFirestore database,
                                      @Named("internetConnection") boolean isInternetOn) {
        // The base class keeps these in the database and internetOn fields that getAll reads.
        super(database, isInternetOn);
    }

    /**
     * Only documents whose "uid" array contains businessUid and whose "isdeleted" field is false
     * are matched; the query is started before the connection check, so it is already in flight
     * when the flag is false.
     */
    @Override
    public List<SharedCompanyBaseModel> getAll(String businessUid){

        // Use the wrapper class to run the query asynchronously
        // but get the result synchronously
        AsyncToSyncFutureWrapper<List<SharedCompanyBaseModel>> futureResult = new AsyncToSyncFutureWrapper<>();

        // Fetch query result
        FohHelper.addCompleteCallback(futureResult, 11,
                database.collection("SharedCompanyModel")
                        .whereArrayContains("uid", businessUid)
                        .whereEqualTo("isdeleted", false).get());

        // internetOn is the value injected when the repository was built, not a live connectivity
        // check.
        if(internetOn == false){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureResult, null);
        }
        // Blocks the calling thread until the wrapper is completed, either by the task callback or
        // by failWithToast, or until QUERY_TIME_OUT_SECONDS pass.
        return futureResult.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    // private method to resolve the Task
    private static void getAllResult(AsyncToSyncFutureWrapper<List<SharedCompanyBaseModel>> futureResult, Task task){
        List<SharedCompanyBaseModel> companyModelList = new ArrayList<>();
        if (task.isSuccessful()) {
            // The raw Task result is cast to QuerySnapshot, so this handler only fits tasks
            // produced by collection queries.
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) iterator.next();
                // add to companies list
                companyModelList.add(ModelHelper.modelForMap(documentSnapshot.getData(), SharedCompanyBaseModel.class));
            }
            // return result to caller
            futureResult.onResult(companyModelList, null);
        }
        else{
            // A failed task completes the wrapper with a null list and the task's exception.
            futureResult.onResult(null, task.getException());
        }
    }

    // public accessor to resolve the Task
    public static void handleGetAllResult(AsyncToSyncFutureWrapper futureResult, Task task){
        // Takes a raw AsyncToSyncFutureWrapper, so the list type is not checked at compile time;
        // the caller must pass a wrapper that expects List<SharedCompanyBaseModel>.
        FirestoreCompanyRepository.getAllResult(futureResult, task);
    }

}
