/*
 * Reads ticket documents for one restaurant from Firestore and hands them back to the caller
 * synchronously. Each query method filters on the "uid" array containing restaurantId, and most
 * also require isdeleted == false. It attaches a completion listener that maps every
 * DocumentSnapshot through ModelHelper.modelForMap into TicketDtoBaseModel and completes an
 * AsyncToSyncFutureWrapper, then returns that wrapper's get result. When the inherited internetOn
 * flag is false, the wrapper goes to FohHelper.failWithToast before the wait; getIsTicketExist
 * instead posts a toast and completes with false. setListener registers a live snapshot listener
 * whose changes reach the stored callBack one at a time, and the public static methods route a
 * task or snapshot to RepositoryTasks for the same conversions.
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
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressWarnings({"SameParameterValue"})
public class FirestoreTicketDtoRepository extends FirestoreBaseRepository<TicketDtoBaseModel> implements ITicketDtoRepository {

    // The injected connection flag is a primitive, so the base receives its value as of
    // construction; the query methods below read the inherited internetOn field, not this
    // argument.
    @SuppressWarnings("WeakerAccess")
    @Inject
    public FirestoreTicketDtoRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

    // Stores the callback and the registration in the inherited callBack and listenerRegistration
    // fields. The query runs on the collection named by getTypeForClass(clazz) rather than a fixed
    // name, and matches non-deleted tickets for restaurantId whose businessDate equals
    // TicketCloseBusinessDate exactly.
    @Override
    public void setListener(ICallBackService<List<TicketDtoBaseModel>> callBackService, Class<TicketDtoBaseModel> clazz, Date TicketCloseBusinessDate, String restaurantId) throws IllegalAccessException, InstantiationException {
        callBack = callBackService;
        // The first snapshot only carries the initial data and is skipped.
        AtomicBoolean localSave = new AtomicBoolean(true);
        String type = getTypeForClass(clazz);

        listenerRegistration = database.collection(type)
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("businessDate", TicketCloseBusinessDate)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((querySnapshot, e) -> {
                    ArrayList<TicketDtoBaseModel> list = new ArrayList<>();
                    // An error reaches the callback as an empty list with a null change type and
                    // the exception message, and it leaves localSave untouched, so the first
                    // successful snapshot after an error is still the one skipped.
                    if (e != null) {
                        callBack.yourDataHasChanged(list, null, false, e.getMessage());
                    } else if (localSave.get()) {
                        // Only the flag flips and nothing reaches the callback, so this listener
                        // never delivers an initial list; callers see later changes only.
                        localSave.set(false);
                    } else {
                        // Each DocumentChange gets its own callback call with a one-element list,
                        // its change.getType() and an empty message; for example, a snapshot
                        // carrying three changes produces three calls in iterator order.
                        Iterator iterator = FohHelper.getChangesIterator(querySnapshot);
                        while (iterator.hasNext()) {
                            DocumentChange change = (DocumentChange) iterator.next();
                            ArrayList<TicketDtoBaseModel> changedList = new ArrayList<>();
                            // FohHelper.modelFromChange builds the model for clazz from the
                            // change, and the result is cast to TicketDtoBaseModel.
                            changedList.add((TicketDtoBaseModel) FohHelper.modelFromChange(change, clazz));
                            callBack.yourDataHasChanged(changedList, change.getType(), false, "");
                        }
                    }
                });
    }

    // Returns every non-deleted ticket of the restaurant on any business date, and waits with a
    // bound of GlobalConst.QUERY_TIME_OUT_SECONDS seconds.
    @Override
    public List<TicketDtoBaseModel> getAll(String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("isdeleted", false)
                .get();

        // On success an empty query gives an empty list, never null; on failure the wrapper
        // receives null and the task's exception. Every list query in this class completes the
        // same way.
        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                // The raw Iterator yields DocumentSnapshot objects; each one's getData map is
                // converted by ModelHelper.modelForMap and cast to the model type.
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });

        // Offline, the wrapper is passed to FohHelper.failWithToast before the wait starts; the
        // Firestore task and its listener stay attached either way.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    // Sorting by businessDate ascending with limit(1) fetches the ticket with the earliest
    // business date, so the list holds zero or one entry. Deleted and void tickets are not
    // filtered out here.
    @Override
    public List<TicketDtoBaseModel> getFirstTicket(String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .orderBy("businessDate", Query.Direction.ASCENDING)
                .limit(1)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        // This wait uses get() with no time-bound argument, unlike the timed waits in getAll and
        // getTodayTickets.
        return future.get();
    }


    // Matches the "customerId" field against customerNum as given. There is no isVoid condition,
    // so void tickets of that customer are included as long as they are not deleted.
    @Override
    public List<TicketDtoBaseModel> getCustomerTickets(String customerNum, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("customerId", customerNum)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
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

    // Looks up by the stored "id" field and drops void and deleted tickets, so a void or deleted
    // ticket yields an empty list. The result is a list because the query does not limit matches
    // to one.
    @Override
    public List<TicketDtoBaseModel> getTicket(String ticketId, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("isVoid", false)
                .whereEqualTo("id", ticketId)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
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

    // The internetOn parameter shadows the field: this.internetOn decides the toast and the early
    // false, while the parameter only picks a timed or untimed wait. limit(1) means at most one
    // document is read to answer.
    @Override
    public boolean getIsTicketExist(Date ticketCloseBusinessDate, boolean internetOn, String restaurantId) {
        final AsyncToSyncFutureWrapper<Boolean> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("businessDate", ticketCloseBusinessDate)
                .whereEqualTo("isVoid", false)
                .whereEqualTo("isdeleted", false)
                .limit(1)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                QuerySnapshot result = completedTask.getResult();
                // A successful task with a null result throws NullPointerException inside the
                // listener instead of completing the wrapper.
                Objects.requireNonNull(result);
                if (result.getDocuments().size() > 0) {
                    future.onResult(true, null);
                } else {
                    future.onResult(false, null);
                }
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        // Offline by the field, a toast is posted and the wrapper is completed with false at once
        // while the query stays pending. For example, field false and parameter true posts the
        // toast, completes with false, and then takes the timed wait below.
        if (!this.internetOn){
            ToastService.postToastMessage(GlobalConst.NO_INTERNET_TIME_OUT);
            future.onResult(false,null);
        }
        if (internetOn) {
            return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else {
            return future.get();
        }
    }

    // Both businessDate bounds are inclusive, so passing the same date twice returns that single
    // business date, and void tickets are kept. As in getIsTicketExist, this.internetOn triggers
    // failWithToast while the parameter picks a timed or untimed wait.
    @Override
    public List<TicketDtoBaseModel> getReconcileTickets(Date businessDate,
                                                        Date businessDate2, boolean internetOn, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereGreaterThanOrEqualTo("businessDate", businessDate)
                .whereLessThanOrEqualTo("businessDate", businessDate2)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
                }
                future.onResult(list, null);
            } else {
                future.onResult(null, completedTask.getException());
            }
        });
        if (!this.internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        if (internetOn) {
            return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else {
            return future.get();
        }
    }


    @Override
    public List<TicketDtoBaseModel> getAllTickets(Date fromDate, Date toDate, boolean internetOn, boolean openTicket, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // openTicket true omits the isClose condition, so tickets come back whatever their isClose
        // value; false keeps only isClose == true. Both branches share the range, void and deleted
        // filters and sort by businessDate, then ticketNum ascending; for example, tickets 7 and 3
        // on one date come back as 3 then 7, before the next date's tickets.
        if (openTicket) {
            Task<QuerySnapshot> taskOpen = database.collection("TicketDtoModel")
                    .whereArrayContains("uid", restaurantId)
                    .whereGreaterThanOrEqualTo("businessDate", fromDate)
                    .whereLessThanOrEqualTo("businessDate", toDate)
                    .whereEqualTo("isVoid", false)
                    .whereEqualTo("isdeleted", false)
                    .orderBy("businessDate", Query.Direction.ASCENDING)
                    .orderBy("ticketNum", Query.Direction.ASCENDING)
                    .get();

            taskOpen.addOnCompleteListener(completedTask -> {
                if (completedTask.isSuccessful()) {
                    List<TicketDtoBaseModel> list = new ArrayList<>();
                    Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                    while (iterator.hasNext()) {
                        list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
                    }
                    future.onResult(list, null);
                } else {
                    future.onResult(null, completedTask.getException());
                }
            });
        } else {
            Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                    .whereArrayContains("uid", restaurantId)
                    .whereGreaterThanOrEqualTo("businessDate", fromDate)
                    .whereLessThanOrEqualTo("businessDate", toDate)
                    .whereEqualTo("isVoid", false)
                    .whereEqualTo("isClose", true)
                    .whereEqualTo("isdeleted", false)
                    .orderBy("businessDate", Query.Direction.ASCENDING)
                    .orderBy("ticketNum", Query.Direction.ASCENDING)
                    .get();
            task.addOnCompleteListener(completedTask -> {
                if (completedTask.isSuccessful()) {
                    List<TicketDtoBaseModel> list = new ArrayList<>();
                    Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                    while (iterator.hasNext()) {
                        list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
                    }
                    future.onResult(list, null);
                } else {
                    future.onResult(null, completedTask.getException());
                }
            });
        }

        // Only one of the two tasks is created and either one completes the same wrapper, so the
        // offline handling and the wait below apply to whichever branch ran.
        if (!this.internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, future, null);
        }
        if (internetOn) {
            return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else {
            return future.get();
        }
    }


    // Equality on businessDate needs the Date to match the stored value exactly; a point with a
    // different time of day on the same calendar day matches nothing.
    @Override
    public List<TicketDtoBaseModel> getTodayTickets(Date point, String restaurantId) {
        final AsyncToSyncFutureWrapper<List<TicketDtoBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database.collection("TicketDtoModel")
                .whereArrayContains("uid", restaurantId)
                .whereEqualTo("businessDate", point)
                .whereEqualTo("isdeleted", false)
                .get();

        task.addOnCompleteListener(completedTask -> {
            if (completedTask.isSuccessful()) {
                List<TicketDtoBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.getDocumentsIterator(completedTask.getResult());
                while (iterator.hasNext()) {
                    list.add((TicketDtoBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), TicketDtoBaseModel.class));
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

    // This method and the seven below it differ only in name: each hands the wrapper and task to
    // RepositoryTasks.toModels with TicketDtoBaseModel.class.
    public static void completeAllTicketsSorted(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeAllTicketsFiltered(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeReconcileTickets(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeFirstTicket(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeCustomerTickets(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeTicket(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeAll(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    public static void completeTodayTickets(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketDtoBaseModel.class);
    }

    // Forwards a snapshot and its exception, along with the caller-owned skip-first flag, to
    // RepositoryTasks.forwardChanges for the given repository and model class.
    public static void handleListenerSnapshot(FirestoreTicketDtoRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }

    // Reaches the same decision as the listener in getIsTicketExist: true for at least one
    // document, false for none, and null plus the task's exception on failure. A null result
    // throws NullPointerException.
    public static void completeIsTicketExist(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            QuerySnapshot result = (QuerySnapshot) task.getResult();
            Objects.requireNonNull(result);
            wrapper.onResult(result.getDocuments().size() > 0, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }
}
