/*
 * Reads a user's daily batch status documents from Firestore and returns them as a list, turning
 * the asynchronous query into a waiting call. getAll builds the query, attaches a completion
 * callback to an AsyncToSyncFutureWrapper and then waits on that wrapper. convertGetAllResult,
 * reached through onGetAllComplete, fills the wrapper with either the mapped models or the task's
 * exception.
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
import com.pelrirex.pos.model.DailyBatchStatusBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreDailyBatchStatusRepository extends FirestoreBaseRepository<DailyBatchStatusBaseModel> implements IDailyBatchStatusRepository {

    /**
     * On success, each document's field map is converted with ModelHelper.modelForMap, so a query
     * with no matches gives an empty list rather than null. On failure, the wrapper gets a null
     * list together with the task's exception.
     */
    private static void convertGetAllResult(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            List<DailyBatchStatusBaseModel> dailyBatchStatusBaseModels = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                dailyBatchStatusBaseModels.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), DailyBatchStatusBaseModel.class));
            }
            wrapper.onResult(dailyBatchStatusBaseModels, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        convertGetAllResult(wrapper, task);
    }

    @Inject
    public FirestoreDailyBatchStatusRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<DailyBatchStatusBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<DailyBatchStatusBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        // Matches documents whose uid array contains the given uid and whose isdeleted field
        // equals false. Firestore's equality filter does not match documents that lack isdeleted,
        // so those are left out.
        Task<QuerySnapshot> task = database.collection("DailyBatchStatusModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();
        FohHelper.addCompleteCallback(futureWrapper, 19, task);
        // This check runs after the callback is attached, so the query has already been issued
        // even when offline. internetOn is the value fixed when the repository was constructed.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        // Returns whatever the wrapper yields within QUERY_TIME_OUT_SECONDS seconds.
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

    }
}
