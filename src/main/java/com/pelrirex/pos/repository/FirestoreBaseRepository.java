/*
 * Wraps Firestore's asynchronous Task API in blocking repository calls. Each operation starts a
 * Firestore task, completes an AsyncToSyncFutureWrapper from that task's completion listener, and
 * then waits on the future. Writes stamp createdAt and updatedAt on BaseModel items, pass ids
 * through ModelHelper.formatIdFs with the caller's uid, and store each item in the collection
 * named by its getType(). When the injected internetOn flag is false, the waiting methods complete
 * the future themselves right after starting the task: writes report success, and reads report a
 * failure or go through FohHelper.failWithToast. loadLookUps keeps one live query listener in
 * listenerRegistration and forwards later changes to callBack. The public static handlers repeat
 * the inline listener logic for callers that supply the repository or the future themselves.
 */
package com.pelrirex.pos.repository;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.BaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.Jobs.JobCombo;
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

/**
 * Instances are not tied to one model class. Methods that need a collection name take a Class<T>
 * and read the type from a new instance, so such a class must be a BaseModel with a public
 * no-argument constructor.
 */
public class FirestoreBaseRepository<T extends FirestoreEntity> implements IBaseRepository<T> {

    /**
     * These fields are public, and the subclass and the static handlers below read them directly
     * instead of through getters.
     */
    public FirebaseFirestore database;
    /**
     * Fixed at injection, and nothing in this class changes it afterwards. A repository built
     * while offline keeps taking the offline shortcuts unless the field is set from outside.
     */
    public boolean internetOn;
    /**
     * Set by loadLookUps and read at event time by both the inline snapshot listener and
     * onLoadLookUpsSnapshot. A later loadLookUps call replaces it, so only the newest callback
     * receives events.
     */
    public ICallBackService<List<T>> callBack;
    public ListenerRegistration listenerRegistration;


    @Override
    public void loadLookUps(ICallBackService<List<T>> callbackService, Class<T> clazz, String uid) throws IllegalAccessException, InstantiationException {
        // The flag is local to each call, so every new registration discards its own first
        // snapshot, including one made after removeListener.
        final AtomicBoolean firstLoad = new AtomicBoolean(true);
        this.callBack = callbackService;
        // The registration is kept so removeListener can detach this query. A second call removes
        // the earlier listener first.
        removeListener();
        // Matches documents whose uid array contains the given uid and whose isdeleted field is
        // false. Documents that lack isdeleted do not match the equality filter.
        listenerRegistration =  FohHelper.queryArrayContains(clazz, this.database, "uid", uid)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((snapshot, e) -> {

                    // Used only on the error path. The callback then receives an empty list, a
                    // null change type and the exception message.
                    List<T> list = new ArrayList<>();
                    if (e != null) {
                        callBack.yourDataHasChanged(list, null, true, e.getMessage());
                    } else {

                        // Ignore first Load as we already have the lookups
                        if (firstLoad.get()) {
                            // The first snapshot holds the whole current result set. It is
                            // dropped, so only changes made after registration reach the callback.
                            firstLoad.set(false);
                        } else {

                            // Each document change gets its own callback call. For example, a
                            // snapshot with two changes produces two calls, each with a
                            // one-element list and that change's ADDED, MODIFIED or REMOVED type.
                            for (Iterator<DocumentChange> i = FohHelper.getChangesIterator(snapshot); i.hasNext(); ) {
                                DocumentChange documentChange = i.next();
                                List<T> tempList = new ArrayList<T>();
                                tempList.add((T) FohHelper.modelFromChange(documentChange, clazz));
                                callBack.yourDataHasChanged(tempList, documentChange.getType(), true,"");
                            }
                        }
                    }
                });


    }

    @Override
    public void removeListener() {
        // Only removes the registration. The field keeps the old reference afterwards.
        if(this.listenerRegistration != null)
            this.listenerRegistration.remove();
    }

