/*
 * Serves a user's active, non-deleted discounts from Firestore, sorted by discountName. getAll
 * runs a one-off query and waits on an AsyncToSyncFutureWrapper, which onGetAllComplete and
 * convertGetAllResult fill with mapped DiscountBaseModel objects or an error. loadLookUps stores
 * the callback and opens a snapshot listener with the same filters. handleLookUpSnapshot, reached
 * through onLookUpSnapshot, drops the first successful snapshot and forwards each later change one
 * at a time.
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
import com.pelrirex.pos.model.DiscountBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreDiscountRepository extends FirestoreBaseRepository<DiscountBaseModel> implements IDiscountRepository {

    /**
     * Keeps the order in which the documents come back, which is the query's discountName order,
     * and gives an empty list for no matches. On failure the list is null and the task's exception
     * is passed instead.
     */
    private static void convertGetAllResult(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            List<DiscountBaseModel> discountBaseModels = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                discountBaseModels.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), DiscountBaseModel.class));
            }
            wrapper.onResult(discountBaseModels, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        convertGetAllResult(wrapper, task);
    }

    /**
     * An error sends an empty list, a null change type and the exception message, and it does not
     * reset skipFirst.
     */
    private void handleLookUpSnapshot(
            AtomicBoolean skipFirst,
            Class c,
            QuerySnapshot querySnapshot,
            FirebaseFirestoreException firebaseFirestoreException) {

        if (firebaseFirestoreException != null) {
            callBack.yourDataHasChanged(new ArrayList<>(), null, false, firebaseFirestoreException.getMessage());
        } else {
            // The first successful snapshot reports every current discount as added, so it is
            // skipped. The flag then stays false for good.
            if (skipFirst.get()) {
                skipFirst.set(false);
            } else {
                // Three changes in one snapshot lead to three separate callback calls, each with a
                // one-element list and that change's type.
                Iterator iterator = FohHelper.getChangesIterator(querySnapshot);
                while (iterator.hasNext()) {
                    DocumentChange documentChange = (DocumentChange) iterator.next();
                    List<DiscountBaseModel> l = new ArrayList<>();
                    DiscountBaseModel d = (DiscountBaseModel) FohHelper.modelFromChange(documentChange, c);
                    l.add(d);
                    this.callBack.yourDataHasChanged(l, documentChange.getType(), false, "");
                }
            }
        }
    }

    public static void onLookUpSnapshot(
            FirestoreDiscountRepository firestoreDiscountRepository,
            AtomicBoolean skipFirst,
            Class c,
            QuerySnapshot querySnapshot,
            FirebaseFirestoreException firebaseFirestoreException) {
        firestoreDiscountRepository.handleLookUpSnapshot(skipFirst, c, querySnapshot, firebaseFirestoreException);
    }

    @Inject
    public FirestoreDiscountRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * get all Discounts
     *
     * @param uid user identifier
     * @return return a list of Discounts
     * @see DiscountBaseModel
     */
    @Override
    public List<DiscountBaseModel> getAll(String uid)  {
        AsyncToSyncFutureWrapper<List<DiscountBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        // Returns only active, non-deleted discounts for the uid, sorted by discountName from A to
        // Z. Combining array-contains and equality filters with an orderBy on another field needs
        // a matching composite index in Firestore; without it the task fails and the wrapper
        // receives that error.
        Task<QuerySnapshot> task = database
                .collection("DiscountModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isActive", true)
                .whereEqualTo("isdeleted", false)
                .orderBy("discountName", Query.Direction.ASCENDING)
                .get();

        FohHelper.addCompleteCallback(futureWrapper, 21, task);
        // The offline check comes after the callback is attached, so the query has already been
        // issued. internetOn was fixed at construction.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        }
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void loadLookUps(ICallBackService<List<DiscountBaseModel>> iCallBackDiscounts, Class<DiscountBaseModel> c, String uid) throws IllegalAccessException, InstantiationException {
        // Set before the listener exists so every event has a target. A repeated call replaces
        // callBack and listenerRegistration on this instance.
        this.callBack = iCallBackDiscounts;
        Query query = FohHelper.queryArrayContains(c, database, "uid", uid);
        AtomicBoolean isFirst = new AtomicBoolean(true);
        // Uses the same filters and ordering as getAll, so the listener watches exactly the set
        // that getAll returns.
        listenerRegistration = query.whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).orderBy("discountName", Query.Direction.ASCENDING).addSnapshotListener(new RepositoryEventListener(this, isFirst, c, 7));
    }
}
