/*
 * Provides a user's non-deleted employee queue group documents from Firestore, both as a one-off
 * list and as a live feed of changes. getAll issues a query and waits on an
 * AsyncToSyncFutureWrapper, which convertGetAllResult, reached through onGetAllComplete, fills
 * with EmployeeQueueGroupBaseModel objects or the task's exception. loadLookUps stores the
 * callback and attaches a snapshot listener. handleLookUpSnapshot, reached through
 * onLookUpSnapshot, skips the first successful snapshot and sends each later change separately.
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
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreEmployeeQueueGroupRepository extends FirestoreBaseRepository<EmployeeQueueGroupBaseModel> implements IEmployeeQueueGroupRepository {

    /**
     * Errors produce an empty list, a null change type and the exception's message, and they leave
     * skipFirst as it was. Otherwise the first successful snapshot, which lists all current groups
     * as added, is dropped. After that, each change is sent as a one-element list, so two changes
     * in one snapshot mean two callback calls.
     */
    private void handleLookUpSnapshot(
            AtomicBoolean skipFirst,
            Class c,
            QuerySnapshot querySnapshot,
            FirebaseFirestoreException firebaseFirestoreException) {
        if (firebaseFirestoreException != null) {
            callBack.yourDataHasChanged(new ArrayList<>(), null, false, firebaseFirestoreException.getMessage());
        } else {
            if (skipFirst.get()) {
                skipFirst.set(false);
            } else {
                Iterator iterator = FohHelper.getChangesIterator(querySnapshot);
                while (iterator.hasNext()) {
                    DocumentChange documentChange = (DocumentChange) iterator.next();
                    List<EmployeeQueueGroupBaseModel> l = new ArrayList<>();
                    EmployeeQueueGroupBaseModel d = (EmployeeQueueGroupBaseModel) FohHelper.modelFromChange(documentChange, c);
                    l.add(d);
                    this.callBack.yourDataHasChanged(l, documentChange.getType(), false, "");
                }
            }
        }

    }

    public static void onLookUpSnapshot(
            FirestoreEmployeeQueueGroupRepository firestoreEmployeeQueueGroupRepository,
            AtomicBoolean skipFirst,
            Class c,
            QuerySnapshot querySnapshot,
            FirebaseFirestoreException firebaseFirestoreException
    ) {
        firestoreEmployeeQueueGroupRepository.handleLookUpSnapshot(skipFirst, c, querySnapshot, firebaseFirestoreException);
    }

    /**
     * Converts every document's field map with ModelHelper.modelForMap, so no matches yield an
     * empty list. A failed task gives a null list and its exception.
     */
    private static void convertGetAllResult(AsyncToSyncFutureWrapper wrapper, Task task) {
        if (task.isSuccessful()) {
            List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels = new ArrayList<>();
            Iterator iterator = FohHelper.getDocumentIterator((QuerySnapshot) task.getResult());
            while (iterator.hasNext()) {
                employeeQueueGroupBaseModels.add(ModelHelper.modelForMap(((DocumentSnapshot) iterator.next()).getData(), EmployeeQueueGroupBaseModel.class));
            }
            wrapper.onResult(employeeQueueGroupBaseModels, null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        convertGetAllResult(wrapper, task);
    }

    @Inject
    public FirestoreEmployeeQueueGroupRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    @Override
    public List<EmployeeQueueGroupBaseModel> getAll(String uid) {
        AsyncToSyncFutureWrapper<List<EmployeeQueueGroupBaseModel>> futureWrapper = new AsyncToSyncFutureWrapper<>();
        // Matches documents whose uid array contains the given uid and whose isdeleted field
        // equals false. Documents that lack isdeleted are excluded.
        Task<QuerySnapshot> task = database
                .collection("EmployeeQueueGroupModel")
                .whereArrayContains("uid", uid)
                .whereEqualTo("isdeleted", false)
                .get();

        FohHelper.addCompleteCallback(futureWrapper, 22, task);
        // Without braces, only the failWithToast line depends on this check. It runs after the
        // callback is attached, so the query is already issued, and internetOn is the value fixed
        // at construction.
        if (!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, futureWrapper, null);
        // Returns whatever the wrapper yields within QUERY_TIME_OUT_SECONDS seconds.
        return futureWrapper.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);

    }

    @Override
    public void loadLookUps(ICallBackService<List<EmployeeQueueGroupBaseModel>> iCallBackEmployeeQueueGroups, Class<EmployeeQueueGroupBaseModel> c, String uid) throws IllegalAccessException, InstantiationException {
        // Must be set before the listener is attached, because handleLookUpSnapshot calls it for
        // every event. A second call to loadLookUps replaces both callBack and
        // listenerRegistration.
        this.callBack = iCallBackEmployeeQueueGroups;
        Query query = FohHelper.queryArrayContains(c, database, "uid", uid);
        // A fresh flag is created for each call, starting true, so this listener drops its own
        // first successful snapshot.
        AtomicBoolean isFirst = new AtomicBoolean(true);
        listenerRegistration = query.whereEqualTo("isdeleted", false).addSnapshotListener(new RepositoryEventListener(this, isFirst, c, 8));
    }
}