    /**
     * Dagger supplies the Firestore instance and the connectivity flag through the named bindings
     * "firestoreDatabase" and "internetConnection".
     */
    @Inject
    public FirestoreBaseRepository(@Named("firestoreDatabase") FirebaseFirestore db, @Named("internetConnection") boolean internetOn)
    {
        this.database = db;
        this.internetOn = internetOn;

    }

    /**
     * The collection that documents of the model class are stored in: the type of a fresh instance.
     */
    public static String getTypeForClass(Class clazz) throws IllegalAccessException, InstantiationException {
        // Class.newInstance throws InstantiationException or IllegalAccessException when there is
        // no accessible no-argument constructor. The cast throws ClassCastException for a class
        // that is not a BaseModel.
        return ((BaseModel) clazz.newInstance()).getType();
    }

    public FirebaseFirestore getDatabase() {
        return database;
    }

    public void setDatabase(FirebaseFirestore database) {
        this.database = database;
    }

    @Override
    public List<Object> saveBatch(List<Object> objects, String uid, String msg, boolean longTimeOut) {

        // Completed by the batch commit listener and, when offline, also right away by the check
        // further down.
        final AsyncToSyncFutureWrapper<List<Object>> futureToWait = new AsyncToSyncFutureWrapper<>();
        final WriteBatch batch = database.batch();

        // Items that are not BaseModel are skipped without error, but they are still part of the
        // list that is returned on success.
        for(Object obj : objects ) {
            if (obj instanceof BaseModel) {
                BaseModel baseModel = (BaseModel)obj;
                // Validation runs before any field is changed, so whatever ModelHelper.validate
                // does on invalid input happens before the batch is built.
                ModelHelper.validate(baseModel);
                // createdAt is only filled when missing, so re-saving an item keeps its original
                // creation time while updatedAt is refreshed.
                if (baseModel.getCreatedAt() == null) {
                    baseModel.setCreatedAt (new Date());
                }
                baseModel.setUpdatedAt(new Date());
                final String className = baseModel.getType();
                // The id is rewritten on the caller's object, so after the call each saved item
                // carries the formatted id that was used as its document id.
                baseModel.setId(ModelHelper.formatIdFs(baseModel.getId(), uid));
                final DocumentReference documentReference = database
                        .collection(className)
                        .document(baseModel.getId());

                // set writes the whole object as the document and replaces any existing fields.
                // All sets in the batch commit together or not at all.
                batch.set(documentReference, obj);
            }
        }

        batch.commit().addOnCompleteListener(
                task -> {
                    if (task.isSuccessful()) {
                        // Value has been successfully returned
                        //null if there's no error
                        futureToWait.onResult(objects, null);

                    } else {
                        futureToWait.onResult(null, task.getException());
                    }
                });

        // handle offline issue
        if (!internetOn) {
            // Offline, the call reports success with the input list without waiting for the
            // commit.
            futureToWait.onResult(objects, null);
        }
        // The bound is a strict greater-than. A list one item longer than TRANS_COUNT_TIME_OUT
        // waits with no time limit. A list of exactly that size, or smaller, waits at most
        // TRANS_TIME_OUT_SECONDS.
        if(longTimeOut) {
            if (objects.size() > GlobalConst.TRANS_COUNT_TIME_OUT)
                return futureToWait.get();
            else
                return futureToWait.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else
            return futureToWait.get();
    }

    @Override
    public void saveBatchAsync(List<Object> saveObjects, String docId, String msg) {
        // Builds the same batch as saveBatch but uses docId as the uid for id formatting and
        // returns right after starting the commit. No completion, failure or offline handling
        // takes place.
        final WriteBatch batch = database.batch();

        for(Object obj : saveObjects ) {
            if (obj instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) obj;
                ModelHelper.validate(baseModel);
                if (baseModel.getCreatedAt() == null) {
                    baseModel.setCreatedAt(new Date());
                }
                baseModel.setUpdatedAt(new Date());
                final String className = baseModel.getType();
                baseModel.setId(ModelHelper.formatIdFs(baseModel.getId(), docId));
                final DocumentReference documentReference = database
                        .collection(className)
                        .document(baseModel.getId());
                batch.set(documentReference, obj);
            }
        }

        // Not wait to get the result
        batch.commit();
    }

