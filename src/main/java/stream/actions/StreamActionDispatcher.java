/*
 * Provides one object that can act as a consumer, predicate, double mapper, object mapper or int
 * mapper for com.annimon.stream pipelines, with kind choosing the operation. Each interface method
 * switches on the same kind field, and the case numbers are spread across methods rather than
 * repeated. A kind passed to a method whose switch lacks it runs that method's default branch and
 * casts the input to the default's type.
 */
package stream.actions;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.annimon.stream.function.ToIntFunction;

/**
 * The raw interfaces are implemented, so every input arrives as Object and each branch casts it.
 * An element of the wrong model type throws ClassCastException inside the stream.
 */
public final class StreamActionDispatcher implements Consumer, Predicate, ToDoubleFunction, Function, ToIntFunction {
    // Selects which stream callback this shared instance performs.
    public final int kind;
    public StreamActionDispatcher(int kind) { this.kind = kind; }
    /**
     * Kind 0 takes a QueueBaseModel and kind 14 takes an AttendanceModel. Any other kind treats
     * the input as a TicketBaseModel.
     */
    @Override public void accept(Object in) {
        switch (kind) {
            case 0: com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter.deselect((com.pelrirex.pos.model.QueueBaseModel) in); break;
            case 14: com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.adapter.AttendanceAdapter.MyViewHolder.deselectModel((com.pelrirex.pos.model.AttendanceModel) in); break;
            default: com.pelrirex.pos.ui.customerdetail.adapter.CustomerTicketsAdapter.MyViewHolder.invokeClearSelection((com.pelrirex.pos.model.TicketBaseModel) in); break;
        }
    }
    /**
     * Kinds 1, 3 and 6 test payments, 9 and 11 test ticket items, and 15, 16, 18 and 19 test
     * attendance records, each through a static check. Kinds 13 and 27 return the model's own
     * selection flag, and any unlisted kind reads that flag from a SharedCustomerBaseModel.
     */
    @Override public boolean test(Object in) {
        switch (kind) {
            case 1: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutFragment.isNonAidl((com.pelrirex.pos.model.TicketPaymentBaseModel) in);
            case 3: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutFragment.isNonAidlForTotals((com.pelrirex.pos.model.TicketPaymentBaseModel) in);
            case 6: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.isNotCashPayment((com.pelrirex.pos.model.TicketPaymentBaseModel) in);
            case 9: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.isTipEligibleItem((com.pelrirex.pos.model.TicketItemBaseModel) in);
            case 11: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.isServiceItem((com.pelrirex.pos.model.TicketItemBaseModel) in);
            case 13: return ((com.pelrirex.pos.model.AttendanceModel) in).getIsSelected();
            case 15: return com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay.hasClockInOnly((com.pelrirex.pos.model.AttendanceModel) in);
            case 16: return com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay.isClockOutUnset((com.pelrirex.pos.model.AttendanceModel) in);
            case 18: return com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay.hasClockInRecord((com.pelrirex.pos.model.AttendanceModel) in);
            case 19: return com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay.isOpenRecord((com.pelrirex.pos.model.AttendanceModel) in);
            case 27: return ((com.pelrirex.pos.model.TicketBaseModel) in).getIsSelected();
            default: return ((com.pelrirex.pos.model.SharedCustomerBaseModel) in).getIsSelected();
        }
    }
    /**
     * Kinds 2, 4 and 5 read the amount, tip and surcharge from a payment. The default expects the
     * element itself to be a java.lang.Double and hands it to a static helper.
     */
    @Override public double applyAsDouble(Object in) {
        switch (kind) {
            case 2: return ((com.pelrirex.pos.model.TicketPaymentBaseModel) in).getAmount();
            case 4: return ((com.pelrirex.pos.model.TicketPaymentBaseModel) in).getTip();
            case 5: return ((com.pelrirex.pos.model.TicketPaymentBaseModel) in).getSurcharge();
            default: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.unboxDouble((java.lang.Double) in);
        }
    }
    @Override public Object apply(Object in) {
        switch (kind) {
            case 7: return ((com.pelrirex.pos.model.TicketPaymentBaseModel) in).getTip();
            case 10: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.getUserIdOfItem((com.pelrirex.pos.model.TicketItemBaseModel) in);
            case 12: return com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips.getItemOwnerId((com.pelrirex.pos.model.TicketItemBaseModel) in);
            // Kinds 17 and 20 both return the clock-in time number, so either kind gives the same
            // mapping.
            case 17: return ((com.pelrirex.pos.model.AttendanceModel) in).getClockInTimeNum();
            case 20: return ((com.pelrirex.pos.model.AttendanceModel) in).getClockInTimeNum();
            case 21: return com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter.getUserNickName((com.pelrirex.pos.model.TicketItemBaseModel) in);
            // Kind 22 and the default both read a Map.Entry key, casting it to String for 22 and
            // to PaymentType otherwise. The entry's key type must match the kind.
            case 22: return (java.lang.String) ((java.util.Map.Entry)in).getKey();
            case 23: return ((com.pelrirex.pos.model.TicketPaymentBaseModel) in).getPaymentType();
            default: return (com.pelrirex.pos.model.PaymentType) ((java.util.Map.Entry)in).getKey();
        }
    }
    /**
     * Kind 25 yields the new-visit count and any other kind yields the return-visit count, both
     * from a CustomerVisitCounterModel.
     */
    @Override public int applyAsInt(Object in) {
        switch (kind) {
            case 25: return ((com.pelrirex.pos.model.CustomerVisitCounterModel) in).getNewVisit();
            default: return ((com.pelrirex.pos.model.CustomerVisitCounterModel) in).getReturnVisit();
        }
    }
}
