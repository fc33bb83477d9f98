/*
 * Serves promotions from the Firestore "EPromotionModel" collection that belong to a uid, are
 * active and are not deleted. getAll and getValidPromotions run the same query with the same
 * filters and block on an AsyncToSyncFutureWrapper for at most the query timeout. They call
 * failWithToast on that wrapper when the instance was built without internet. loadLookUps replaces
 * any earlier snapshot listener with one that sends every snapshot, the first included, to the
 * callBack field as a whole ADDED list with the flag set to true. The static methods follow the
 * same paths for callers that supply the task or snapshot themselves.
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
import com.pelrirex.pos.model.EPromotionBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionRepository extends FirestoreBaseRepository<EPromotionBaseModel> implements IPromotionRepository {
    @Inject
    public FirestorePromotionRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<EPromotionBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<EPromotionBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("EPromotionModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<EPromotionBaseModel> list = new ArrayList<>();
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), EPromotionBaseModel.class));
                        }

                        wrapper.onResult(list, null);
                    } else {
                        wrapper.onResult(null, task.getException());
                    }
                });

        // The query is already running when this check happens.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // Waits up to QUERY_TIME_OUT_SECONDS for the listener's list or exception.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public List<EPromotionBaseModel> getValidPromotions(String uid) {
        AsyncToSyncFutureWrapper<List<EPromotionBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        // Same collection and filters as getAll, so both methods return the same documents for a
        // given uid.
        database.collection("EPromotionModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<EPromotionBaseModel> list = new ArrayList<>();
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), EPromotionBaseModel.class));
                        }

                        wrapper.onResult(list, null);
                    } else {
                        wrapper.onResult(null, task.getException());
                    }
                });

        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<EPromotionBaseModel>> context, Class<EPromotionBaseModel> modelClass, String uid)
            throws IllegalAccessException, InstantiationException {
        // The listener reads this field at event time; a later call here removes this listener
        // and registers a new one.
        this.callBack = context;
        // Because callBack is set first, the old listener reports to the new callback until it is
        // removed here.
        removeListener();
        listenerRegistration = FohHelper.queryArrayContains(modelClass, database, "uid", uid).whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .addSnapshotListener((documentSnapshots, e) -> {
                    ArrayList<EPromotionBaseModel> list = new ArrayList<>();
                    if (e != null) {
                        // Errors give an empty list, a null type, false and the message, so a
                        // receiver can tell them apart from a full reload by the type and the
                        // flag.
                        callBack.yourDataHasChanged(list, null, false, e.getMessage());
                    } else {
                        // Unlike the profile feed, nothing is skipped and changes are not split:
                        // each snapshot is rebuilt in full, so a snapshot of five documents with
                        // one edited still sends all five.
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(documentSnapshots); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), modelClass));
                        }

                        callBack.yourDataHasChanged(list, DocumentChange.Type.ADDED, true, "");
                    }
                });
    }

    /**
     * Passes completed getAll tasks to RepositoryTasks with the promotion model class.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, EPromotionBaseModel.class);
    }

    /**
     * Same conversion as onGetAllComplete, since both queries return promotions.
     */
    public static void onValidPromotionsComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, EPromotionBaseModel.class);
    }

    /**
     * Sends every snapshot whole, as one list tagged ADDED, like the listener in loadLookUps.
     */
    public static void onSnapshotChanged(FirestorePromotionRepository repository, Class modelClass,
                                         QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {
        ArrayList<EPromotionBaseModel> list = new ArrayList<>();
        if (e != null) {
            // Reads callBack from the given repository, so it must be set before this is called or
            // the call throws NullPointerException.
            repository.callBack.yourDataHasChanged(list, null, false, e.getMessage());
        } else {
            for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(documentSnapshots); it.hasNext(); ) {
                // modelClass is a raw Class, hence the cast to the promotion model.
                list.add((EPromotionBaseModel) ModelHelper.modelForMap(it.next().getData(), modelClass));
            }
            repository.callBack.yourDataHasChanged(list, DocumentChange.Type.ADDED, true, "");
        }
    }
}