    @Override
    public JobCombo saveBatchCombo(JobCombo objects, String uid, String msg, boolean longTimeOut) {

        // Removals and additions go into a single batch, so the deletes and sets commit together.
        final AsyncToSyncFutureWrapper<JobCombo> futureToWait = new AsyncToSyncFutureWrapper<>();
        final WriteBatch batch = database.batch();

        // Removal items are not validated and their ids are not passed through formatIdFs, so each
        // removal must already carry the final document id. Items with a null id are skipped.
        for(Object object : objects.getRemoveObjects() ) {
            if (object instanceof BaseModel) {

                BaseModel baseModel = (BaseModel)object;
                String className = baseModel.getType();
                if (baseModel.getId() != null) {

                    final DocumentReference documentReference = database
                        .collection(className)
                        .document(baseModel.getId());
                    batch.delete(documentReference);
                }
            }
        }

        // Additions get the same validation, timestamps and id formatting as saveBatch. They are
        // queued after all deletes in the batch.
        for(Object obj : objects.getAddObjects() ) {
            if (obj instanceof BaseModel) {
                BaseModel baseModel = (BaseModel)obj;
                ModelHelper.validate(baseModel);
                if (baseModel.getCreatedAt() == null) {
                    baseModel.setCreatedAt( new Date());
                }
                baseModel.setUpdatedAt(new Date());
                final String className = baseModel.getType();
                baseModel.setId(ModelHelper.formatIdFs(baseModel.getId(), uid));
                final DocumentReference documentReference = database
                        .collection(className)
                        .document(baseModel.getId());

                batch.set(documentReference, obj);
            }
        }

        // On success the same JobCombo instance is returned, with the added items' ids already
        // rewritten.
        batch.commit().addOnCompleteListener(
                task -> {
                    if (task.isSuccessful()) {
                        // Value has been successfully returned
                        //null if there's no error
                        futureToWait.onResult(objects, null);

                    } else {
                        futureToWait.onResult(null, task.getException());
                    }
                });

        // handle offline issue
        if (!internetOn) {
            futureToWait.onResult(objects, null);
        }
        if(longTimeOut) {
            // Removals and additions count together. For example, 2 removals plus 3 additions
            // count as 5 against TRANS_COUNT_TIME_OUT, and that total decides between an unbounded
            // wait and the timed one.
            if (objects.getAddObjects().size() + objects.getRemoveObjects().size() > GlobalConst.TRANS_COUNT_TIME_OUT )
                return futureToWait.get();
            else
                return futureToWait.get(GlobalConst.TRANS_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else
        return futureToWait.get();
    }

    /**
     * this one not wait for update server
     */
    @Override
    public void saveBatchComboAsync(JobCombo jobCombo, String uid, String offlineCollectionName) {
        // Builds the same delete-then-set batch as saveBatchCombo.
        final WriteBatch batch = database.batch();

        for(Object object : jobCombo.getRemoveObjects() ) {
            if (object instanceof BaseModel) {

                BaseModel baseModel = (BaseModel)object;
                String className = baseModel.getType();
                if (baseModel.getId() != null) {

                    final DocumentReference documentReference = database
                            .collection(className)
                            .document(baseModel.getId());
                    batch.delete(documentReference);
                }
            }
        }

        for(Object obj : jobCombo.getAddObjects() ) {
            if (obj instanceof BaseModel) {
                BaseModel baseModel = (BaseModel)obj;
                ModelHelper.validate(baseModel);
                if (baseModel.getCreatedAt() == null) {
                    baseModel.setCreatedAt( new Date());
                }
                baseModel.setUpdatedAt(new Date());
                final String className = baseModel.getType();
                baseModel.setId(ModelHelper.formatIdFs(baseModel.getId(), uid));
                final DocumentReference documentReference = database
                        .collection(className)
                        .document(baseModel.getId());

                batch.set(documentReference, obj);
            }
        }
        // The listener is empty. Commit failures are not reported to the caller.
        batch.commit().addOnCompleteListener(task -> {
            // Result is not awaited
        });
    }

    @Override
    public String save(T entity, String uid, String msg)
    {
        // Completed with the entity itself, not with a copy read back from the store.
        final AsyncToSyncFutureWrapper<FirestoreEntity> futureToWait = new AsyncToSyncFutureWrapper<>();

        final String className;
        // Validation applies to every entity, including those that are not a BaseModel.
        ModelHelper.validate(entity);

        if (entity instanceof BaseModel) {
            BaseModel baseModel = (BaseModel)entity;

            if (baseModel.getCreatedAt() == null)
                baseModel.setCreatedAt(new Date());

            baseModel.setUpdatedAt( new Date());
            className = baseModel.getType();
        } else {
            // Entities that are not a BaseModel get no timestamps and go into this fixed
            // collection.
            className = "defaultCollection";
        }
        // Force set uid
        entity.setId(ModelHelper.formatIdFs(entity.getId(), uid));

        // set replaces the whole document at the formatted id.
        database.collection(className).document(entity.getId())
                .set(entity)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    //task result has the object returned
                                    //value holds the result in future
                                    //null if there's no error
                                    futureToWait.onResult(entity, null);

                                } else {
                                    futureToWait.onResult(null, task.getException());
                                }
                            }
                        }
                );

        // handle offline issue
        if (!internetOn) {
            // Offline, the future is completed with the entity at once, so the call does not wait
            // for the server write.
            futureToWait.onResult(entity, null);
        }

        // The wait is limited to TRANS_TIME_OUT_SAVE_ENTITY seconds, whatever the entity.
        T result = (T) futureToWait.get(GlobalConst.TRANS_TIME_OUT_SAVE_ENTITY, TimeUnit.SECONDS);

        // The return value is the id after formatIdFs, which is also left set on the entity.
        return result.getId();
    }

    /**
     * findById
     *
     * @return T or null
     */
    @Override
    public T findById(String id, String docId, Class<T> clazz) {

        // The catch block below covers every failure, including instantiation of clazz, a failed
        // read and the offline path. Each of them yields null.
        T entity;
        try {
            final AsyncToSyncFutureWrapper<FirestoreEntity> futureToWait = new AsyncToSyncFutureWrapper<>();

            // The collection name comes from a new instance of clazz, as in getTypeForClass.
            final String className = ((BaseModel) clazz.newInstance()).getType();

            database.collection(className)
                    .document(id)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                //task result has the object returned
                                //value holds the result in future
                                //null if there's no error
                                DocumentSnapshot documentSnapshot = task.getResult();
                                // Throws inside the listener if the successful task has no
                                // snapshot. In that case the future is not completed from here.
                                Objects.requireNonNull(documentSnapshot);
                                // A document that does not exist still gives a successful
                                // snapshot, with getData() returning null. What comes back then
                                // depends on ModelHelper.modelForMap.
                                FirestoreEntity entity = ModelHelper.modelForMap(documentSnapshot.getData(), clazz);
                                futureToWait.onResult(entity, null);

                            } else {
                                futureToWait.onResult(null, task.getException());
                            }
                        }
                    });
            // handle offline issue
            if (!internetOn) {
                // Offline, a toast is posted and the future is failed right after the read starts,
                // so the caller gets null even if the local cache could have answered.
                String msg = GlobalConst.NO_INTERNET_TIME_OUT;
                ToastService.postToastMessage(msg);
                futureToWait.onResult(null, new Exception(msg));
            }

            // The wait has no time limit, unlike save.
            entity = (T) futureToWait.get();
        } catch (Exception e) {
            entity = null;
        }

        return entity;
    }

    @Override
    public T findByIdFromServer(String id, String docId, Class<T> clazz) {

        T entity;
        try {
            final AsyncToSyncFutureWrapper<FirestoreEntity> futureToWait = new AsyncToSyncFutureWrapper<>();

            final String className = ((BaseModel) clazz.newInstance()).getType();

            // With Source.SERVER the read does not fall back to the local cache, so an unreachable
            // server makes the task fail and this method return null.
            database.collection(className)
                    .document(id)
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                //task result has the object returned
                                //value holds the result in future
                                //null if there's no error
                                DocumentSnapshot documentSnapshot = task.getResult();
                                Objects.requireNonNull(documentSnapshot);
                                FirestoreEntity entity = (FirestoreEntity) ModelHelper.modelForMap(documentSnapshot.getData(), clazz);
                                futureToWait.onResult(entity, null);

                            } else {
                                futureToWait.onResult(null, task.getException());
                            }
                        }
                    });
            // handle offline issue
            if (!internetOn) {
                String msg = GlobalConst.NO_INTERNET_TIME_OUT;
                ToastService.postToastMessage(msg);
                futureToWait.onResult(null, new Exception(msg));
            }

            entity = (T)futureToWait.get();
        } catch (Exception e) {
            entity = null;
        }

        return entity;
    }

    @Override
    public List<T> getAll(String uid, Class<T> clazz)throws IllegalAccessException, InstantiationException {

        final AsyncToSyncFutureWrapper<List<T>> futureToWait = new AsyncToSyncFutureWrapper<>();
        // Unlike findById, an instantiation failure here propagates through the declared
        // exceptions.
        String className = ((BaseModel)clazz.newInstance()).getType();
        // These are the same filters as loadLookUps, read once instead of listened to.
        Query baseQuery = database.collection(className)
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false);
        Task<QuerySnapshot> taskResult = baseQuery.get();
        taskResult.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<T> list = new ArrayList<>();
                for (DocumentSnapshot documentSnapshot : task.getResult().getDocuments()) {
                    // Documents are converted in query result order.
                    list.add(ModelHelper.modelForMap(documentSnapshot.getData(), clazz));
                }
                futureToWait.onResult(list, null);
            } else {
                futureToWait.onResult(null, task.getException());
            }
        });
        // handle offline issue
        if (!internetOn) {
            // Offline, the future goes to FohHelper.failWithToast with the no-internet message
            // instead of waiting for the query.
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureToWait,null);
        }

        // The wait has no time limit.
        return futureToWait.get();
    }



    /**
     * delete
     */
    @Override
    public void delete(T entity, String docId) {
        // The cast throws ClassCastException for an entity that is not a BaseModel.
        final String className = ((BaseModel)entity).getType();

        final String id = entity.getId();

        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected before any
        // Firestore call.
        if(TextUtils.isEmpty(className))
            throw new IllegalArgumentException("Missing Document Type or Collection name");

        if(TextUtils.isEmpty(id))
            throw new IllegalArgumentException("Missing Document Id");

        DocumentReference docRef = database.collection(className).document(id);
        // The method waits for the delete to complete and throws if it fails. The listeners run
        // on the thread that completes the delete, so a caller on the main thread does not wait
        // on itself.
        final AsyncToSyncFutureWrapper<Boolean> futureToWait = new AsyncToSyncFutureWrapper<>();
        docRef.delete()
                .continueWithTask(Runnable::run, task -> {
                    if (!task.isSuccessful()) {
                        Exception exception = task.getException();
                        Objects.requireNonNull(exception);
                        return Tasks.forException(exception);
                    }
                    return Tasks.forResult(task.getResult());
                })
                .addOnCompleteListener(Runnable::run, task -> {
                    if (task.isSuccessful()) {
                        futureToWait.onResult(Boolean.TRUE, null);
                    } else {
                        futureToWait.onResult(Boolean.FALSE, task.getException());
                    }
                });

        // handle offline issue
        if (!internetOn) {
            // Offline, the delete is reported as done at once, without waiting for the server.
            futureToWait.onResult(Boolean.TRUE, null);
        }

        // Any result other than TRUE, including FALSE or null, becomes an IllegalStateException.
        if (!Boolean.TRUE.equals(futureToWait.get())) {
            throw new IllegalStateException("Delete failed");
        }
    }

    @Override
    public boolean turnOffNetwork() {

        // Blocks with no time limit until Firestore confirms the network is disabled. It returns
        // TRUE on success and FALSE on failure.
        final AsyncToSyncFutureWrapper<Boolean> futureToWait = new AsyncToSyncFutureWrapper<>();

        database.disableNetwork()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        futureToWait.onResult(Boolean.TRUE, null);
                    } else {
                        futureToWait.onResult(Boolean.FALSE, task.getException());
                    }
                });

        return futureToWait.get();

    }
    @Override
    public boolean turnOnNetwork() {

        final AsyncToSyncFutureWrapper<Boolean> futureToWait = new AsyncToSyncFutureWrapper<>();

        // Same as turnOffNetwork but enables the network. internetOn is not touched by either
        // method.
        database.enableNetwork()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        futureToWait.onResult(Boolean.TRUE, null);
                    } else {
                        futureToWait.onResult(Boolean.FALSE, task.getException());
                    }
                });

        return futureToWait.get();

    }

    /**
     * The handlers that the shared listeners (CompletionDispatcher, RepositoryEventListener,
     * ClassCompletionDispatcher) call; they do what the listeners written inline above do.
     */
    public static void onTurnOffNetworkComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // Completes the wrapper with TRUE on success, or with FALSE and the task's exception on
        // failure.
        if (task.isSuccessful()) {
            wrapper.onResult(Boolean.TRUE, null);
        } else {
            wrapper.onResult(Boolean.FALSE, task.getException());
        }
    }

    public static void onTurnOnNetworkComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // Enabling and disabling report their results the same way, so this shares the handler
        // above.
        onTurnOffNetworkComplete(wrapper, task);
    }

    /**
     * Mirrors the snapshot listener in loadLookUps. It reports through repository.callBack, so
     * that field must be set first. The caller owns firstLoad and must pass the same flag for
     * every snapshot of one registration.
     */
    @SuppressWarnings("unchecked")
    public static void onLoadLookUpsSnapshot(FirestoreBaseRepository repository, AtomicBoolean firstLoad, Class clazz,
                                             QuerySnapshot snapshot, FirebaseFirestoreException e) {
        if (e != null) {
            repository.callBack.yourDataHasChanged(new ArrayList<>(), null, true, e.getMessage());
        } else if (firstLoad.get()) {
            firstLoad.set(false);
        } else {
            for (Iterator<DocumentChange> i = FohHelper.getChangesIterator(snapshot); i.hasNext(); ) {
                DocumentChange documentChange = i.next();
                List tempList = new ArrayList<>();
                tempList.add(FohHelper.modelFromChange(documentChange, clazz));
                repository.callBack.yourDataHasChanged(tempList, documentChange.getType(), true, "");
            }
        }
    }

    public static void onGetAllComplete(Class clazz, AsyncToSyncFutureWrapper wrapper, Task task) {
        // Converting query documents into models is left to RepositoryTasks.toModels.
        RepositoryTasks.toModels(wrapper, task, clazz);
    }

    public static void onFindByIdComplete(Class clazz, AsyncToSyncFutureWrapper wrapper, Task task) {
        // Same as the inline findById listener, except that a null snapshot's NullPointerException
        // escapes to the caller of this method.
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) task.getResult();
            Objects.requireNonNull(documentSnapshot);
            wrapper.onResult(ModelHelper.modelForMap(documentSnapshot.getData(), clazz), null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    public static void onFindByIdFromServerComplete(Class clazz, AsyncToSyncFutureWrapper wrapper, Task task) {
        // Server-only reads differ only in how the task was started, so the completion handling is
        // shared.
        onFindByIdComplete(clazz, wrapper, task);
    }
}
