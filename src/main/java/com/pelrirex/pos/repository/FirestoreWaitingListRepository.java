/*
 * Supplies WaitingListBaseModel data from Firestore. getAll and getWaitingList run one-off queries
 * on "WaitingListModel" and block on an AsyncToSyncFutureWrapper, which the completion listener
 * fills with converted models or the failure. setListener keeps a live query open for one business
 * date and reports later changes to an ICallBackService. Every query keeps only documents whose
 * "uid" array holds the caller's phone id and whose "isdeleted" is false. setListener saves its
 * callback and registration in FirestoreBaseRepository fields, replacing those of any earlier
 * call.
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
import com.pelrirex.pos.model.WaitingListBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreWaitingListRepository extends FirestoreBaseRepository<WaitingListBaseModel> implements IWaitingListRepository {


    @Inject
    public FirestoreWaitingListRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean internetOn) {
        super(db, internetOn);
    }



    /**
     * Returns every non-deleted waiting list entry for the phone id, whatever its date. The
     * completion listener, added without an executor, runs on the main thread, so this must be
     * called off the main thread for the listener to fill the wrapper during the wait.
     */
    @Override
    public List<WaitingListBaseModel> getAll(String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<WaitingListBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("WaitingListModel").
                whereArrayContains("uid", OriginalFromPhone).
                whereEqualTo("isdeleted", false).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<WaitingListBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((WaitingListBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            WaitingListBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                futureWrapper.onResult(null, task.getException());
            }
        });
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<WaitingListBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }




    /**
     * Same flow as getAll plus an exact equality match on "businessDate". A Date for 09:00:00.000
     * on a given day matches neither an entry stored at 09:00:00.001 nor one stored at midnight of
     * that day, so callers must pass the same instant the entries were saved with.
     */
    @Override
    public List<WaitingListBaseModel> getWaitingList(Date businessDate, String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<WaitingListBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("WaitingListModel").whereArrayContains("uid",OriginalFromPhone).
                whereEqualTo("businessDate",businessDate).whereEqualTo("isdeleted", false).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<WaitingListBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((WaitingListBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            WaitingListBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                futureWrapper.onResult(null, task.getException());
            }
        });
        // Without connectivity, the wrapper is given to FohHelper.failWithToast along with
        // GlobalConst.NO_INTERNET_TIME_OUT before the blocking get.
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<WaitingListBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }



    @Override
    public void setListener(ICallBackService<List<WaitingListBaseModel>> callBack, Class<WaitingListBaseModel> modelClass, Date businessDate, String OriginalFromPhone) throws IllegalAccessException,
            InstantiationException {
        super.callBack = callBack;
        // An AtomicBoolean lets the listener lambda, which may capture only effectively final
        // locals, drop the first snapshot and pass on every later one.
        final AtomicBoolean initialSnapshot = new AtomicBoolean(true);
        // Unlike the one-off queries, this takes the collection name from
        // FirestoreBaseRepository.getTypeForClass for the given model class. The filters match
        // getWaitingList, so the listener follows the same documents for that business date.
        listenerRegistration = database.collection(FirestoreBaseRepository.getTypeForClass(modelClass))

                .whereArrayContains("uid",OriginalFromPhone).whereEqualTo("businessDate",businessDate).whereEqualTo("isdeleted", false).
                        addSnapshotListener((QuerySnapshot snapshot, FirebaseFirestoreException e) -> {
                            ArrayList<WaitingListBaseModel> list = new ArrayList<>();
                            if (e != null) {
                                // A listener error is passed on as an empty list with a null
                                // change type and the exception message; no changes are reported
                                // for that event.
                                this.callBack.yourDataHasChanged(list, null, false, e.getMessage());
                            } else if (initialSnapshot.get()) {
                                // the first snapshot holds the current state and is not reported as a change
                                initialSnapshot.set(false);
                            } else {
                                Iterator iterator = FohHelper.documentChangeIterator(snapshot);
                                while (iterator.hasNext()) {
                                    DocumentChange change = (DocumentChange) iterator.next();
                                    // Every change becomes its own callback call with a one-item
                                    // list; if two entries are added and one removed in the same
                                    // snapshot, the callback runs three times, twice with ADDED
                                    // and once with REMOVED.
                                    ArrayList<WaitingListBaseModel> changed = new ArrayList<>();
                                    changed.add((WaitingListBaseModel) FohHelper.modelForChange(change, modelClass));
                                    this.callBack.yourDataHasChanged(changed, change.getType(), false, "");
                                }
                            }
                        });

    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, WaitingListBaseModel.class);
    }

    public static void onGetWaitingListComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, WaitingListBaseModel.class);
    }

    public static void onSetListenerSnapshot(FirestoreWaitingListRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
