/*
 * Reads membership records for one store from the EMembershipModel collection in two ways: a
 * one-off blocking read and a live listener. getAll starts an asynchronous Firestore query, and
 * its completion listener posts either the mapped list or the task's exception into an
 * AsyncToSyncFutureWrapper; the calling thread then blocks on that wrapper. loadLookUps keeps the
 * callback and the listener registration in the inherited callBack and listenerRegistration
 * fields, which the snapshot lambda reads on every update. The two static methods pass a wrapper
 * or a snapshot on to RepositoryTasks.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EMembershipBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreMembershipRepository extends FirestoreBaseRepository<EMembershipBaseModel> implements IMembershipRepository {

    @Inject
    public FirestoreMembershipRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
        this.internetOn = internetOn;
    }

    /**
     * Blocks the calling thread until the query finishes or GlobalConst.QUERY_TIME_OUT_SECONDS
     * passes, so it should not be called from a thread that must stay responsive.
     */
    @Override
    public List<EMembershipBaseModel> getAll(String storeUid) {
        AsyncToSyncFutureWrapper<List<EMembershipBaseModel>> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        // Matches documents whose uid array contains storeUid and whose isdeleted field is false;
        // a document with no isdeleted field does not match an equality filter.
        database.collection("EMembershipModel").whereArrayContains("uid", storeUid
        ).whereEqualTo("isdeleted", false)
                .get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<EMembershipBaseModel> membershipModels = new ArrayList<>();
                // Each document's field map is turned into a model by ModelHelper.modelForMap, in
                // the order the query returns them; an empty result gives an empty list, not null.
                Iterator<QueryDocumentSnapshot> iterator = FohHelper.getDocumentIterator(task.getResult());
                while (iterator.hasNext()) {
                    QueryDocumentSnapshot data = iterator.next();
                    Map<String, Object> map = data.getData();
                    EMembershipBaseModel model = ModelHelper.modelForMap(map, EMembershipBaseModel.class);
                    membershipModels.add(model);
                }
                syncFutureWrapper.onResult(membershipModels, null);
            } else {
                // On failure the wrapper gets a null list together with the task's exception.
                syncFutureWrapper.onResult(null, task.getException());
            }
        });
        // The listener is registered before this check, so the query still runs when offline, but
        // the wrapper is also handed to FohHelper.failWithToast before the blocking get.
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, syncFutureWrapper, null);
        }
        return syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);


    }

    @Override
    public void loadLookUps(ICallBackService<List<EMembershipBaseModel>> callBackService, Class<EMembershipBaseModel> eMembershipBaseModelClass, String storeUid) throws IllegalAccessException, InstantiationException {
        // Stored in the shared field instead of captured, so the lambda below uses whatever
        // callback the field holds when a snapshot arrives.
        callBack = callBackService;
        // A local boolean cannot be reassigned inside the lambda, so a mutable holder tracks
        // whether the first snapshot has been seen.
        AtomicBoolean firsTimerSync = new AtomicBoolean(true);
        listenerRegistration = FohHelper.queryArrayContains(eMembershipBaseModelClass, database, "uid", storeUid)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((values, e) -> {
                    List<EMembershipBaseModel> models = new ArrayList<>();
                    if (e != null) {
                        // An error is reported as an empty list with a null change type and the
                        // exception message.
                        callBack.yourDataHasChanged(models, null, false, e.getMessage());
                    } else {
                        // the first snapshot carries the initial data; only later changes are reported
                        if (firsTimerSync.get()) {
                            firsTimerSync.set(false);
                        } else {
                            // Each document change gets its own callback with a one-element list
                            // and its change type, so a snapshot holding three changes causes
                            // three calls.
                            Iterator<DocumentChange> iterator = FohHelper.getChangesIterator(values);
                            while (iterator.hasNext()) {
                                DocumentChange nextDocChange = iterator.next();
                                List<EMembershipBaseModel> changedModels = new ArrayList<>();
                                changedModels.add((EMembershipBaseModel) FohHelper.modelFromChange(nextDocChange, eMembershipBaseModelClass));
                                callBack.yourDataHasChanged(changedModels, nextDocChange.getType(), false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Takes raw types and leaves the conversion of the finished task to RepositoryTasks.toModels
     * with the membership model class.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, EMembershipBaseModel.class);
    }

    public static void onLookUpsChanged(FirestoreMembershipRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
