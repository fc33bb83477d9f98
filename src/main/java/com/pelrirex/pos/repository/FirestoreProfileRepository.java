/*
 * Reads profile documents for one uid from the Firestore "ProfileModel" collection, leaving out
 * those whose isdeleted is not false. It returns them either as one blocking list or as a live
 * feed of changes. getAll starts an asynchronous query, lets its completion listener fill an
 * AsyncToSyncFutureWrapper, and blocks the caller on that wrapper for at most the query timeout.
 * loadLookUps registers a snapshot listener whose events go to the callBack field held by the base
 * class, and drops any listener this instance registered before. The two static methods hand
 * completion and snapshot events to RepositoryTasks with the profile model class.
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
import com.pelrirex.pos.model.ProfileBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreProfileRepository extends FirestoreBaseRepository<ProfileBaseModel> implements IProfileRepository {
    @Inject
    public FirestoreProfileRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<ProfileBaseModel> getAll(String uid) {
        // Each branch of the listener below gives this wrapper either a list with no error or a
        // null list with the task's exception, and the caller reads whichever arrives through get
        // at the end.
        AsyncToSyncFutureWrapper<List<ProfileBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("ProfileModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<ProfileBaseModel> list = new ArrayList<>();
                        // Each snapshot's field map becomes a ProfileBaseModel in query order, so
                        // an empty result gives an empty list rather than null.
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), ProfileBaseModel.class));
                        }

                        wrapper.onResult(list, null);
                    } else {
                        wrapper.onResult(null, task.getException());
                    }
                });

        // This runs after the query has been started, so the query is still sent when offline;
        // failWithToast gets the same wrapper with the no-internet timeout value.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // Blocks the calling thread for up to QUERY_TIME_OUT_SECONDS while it waits for one of the
        // results above.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<ProfileBaseModel>> callBack, Class<ProfileBaseModel> type, String uid) throws IllegalAccessException, InstantiationException {
        // The listener reads this field when each event arrives; a later call here removes the
        // earlier listener first.
        removeListener();
        this.callBack = callBack;
        // Each registration gets its own flag, so after a new call the first snapshot of the new
        // listener is skipped again.
        AtomicBoolean init = new AtomicBoolean(true);
        this.listenerRegistration = FohHelper.queryArrayContains(type, database, "uid", uid).whereEqualTo("isdeleted", false)
                .addSnapshotListener((documentSnapshots, e) -> {
                    ArrayList<ProfileBaseModel> list = new ArrayList<>();
                    if (e != null) {
                        // On a listener error the callback gets an empty list, no change type,
                        // false and the error message.
                        this.callBack.yourDataHasChanged(list, null, false, e.getMessage());
                    } else {
                        // The first snapshot is skipped; only later changes are reported one by one.
                        if (init.get()) {
                            init.set(false);
                            return;
                        }

                        // Each change goes out as its own one-element list with its own type; for
                        // example, a snapshot with two edits and one removal gives three calls,
                        // MODIFIED, MODIFIED and REMOVED, each with false.
                        for (Iterator<DocumentChange> it = FohHelper.getChangesIterator(documentSnapshots); it.hasNext(); ) {
                            DocumentChange dc = it.next();
                            ArrayList<ProfileBaseModel> l1 = new ArrayList<>();
                            l1.add((ProfileBaseModel) FohHelper.modelFromChange(dc, type));
                            this.callBack.yourDataHasChanged(l1, dc.getType(), false, "");
                        }
                    }
                });
    }

    /**
     * Passes a finished task and its wrapper to RepositoryTasks with the profile model class; the
     * raw types leave type checking to that helper.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, ProfileBaseModel.class);
    }

    /**
     * Hands a snapshot event, its error and the skip-first flag to RepositoryTasks together with
     * this repository.
     */
    public static void onSnapshotChanged(FirestoreProfileRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
