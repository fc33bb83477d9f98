/*
 * Filters stream elements against one ticket captured at construction, with an integer picking
 * which TicketBl check runs and which element type the argument is cast to. Several indices reach
 * the same check: 4, 5, 6, 8 and 9 compare ticket DTOs with isSameTicket; 0, 7, 10 and 11 use
 * matchesTicketPayment; and 1 and the default use isItemOfTicket.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

public final class TicketFilterPredicate implements Predicate<Object> {
    public final TicketBaseModel ticket;
    public final int caseIndex;

    /**
     * Parameter order is ticket first, then index, like SharedCustomerFilterPredicate and unlike
     * QueueFilterPredicate.
     */
    public TicketFilterPredicate(TicketBaseModel ticket, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ticket = ticket;
    }

    @Override
    public boolean test(Object __) {
        TicketBaseModel currentTicket = ticket;

        // Cases 5 to 11 and the default stand for lambdas that ClosedTicketPresenter, Receipts and
        // CombineTicket keep inline; they run the TicketBl check with the same body.
        switch (caseIndex) {
            case 0:
                return TicketBl.matchesTicketPayment(currentTicket, (TicketPaymentBaseModel) __);

            case 1:
                return TicketBl.isItemOfTicket(currentTicket, (TicketItemBaseModel) __);

            case 2:
                // Index 2 also takes payments but runs isPaymentForTicket instead of
                // matchesTicketPayment, so swapping it with 0 can change which payments pass.
                return TicketBl.isPaymentForTicket(currentTicket, (TicketPaymentBaseModel) __);

            case 3:
                return TicketBl.matchesWaitingList(currentTicket, (WaitingListBaseModel) __);

            case 4:
                return TicketBl.isSameTicket(currentTicket, (TicketDtoBaseModel) __);

            case 5:
                return TicketBl.isSameTicket(currentTicket, (TicketDtoBaseModel) __);

            case 6:
                return TicketBl.isSameTicket(currentTicket, (TicketDtoBaseModel) __);

            case 7:
                return TicketBl.matchesTicketPayment(currentTicket, (TicketPaymentBaseModel) __);

            case 8:
                return TicketBl.isSameTicket(currentTicket, (TicketDtoBaseModel) __);

            case 9:
                return TicketBl.isSameTicket(currentTicket, (TicketDtoBaseModel) __);

            case 10:
                return TicketBl.matchesTicketPayment(currentTicket, (TicketPaymentBaseModel) __);

            case 11:
                return TicketBl.matchesTicketPayment(currentTicket, (TicketPaymentBaseModel) __);

            // Any index outside 0 to 11 lands here and expects TicketItemBaseModel elements.
            default:
                return TicketBl.isItemOfTicket(currentTicket, (TicketItemBaseModel) __);
        }
    }
}
