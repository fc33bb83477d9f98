package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

// Shared stream function / predicate; kind selects which ticket helper is invoked.
public final class SaveTicketDispatcher implements Function, Predicate, ToDoubleFunction {
    /**
     * kind is fixed at construction. Each interface method names only some kinds and sends every
     * other value to its default branch, so the element passed in must match that branch's cast.
     */
    public final int kind;
    public SaveTicketDispatcher(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object apply(Object o) {
        // Kinds 4 and 11 both return the payment tip. Any unlisted kind, including those used for
        // test or applyAsDouble, falls through to nonCashTipOf.
        switch (kind) {
            case 0:
                return SaveTicket$1.getAttendanceId((TicketItemBaseModel) o);
            case 4:
                return ((TicketPaymentBaseModel) o).getTip();
            case 7:
                return SaveTicket.userIdOf((TicketItemBaseModel) o);
            case 9:
                return SaveTicket.employeeIdOf((TicketItemBaseModel) o);
            case 11:
                return ((TicketPaymentBaseModel) o).getTip();
            default:
                return SaveTicket.nonCashTipOf((TicketItemBaseModel) o);
        }
    }
    @Override
    public final double applyAsDouble(Object o) {
        // The input is always cast to Double. Only kinds 5 and 12 are named; every other kind uses
        // unboxEmployeeTip.
        switch (kind) {
            case 5:
                return SaveTicket.unboxAmount((Double) o);
            case 12:
                return SaveTicket.unboxTipAmount((Double) o);
            default:
                return SaveTicket.unboxEmployeeTip((Double) o);
        }
    }
    @Override
    public final boolean test(Object o) {
        // Kind 2 tests discounts, kind 3 and the default test payments, and kinds 1, 6 and 8 test
        // ticket items.
        switch (kind) {
            case 1:
                return SaveTicket$4.isGiftCardItem((TicketItemBaseModel) o);
            case 2:
                return FixDiscount.isNotPromotion((DiscountInfoBaseModel) o);
            case 3:
                return SaveTicket.isNonCashPaymentRecord((TicketPaymentBaseModel) o);
            case 6:
                return SaveTicket.isTippableItem((TicketItemBaseModel) o);
            case 8:
                return SaveTicket.isTipEligibleService((TicketItemBaseModel) o);
            default:
                return SaveTicket.isNonCashPayment((TicketPaymentBaseModel) o);
        }
    }
}
