package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket;

import functions.FunctionComposition;

// Shared stream callbacks; the behaviour is chosen by kind.
public final class ChangeTechFunctions implements Predicate<Object>, Function, ToDoubleFunction, Consumer,
        com.thanosfisherman.elvis.interfaces.Function {
    /**
     * Selector read by every switch below; being public and final, it gives one instance a single
     * behaviour for its whole life. A kind with no matching case falls to that method's default
     * branch.
     */
    public final int kind;

    public ChangeTechFunctions(int kind) {
        this.kind = kind;
    }

    /**
     * The argument must be a WaitingListBaseModel whatever the kind, and its selection is cleared
     * in place rather than a new object being returned.
     */
    @Override
    public final void accept(Object o) {
        // Kind 26 and every other kind deselect the waiting-list entry.
        switch (kind) {
            case 26:
                ((WaitingListBaseModel) o).setIsSelected(false);
                return;
            default:
                ((WaitingListBaseModel) o).setIsSelected(false);
                return;
        }
    }

    @Override
    public final com.thanosfisherman.elvis.interfaces.Function andThen(com.thanosfisherman.elvis.interfaces.Function after) {
        // Both composition methods hand this instance and the other function to
        // FunctionComposition; the order of the two arguments is the only difference between
        // andThen and compose.
        return FunctionComposition.andThen(this, after);
    }

    @Override
    public final Object apply(Object o) {
        // Kinds 3, 6 and 8 map a payment or ticket item to a value. Any other kind, including the
        // predicate kinds, is passed unchanged to FunctionComposition.transform.
        switch (kind) {
            case 3:
                return ((TicketPaymentBaseModel) o).getTip();
            case 6:
                return CloseTicketScreen.getEmployeeId((TicketItemBaseModel) o);
            case 8:
                return CloseTicketScreen.getStaffId((TicketItemBaseModel) o);
            default:
                return FunctionComposition.transform(o);
        }
    }

    @Override
    public final double applyAsDouble(Object o) {
        // Ignores kind and casts the input to Double before unboxing, so any other element type
        // throws ClassCastException.
        return CloseTicketScreen.unboxDouble((Double) o);
    }

    @Override
    public final com.thanosfisherman.elvis.interfaces.Function compose(com.thanosfisherman.elvis.interfaces.Function before) {
        return FunctionComposition.compose(this, before);
    }

    @Override
    public final boolean test(Object o) {
        // Each kind names one filter, and its branch casts the argument to the model type it
        // expects: for example, kind 0 needs an EmployeeBaseModel and kind 23 a
        // TicketPaymentBaseModel. Kinds 3, 6 and 8 have no case here and fall to the default.
        switch (kind) {
            case 0:
                return ((EmployeeBaseModel) o).getEmployeeSalon().getIsSellProduct();
            case 1:
                return CloseTicketScreen.isPrePaidPackageItem((TicketItemBaseModel) o);
            case 2:
                return CloseTicketScreen.isNonCashPayment((TicketPaymentBaseModel) o);
            case 5:
                return CloseTicketScreen.isServiceOrServicePackageItem((TicketItemBaseModel) o);
            case 7:
                return CloseTicketScreen.isServiceOrServicePackageItem((TicketItemBaseModel) o);
            case 9:
                return CloseTicketScreen.isTipEligibleItem((TicketItemBaseModel) o);
            case 10:
                return CloseTicketScreen.isGiftCardItem((TicketItemBaseModel) o);
            case 11:
                return CloseTicketScreen.hasNoGiftCardLog((TicketItemBaseModel) o);
            case 12:
                return CombineTicket.hasPackageMapId((TicketItemBaseModel) o);
            case 13:
                return CombineTicket.isServiceItem((TicketItemBaseModel) o);
            case 14:
                return CombineTicket.isPrePaidPackage((TicketItemBaseModel) o);
            case 15:
                return CombineTicket.isNotVoid((TicketItemBaseModel) o);
            case 16:
                return Payment.isPrePaidPackage((TicketItemBaseModel) o);
            case 17:
                return SelectTicketItem.isSellableItem((TicketItemBaseModel) o);
            case 18:
                return SetServiceStatusTime.isServiceItem((TicketItemBaseModel) o);
            case 19:
                // Kind 19 keeps ticket items already marked selected, reading the flag straight
                // from the model rather than through a helper.
                return ((TicketItemBaseModel) o).getIsSelected();
            case 20:
                return TransferItem.isWaitStatus((TicketItemBaseModel) o);
            case 21:
                return TransferItem.isMenuItemRecord((TicketItemBaseModel) o);
            case 22:
                return TransferItem.isServiceItem((TicketItemBaseModel) o);
            case 23:
                return VoidTicket.checkDebitPayment((TicketPaymentBaseModel) o);
            case 24:
                return VoidTicket.checkAidlPayment((TicketPaymentBaseModel) o);
            case 25:
                return ((WaitingListBaseModel) o).getIsSelected();
            default:
                // Unmatched kinds read the waiting-list selected flag, giving the same answer as
                // kind 25.
                return ((WaitingListBaseModel) o).getIsSelected();
        }
    }
}
