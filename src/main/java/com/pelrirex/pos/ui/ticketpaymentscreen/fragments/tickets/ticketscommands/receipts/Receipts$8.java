package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.List;

/**
 * Background work of SmsAllSlipsCmd: sends each card slip of the ticket to the customer's phone.
 */
class Receipts$8 implements IReturnResult<Boolean> {
    private final Receipts receipts;
    private final List<TicketPaymentBaseModel> ticketEntities;
    private final TicketBaseModel ticketBaseModel;

    Receipts$8(Receipts receipts, List<TicketPaymentBaseModel> ticketEntities, TicketBaseModel ticketBaseModel) {
        this.receipts = receipts;
        this.ticketEntities = ticketEntities;
        this.ticketBaseModel = ticketBaseModel;
    }

    @Override
    public Boolean execute() throws Exception {
        return receipts.smsAllSlipsTaskBody(ticketEntities, ticketBaseModel);
    }
}
