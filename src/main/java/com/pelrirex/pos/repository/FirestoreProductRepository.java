/*
 * Reads the products of one store and adjusts a product's inventory through a sharded counter in
 * Firestore. getAll and loadLookUps follow the same pattern as the other store-scoped reads: a
 * blocking query through AsyncToSyncFutureWrapper, or a snapshot listener that skips its first
 * snapshot and forwards later changes. updateQty runs three blocking steps in a fixed order: it
 * writes the counter document and its shards, increments one random shard, then sums the shards
 * and adds that sum to the product's inventory.qty. The static methods repeat the completion
 * handling of these steps for callers that hold a wrapper and a task.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreProductRepository extends FirestoreBaseRepository<ProductBaseModel> implements IProductRepository {
    /**
     * Number of shard documents under each counter document; the shard ids are "0" up to
     * SHARD_NUMBER - 1.
     */
    private static int SHARD_NUMBER = 10;

    @Inject
    public FirestoreProductRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<ProductBaseModel> getAll(String storeUid) {
        AsyncToSyncFutureWrapper<List<ProductBaseModel>> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("ProductModel").whereArrayContains("uid", storeUid)
                .whereEqualTo("isdeleted", false).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<ProductBaseModel> products = new ArrayList<>();
                Iterator<QueryDocumentSnapshot> iterator = FohHelper.getDocumentIterator(task.getResult());
                while (iterator.hasNext()) {
                    QueryDocumentSnapshot data = iterator.next();
                    Map<String, Object> map = data.getData();
                    ProductBaseModel productModel = ModelHelper.modelForMap(map, ProductBaseModel.class);
                    products.add(productModel);
                }
                syncFutureWrapper.onResult(products, null);
            } else {
                syncFutureWrapper.onResult(null, task.getException());
            }
        });
        if(!internetOn){
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, syncFutureWrapper, null);
        }
        // Blocks until the completion listener posts a result or
        // GlobalConst.QUERY_TIME_OUT_SECONDS passes; when offline, failWithToast has been handed
        // the wrapper first.
        return syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<ProductBaseModel>> callBackService, Class<ProductBaseModel> productBaseModelClass, String storeUid) throws IllegalAccessException, InstantiationException {
        callBack = callBackService;
        AtomicBoolean firsTimerSync = new AtomicBoolean(true);
        // Runs the inherited removeListener before listenerRegistration is overwritten below.
        removeListener();
        listenerRegistration = FohHelper.queryArrayContains(productBaseModelClass, database, "uid", storeUid)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((values, e) -> {
                    List<ProductBaseModel> models = new ArrayList<>();
                    if (e != null) {
                        // Errors reach the callback as an empty list, a null change type and the
                        // exception message.
                        callBack.yourDataHasChanged(models, null, false, e.getMessage());
                    } else {
                        // the first snapshot carries the initial data; only later changes are reported
                        if (firsTimerSync.get()) {
                            firsTimerSync.set(false);
                        } else {
                            // Each document change is reported separately, with a one-element list
                            // and its change type.
                            Iterator<DocumentChange> iterator = FohHelper.getChangesIterator(values);
                            while (iterator.hasNext()) {
                                DocumentChange nextDocChange = iterator.next();
                                List<ProductBaseModel> changedModels = new ArrayList<>();
                                changedModels.add((ProductBaseModel) FohHelper.modelFromChange(nextDocChange, productBaseModelClass));
                                callBack.yourDataHasChanged(changedModels, nextDocChange.getType(), false, "");
                            }
                        }
                    }
                });
    }

    @Override
    public synchronized void updateQty(String productUid, double quantity, String storeUid, String uid) {
        String idReplace = "";
        // The counter document's id is built from storeUid by ModelHelper.formatIdFs, so all
        // products of a store share one counter document.
        String paddedStoreUid = ModelHelper.formatIdFs(idReplace, storeUid);
        DocumentReference productCounterModel = database.collection("ProductCounterModel").document(paddedStoreUid);
        // The order matters: incrementCounter uses update, which fails on a shard document that
        // does not exist, so the shards must be written first.
        createCounter(productCounterModel, uid);
        incrementCounter(productCounterModel, quantity);
        // Because createCounter first sets every shard tagged with uid back to 0, the sum read
        // here is the increment just applied; for quantity 3, shard 7 goes from 0 to 3, the sum is
        // 3, and inventory.qty grows by 3.
        double qty = getCount(productCounterModel, uid);
        // FieldValue.increment adds to the stored value on the server and does not overwrite it.
        database.collection("ProductModel").document(productUid).
                update("inventory.qty", FieldValue.increment(qty));
    }

    /**
     * Writes the counter document first, and only after that succeeds writes the shards, each with
     * count 0 and tagged with the uid. The method waits on the counter write and on the shard
     * writes.
     */
    private void createCounter(DocumentReference productCounterDocument, String storeUid) {
        AsyncToSyncFutureWrapper<Task<Void>> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        // set replaces the whole counter document, so any fields it held before are dropped.
        Counter counter = new Counter(SHARD_NUMBER);
        // The uid list is what getCount later filters shards by, through an array-contains query.
        counter.uid.add(storeUid);
        productCounterDocument.set(counter).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // the counter is split over SHARD_NUMBER shards, each starting at zero
                List<Task<Void>> shardWrites = new ArrayList<>();
                for (int i = 0; i < SHARD_NUMBER; i++) {
                    Shard shard = new Shard(0);
                    shard.getUid().add(storeUid);
                    // set overwrites each shard, which puts its count back to 0 on every call.
                    shardWrites.add(productCounterDocument.collection("shards").document(String.valueOf(i)).set(shard));
                }
                // whenAll completes once all shard writes have finished and is unsuccessful if any
                // one of them fails.
                Tasks.whenAll(shardWrites).addOnCompleteListener(shardsTask ->
                        syncFutureWrapper.onResult(shardsTask, shardsTask.isSuccessful() ? null : shardsTask.getException()));
            } else {
                // When the counter write fails, no shards are written and the wrapper gets the
                // failed task and its exception.
                syncFutureWrapper.onResult(task, task.getException());
            }
        });
        // The result is not read; the blocking get only holds the thread until the writes settle
        // or the timeout passes.
        syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    private void incrementCounter(DocumentReference productCounterDocument, double qty) {
        AsyncToSyncFutureWrapper<Task<Void>> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        // Math.random is in [0, 1), so the index falls between 0 and SHARD_NUMBER - 1; for example
        // 0.73 * 10 = 7.3, which floors to 7. Spreading increments over shards keeps writes off a
        // single document.
        int random = (int) Math.floor(Math.random() * SHARD_NUMBER);
        productCounterDocument.collection("shards").document(String.valueOf(random))
                .update("count", FieldValue.increment(qty)).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                syncFutureWrapper.onResult(task, null);
            } else {
                syncFutureWrapper.onResult(task, task.getException());
            }
        });
        syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    private double getCount(DocumentReference productCounterDocument, String storeUid) {
        AsyncToSyncFutureWrapper<Double> syncFutureWrapper = new AsyncToSyncFutureWrapper<>();
        // Sums every shard under the counter whose uid array contains the given value, not only
        // the shard that was incremented.
        productCounterDocument.collection("shards").whereArrayContains("uid", storeUid)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Iterator<QueryDocumentSnapshot> iterator = FohHelper.getDocumentIterator(task.getResult());
                        double count = 0.0;
                        while (iterator.hasNext()) {
                            // Each shard map is converted to a Shard and its count added; if no
                            // shard matches, the sum stays 0.0.
                            count += ModelHelper.modelForMap(iterator.next().getData(), Shard.class).getCount();
                        }
                        syncFutureWrapper.onResult(count, null);
                    } else {
                        syncFutureWrapper.onResult(null, task.getException());
                    }
                });
        double qty = 0;
        if(!internetOn){
            ToastService.postToastMessage(GlobalConst.NO_INTERNET_TIME_OUT);
            // Offline, a toast is posted and the wrapper is given 0 before the blocking get.
            syncFutureWrapper.onResult(qty, null);
        }
        qty = syncFutureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        return qty;
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // Delegates to RepositoryTasks.toModels with the product model class.
        RepositoryTasks.toModels(wrapper, task, ProductBaseModel.class);
    }

    public static void onLookUpsChanged(FirestoreProductRepository repository, AtomicBoolean skipFirst, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        // Passes the snapshot, the exception and the skip-first flag on to
        // RepositoryTasks.forwardChanges.
        RepositoryTasks.forwardChanges(repository, skipFirst, modelClass, snapshot, exception);
    }

    /**
     * The sum of the shard counts of a finished query, as getCount adds them up.
     */
    public static void onCountRead(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            // The task's result is cast to QuerySnapshot, so this method only works with a query
            // task such as the shard read in getCount.
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            double count = 0.0;
            while (iterator.hasNext()) {
                count += ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), Shard.class).getCount();
            }
            wrapper.onResult(count, null);
        } else {
            // A failed read posts a null count with the task's exception.
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Hands back the finished shard update, with its exception when it failed, as incrementCounter
     * does.
     */
    public static void onCounterIncremented(AsyncToSyncFutureWrapper wrapper, Task task) {
        // The task is handed back even on success, with a null exception.
        wrapper.onResult(task, task.isSuccessful() ? null : task.getException());
    }
}
