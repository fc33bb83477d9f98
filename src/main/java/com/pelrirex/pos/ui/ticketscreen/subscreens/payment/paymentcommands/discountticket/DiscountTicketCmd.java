/*
 * Command that starts the ticket discount flow by calling performDiscountTicketClick on the
 * DiscountTicket it was given.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket;

import com.pelrirex.pos.ui.ICommand;

public class DiscountTicketCmd implements ICommand{
    private final DiscountTicket discountTicket;

    public DiscountTicketCmd(DiscountTicket discountTicket) {
        this.discountTicket = discountTicket;
    }

    @Override
    public void execute() {
        discountTicket.performDiscountTicketClick();
    }
}
