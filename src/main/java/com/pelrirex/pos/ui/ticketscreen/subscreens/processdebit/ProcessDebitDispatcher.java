/*
 * Packs several small callbacks into one object whose mode field picks the behavior. execute
 * fetches the next transaction number, and test filters tip rows, ticket items, waiting-list
 * entries or employees. apply maps a tip row to its sale or tip amount, and applyAsDouble unboxes
 * a Double. Each mode works only with the value type its branch casts to, and any other type
 * throws ClassCastException. The presenter's card sale uses mode 0 through execute, which ignores
 * the mode.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.CheckInAppointment;

// Lambda/mode fusion
public final class ProcessDebitDispatcher implements
        IReturnResult, Predicate<Object>, Function, ToDoubleFunction {
    /**
     * Fixed at construction; test, apply and applyAsDouble each branch on it, while execute does
     * not read it.
     */
    public final int mode;

    public ProcessDebitDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object execute() throws Exception {
        // Delegates to the presenter's static lookup, which may throw; processCard runs this
        // through TinyTask and shows any exception in onFail.
        return ProcessDebitPresenter.nextTransNumber();
    }

    @Override
    public final boolean test(Object value) {
        switch (mode) {
            // Modes 1, 6 and 9 share the same check: keep only tip rows marked selected.
            case 1: return ((EmployeeTipDto) value).getIsSelected();
            case 6: return ((EmployeeTipDto) value).getIsSelected();
            case 9: return ((EmployeeTipDto) value).getIsSelected();
            // Keeps tip rows whose tip is not exactly zero, so a row with tip 0.0 is dropped and
            // any other value, negative included, is kept.
            case 10: return ((EmployeeTipDto) value).getTip() != 0;
            case 11: return AddGiftCard.isGiftCardProduct((TicketItemBaseModel) value);
            case 12: return AddGiftCard.isTicketOpen((TicketItemBaseModel) value);
            case 13: return AddGiftCard.isTicketNotVoid((TicketItemBaseModel) value);
            case 14: return AddGiftCard.isOnCurrentBusinessDate((TicketItemBaseModel) value);
            case 15: return AddGiftCard.isGiftCardMenuItem((TicketItemBaseModel) value);
            case 16: return AddGiftCard.isItemNotVoid((TicketItemBaseModel) value);
            case 17: return AddMembership.isMembershipType((TicketItemBaseModel) value);
            case 18: return AddMembership.isOpenItem((TicketItemBaseModel) value);
            case 19: return AddMembership.isNotTicketVoid((TicketItemBaseModel) value);
            case 20: return AddMembership.isOnBusinessDate((TicketItemBaseModel) value);
            case 21: return AddMembership.isMembershipItem((TicketItemBaseModel) value);
            case 22: return AddMembership.isNotVoid((TicketItemBaseModel) value);
            case 23: return ((MixMatchDto) value).getIsSelected();
            case 24: return AddPrepaidPackage.isNotMixMatchMap((PrepaidPackageMapBaseModel) value);
            case 25: return CheckInAppointment.isWaitingEntry((WaitingListBaseModel) value);
            case 26: return CheckInAppointment.isServiceItem((TicketItemBaseModel) value);
            case 27: return CheckInAppointment.isServiceDone((TicketItemBaseModel) value);
            case 28: return CheckInAppointment.isWaitingStatus((WaitingListBaseModel) value);
            // Every mode not listed, including 0 and the apply modes, lands here and expects an
            // EmployeeBaseModel, keeping employees whose salon settings allow selling products.
            default: return ((EmployeeBaseModel) value).getEmployeeSalon().getIsSellProduct();
        }
    }

    @Override
    public final Object apply(Object value) {
        // The primitive is boxed on return, so apply yields a Double object, e.g. a row with tip
        // 3.5 in mode 7 gives 3.5.
        double amount;
        switch (mode) {
            // Modes 2 and 4 read the total sale; every other mode reads the tip.
            case 2:
            case 4:
                amount = ((EmployeeTipDto) value).getTotalSale();
                break;
            default:
                amount = ((EmployeeTipDto) value).getTip();
                break;
        }
        return amount;
    }

    @Override
    public final double applyAsDouble(Object value) {
        // All three branches unbox the same way, so the mode never changes the result; a null
        // value throws NullPointerException on unboxing.
        switch (mode) {
            case 3: return (Double) value;
            case 5: return (Double) value;
            default: return (Double) value;
        }
    }
}
