/*
 * Collects small static helpers that business-logic and repository code calls instead of writing
 * the steps inline. One group wraps a stream in a filter built from a case number, sometimes with
 * a date or a string. A second group reads single fields out of ticket, payment and company
 * models, and a third walks Firestore query results and turns documents into model objects. The
 * filter helpers are lazy: nothing is tested until the returned stream is consumed. Several
 * methods are second names that forward unchanged to another method, so changing the target
 * changes all of its aliases.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Stream;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.Jobs.ApptKeyPredicate;
import com.pelrirex.pos.model.Jobs.DailyReportPredicate;
import com.pelrirex.pos.model.Jobs.DailyTicketPaymentPredicate;
import com.pelrirex.pos.model.Jobs.PayrollTicketPaymentPredicate;
import com.pelrirex.pos.model.Jobs.PayrollTicketPredicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.CompletionDispatcher;
import com.pelrirex.pos.repository.FirestoreBaseRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class FohHelper {

    /**
     * The DateFilter is created once here and shared by every element, so type selects a single
     * check for the whole pass.
     */
    public static <T> Stream<T> filterByTypeAndDate(int type, Date date, Stream<T> stream) {
        return stream.filter(new DateFilter(type, date));
    }

    public static <T> Stream<T> filterJobsA(int type, Stream<T> stream) {
        return stream.filter(new DailyReportPredicate(type));
    }

    public static <T> Stream<T> filterJobsB(int type, Stream<T> stream) {
        return stream.filter(new DailyTicketPaymentPredicate(type));
    }

    public static <T> Stream<T> filterJobsC(int type, Stream<T> stream) {
        return stream.filter(new PayrollTicketPredicate(type));
    }

    public static <T> Stream<T> filterJobsD(int type, Stream<T> stream) {
        return stream.filter(new PayrollTicketPaymentPredicate(type));
    }

    /**
     * The string and type go unchanged into the predicate's constructor, and that predicate
     * decides how they are compared.
     */
    public static <T> Stream<T> filterJobsByField(String value, int type, Stream<T> stream) {
        return stream.filter(new ApptKeyPredicate(value, type));
    }

    public static <T> Stream<T> filterByFieldAndType(String value, int type, Stream<T> stream) {
        return stream.filter(new StringRulePredicate(value, type));
    }

    public static <T> Stream<T> filterByFieldValue(String value, int type, Stream<T> stream) {
        return stream.filter(new StringFilterPredicate(value, type));
    }

    /**
     * QueueFilter is also a Function, but only its test side is used here.
     */
    public static <T> Stream<T> filterByType(int type, Stream<T> stream) {
        return stream.filter(new QueueFilter(type));
    }

    /**
     * Reads the queue models held by the wrapper's queue lookup and wraps them in a stream through
     * RetroStream.
     */
    public static Stream<QueueBaseModel> getQueueStream(LookupWrapper wrapper) {
        return RetroStream.getStream(wrapper.getLookupQueue().getQueueBaseModels());
    }

    /**
     * The listener is called when the task completes, whether it succeeded or failed. Here type is
     * only passed through to the dispatcher.
     */
    public static void addCompleteCallback(AsyncToSyncFutureWrapper wrapper, int type, Task task) {
        task.addOnCompleteListener(new CompletionDispatcher(wrapper, type));
    }

    /**
     * Posts the toast first, then completes the wrapper with a new empty list and the exception.
     * The caller's result is therefore an empty list paired with the error, not null.
     */
    public static void failWithToast(String message, AsyncToSyncFutureWrapper wrapper, Exception exception) {
        ToastService.postToastMessage(message);
        wrapper.onResult(new ArrayList(), exception);
    }

    /**
     * Builds an instance of modelClass from the changed document's field map through ModelHelper.
     * The kind of change (added, modified or removed) is not consulted.
     */
    public static Object modelFromChange(DocumentChange change, Class modelClass) {
        return ModelHelper.modelForMap(change.getDocument().getData(), modelClass);
    }

    /**
     * The index is passed straight to get with no bounds check here, so an index outside the
     * business-day list fails in get.
     */
    public static Object getBusinessDay(LookupWrapper wrapper, int index) {
        return wrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(index);
    }

    /**
     * Stores the shifted date in out and returns what out then holds, so the caller gets the value
     * both ways. field and amount are forwarded to DateUtils.add unchanged.
     */
    public static Object addDateToOut(Date date, int field, int amount, ParmOut out) {
        out.setValue(DateUtils.add(date, field, amount));
        return out.getValue();
    }

    /**
     * The rounding digits come from the ticket's settings, not from the caller. The two amounts
     * are forwarded with them to Utilities.roundNumber.
     */
    public static PriceDto roundTicketAmount(TicketParm parm, double first, double second) {
        return Utilities.roundNumber(first, second, parm.getSettingData().getRoundingDigits());
    }

    public static boolean isReturn(TicketParm parm) {
        return parm.getTicketBaseModel().getIsReturn();
    }

    /**
     * Accumulator step: a roll-up ticket discount of 2.5 added to a total of 10.0 returns 12.5.
     */
    public static double addRollUpTicketDiscount(TicketParm parm, double total) {
        return parm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() + total;
    }

    /**
     * Same accumulator shape for tips: a tip of 1.0 added to a total of 4.0 returns 5.0.
     */
    public static double addTip(TicketPaymentBaseModel payment, double total) {
        return payment.getTip() + total;
    }

    public static double getItemRollUpDiscount(TicketItemBaseModel item) {
        return item.getItemNumbers().getRollUpItemDiscountAmount();
    }

    /**
     * equals is called on the item's user id. A null id on the item throws NullPointerException,
     * while a null userId argument simply gives false.
     */
    public static boolean isItemOwnedBy(TicketItemBaseModel item, String userId) {
        return item.getUserInfo().getId().equals(userId);
    }

    public static double getItemTotalAmount(TicketItemBaseModel item) {
        return item.getItemNumbers().getTotalAmount();
    }

    public static <T> Stream<T> filterByKindX(int type, Stream<T> stream) {
        return stream.filter(new RuleCheckFunctions(type));
    }

    /**
     * Only TicketLookupFilter's test is used. Its apply and applyAsDouble cases cannot be reached
     * through this helper.
     */
    public static <T> Stream<T> filterByKind(int type, Stream<T> stream) {
        return stream.filter(new TicketLookupFilter(type));
    }

    public static <T> Stream<T> filterByKindT(int type, Stream<T> stream) {
        return stream.filter(new RuleModelPredicate(type));
    }

    public static double getSurchargeAmount2(SharedCompanyBaseModel company) {
        return company.getSurcharge().getSurchargeAmount();
    }

    /**
     * The collection name comes from FirestoreBaseRepository.getTypeForClass, whose reflection
     * exceptions are declared here. The returned query matches documents whose array field
     * contains value, and it does not run until the caller executes or listens to it.
     */
    public static Query queryArrayContains(Class modelClass, FirebaseFirestore firestore, String field, String value) throws IllegalAccessException, InstantiationException {
        return firestore.collection(FirestoreBaseRepository.getTypeForClass(modelClass)).whereArrayContains(field, value);
    }

    public static Iterator getChangesIterator(QuerySnapshot snapshot) {
        // A null snapshot fails immediately with NullPointerException. getDocumentChanges lists
        // only the changes since the listener's previous snapshot, while getDocuments in the next
        // method lists every matching document.
        Objects.requireNonNull(snapshot);
        return snapshot.getDocumentChanges().iterator();
    }

    public static Iterator getDocumentIterator(QuerySnapshot snapshot) {
        Objects.requireNonNull(snapshot);
        return snapshot.getDocuments().iterator();
    }

    /**
     * The names some repositories call getDocumentIterator, getChangesIterator and
     * modelFromChange by.
     */
    public static Iterator documentIterator(QuerySnapshot snapshot) {
        return getDocumentIterator(snapshot);
    }

    public static Iterator getDocumentsIterator(QuerySnapshot snapshot) {
        return getDocumentIterator(snapshot);
    }

    public static Iterator documentChangeIterator(QuerySnapshot snapshot) {
        return getChangesIterator(snapshot);
    }

    public static Iterator getDocumentChangeIterator(QuerySnapshot snapshot) {
        return getChangesIterator(snapshot);
    }

    public static Object modelForChange(DocumentChange change, Class modelClass) {
        return modelFromChange(change, modelClass);
    }

    /**
     * Reads the quantity from the item's numbers, the same object that the total and roll-up
     * discount getters read from.
     */
    public static double getItemQty(TicketItemBaseModel item) {
        return item.getItemNumbers().getQty();
    }

    /**
     * Another name for getBusinessDay, with the same index rules.
     */
    public static Object getItemAt(LookupWrapper wrapper, int index) {
        return getBusinessDay(wrapper, index);
    }

    /**
     * Both of these return exactly getItemTotalAmount, and no other field is read.
     */
    public static double getOriginalItemPrice(TicketItemBaseModel item) {
        return getItemTotalAmount(item);
    }

    public static double getOriginalPriceAmount(TicketItemBaseModel item) {
        return getItemTotalAmount(item);
    }

    /**
     * These three all return getItemRollUpDiscount unchanged.
     */
    public static double getOriginalItemDiscount(TicketItemBaseModel item) {
        return getItemRollUpDiscount(item);
    }

    public static double getOriginalDiscountAmount(TicketItemBaseModel item) {
        return getItemRollUpDiscount(item);
    }

    public static double getItemDiscountTotal(TicketItemBaseModel item) {
        return getItemRollUpDiscount(item);
    }
}
