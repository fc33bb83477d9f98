/*
 * Reads ticket item records from the Firestore collection TicketItemModel and turns each document
 * into a TicketItemBaseModel with ModelHelper.modelForMap. Each query method starts an
 * asynchronous query and lets its completion listener complete an AsyncToSyncFutureWrapper with
 * either the list or the task's exception. It then blocks the caller on that wrapper for at most
 * GlobalConst.QUERY_TIME_OUT_SECONDS seconds. setListener instead registers a live snapshot
 * listener and pushes later document changes, one at a time, to the callback it stores. The static
 * on...Complete methods hand a finished task to RepositoryTasks.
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
import com.pelrirex.pos.model.TicketItemBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Takes database, internetOn, callBack and listenerRegistration from FirestoreBaseRepository; the
 * query methods only read the first two, and setListener writes the last two.
 */
public class FirestoreTicketItemRepository extends FirestoreBaseRepository<TicketItemBaseModel> implements ITicketItemRepository {

    /**
     * The connectivity flag is fixed for the life of the instance, so a repository built while
     * offline takes the offline branch in every query.
     */
    @Inject
    public FirestoreTicketItemRepository(@Named("firestoreDatabase") FirebaseFirestore database,
                                           @Named("internetConnection") boolean internetOn) {
        super(database,internetOn);
    }

    @Override
    public List<TicketItemBaseModel> getAll(String uid) {
        // The wrapper hands the result from the Firestore callback to the caller that waits in
        // future.get below; the listener completes it with either a list or the exception, never
        // both.
        AsyncToSyncFutureWrapper<List<TicketItemBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        database.collection("TicketItemModel")
                        .whereArrayContains("uid",uid)
                .whereEqualTo("isdeleted",false).get()
                .addOnCompleteListener(task -> {
                    // A successful query with no matches still yields an empty list; null is
                    // passed only on failure, together with the task's exception.
                    if (task.isSuccessful()) {
                        List<TicketItemBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketItemBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketItemBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        // This check runs only after the query has been started, so the Firestore request is sent
        // even when offline; failWithToast gets the same wrapper that the listener completes.
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        // Blocks the calling thread until the wrapper is completed or QUERY_TIME_OUT_SECONDS pass;
        // AsyncToSyncFutureWrapper.get decides what comes back on a timeout or a failure.
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketItemBaseModel> getItemByAttendance(String uid, String empAttendanceId) {
        AsyncToSyncFutureWrapper<List<TicketItemBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // Same flow as getAll, narrowed by the nested attendanceInfo.id field.
        database.collection("TicketItemModel")
                        .whereArrayContains("uid",empAttendanceId)
                        .whereEqualTo("attendanceInfo.id", uid)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<TicketItemBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketItemBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketItemBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketItemBaseModel> getVoidItems(String ticketId, String uid) {

        AsyncToSyncFutureWrapper<List<TicketItemBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // Returns only the voided items of one ticket: both ticketId and isVoid true must match,
        // on top of the uid and isdeleted filters.
        database.collection("TicketItemModel")
                        .whereArrayContains("uid",uid)
                        .whereEqualTo("ticketId", ticketId)
                        .whereEqualTo("isVoid", true)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<TicketItemBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketItemBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketItemBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketItemBaseModel> getDailyItemVoid(Date startDate, Date endDate, String uid) {

        AsyncToSyncFutureWrapper<List<TicketItemBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // Both businessDate bounds are inclusive, so passing the same Date as startDate and
        // endDate matches only items whose businessDate equals that instant. isTicketVoid false
        // drops items whose ticket flag is set, keeping only items that have isVoid set on their
        // own.
        database.collection("TicketItemModel")
                        .whereArrayContains("uid",uid)
                        .whereGreaterThanOrEqualTo("businessDate",startDate)
                        .whereLessThanOrEqualTo("businessDate",endDate)
                        .whereEqualTo("isTicketVoid", false)
                        .whereEqualTo("isVoid", true)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<TicketItemBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketItemBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketItemBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public void setListener(ICallBackService<List<TicketItemBaseModel>> callBack, Class<TicketItemBaseModel> cl, Date businessDate, String uid) throws IllegalAccessException, InstantiationException {
        // Replaces any callback stored earlier; the lambda reads this.callBack when each event
        // arrives, so a later setListener call also redirects events from this registration.
        this.callBack = callBack;
        // An AtomicBoolean gives the lambda a flag it can change, because a plain local boolean
        // captured by a lambda must be effectively final.
        final AtomicBoolean ignore = new AtomicBoolean(true);
        // The collection name comes from getTypeForClass(cl), not the fixed TicketItemModel name.
        // businessDate must equal the given Date exactly, unlike the range used in
        // getDailyItemVoid.
        listenerRegistration = database.collection(getTypeForClass(cl))
                .whereArrayContains("uid",uid)
                .whereEqualTo("businessDate", businessDate)
                .whereEqualTo("isTicketVoid", false)
                .whereEqualTo("isVoid", true)
                .whereEqualTo("isdeleted",false)
                .addSnapshotListener((documentSnapshots, e) -> {
                    List<TicketItemBaseModel> list = new ArrayList<>();
                    if (e == null) {
                        // The first snapshot carries the current state; only later changes are reported
                        if (ignore.get())
                            ignore.set(false);
                        else {
                            Iterator iterator = FohHelper.getChangesIterator(documentSnapshots);
                            while (iterator.hasNext()) {
                                DocumentChange dc = (DocumentChange) iterator.next();
                                // Each change gets its own one-element list, so a snapshot with
                                // three changed documents makes three callback calls, each tagged
                                // ADDED, MODIFIED or REMOVED.
                                List<TicketItemBaseModel> list1 = new ArrayList<>();
                                list1.add((TicketItemBaseModel) FohHelper.modelFromChange(dc,cl));
                                this.callBack.yourDataHasChanged(list1, dc.getType(), false,"");
                            }
                        }
                    } else
                        this.callBack.yourDataHasChanged(list, null, false,e.getMessage());
                });
    }

    /**
     * The four static on...Complete methods all pass TicketItemBaseModel.class to
     * RepositoryTasks.toModels, so they behave alike and differ only in name.
     */
    public static void onDailyItemVoidComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketItemBaseModel.class);
    }

    public static void onVoidItemsComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketItemBaseModel.class);
    }

    public static void onItemByAttendanceComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketItemBaseModel.class);
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketItemBaseModel.class);
    }

    /**
     * Hands the repository, an AtomicBoolean skip flag like ignore in setListener, the model
     * class, the snapshot and any exception to RepositoryTasks.forwardChanges.
     */
    public static void onListenerSnapshot(FirestoreTicketItemRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
