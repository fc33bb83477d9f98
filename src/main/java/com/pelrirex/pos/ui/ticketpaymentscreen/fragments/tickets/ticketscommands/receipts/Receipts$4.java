package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.TicketBaseModel;

/**
 * Background work of SmsReceiptCmd: sends the closed ticket's receipt to the customer's phone.
 */
class Receipts$4 implements IReturnResult<Boolean> {
    private final Receipts receipts;
    private final TicketBaseModel ticketBaseModel;

    Receipts$4(Receipts receipts, TicketBaseModel ticketBaseModel) {
        this.receipts = receipts;
        this.ticketBaseModel = ticketBaseModel;
    }

    @Override
    public Boolean execute() throws Exception {
        return receipts.smsReceiptTaskBody(ticketBaseModel);
    }
}
