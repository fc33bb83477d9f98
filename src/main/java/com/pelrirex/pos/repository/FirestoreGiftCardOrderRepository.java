/*
 * Reads gift card orders for one uid from Firestore and excludes deleted orders, either as a live
 * change feed or as blocking one-off queries. setListener stores the caller's callback in the
 * shared callBack field and registers a snapshot listener ordered by requestTime, newest first.
 * handleListenerSnapshot, reached through the static onListenerSnapshot, forwards each later
 * change to that callback. getAll and getCurrentGiftCardOrders each let a static handler fill an
 * AsyncToSyncFutureWrapper and then wait on it. Only the second sorts by requestTime and bounds
 * its wait with the query timeout.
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
import com.pelrirex.pos.model.GiftCardOrderBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreGiftCardOrderRepository extends FirestoreBaseRepository<GiftCardOrderBaseModel> implements IGiftCardOrderRepository {

	@Inject
	public FirestoreGiftCardOrderRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
		super(database, internetOn);
	}

	/**
	 * An error is reported as an empty list plus its message. The first successful snapshot is
	 * skipped, so orders present at registration are not replayed. After that it sends one
	 * single-element list per document change, with its change type. It always maps to
	 * GiftCardOrderBaseModel, whatever class was given to setListener.
	 */
	private void handleListenerSnapshot(final AtomicBoolean isFirstSnapshot, QuerySnapshot snapshots, FirebaseFirestoreException e) {
		final List<GiftCardOrderBaseModel> data = new ArrayList<>();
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
				List<GiftCardOrderBaseModel> loopData = new ArrayList<>();
				GiftCardOrderBaseModel model = (GiftCardOrderBaseModel) FohHelper.modelFromChange(documentChange, GiftCardOrderBaseModel.class);
				loopData.add(model);
				callBack.yourDataHasChanged(loopData, documentChange.getType(), false, "");
			}

		}
	}

	// static entry point for the listener snapshot handler
	public static void onListenerSnapshot(FirestoreGiftCardOrderRepository repository, AtomicBoolean isFirstSnapshot,
			QuerySnapshot snapshots, FirebaseFirestoreException e) {
		repository.handleListenerSnapshot(isFirstSnapshot, snapshots, e);
	}

	@Override
	public void setListener(ICallBackService<List<GiftCardOrderBaseModel>> callBack, Class<GiftCardOrderBaseModel> model, String uid) throws IllegalAccessException, InstantiationException {
		// The snapshot handler reads this field, so it must be assigned before the listener is
		// added.
		this.callBack = callBack;
		// A new flag per registration, so each listener drops only its own initial snapshot.
		final AtomicBoolean firstTime = new AtomicBoolean(true);
		// The model class is used only to build this query.
		Query query = FohHelper.queryArrayContains(model,database,"uid", uid)
			.whereEqualTo("isdeleted", false)
			.orderBy("requestTime", Query.Direction.DESCENDING);
		listenerRegistration = query
			.addSnapshotListener(new RepositorySnapshotListener(this, firstTime, 1));
	}

	/**
	 * Maps every document to GiftCardOrderBaseModel. No matches gives an empty list, and a failed
	 * task gives a null result with the task's exception.
	 */
	private static void handleGetAllResult(final AsyncToSyncFutureWrapper<List<GiftCardOrderBaseModel>> callback, Task<QuerySnapshot> task) {
		if (task.isSuccessful()) {
			final List<GiftCardOrderBaseModel> result = new ArrayList<>();
			Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(task.getResult());
			while (documents.hasNext()) {
				DocumentSnapshot next = documents.next();
				GiftCardOrderBaseModel model = ModelHelper.modelForMap(next.getData(), GiftCardOrderBaseModel.class);
				result.add(model);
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
	public List<GiftCardOrderBaseModel> getAll(String uid) {
		final AsyncToSyncFutureWrapper<List<GiftCardOrderBaseModel>> callback = new AsyncToSyncFutureWrapper<>();
        // No ordering is applied here, so results come back in Firestore's default order by
        // document ID.
        Query query = database.collection("GiftCardOrderModel").whereArrayContains("uid", uid);
        FohHelper.addCompleteCallback(callback, 27, query.whereEqualTo("isdeleted", false).get());
		if (!internetOn) {
			// The query is already running. When offline, the no-internet message and this wrapper
			// go to FohHelper.failWithToast.
			FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, callback, null);
		}
		// Uses the wrapper's untimed get, unlike the other reads, which pass
		// GlobalConst.QUERY_TIME_OUT_SECONDS.
		List<GiftCardOrderBaseModel> result = callback.get();
		return result;
	}

	private static void handleCurrentOrdersResult(final AsyncToSyncFutureWrapper<List<GiftCardOrderBaseModel>> callback, Task<QuerySnapshot> task) {
		if (task.isSuccessful()) {
			final List<GiftCardOrderBaseModel> result = new ArrayList<>();
			Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(task.getResult());
			while (documents.hasNext()) {
				DocumentSnapshot next = documents.next();
				GiftCardOrderBaseModel model = ModelHelper.modelForMap(next.getData(), GiftCardOrderBaseModel.class);
				result.add(model);
			}

			//pass back the result
			callback.onResult(result, null);
		} else {
			//inform the requester about the reason for the failure
			callback.onResult(null, task.getException());
		}
	}

	// static entry point for the current orders completion handler
	public static void onCurrentOrdersComplete(AsyncToSyncFutureWrapper callback, Task task) {
		handleCurrentOrdersResult(callback, task);
	}

	@Override
	public List<GiftCardOrderBaseModel> getCurrentGiftCardOrders(String uid) {
		final AsyncToSyncFutureWrapper<List<GiftCardOrderBaseModel>> callback = new AsyncToSyncFutureWrapper<>();
		// Uses the same filters as getAll plus descending requestTime, so the newest order comes
		// first in the list.
		Query query = database.collection("GiftCardOrderModel")
			.whereArrayContains("uid", uid)
			.whereEqualTo("isdeleted", false)
			.orderBy("requestTime", Query.Direction.DESCENDING);
		FohHelper.addCompleteCallback(callback, 26, query.get());
		if (!internetOn) {
			FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, callback, null);
		}
		List<GiftCardOrderBaseModel> result = callback.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
		return result;
	}
}
