/*
 * Reads ticket payment records from the Firestore collection TicketPaymentModel, turns each
 * document into a TicketPaymentBaseModel and returns the list synchronously. Each query method
 * starts the asynchronous query and lets its completion listener complete an
 * AsyncToSyncFutureWrapper with the list or the task's exception. It calls FohHelper.failWithToast
 * when internetOn is false, then waits at most GlobalConst.QUERY_TIME_OUT_SECONDS seconds. The two
 * unbatched-payment queries also filter the mapped list in memory down to CREDIT and DEBIT
 * payments. The static on...Complete methods apply the same handling to a finished task passed in,
 * with isCreditOrDebit as the shared test.
 */
package com.pelrirex.pos.repository;

import com.annimon.stream.Collectors;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class FirestoreTicketPaymentRepository extends FirestoreBaseRepository<TicketPaymentBaseModel> implements ITicketPaymentRepository {

    /**
     * The connectivity flag is fixed for this instance's life, so every query of a repository
     * built offline goes through the failWithToast branch.
     */
    @Inject
    public FirestoreTicketPaymentRepository(@Named("firestoreDatabase") FirebaseFirestore database,
                                            @Named("internetConnection") boolean internetOn) {
        super(database,internetOn);
    }

    @Override
    public List<TicketPaymentBaseModel> getAll(String uid) {

        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        database.collection("TicketPaymentModel")
                        .whereArrayContains("uid",uid)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    // A query with no matches still completes the wrapper with an empty list; null
                    // goes out only on failure, together with the exception.
                    if (task.isSuccessful()) {
                        List<TicketPaymentBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketPaymentBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketPaymentBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        // Runs after the query has been issued, so the request goes out even offline;
        // failWithToast gets the same wrapper that the listener completes.
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketPaymentBaseModel> getPaymentByAttendance(String uid, String empAttendanceId) {
        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // On top of the uid array and isdeleted filters, documents must match on the nested
        // attendanceInfo.id field.
        database.collection("TicketPaymentModel")
                        .whereArrayContains("uid",empAttendanceId)
                        .whereEqualTo("attendanceInfo.id", uid)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<TicketPaymentBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketPaymentBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketPaymentBaseModel.class));
                        }
                        future.onResult(list, null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketPaymentBaseModel> getUnBatchCreditPayments(Date businessDate, String uid) {

        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // The server-side filters keep payments that are closed, not void, not on a voided ticket,
        // from exactly this businessDate and with creditCardInfo.isBatch false; all seven
        // conditions must hold at once.
        database.collection("TicketPaymentModel")
                        .whereArrayContains("uid",uid)
                        .whereEqualTo("isClose", true)
                        .whereEqualTo("isTicketVoid", false)
                        .whereEqualTo("businessDate",businessDate)
                        .whereEqualTo("creditCardInfo.isBatch",false)
                        .whereEqualTo("isVoid", false)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    // Example: matches of CASH ticket 5, DEBIT ticket 9 and CREDIT ticket 2 come
                    // back as [CREDIT 2, DEBIT 9]. Each model must have a non-null
                    // getPaymentType(), because equals is called on it.
                    if (task.isSuccessful()) {
                        List<TicketPaymentBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketPaymentBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketPaymentBaseModel.class));
                        }
                        // only card payments are batched
                        future.onResult(RetroStream.getStream(list)
                                .filter(model -> model.getPaymentType().equals(PaymentType.CREDIT)
                                        || model.getPaymentType().equals(PaymentType.DEBIT))
                                .sortBy(TicketPaymentBaseModel::getTicketNum)
                                .collect(Collectors.toList()), null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    @Override
    public List<TicketPaymentBaseModel> getUnBatchCreditPaymentsByTerminal(Date businessDate, int terminalNum, String uid) {

        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> future = new AsyncToSyncFutureWrapper<>();
        // Same filters as getUnBatchCreditPayments plus equality on creditCardInfo.terminalNum.
        database.collection("TicketPaymentModel")
                        .whereArrayContains("uid",uid)
                        .whereEqualTo("isClose", true)
                        .whereEqualTo("isTicketVoid", false)
                        .whereEqualTo("businessDate",businessDate)
                        .whereEqualTo("creditCardInfo.isBatch",false)
                        .whereEqualTo("creditCardInfo.terminalNum",terminalNum)
                        .whereEqualTo("isVoid", false)
                        .whereEqualTo("isdeleted",false)
                        .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<TicketPaymentBaseModel> list = new ArrayList<>();
                        Iterator iterator = FohHelper.getDocumentsIterator(task.getResult());
                        while (iterator.hasNext()) {
                            list.add((TicketPaymentBaseModel) ModelHelper.modelForMap(
                                    ((DocumentSnapshot) iterator.next()).getData(), TicketPaymentBaseModel.class));
                        }
                        // No sortBy follows the card filter here, so the card payments keep the
                        // order Firestore returned them in.
                        future.onResult(RetroStream.getStream(list)
                                .filter(model -> model.getPaymentType().equals(PaymentType.CREDIT)
                                        || model.getPaymentType().equals(PaymentType.DEBIT))
                                .collect(Collectors.toList()), null);
                    } else
                        future.onResult(null, task.getException());
                });
        if(!internetOn)
            FohHelper.failWithToast(GlobalConst.NO_INTERNET_TIME_OUT,future,null);
        return future.get(GlobalConst.QUERY_TIME_OUT_SECONDS,TimeUnit.SECONDS);
    }

    /**
     * Passes the finished task and TicketPaymentBaseModel.class straight to
     * RepositoryTasks.toModels, with no card filter; onPaymentByAttendanceComplete does the same.
     */
    public static void onGetAllComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketPaymentBaseModel.class);
    }

    public static void onPaymentByAttendanceComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        RepositoryTasks.toModels(wrapper, task, TicketPaymentBaseModel.class);
    }

    /**
     * Keeps the card payments (credit and debit) of a finished query, ordered by ticket number,
     * like getUnBatchCreditPayments.
     */
    public static void onUnBatchCreditPaymentsComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // A private wrapper takes the mapped list from toModels so the card filter and sort can
        // run before the caller's wrapper is completed. payments.get() is called right after
        // toModels returns, with no timeout.
        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> payments = new AsyncToSyncFutureWrapper<>();
        RepositoryTasks.toModels(payments, task, TicketPaymentBaseModel.class);
        // On failure the caller's wrapper gets the task's exception, and the private wrapper is
        // never read.
        if (task.isSuccessful()) {
            wrapper.onResult(RetroStream.getStream(payments.get())
                    .filter(FirestoreTicketPaymentRepository::isCreditOrDebit)
                    .sortBy(TicketPaymentBaseModel::getTicketNum)
                    .collect(Collectors.toList()), null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * Keeps the card payments of a finished query in query order, like
     * getUnBatchCreditPaymentsByTerminal.
     */
    public static void onUnBatchCreditPaymentsByTerminalComplete(AsyncToSyncFutureWrapper wrapper, Task task) {
        // Same two-step handling as onUnBatchCreditPaymentsComplete, but without the sort.
        AsyncToSyncFutureWrapper<List<TicketPaymentBaseModel>> payments = new AsyncToSyncFutureWrapper<>();
        RepositoryTasks.toModels(payments, task, TicketPaymentBaseModel.class);
        if (task.isSuccessful()) {
            wrapper.onResult(RetroStream.getStream(payments.get())
                    .filter(FirestoreTicketPaymentRepository::isCreditOrDebitForTerminal)
                    .collect(Collectors.toList()), null);
        } else {
            wrapper.onResult(null, task.getException());
        }
    }

    /**
     * True only for PaymentType.CREDIT or PaymentType.DEBIT; a model whose getPaymentType()
     * returns null throws NullPointerException here.
     */
    public static boolean isCreditOrDebit(TicketPaymentBaseModel model) {
        return model.getPaymentType().equals(PaymentType.CREDIT) || model.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Applies exactly the isCreditOrDebit test; the terminal number is not checked here, so any
     * terminal limit must already be part of the query behind the task.
     */
    public static boolean isCreditOrDebitForTerminal(TicketPaymentBaseModel model) {
        return isCreditOrDebit(model);
    }
}
