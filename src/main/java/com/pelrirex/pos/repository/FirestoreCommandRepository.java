/*
 * Reads the commands meant for a store's stations from Firestore, either once as a blocking list
 * or continuously for one profile. getCommand and getAll each start a query and attach a
 * completion callback through FohHelper. That callback converts the result in toCommands, and the
 * method waits on an AsyncToSyncFutureWrapper for it. setListener stores the callback and
 * registers a RepositoryEventListener. On every snapshot, onListenerSnapshot then sends that
 * stored callback the profile's full command list rather than single changes.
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
import com.pelrirex.pos.model.CommandBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Commands sent to the stations of a store: documents whose "uid" array holds the store's uid and
 * whose "isdeleted" is false; a station reads those addressed to its profile ("profileId"). The
 * lookup listener is the base class's loadLookUps.
 */
public class FirestoreCommandRepository extends FirestoreBaseRepository<CommandBaseModel> implements ICommandRepository {

    @Inject
    public FirestoreCommandRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Turns a finished query into the wrapper result: the documents as models, or null and the
     * task's exception.
     */
    private static void toCommands(AsyncToSyncFutureWrapper wrapper, Task task) {
        // Shared by both completion entry points, so getCommand and getAll convert results the
        // same way. It gives one model per document, an empty list when nothing matches, or null
        // with the exception on failure.
        if (task.isSuccessful()) {
            List<CommandBaseModel> list = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                list.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), CommandBaseModel.class));
            }
            wrapper.onResult(list, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Same conversion as onGetAllComplete, kept as a separate entry point for getCommand's query.
     */
    public static void onGetCommandComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        toCommands(wrapper, task);
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        toCommands(wrapper, task);
    }

    /**
     * Sends the callback the whole list of the profile's commands on every snapshot; the initial
     * flag is set on the first one.
     */
    public static void onListenerSnapshot(FirestoreCommandRepository repository, AtomicBoolean isFirst, Class modelClass,
                                          QuerySnapshot querySnapshot, FirebaseFirestoreException exception) {
        // An error sends an empty list, no change type and the message, and leaves isFirst
        // untouched, so the next good snapshot is still marked initial.
        if (exception != null) {
            repository.callBack.yourDataHasChanged(new ArrayList<>(), null, false, exception.getMessage());
            return;
        }
        // Built from all documents, not from the changes, so a removed command shows up only as
        // missing from the next list.
        List<CommandBaseModel> list = new ArrayList<>();
        Iterator iterator = FohHelper.getDocumentIterator(querySnapshot);
        while (iterator.hasNext()) {
            list.add((CommandBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), modelClass));
        }
        // getAndSet flips the flag once. With two commands at registration, the callback gets
        // (those 2, ADDED, true); after a third is added, it gets (all 3, MODIFIED, false).
        boolean isInitial = isFirst.getAndSet(false);
        repository.callBack.yourDataHasChanged(list, isInitial ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED, isInitial, "");
    }

    @Override
    public void setListener(String profileId, ICallBackService<List<CommandBaseModel>> callBack, Class<CommandBaseModel> modelClass, String uid) throws IllegalAccessException, InstantiationException {
        // Assigned before registering, since onListenerSnapshot reads repository.callBack.
        this.callBack = callBack;
        // A new flag per registration, so each setListener call marks its own first snapshot as
        // initial.
        AtomicBoolean isFirst = new AtomicBoolean(true);
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", uid)
                .whereEqualTo("profileId", profileId)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener(new RepositoryEventListener(this, isFirst, modelClass, 4));
    }

    /**
     * The commands addressed to one profile.
     */
    @Override
    public List<CommandBaseModel> getCommand(String profileId, String uid) {
        AsyncToSyncFutureWrapper<List<CommandBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database
                .collection("CommandModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("profileId", profileId)
                .whereEqualTo("isdeleted", false)
                .get();
        // The task has already started; addCompleteCallback receives 8 with the wrapper.
        FohHelper.addCompleteCallback(futureWrapper, 8, task);
        // Offline, the running query is left alone and the wrapper is also passed to failWithToast
        // with NO_INTERNET_TIME_OUT.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Unlike getCommand, there is no profileId filter: this returns every command of the store
     * that is not deleted.
     */
    @Override
    public List<CommandBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<CommandBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database
                .collection("CommandModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();
        FohHelper.addCompleteCallback(futureWrapper, 9, task);
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }
}
