/*
 * Bundles the ticket, payment, appointment, waiting-list and employee checks that lookups run over
 * streams, selected by one case number given at construction. test casts the element and either
 * reads a flag or forwards to TurnBl, WaitingListBl, LookUpAllData, LookUpAppointmentService or
 * LookUpEmployee. apply maps appointment services to their appointment id, with one case for queue
 * ticket info. applyAsDouble ignores the number and always hands a Double to TurnBl.
 * FohHelper.filterByKind uses only the predicate.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.bl.lookup.LookUpAllData;
import com.pelrirex.pos.bl.lookup.LookUpAppointmentService;
import com.pelrirex.pos.bl.lookup.LookUpEmployee;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptQuickServiceBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

// Predicate, selector and numeric selector for ticket lookups; the case is chosen by type.
public final class TicketLookupFilter implements Predicate<Object>, Function, ToDoubleFunction<Object> {

    /**
     * In test, 4, 5 and 25 have no case and fall to the default employee check. In apply, 4 is the
     * only listed case.
     */
    public final int type;

    public TicketLookupFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object o) {
        switch (this.type) {
            // Cases 0 and 1 check tickets and cases 2 and 3 check ticket items, all through
            // TurnBl.
            case 0:
                return TurnBl.c((TicketBaseModel) o);
            case 1:
                return TurnBl.L((TicketBaseModel) o);
            case 2:
                return TurnBl.E((TicketItemBaseModel) o);
            case 3:
                return TurnBl.G((TicketItemBaseModel) o);
            case 6:
                return WaitingListBl.isNotServiceDone((WaitingListBaseModel) o);
            case 7:
                // Cases 7 and 12 both read the payment's close flag. Cases 8 to 11 and 13 to 16
                // run separate LookUpAllData payment checks.
                return ((TicketPaymentBaseModel) o).getIsClose();
            case 8:
                return LookUpAllData.isNotTicketVoid((TicketPaymentBaseModel) o);
            case 9:
                return LookUpAllData.isNotVoid((TicketPaymentBaseModel) o);
            case 10:
                return LookUpAllData.isCreditOrDebit((TicketPaymentBaseModel) o);
            case 11:
                return LookUpAllData.isNotBatched((TicketPaymentBaseModel) o);
            case 12:
                return ((TicketPaymentBaseModel) o).getIsClose();
            case 13:
                return LookUpAllData.isCreditOrDebitPayment((TicketPaymentBaseModel) o);
            case 14:
                return LookUpAllData.isNotBatchedCard((TicketPaymentBaseModel) o);
            case 15:
                return LookUpAllData.isNotTicketVoidByTerminal((TicketPaymentBaseModel) o);
            case 16:
                return LookUpAllData.isNotVoidByTerminal((TicketPaymentBaseModel) o);
            case 17:
                // Cases 17 and 21 both read the online-booking flag. Cases 18 to 20 and 22 to 24
                // use LookUpAppointmentService checks.
                return ((AppointmentServiceModel) o).getIsBookOnline();
            case 18:
                return LookUpAppointmentService.isNotCancelled((AppointmentServiceModel) o);
            case 19:
                return LookUpAppointmentService.isNotCancelledForCount((AppointmentServiceModel) o);
            case 20:
                return LookUpAppointmentService.isNotNoShow((AppointmentServiceModel) o);
            case 21:
                return ((AppointmentServiceModel) o).getIsBookOnline();
            case 22:
                return LookUpAppointmentService.isNotNoShowForCount((AppointmentServiceModel) o);
            case 23:
                return LookUpAppointmentService.isNotOnlineConfirmed((AppointmentServiceModel) o);
            case 24:
                return LookUpAppointmentService.isNotOnlineConfirmedForCount((AppointmentServiceModel) o);
            case 26:
                return ((ApptQuickServiceBaseModel) o).getIsActive();
            case 27:
                return ((DiscountBaseModel) o).getIsOpenDiscount();
            case 28:
                return LookUpEmployee.m((EmployeeBaseModel) o);
            // The default is reached by 4, 5, 25 and any number below 0 or above 28, and it casts
            // to EmployeeBaseModel.
            default:
                return ((EmployeeBaseModel) o).getIsActive();
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.type) {
            // Every number except 4 maps an appointment service to its appointment id.
            default:
                return ((AppointmentServiceModel) o).getAppointmentId();
            case 4:
                return TurnBl.D((QueueTicketInfoBaseModel) o);
        }
    }

    @Override
    public double applyAsDouble(Object o) {
        // type is not consulted. An element that is not a Double throws ClassCastException before
        // TurnBl is called.
        return TurnBl.q0((Double) o);
    }


}
