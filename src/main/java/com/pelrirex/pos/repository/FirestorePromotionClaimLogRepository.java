/*
 * Queries the Firestore "PromotionClaimLogModel" collection for one uid and returns the matching
 * undeleted logs as a blocking call. Both query methods take the same path. Each starts an
 * asynchronous get and lets its completion listener put a list or the task's exception into an
 * AsyncToSyncFutureWrapper. It calls failWithToast on that wrapper when the instance was built
 * without internet, then blocks on the wrapper for at most the query timeout. The static methods
 * pass finished tasks to RepositoryTasks with the claim-log model class.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestorePromotionClaimLogRepository extends FirestoreBaseRepository<PromotionClaimLogBaseModel> implements IPromotionClaimLogRepository {
    @Inject
    public FirestorePromotionClaimLogRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<PromotionClaimLogBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<PromotionClaimLogBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("PromotionClaimLogModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<PromotionClaimLogBaseModel> list = new ArrayList<>();
                        // An empty query result gives an empty list rather than null; null is
                        // delivered only on failure.
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), PromotionClaimLogBaseModel.class));
                        }

                        wrapper.onResult(list, null);
                    } else {
                        wrapper.onResult(null, task.getException());
                    }
                });

        // The query above has already been sent by this point, so being offline does not stop it
        // from being issued.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, wrapper, null);
        }

        // The caller's thread waits here for up to QUERY_TIME_OUT_SECONDS.
        return wrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public List<PromotionClaimLogBaseModel> getPromotionClaimLogForCustomer(String customerId, String promotionId, String uid) {
        AsyncToSyncFutureWrapper<List<PromotionClaimLogBaseModel>> wrapper = new AsyncToSyncFutureWrapper<>();
        database.collection("PromotionClaimLogModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("customerInfo.id", customerId)
                .whereEqualTo("promotionId", promotionId)
                .whereEqualTo("isdeleted", false)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<PromotionClaimLogBaseModel> list = new ArrayList<>();
                        for (Iterator<DocumentSnapshot> it = FohHelper.getDocumentIterator(task.getResult()); it.hasNext(); ) {
                            list.add(ModelHelper.modelForMap(it.next().getData(), PromotionClaimLogBaseModel.class));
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

    /**
     * Both static callbacks share one conversion, since the two queries return the same model
     * type.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, PromotionClaimLogBaseModel.class);
    }

    public static void onPromotionClaimLogForCustomerComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, PromotionClaimLogBaseModel.class);
    }
}
