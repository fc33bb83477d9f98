/*
 * Reads documents from the Firestore "EPromotionClaimModel" collection for a uid: either all
 * undeleted claims or those for one customer and promotion. Each query method issues an
 * asynchronous get and converts the documents to EPromotionClaimBaseModel in the completion
 * listener. It passes the list or the task's exception to an AsyncToSyncFutureWrapper, and the
 * caller then blocks on that wrapper for at most the query timeout. When the instance was built
 * without internet, failWithToast is also called with that wrapper. The static methods route
 * finished tasks to RepositoryTasks.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EPromotionClaimBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionClaimRepository extends FirestoreBaseRepository<EPromotionClaimBaseModel> implements IPromotionClaimRepository {
    @Inject
    public FirestorePromotionClaimRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<EPromotionClaimBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<EPromotionClaimBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("EPromotionClaimModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<EPromotionClaimBaseModel> list = new ArrayList<>();
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            // getData gives the document's field map, and modelForMap turns it
                            // into the model class.
                            list.add(ModelHelper.modelForMap(it.next().getData(), EPromotionClaimBaseModel.class));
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
    public List<EPromotionClaimBaseModel> getClaimedPromotions(String customerId, String promotionId, String uid) {
        AsyncToSyncFutureWrapper<List<EPromotionClaimBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("EPromotionClaimModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("customerId", customerId)
                .whereEqualTo("promotionId", promotionId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<EPromotionClaimBaseModel> list = new ArrayList<>();
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), EPromotionClaimBaseModel.class));
                        }

                        wrapper.onResult(list, null);
                    } else {
                        wrapper.onResult(null, task.getException());
                    }
                });

        // This check comes after the query has started, so the query runs whether or not this
        // branch is taken.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // Blocks for up to QUERY_TIME_OUT_SECONDS while the listener above delivers its result.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, EPromotionClaimBaseModel.class);
    }

    public static void onClaimedPromotionsComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, EPromotionClaimBaseModel.class);
    }
}
