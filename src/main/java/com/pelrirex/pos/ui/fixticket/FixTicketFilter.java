/*
 * Wraps one of two presenter checks as an int predicate over an index, with the presenter and
 * ticket fixed at construction. Kind 0 runs matchTicketIndex. Any other kind runs
 * matchRefreshedTicket. Each check receives the stored presenter, the ticket and the tested index.
 */
package com.pelrirex.pos.ui.fixticket;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.TicketDtoBaseModel;

public final class FixTicketFilter implements IntPredicate {
    public final int kind;
    public final FixTicketPresenter presenter;
    public final TicketDtoBaseModel ticket;

    public FixTicketFilter(FixTicketPresenter fixTicketPresenter, TicketDtoBaseModel ticketDtoBaseModel, int kind) {
        this.kind = kind;
        this.presenter = fixTicketPresenter;
        this.ticket = ticketDtoBaseModel;
    }

    @Override
    public final boolean test(int index) {
        int currentKind = this.kind;
        TicketDtoBaseModel ticketDtoBaseModel = this.ticket;
        FixTicketPresenter fixTicketPresenter = this.presenter;
        switch (currentKind) {
            case 0:
                return FixTicketPresenter.matchTicketIndex(fixTicketPresenter, ticketDtoBaseModel, index);
            // Every kind except 0 lands here, not only 1.
            default:
                return FixTicketPresenter.matchRefreshedTicket(fixTicketPresenter, ticketDtoBaseModel, index);
        }
    }
}
