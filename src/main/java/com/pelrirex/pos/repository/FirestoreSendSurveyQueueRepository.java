/*
 * Fetches queued survey-send records from the SendSurveyQueueModel collection as blocking one-shot
 * queries, either all of a user's records or only those tied to one ticket id. Each method starts
 * an asynchronous Firestore get, lets the completion listener fill an AsyncToSyncFutureWrapper
 * with either a list or an exception, and then waits on that wrapper. No snapshot listener is
 * registered here. Every query requires the user id in the uid array and isdeleted equal to false.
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
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreSendSurveyQueueRepository extends FirestoreBaseRepository<SendSurveyQueueBaseModel> implements ISendSurveyQueueRepository {

    @Inject
    public FirestoreSendSurveyQueueRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<SendSurveyQueueBaseModel> getAll(String userId)
    {
        AsyncToSyncFutureWrapper<List<SendSurveyQueueBaseModel>> future = new AsyncToSyncFutureWrapper();

        // Documents are kept only if their uid array contains userId and isdeleted is exactly
        // false; one without an isdeleted field is not matched.
        database.collection("SendSurveyQueueModel")
                .whereArrayContains("uid",userId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {
                        List<SendSurveyQueueBaseModel> list = new ArrayList<>();
                        // Each document's data map becomes a SendSurveyQueueBaseModel through
                        // ModelHelper; no matches yields an empty list.
                        QuerySnapshot snapshots = (QuerySnapshot) task.getResult();
                        Iterator iterator = FohHelper.getDocumentIterator(snapshots);
                        while (iterator.hasNext()) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                            list.add((SendSurveyQueueBaseModel) ModelHelper.modelForMap(snapshot.getData(), SendSurveyQueueBaseModel.class));
                        }
                        future.onResult(list, null);
                    }
                    else {
                        // The future gets either the list with no error or no list with the task's
                        // exception.
                        future.onResult(null, task.getException());
                    }

                });

        // The query has already been sent when this check runs, and FohHelper.failWithToast is
        // given the same future the listener completes.
        if(!this.internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);

        // Waits with GlobalConst.QUERY_TIME_OUT_SECONDS as the limit in seconds; what comes back
        // on timeout or error is up to AsyncToSyncFutureWrapper.
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Same flow as getAll with an extra equality filter on ticketId, so a ticket with no queued
     * entries gives an empty list and several entries for one ticket all come back.
     */
    @Override
    public List<SendSurveyQueueBaseModel> getByTicketId(String ticketId, String userId)
    {
        AsyncToSyncFutureWrapper<List<SendSurveyQueueBaseModel>> future = new AsyncToSyncFutureWrapper();

        // Three filters combine here: array-contains on uid plus equality on both ticketId and
        // isdeleted.
        database.collection("SendSurveyQueueModel")
                .whereArrayContains("uid",userId)
                .whereEqualTo("ticketId", ticketId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {
                        List<SendSurveyQueueBaseModel> list = new ArrayList<>();
                        QuerySnapshot snapshots = (QuerySnapshot) task.getResult();
                        Iterator iterator = FohHelper.getDocumentIterator(snapshots);
                        while (iterator.hasNext()) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                            list.add((SendSurveyQueueBaseModel) ModelHelper.modelForMap(snapshot.getData(), SendSurveyQueueBaseModel.class));
                        }
                        future.onResult(list, null);
                    }
                    else {
                        future.onResult(null, task.getException());
                    }

                });

        if(!this.internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);

        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Static helper delegating conversion of a completed task into SendSurveyQueueBaseModel
     * objects to RepositoryTasks.toModels.
     */
    public static void onGetAllTaskComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SendSurveyQueueBaseModel.class);
    }

    /**
     * Identical to onGetAllTaskComplete, because the ticket filter lives in the query and the
     * result needs no extra step to convert.
     */
    public static void onGetByTicketIdTaskComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, SendSurveyQueueBaseModel.class);
    }
}
