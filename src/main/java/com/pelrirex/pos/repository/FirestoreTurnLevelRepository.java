/*
 * Loads turn level documents from Firestore in two ways. getAll runs a one-off query on
 * "TurnLevelModel" and blocks on an AsyncToSyncFutureWrapper for the converted list. loadLookUps
 * attaches a live snapshot listener and pushes each later document change to an ICallBackService.
 * Both paths keep only documents whose "uid" array holds the caller's phone id and whose
 * "isdeleted" is false. The listener path uses the callBack and listenerRegistration fields of
 * FirestoreBaseRepository, so each loadLookUps call replaces what an earlier call stored.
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
import com.pelrirex.pos.model.TurnLevelBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreTurnLevelRepository extends FirestoreBaseRepository<TurnLevelBaseModel> implements ITurnLevelRepository {


    @Inject
    public FirestoreTurnLevelRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean internetOn) {
        super(db, internetOn);
    }


    /**
     * Blocks for up to GlobalConst.QUERY_TIME_OUT_SECONDS; on failure the wrapper receives the
     * task's exception instead of a list. With the connectivity flag off, FohHelper.failWithToast
     * is given the wrapper and GlobalConst.NO_INTERNET_TIME_OUT before the wait begins.
     */
    @Override
    public List<TurnLevelBaseModel> getAll(String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<TurnLevelBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("TurnLevelModel").whereArrayContains("uid", OriginalFromPhone).
                whereEqualTo("isdeleted", false).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<TurnLevelBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((TurnLevelBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            TurnLevelBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                futureWrapper.onResult(null, task.getException());
            }
        });
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<TurnLevelBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }



    @Override
    public void loadLookUps(ICallBackService<List<TurnLevelBaseModel>> callBack, final Class<TurnLevelBaseModel> modelClass, String OriginalFromPhone) throws IllegalAccessException,
            InstantiationException {
        // The listener lambda reads this field on every event, so after a second loadLookUps call,
        // events from any listener go to the newest callback.
        super.callBack = callBack;
        // Lambda captures must be effectively final, so the skip-first flag is an AtomicBoolean
        // that the listener can clear after the initial snapshot.
        final AtomicBoolean initialSnapshot = new AtomicBoolean(true);
        // The base query is built by FohHelper from the model class and the "uid" array-contains
        // filter; the "isdeleted" filter is chained on afterwards.
        Query lst = FohHelper.queryArrayContains(modelClass,database,"uid",OriginalFromPhone);
        listenerRegistration = lst.
                whereEqualTo("isdeleted", false).
                addSnapshotListener((QuerySnapshot snapshot, FirebaseFirestoreException e) -> {
                    ArrayList<TurnLevelBaseModel> list = new ArrayList<>();
                    if (e != null) {
                        // On a listener error the callback gets an empty list, a null change type
                        // and the error message, so receivers must accept a null type.
                        this.callBack.yourDataHasChanged(list, null, false, e.getMessage());
                    } else if (initialSnapshot.get()) {
                        // the first snapshot holds the current state and is not reported as a change
                        initialSnapshot.set(false);
                    } else {
                        Iterator iterator = FohHelper.documentChangeIterator(snapshot);
                        while (iterator.hasNext()) {
                            DocumentChange change = (DocumentChange) iterator.next();
                            // Each change is sent as its own one-element list with its change
                            // type; a snapshot carrying three changes, say two ADDED and one
                            // MODIFIED, produces three callback calls.
                            ArrayList<TurnLevelBaseModel> changed = new ArrayList<>();
                            changed.add((TurnLevelBaseModel) FohHelper.modelForChange(change, modelClass));
                            this.callBack.yourDataHasChanged(changed, change.getType(), false, "");
                        }
                    }
                });

    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TurnLevelBaseModel.class);
    }

    public static void onLookUpsSnapshot(FirestoreTurnLevelRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
