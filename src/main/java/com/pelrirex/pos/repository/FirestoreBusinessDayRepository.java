/*
 * Reads a store's business day documents from Firestore and turns the asynchronous query into a
 * blocking call. getAll starts the query, registers onGetAllComplete through FohHelper to fill an
 * AsyncToSyncFutureWrapper, and then waits on that wrapper. save hands its argument to the base
 * class as a FirestoreEntity.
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
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The business day documents of a store: those whose "uid" array holds the store's uid and whose
 * "isdeleted" is false. The listener is the base class's loadLookUps.
 */
public class FirestoreBusinessDayRepository extends FirestoreBaseRepository implements IBusinessDayRepository {

    @Inject
    public FirestoreBusinessDayRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Turns a finished getAll query into the wrapper result: the documents as models, or null and
     * the task's exception.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // A successful query with no matches gives an empty list, not null; a null list only comes
        // together with the task's exception.
        if (task.isSuccessful()) {
            List<BusinessDayBaseModel> list = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                list.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), BusinessDayBaseModel.class));
            }
            wrapper.onResult(list, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    @Override
    public String save(Object model, String channel, String uid) {
        // The cast throws ClassCastException for a model that is not a FirestoreEntity; channel
        // and uid pass through unchanged.
        return super.save((FirestoreEntity) model, channel, uid);
    }

    @Override
    public List<BusinessDayBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<BusinessDayBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        Task<QuerySnapshot> task = database
                .collection("BusinessDayModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();
        // The callback is attached after the task has started; addCompleteCallback receives 6
        // along with the wrapper and the task.
        FohHelper.addCompleteCallback(futureWrapper, 6, task);
        // The query was started before this check, so with no connection the wrapper is handed to
        // failWithToast with NO_INTERNET_TIME_OUT as well.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        // Waits up to QUERY_TIME_OUT_SECONDS for whichever result reaches the wrapper first.
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }
}
