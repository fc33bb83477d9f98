/*
 * Routes one Comparator over plain Object arguments to one of many typed comparison helpers,
 * chosen by an integer fixed when the instance is built. compare casts both arguments to the type
 * its branch expects and returns the helper's result unchanged. The helpers live in TicketBl,
 * TurnBl, LookUpAllData, LookUpAppointmentService or LookUpCompany. The index is the only state,
 * so one instance can sort any number of lists of the same element type.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.bl.lookup.LookUpAllData;
import com.pelrirex.pos.bl.lookup.LookUpAppointmentService;
import com.pelrirex.pos.bl.lookup.LookUpCompany;
import com.pelrirex.pos.model.AmountForTurnBaseModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptQuickServiceBaseModel;
import com.pelrirex.pos.model.ItemDetailBaseModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.AmountForOneTurnDto;

import java.util.Comparator;
import java.util.Date;

public final class MultiComparator implements Comparator<Object> {
    /**
     * Read on every compare call to pick the branch; being final, one instance keeps one ordering
     * for its whole life.
     */
    public final int caseIndex;

    public MultiComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public int compare(Object __, Object ___) {
        // Both arguments are cast to the branch's type, so an element of another type throws
        // ClassCastException, while a null element passes the cast and reaches the helper or
        // compareTo as null.
        switch (caseIndex) {
            case 0:
                return TicketBl.compareItems((TicketItemBaseModel) __, (TicketItemBaseModel) ___);
            case 1:
                return TicketBl.comparePayments((TicketPaymentBaseModel) __, (TicketPaymentBaseModel) ___);
            case 2:
                return TicketBl.compareAppointmentServices((AppointmentServiceModel) __, (AppointmentServiceModel) ___);
            case 3:
                // Natural integer order: compare(2, 5) returns -1 and compare(5, 5) returns 0; a
                // null on either side throws NullPointerException.
                return ((Integer) __).compareTo((Integer) ___);
            case 4:
                // Natural Date order, earlier before later, so a list sorted with index 4 runs
                // oldest first.
                return ((Date) __).compareTo((Date) ___);
            case 5:
                // Indices 5 to 22 all go to TurnBl, and several take the same argument type, so
                // for AmountForTurnBaseModel or AmountForOneTurnDto lists the index alone decides
                // the ordering.
                return TurnBl.compareByDoneTimeOrder((QueueTicketInfoBaseModel) __, (QueueTicketInfoBaseModel) ___);
            case 6:
                return TurnBl.compareDatesDesc((Date) __, (Date) ___);
            case 7:
                return TurnBl.compareItemAmountDesc((ItemDetailBaseModel) __, (ItemDetailBaseModel) ___);
            case 8:
                return TurnBl.compareByDoneTime((QueueTicketInfoBaseModel) __, (QueueTicketInfoBaseModel) ___);
            case 9:
                return TurnBl.compareAmountDesc((AmountForOneTurnDto) __, (AmountForOneTurnDto) ___);
            case 10:
                return TurnBl.compareAmountAscItem((AmountForOneTurnDto) __, (AmountForOneTurnDto) ___);
            case 11:
                return TurnBl.comparePositionItemLevel((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 12:
                return TurnBl.comparePositionItemLevelQ((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 13:
                return TurnBl.comparePosition((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 14:
                return TurnBl.comparePositionItem((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 15:
                return TurnBl.compareAmountAsc((AmountForOneTurnDto) __, (AmountForOneTurnDto) ___);
            case 16:
                return TurnBl.comparePositionFinal((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 17:
                return TurnBl.comparePositionQualify((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 18:
                return TurnBl.comparePositionTicket((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 19:
                return TurnBl.comparePositionTurnLevel((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 20:
                return TurnBl.compareAmountDescTicket((AmountForOneTurnDto) __, (AmountForOneTurnDto) ___);
            case 21:
                return TurnBl.comparePositionDefaultA((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 22:
                return TurnBl.comparePositionDefaultB((AmountForTurnBaseModel) __, (AmountForTurnBaseModel) ___);
            case 23:
                // Indices 23 to 26 each order TicketPaymentBaseModel, as index 1 does; choosing
                // the wrong one still runs, only with a different order.
                return LookUpAllData.compareForTerminalPayments((TicketPaymentBaseModel) __, (TicketPaymentBaseModel) ___);
            case 24:
                return LookUpAllData.compareByCommTypeThenTicketNumForTerminal((TicketPaymentBaseModel) __, (TicketPaymentBaseModel) ___);
            case 25:
                return LookUpAllData.compareByCommTypeThenTicketNum((TicketPaymentBaseModel) __, (TicketPaymentBaseModel) ___);
            case 26:
                return LookUpAllData.compareForBatchPayments((TicketPaymentBaseModel) __, (TicketPaymentBaseModel) ___);
            case 27:
                return LookUpAppointmentService.compareByServiceStart((AppointmentServiceModel) __, (AppointmentServiceModel) ___);
            case 28:
                return LookUpAppointmentService.compareAppointments((AppointmentServiceModel) __, (AppointmentServiceModel) ___);
            // Any unlisted index, such as 29 or a negative value, lands here and expects
            // ApptQuickServiceBaseModel elements.
            default:
                return LookUpCompany.compareByPosition((ApptQuickServiceBaseModel) __, (ApptQuickServiceBaseModel) ___);
        }
    }
}
