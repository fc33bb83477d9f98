/*
 * Reads gift card accounts from Firestore and changes their balance inside a transaction. The two
 * read methods build a filtered query, let a static handler fill an AsyncToSyncFutureWrapper, and
 * wait on it with the query timeout. payGiftCardBalanceById runs a transaction that computes the
 * new balance, writes it together with the last-use amount and date, and returns the updated
 * model. Its completion handler turns failures into user-facing messages. The isBalanceError field
 * carries the transaction's rejection to that handler.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreGiftCardAccountRepository extends FirestoreBaseRepository<EGiftCardAccountBaseModel> implements IGiftCardAccountRepository {
    /**
     * Set inside the transaction when the new balance would fall below zero, then read by
     * handlePayBalanceResult to report GIFT_CARD_BALANCE_ERROR. There is one flag per repository
     * instance, and it is cleared at the start of each payment.
     */
    private boolean isBalanceError;

    @Inject
    public FirestoreGiftCardAccountRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean internetOn) {
        super(database, internetOn);
    }

    /**
     * Converts each returned document into an EGiftCardAccountBaseModel. An empty query result
     * yields an empty list, and a failed task yields a null result with the task's exception.
     */
    private static void handleGetAllResult(final AsyncToSyncFutureWrapper<List<EGiftCardAccountBaseModel>> callback, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final List<EGiftCardAccountBaseModel> result = new ArrayList<>();
            Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(task.getResult());
            while (documents.hasNext()) {
                DocumentSnapshot next = documents.next();
                EGiftCardAccountBaseModel model = ModelHelper.modelForMap(next.getData(), EGiftCardAccountBaseModel.class);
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
    public List<EGiftCardAccountBaseModel> getAll(String uid) {
        final AsyncToSyncFutureWrapper<List<EGiftCardAccountBaseModel>> callback = new AsyncToSyncFutureWrapper<>();
        // Excludes only documents with isdeleted set to true; accounts have no isRemove filter
        // here.
        Query query = database.collection("EGiftCardAccountModel")
            .whereArrayContains("uid", uid)
			.whereEqualTo("isdeleted", false);
		FohHelper.addCompleteCallback(callback, 24, query.get());
        // Checked after the query is issued. When offline, the no-internet message and the wrapper
        // go to FohHelper.failWithToast.
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, callback, null);
        }
        List<EGiftCardAccountBaseModel> result = callback.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        return result;
    }

    private static void handleByCardNumberResult(final AsyncToSyncFutureWrapper<List<EGiftCardAccountBaseModel>> callback, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            final List<EGiftCardAccountBaseModel> result = new ArrayList<>();
            Iterator<DocumentSnapshot> documents = FohHelper.getDocumentIterator(task.getResult());
            while (documents.hasNext()) {
                DocumentSnapshot next = documents.next();
                EGiftCardAccountBaseModel model = ModelHelper.modelForMap(next.getData(), EGiftCardAccountBaseModel.class);
                result.add(model);
            }

            //pass back the result
            callback.onResult(result, null);
        } else {
            //inform the requester about the reason for the failure
            callback.onResult(null, task.getException());
        }
    }

    // static entry point for the getByCardNumber completion handler
    public static void onGetByCardNumberComplete(AsyncToSyncFutureWrapper callback, Task task) {
        handleByCardNumberResult(callback, task);
    }

    @Override
    public List<EGiftCardAccountBaseModel> getByCardNumber(String cardNumber, String uid) {
        final AsyncToSyncFutureWrapper<List<EGiftCardAccountBaseModel>> callback = new AsyncToSyncFutureWrapper<>();
        // Matches the card number within the uid and skips deleted accounts. The caller gets a
        // list, which is empty when no card matches.
        Query query = database.collection("EGiftCardAccountModel")
				.whereArrayContains("uid", uid)
				.whereEqualTo("cardNumber", cardNumber)
				.whereEqualTo("isdeleted", false);
		FohHelper.addCompleteCallback(callback, 25, query.get());
        if (!internetOn) {
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT, callback, null);
        }
        List<EGiftCardAccountBaseModel> result = callback.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        return result;
    }

	/**
	 * isBalanceError is checked before task success because a rejected payment still ends the
	 * transaction successfully, with a null result. A failure whose message contains
	 * GlobalConst.TRANS_FAIL is replaced by an exception carrying TRANS_FAIL_MESSAGE, and any
	 * other failure is passed on unchanged. A failure whose exception message is null makes
	 * requireNonNull throw NullPointerException.
	 */
	private void handlePayBalanceResult(final AsyncToSyncFutureWrapper<EGiftCardAccountBaseModel> callback, Task<EGiftCardAccountBaseModel> task) {
		if (task.isSuccessful() && !isBalanceError) {
			EGiftCardAccountBaseModel result = task.getResult();
			//pass back the paying result
            callback.onResult(result, null);
        } else {
            if (isBalanceError){
                callback.onResult(null, new Exception(GlobalConst.GIFT_CARD_BALANCE_ERROR));
            } else if(task.getException()!=null && Objects.requireNonNull(task.getException().getMessage()).contains(GlobalConst.TRANS_FAIL)){
                callback.onResult(null, new Exception(GlobalConst.TRANS_FAIL_MESSAGE));
            } else {
                //inform the requester about the reason for the failure
                callback.onResult(null, task.getException());
            }
        }
    }

    // static entry point for the payment completion handler
    public static void onPayBalanceComplete(FirestoreGiftCardAccountRepository repository, AsyncToSyncFutureWrapper callback, Task task) {
        repository.handlePayBalanceResult(callback, task);
    }

    @Override
    public EGiftCardAccountBaseModel payGiftCardBalanceById(String id, double amountChange, double usedAmount) {
        // Cleared first so that a rejection from an earlier payment on this instance does not fail
        // this one.
        isBalanceError = false;
        final AsyncToSyncFutureWrapper<EGiftCardAccountBaseModel> callback = new AsyncToSyncFutureWrapper<>();
        final DocumentReference documentReference = database.collection("EGiftCardAccountModel").document(id);
        // Firestore may rerun this function when the document changes concurrently, so the balance
        // is always derived from the snapshot read inside it.
        database.runTransaction(transaction -> {
			final DocumentSnapshot docSnapshot = transaction.get(documentReference);
			final Double aDouble = docSnapshot.getDouble("currentAmount");

			final double balance;
			if (aDouble != null) {
				// amountChange is signed. With a current amount of 50, a change of -20 stores 30,
				// while a change of -60 gives -10 and the payment is rejected.
				balance = aDouble + amountChange;
			} else {
				// A document without currentAmount is treated as balance 0 whatever the change, so
				// it is written as 0 rather than rejected.
				balance = 0;
			}

			if (balance < 0) {
                isBalanceError = true;
				// Returning null without any update leaves the document unchanged, and the handler
				// then reports the balance error.
				return null;
            }
            // only the final balance is stored, not the change
            transaction.update(documentReference, "currentAmount", balance);
            transaction.update(documentReference, "lastUsedAmount", usedAmount);
            transaction.update(documentReference, "lastUsedDate", DateUtils.today());
			// The model is built from data read before the updates, so the three setters below are
			// needed to make the returned model match what was written.
			final EGiftCardAccountBaseModel result = ModelHelper.modelForMap(docSnapshot.getData(), EGiftCardAccountBaseModel.class);
			result.setCurrentAmount(balance);
			result.setLastUsedAmount(usedAmount);
			result.setLastUsedDate(DateUtils.today());
			return result;
		}).addOnCompleteListener(task -> handlePayBalanceResult(callback, task));
        // When offline, a toast is posted and the wrapper is completed here with the no-internet
        // exception, without going through FohHelper.failWithToast.
        if (!internetOn) {
            ToastService.postToastMessage(GlobalConst.NO_INTERNET_TIME_OUT);
            callback.onResult(null, new Exception(GlobalConst.NO_INTERNET_TIME_OUT));
        }

        EGiftCardAccountBaseModel result = callback.get(GlobalConst.QUERY_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        return result;
    }
}
