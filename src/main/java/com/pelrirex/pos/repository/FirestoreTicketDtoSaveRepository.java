/*
 * Reads saved-ticket documents from the "TicketDtoSaveModel" collection for one restaurant and
 * hands them back synchronously. Each query method filters on the "uid" array containing
 * restaurantId and on isdeleted == false; getSavedTicket and getTodayTickets each add one more
 * condition. A completion listener maps every DocumentSnapshot through ModelHelper.modelForMap
 * into TicketDtoSaveBaseModel and completes an AsyncToSyncFutureWrapper, and the method returns
 * the wrapper's get result bounded by GlobalConst.QUERY_TIME_OUT_SECONDS seconds. When the
 * inherited internetOn flag is false, the wrapper goes to FohHelper.failWithToast before the wait,
 * and the static methods pass a task to RepositoryTasks.toModels for the same conversion.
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
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressWarnings({"SameParameterValue"})
public class FirestoreTicketDtoSaveRepository extends FirestoreBaseRepository<TicketDtoSaveBaseModel> implements ITicketDtoSaveRepository {

    // The connection flag is a primitive, so the base receives its value as of construction; the
    // query methods below read the inherited internetOn field.
    @SuppressWarnings("WeakerAccess")
    @Inject
    public FirestoreTicketDtoSaveRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    // Returns every non-deleted saved ticket of the restaurant across all business dates.
    @Override
    public List<TicketDtoSaveBaseModel> getAll(String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoSaveBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoSaveModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("isdeleted", false)
                .get();

        // On success an empty query gives an empty list, never null; on failure the wrapper
        // receives null and the task's exception.
        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoSaveBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoSaveBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoSaveBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        // Offline, the wrapper is passed to FohHelper.failWithToast before the wait; the Firestore
        // task and its listener stay attached.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }


    // Matches the "ticketId" field, so several saved documents for one ticket come back together
    // in one list, and no match gives an empty list.
    @Override
    public List<TicketDtoSaveBaseModel> getSavedTicket(String ticketId, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoSaveBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoSaveModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("ticketId", ticketId)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoSaveBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoSaveBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoSaveBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    // Equality on businessDate needs the Date to match the stored value exactly; a point with
    // another time of day on the same calendar day matches nothing.
    @Override
    public List<TicketDtoSaveBaseModel> getTodayTickets(Date point, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoSaveBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoSaveModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("businessDate", point)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoSaveBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoSaveBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoSaveBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    // This method and the two below it differ only in name: each delegates to
    // RepositoryTasks.toModels with TicketDtoSaveBaseModel.class.
    public static void completeAll(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoSaveBaseModel.class);
    }

    public static void completeTodayTickets(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoSaveBaseModel.class);
    }

    public static void completeSavedTicket(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoSaveBaseModel.class);
    }
}
