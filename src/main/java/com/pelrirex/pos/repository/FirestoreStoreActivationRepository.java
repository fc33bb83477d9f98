/*
 * Reads store activation records from the StoreActivationModel Firestore collection whose uid
 * array contains the given uid and whose isdeleted field is false. getAll issues a one-time query
 * and blocks the caller on an AsyncToSyncFutureWrapper until the completion listener fills it.
 * loadLookUps instead registers a live snapshot listener, and processLookUpSnapshot passes its
 * events to the stored callback one change at a time. The callback and listener registration are
 * fields inherited from FirestoreBaseRepository, so each new registration overwrites them.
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
import com.pelrirex.pos.model.StoreActivationBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreStoreActivationRepository extends FirestoreBaseRepository<StoreActivationBaseModel> implements IStoreActivationRepository {

    /**
     * The internet flag is read once, at construction, and getAll checks this stored value rather
     * than the current connection state.
     */
    @Inject
    public FirestoreStoreActivationRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<StoreActivationBaseModel> getAll(String uid) {

        // Firestore equality filters skip documents that have no isdeleted field, so only records
        // with an explicit false are returned.
        Task<QuerySnapshot> task = this.database
                .collection("StoreActivationModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();

        AsyncToSyncFutureWrapper<List<StoreActivationBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // On success each document's field map is turned into a model in snapshot order, and an
        // empty result gives an empty list rather than null. On failure the task's exception is
        // passed in place of a list.
        task.addOnCompleteListener(task1 -> {
           if (task1.isSuccessful()) {
               List<StoreActivationBaseModel> result = new ArrayList<>();
               Iterator<DocumentSnapshot> iterator = FohHelper.getDocumentIterator(task1.getResult());
               while (iterator.hasNext()) {
                   DocumentSnapshot singleDocument = iterator.next();
                   StoreActivationBaseModel storeActivationBaseModel = (StoreActivationBaseModel) ModelHelper.modelForMap(
                           singleDocument.getData(), StoreActivationBaseModel.class);
                   result.add(storeActivationBaseModel);
               }
               wrapper.onResult(result, null);
           } else {
               wrapper.onResult(null, task1.getException());
           }
        });

        // check if there is no internet
        if (!this.internetOn) {
            // When offline, the wrapper is handed to failWithToast with the no-internet timeout,
            // but the query above has already been started either way.
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // The completion listener has no executor, so Play services runs it on the main thread.
        // Calling getAll on the main thread would keep that listener from running while this waits
        // up to QUERY_TIME_OUT_SECONDS.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<StoreActivationBaseModel>> callBack, Class<StoreActivationBaseModel> modelClass, String uid)
            throws IllegalAccessException, InstantiationException {
        this.callBack = callBack;
        // The lambda captures this flag, so each loadLookUps call gets its own and skips the first
        // snapshot of its new listener.
        AtomicBoolean isSetupMode = new AtomicBoolean(true);

        Query table = FohHelper.queryArrayContains(modelClass, this.database, "uid", uid);
        // A second call replaces both the stored callback and the stored registration.
        this.listenerRegistration = table
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((snapshots, error) -> processLookUpSnapshot(isSetupMode, modelClass, snapshots, error));
    }

    /**
     * An error sends an empty list, a null change type and the error message, and it leaves setup
     * mode unchanged. Otherwise the first successful snapshot, which holds the initial result set,
     * is dropped. Each later change is sent as its own one-element list with its change type, so a
     * snapshot holding one added and one removed document gives two callbacks.
     */
    private void processLookUpSnapshot(AtomicBoolean isSetupMode, Class modelClass, QuerySnapshot snapshots, FirebaseFirestoreException error) {

        List<StoreActivationBaseModel> result = new ArrayList<>();
        if (error != null) {
            this.callBack.yourDataHasChanged(result, null, false, error.getMessage());
        } else {

            // the first snapshot only ends the setup mode
            if (isSetupMode.get()) {
                isSetupMode.set(false);
                return;
            }

            Iterator<DocumentChange> dc = FohHelper.getChangesIterator(snapshots);
            while (dc.hasNext()) {
                DocumentChange doc = dc.next();
                // Each change gets a fresh list, so every callback receives exactly one model and
                // no list that is reused for the next change.
                result = new ArrayList<>();

                StoreActivationBaseModel storeActivationDataModel = (StoreActivationBaseModel) FohHelper.modelFromChange(doc, modelClass);

                result.add(storeActivationDataModel);
                this.callBack.yourDataHasChanged(result, doc.getType(), false, "");
            }
        }
    }

    /**
     * Delegates the result conversion to RepositoryTasks.toModels with StoreActivationBaseModel as
     * the target class.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, StoreActivationBaseModel.class);
    }

    /**
     * Lets code outside the class run the private snapshot handler on a given repository, with the
     * caller supplying the setup-mode flag.
     */
    public static void onLookUpSnapshot(FirestoreStoreActivationRepository repository, AtomicBoolean isSetupMode, Class modelClass,
            QuerySnapshot snapshot, FirebaseFirestoreException exception) {
        repository.processLookUpSnapshot(isSetupMode, modelClass, snapshot, exception);
    }
}
