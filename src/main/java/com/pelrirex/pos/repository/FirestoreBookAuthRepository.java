/*
 * Reads book-authorisation records of type ZBookAuthBaseModel from the fixed "ZBookAuthModel"
 * collection, using the base repository's database and offline flag. Each query filters on the
 * caller's uid and on isdeleted being false, and getBookAuth adds a userName match. The query
 * completes an AsyncToSyncFutureWrapper through a static handler that maps every document with
 * ModelHelper.modelForMap. The caller waits at most QUERY_TIME_OUT_SECONDS. When offline, the
 * future goes through FohHelper.failWithToast without waiting for the query.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ZBookAuthBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Adds two list queries to the generic repository. Everything else, including saving, is
 * inherited.
 */
public class FirestoreBookAuthRepository extends FirestoreBaseRepository<ZBookAuthBaseModel>  implements IBookAuthRepository {

    @Inject
    public FirestoreBookAuthRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn)
    {
        super(database, isInternetOn);
    }

    @Override
    public List<ZBookAuthBaseModel> getAll(String uid) {

        final AsyncToSyncFutureWrapper<List<ZBookAuthBaseModel>> futureToWait = new AsyncToSyncFutureWrapper<>();
        // The collection name is fixed here, instead of coming from a model instance as in the
        // base getAll.
        Query baseQuery = database.collection("ZBookAuthModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false);
        Task<QuerySnapshot> taskResult = baseQuery.get();
        taskResult.addOnCompleteListener(task -> onGetAllBookAuthComplete(futureToWait, task));
        // handle offline issue
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureToWait,null);
        }

        // Unlike the base getAll, the wait is bounded by QUERY_TIME_OUT_SECONDS.
        return futureToWait.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }
    /**
     * Package-private so it can be called directly with a finished task. It builds the list in
     * snapshot order, or completes the wrapper with the task's exception and a null list.
     */
    static void onGetAllBookAuthComplete(AsyncToSyncFutureWrapper<List<ZBookAuthBaseModel>> futureToWait, Task<QuerySnapshot> task) {

        if (task.isSuccessful()) {
            List<ZBookAuthBaseModel> list = new ArrayList<>();
            for(Iterator<DocumentSnapshot> i = FohHelper.getDocumentIterator(task.getResult()); i.hasNext(); )
            {
                list.add(ModelHelper.modelForMap(i.next().getData(), ZBookAuthBaseModel.class));
            }
            futureToWait.onResult(list, null);
        } else {
            futureToWait.onResult(null, task.getException());
        }
    }

    @Override
    public List<ZBookAuthBaseModel> getBookAuth(String userName, String uid) {

        final AsyncToSyncFutureWrapper<List<ZBookAuthBaseModel>> futureToWait = new AsyncToSyncFutureWrapper<>();
        // Narrows the base filters by exact userName, so the result may hold zero, one or several
        // records.
        Query baseQuery = database.collection("ZBookAuthModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("userName", userName)
                .whereEqualTo("isdeleted", false);
        Task<QuerySnapshot> taskResult = baseQuery.get();
        taskResult.addOnCompleteListener(task -> onGetBookAuthComplete(futureToWait, task));
        // handle offline issue
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureToWait,null);
        }

        return futureToWait.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Converts documents the same way as onGetAllBookAuthComplete. On an empty result it completes
     * with an empty list, not with null.
     */
    static void onGetBookAuthComplete(AsyncToSyncFutureWrapper<List<ZBookAuthBaseModel>> futureToWait, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            List<ZBookAuthBaseModel> list = new ArrayList<>();
            for(Iterator<DocumentSnapshot> i = FohHelper.getDocumentIterator(task.getResult()); i.hasNext(); )
            {
                list.add(ModelHelper.modelForMap(i.next().getData(), ZBookAuthBaseModel.class));
            }
            futureToWait.onResult(list, null);
        } else {
            futureToWait.onResult(null, task.getException());
        }
    }
}
