/*
 * Reads void reasons from Firestore, both as a blocking one-off list and as a live change feed.
 * getAll and loadLookUps apply the same filters: the phone id in the "uid" array, "isActive" true
 * and "isdeleted" false, sorted by "reason" ascending. getAll waits on an AsyncToSyncFutureWrapper
 * filled by the Firestore completion listener. loadLookUps stores its callback and listener
 * registration in FirestoreBaseRepository fields and forwards changes only after the first
 * snapshot.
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
import com.pelrirex.pos.model.VoidReasonBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreVoidReasonRepository extends FirestoreBaseRepository<VoidReasonBaseModel> implements IVoidReasonRepository {


    @Inject
    public FirestoreVoidReasonRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean internetOn) {
        super(db, internetOn);
    }




    /**
     * Results arrive in ascending "reason" order because the query sorts by that field; reasons
     * "Comp", "Damaged" and "Wrong item" come back in that order. Inactive or deleted entries are
     * left out.
     */
    @Override
    public List<VoidReasonBaseModel> getAll(String OriginalFromPhone) {
        AsyncToSyncFutureWrapper<List<VoidReasonBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();

        Task<QuerySnapshot> x = database.collection("VoidReasonModel").whereArrayContains("uid", OriginalFromPhone).
                whereEqualTo("isActive", true).
                whereEqualTo("isdeleted", false).orderBy("reason", Query.Direction.ASCENDING).get();
        x.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ArrayList<VoidReasonBaseModel> list = new ArrayList<>();
                Iterator iterator = FohHelper.documentIterator(task.getResult());
                while (iterator.hasNext()) {
                    list.add((VoidReasonBaseModel) ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(),
                            VoidReasonBaseModel.class));
                }
                futureWrapper.onResult(list, null);
            } else {
                futureWrapper.onResult(null, task.getException());
            }
        });
        // The no-internet path hands the wrapper to FohHelper.failWithToast before waiting; the
        // blocking get below still caps the wait at GlobalConst.QUERY_TIME_OUT_SECONDS.
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,futureWrapper,null);
        }
        List<VoidReasonBaseModel> lst= futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        return lst;
    }




    @Override
    public void loadLookUps(ICallBackService<List<VoidReasonBaseModel>> callBack, final Class<VoidReasonBaseModel> modelClass, String OriginalFromPhone) throws IllegalAccessException,
            InstantiationException {
        // The listener reads this.callBack at each event, so a later loadLookUps call also
        // redirects events from this listener to the new callback.
        super.callBack = callBack;
        // Held in an AtomicBoolean because the lambda can only capture effectively final locals,
        // yet it has to clear the flag.
        final AtomicBoolean initialSnapshot = new AtomicBoolean(true);
        Query lst = FohHelper.queryArrayContains(modelClass,database,"uid",OriginalFromPhone);
        listenerRegistration = lst.
                whereEqualTo("isActive", true).
                whereEqualTo("isdeleted", false).orderBy("reason", Query.Direction.ASCENDING).
                addSnapshotListener((QuerySnapshot snapshot, FirebaseFirestoreException e) -> {
                    ArrayList<VoidReasonBaseModel> list = new ArrayList<>();
                    if (e != null) {
                        // Errors come through with an empty list, a null change type and the
                        // message text; no document changes are reported for that event.
                        this.callBack.yourDataHasChanged(list, null, false, e.getMessage());
                    } else if (initialSnapshot.get()) {
                        // the first snapshot holds the current state and is not reported as a change
                        initialSnapshot.set(false);
                    } else {
                        Iterator iterator = FohHelper.documentChangeIterator(snapshot);
                        while (iterator.hasNext()) {
                            DocumentChange change = (DocumentChange) iterator.next();
                            // One callback call per change, each with a fresh single-item list;
                            // when a reason is renamed, for example, the MODIFIED change arrives
                            // as one list holding the updated model.
                            ArrayList<VoidReasonBaseModel> changed = new ArrayList<>();
                            changed.add((VoidReasonBaseModel) FohHelper.modelForChange(change, modelClass));
                            this.callBack.yourDataHasChanged(changed, change.getType(), false, "");
                        }
                    }
                });


    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, VoidReasonBaseModel.class);
    }

    public static void onLookUpsSnapshot(FirestoreVoidReasonRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
