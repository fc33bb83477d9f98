/*
 * Reads the payment types of one store from the PaymentTypeModel collection, keeping only active,
 * undeleted documents and ordering them by their order field. getAll runs the query once and
 * blocks on an AsyncToSyncFutureWrapper until the completion listener posts the list or the
 * exception. loadLookUps instead attaches a snapshot listener, whose registration and callback sit
 * in inherited fields; it skips the first snapshot and forwards each later document change on its
 * own. The two static methods delegate to RepositoryTasks.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.PaymentTypeBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePaymentTypeRepository extends FirestoreBaseRepository<PaymentTypeBaseModel> implements IPaymentTypeRepository {

    @Inject
    public FirestorePaymentTypeRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        // The connectivity flag is passed only to the base constructor; the later internetOn
        // checks read the value the base class keeps.
        super(database, internetOn);
    }

    @Override
    public List<PaymentTypeBaseModel> getAll(String storeUid) {
        AsyncToSyncFutureWrapper<List<PaymentTypeBaseModel>> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        // Combines an array-contains filter, two equality filters and an ascending order on order,
        // so the list comes back sorted by that field. Firestore needs a matching composite index
        // for a query like this.
        database.collection("PaymentTypeModel").whereArrayContains("uid",storeUid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .orderBy("order", Query.Direction.ASCENDING)
                .get().addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                List<PaymentTypeBaseModel> paymentTypeModels = new ArrayList<>();
                // Documents are mapped in query order, so the returned list keeps the ascending
                // order sort; no matches give an empty list.
                Iterator<QueryDocumentSnapshot> iterator = FohHelper.getDocumentIterator(task.getResult());
                while (iterator.hasNext()){
                    QueryDocumentSnapshot data = iterator.next();
                    Map<String, Object> map = data.getData();
                    PaymentTypeBaseModel paymentTypeModel = ModelHelper.modelForMap(map, PaymentTypeBaseModel.class);
                    paymentTypeModels.add(paymentTypeModel);
                }
                syncFutureWrapper.onResult(paymentTypeModels, null);
            }else{
                // A failed query posts a null list with the task's exception.
                syncFutureWrapper.onResult(null, task.getException());
            }
        });
        // Offline, the wrapper is passed to FohHelper.failWithToast with the no-internet constant
        // before the blocking get, even though the query above has already been sent.
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, syncFutureWrapper, null);
        }
        // Waits at most GlobalConst.QUERY_TIME_OUT_SECONDS for the completion listener to post a
        // result.
        return syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<PaymentTypeBaseModel>> callBackService, Class<PaymentTypeBaseModel> paymentTypeBaseModelClass, String storeUid) throws IllegalAccessException, InstantiationException {
        // The lambda reads this field rather than the parameter, so a later call that stores a new
        // callback also changes where this listener reports.
        callBack = callBackService;
        AtomicBoolean firsTimerSync = new AtomicBoolean(true);
        // Uses the same filters and ordering as getAll, so the live view and the one-off read
        // match the same documents.
        listenerRegistration = FohHelper.queryArrayContains(paymentTypeBaseModelClass, database, "uid", storeUid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .orderBy("order",Query.Direction.ASCENDING)
                .addSnapshotListener((values, e) -> {
                    List<PaymentTypeBaseModel> models = new ArrayList<>();
                    if(e!=null){
                        // Errors are reported with an empty list, a null change type and the
                        // exception message.
                        callBack.yourDataHasChanged(models, null, false, e.getMessage());
                    }else{
                        // the first snapshot carries the initial data; only later changes are reported
                        if(firsTimerSync.get()){
                            firsTimerSync.set(false);
                        }else{
                            // Every change in the snapshot becomes a separate callback carrying a
                            // one-element list and the change type.
                            Iterator<DocumentChange> iterator = FohHelper.getChangesIterator(values);
                            while (iterator.hasNext()) {
                                DocumentChange nextDocChange = iterator.next();
                                List<PaymentTypeBaseModel> changedModels = new ArrayList<>();
                                changedModels.add((PaymentTypeBaseModel) FohHelper.modelFromChange(nextDocChange, paymentTypeBaseModelClass));
                                callBack.yourDataHasChanged(changedModels, nextDocChange.getType(),false, "");
                            }
                        }
                    }
                });
    }

    /**
     * Hands the finished task to RepositoryTasks.toModels with the payment type model class.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, PaymentTypeBaseModel.class);
    }

    public static void onLookUpsChanged(FirestorePaymentTypeRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }
}
