/*
 * Reads survey records from the SurveyModel Firestore collection, keeping only those whose uid
 * array contains the caller's uid and whose isdeleted field is false. Both query methods follow
 * the same pattern: issue a one-time get, convert the documents in a completion listener, then
 * block on an AsyncToSyncFutureWrapper until a list or an exception arrives. getByCustomerId also
 * filters by customer and orders the results, while getAll returns every matching survey. There is
 * no live listener here.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.SurveyBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreSurveyRepository extends FirestoreBaseRepository<SurveyBaseModel> implements ISurveyRepository {

    /**
     * The injected internet flag is fixed for the repository's lifetime.
     */
    @Inject
    public FirestoreSurveyRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<SurveyBaseModel> getAll(String uid) {

        // Only documents that hold an explicit isdeleted value of false pass the equality filter.
        Task<QuerySnapshot> task = this.database
                .collection("SurveyModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();

        AsyncToSyncFutureWrapper<List<SurveyBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // Success maps each document into a SurveyBaseModel in result order, and a result with no
        // documents yields an empty list. Failure passes the task's exception with a null list.
        task.addOnCompleteListener(task1 -> {
           if (task1.isSuccessful()) {
               List<SurveyBaseModel> result = new ArrayList<>();
               Iterator<DocumentSnapshot> iterator = FohHelper.getDocumentIterator(task1.getResult());
               while (iterator.hasNext()) {
                   DocumentSnapshot singleDocument = iterator.next();
                   SurveyBaseModel surveyBaseModel = (SurveyBaseModel) ModelHelper.modelForMap(
                           singleDocument.getData(), SurveyBaseModel.class);
                   result.add(surveyBaseModel);
               }
               wrapper.onResult(result, null);
           } else {
               wrapper.onResult(null, task1.getException());
           }
        });

        // check if there is no internet
        if (!this.internetOn) {
            // The offline branch runs after the query is started, so the request is sent even
            // though the wrapper is then handed to failWithToast.
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // The listener runs on the main thread by default, so this blocking wait must not be made
        // from the main thread.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public List<SurveyBaseModel> getByCustomerId(String customerId, String uid) {

        // An array-contains filter combined with equality filters and an orderBy needs a matching
        // composite index in Firestore, or the task fails. Results come newest responseTime first.
        Task<QuerySnapshot> task = this.database
                .collection("SurveyModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("customerId", customerId)
                .whereEqualTo("isdeleted", false)
                .orderBy("responseTime", Query.Direction.DESCENDING)
                .get();

        AsyncToSyncFutureWrapper<List<SurveyBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // The conversion keeps the query's descending responseTime order, because models are
        // appended as they are iterated.
        task.addOnCompleteListener(task1 -> {
           if (task1.isSuccessful()) {
               List<SurveyBaseModel> result = new ArrayList<>();
               Iterator<DocumentSnapshot> iterator = FohHelper.getDocumentIterator(task1.getResult());
               while (iterator.hasNext()) {
                   DocumentSnapshot singleDocument = iterator.next();
                   SurveyBaseModel surveyDataModel = (SurveyBaseModel) ModelHelper.modelForMap(
                           singleDocument.getData(), SurveyBaseModel.class);
                   result.add(surveyDataModel);
               }
               wrapper.onResult(result, null);
           } else {
               wrapper.onResult(null, task1.getException());
           }
        });

        // check if there is no internet
        if (!this.internetOn) {
            // The no-internet path is the same as in getAll and also runs after the query has been
            // issued.
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Both static helpers convert a completed task through RepositoryTasks.toModels into
     * SurveyBaseModel instances.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SurveyBaseModel.class);
    }

    public static void onGetByCustomerIdComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SurveyBaseModel.class);
    }
}
