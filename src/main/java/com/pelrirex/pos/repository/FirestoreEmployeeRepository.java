/*
 * Reads employee documents for one uid from Firestore, either as a live feed of changes or as a
 * single blocking fetch, and keeps only documents whose isRemove and isdeleted flags are false.
 * loadLookUps stores the caller's callback in the shared callBack field and keeps the listener
 * registration in listenerRegistration. handleLookUpSnapshot, reached through the static
 * onLookUpSnapshot, turns each later snapshot into callbacks, one per change. getAll issues a
 * one-off query, lets handleGetAllResult fill an AsyncToSyncFutureWrapper, and then waits on that
 * wrapper with the query timeout.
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
import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreEmployeeRepository extends FirestoreBaseRepository<EmployeeBaseModel> implements IEmployeeRepository {
	
	@Inject
	public FirestoreEmployeeRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
		super(database, internetOn);
	}

    /**
     * An error is reported once, as an empty list with the error message. The first successful
     * snapshot only clears the flag, so documents already present when the listener starts are not
     * forwarded. Every later snapshot sends one callback per document change, each with a
     * one-element list, the change type (added, modified or removed) and an empty error string. It
     * depends on callBack having been set by loadLookUps.
     */
    private void handleLookUpSnapshot(final AtomicBoolean isFirstSnapshot, Class model, QuerySnapshot snapshots, FirebaseFirestoreException e) {
        final List<EmployeeBaseModel> data = new ArrayList<>();
        final String error;
        if (e != null) {
            error = e.getMessage();
            callBack.yourDataHasChanged(data, null, false, error);
        } else if (isFirstSnapshot.get()) {
            // do not load potential re loaded data
            isFirstSnapshot.set(false);
        } else {
            Iterator<DocumentChange> changesIterator = FohHelper.getChangesIterator(snapshots);
            while (changesIterator.hasNext()) {
                DocumentChange documentChange = changesIterator.next();
                List<EmployeeBaseModel> loopData = new ArrayList<>();
                EmployeeBaseModel model1 = (EmployeeBaseModel) FohHelper.modelFromChange(documentChange, model);
                loopData.add(model1);
                callBack.yourDataHasChanged(loopData, documentChange.getType(), false, "");
            }

        }
    }

    // static entry point for the look-up snapshot handler
    public static void onLookUpSnapshot(FirestoreEmployeeRepository repository, AtomicBoolean isFirstSnapshot, Class model,
            QuerySnapshot snapshots, FirebaseFirestoreException e) {
        repository.handleLookUpSnapshot(isFirstSnapshot, model, snapshots, e);
    }

    @Override
    public void loadLookUps(ICallBackService<List<EmployeeBaseModel>> callBack, Class<EmployeeBaseModel> model, String uid) throws IllegalAccessException, InstantiationException {
        // The snapshot handler reads this field, so it must be assigned before the listener is
        // registered. A later call replaces the callback for later events.
        this.callBack = callBack;
        // A fresh flag per registration, so each new listener skips only its own initial snapshot.
        final AtomicBoolean firstTime = new AtomicBoolean(true);
        listenerRegistration = FohHelper.queryArrayContains(model,database,"uid", uid)
								.whereEqualTo("isRemove", false)
								.whereEqualTo("isdeleted", false)
			.addSnapshotListener(new RepositoryEventListener(this, firstTime, model, 9));
    }

    /**
     * On success it maps the data of every returned document to an EmployeeBaseModel in iteration
     * order, so no matches gives an empty list, not null. On failure the wrapper receives a null
     * result and the task's exception.
     */
    private static void handleGetAllResult(final AsyncToSyncFutureWrapper<List<EmployeeBaseModel>> callback, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final List<EmployeeBaseModel> result = new ArrayList<>();
            Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(task.getResult());
            while (documents.hasNext()) {
                DocumentSnapshot next = documents.next();
                EmployeeBaseModel EmployeeBaseModel = ModelHelper.modelForMap(next.getData(), EmployeeBaseModel.class);
                result.add(EmployeeBaseModel);
            }

            //pass back the result
            callback.onResult(result, null);
        } else {
            //inform the requester about the reason for the failure
            callback.onResult(null, task.getException());
        }
    }

    // static entry point for the getAll completion handler
    public static void onGetAllComplete(AsyncToSyncFutureWrapper callback, Task task) {
        handleGetAllResult(callback, task);
    }

    @Override
    public List<EmployeeBaseModel> getAll(String uid) {
        final AsyncToSyncFutureWrapper<List<EmployeeBaseModel>> callback = new AsyncToSyncFutureWrapper<>();
        // Uses the same filters as the live listener but names the collection directly instead of
        // going through FohHelper.queryArrayContains.
        Query query = database.collection("EmployeeModel").whereArrayContains("uid", uid)
			.whereEqualTo("isRemove", false)
			.whereEqualTo("isdeleted", false);
		FohHelper.addCompleteCallback(callback, 23, query.get());
        // The query has already been issued before this check. When offline, the no-internet
        // message and the same wrapper are passed to FohHelper.failWithToast.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, callback, null);
        }
        // Waits through the wrapper's timed get, bounded by GlobalConst.QUERY_TIME_OUT_SECONDS.
        List<EmployeeBaseModel> result = callback.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
		return result;
	}
}
