/*
 * Wraps one show-receipt request as an ICommand: the constructor captures the Receipts instance,
 * repository, selected index and closed-ticket list, and execute forwards them unchanged to
 * Receipts.showReceipt, so the ticket shown is whatever sits at that index when execute runs.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ShowReceiptCmd implements ICommand {

    private final TicketPaymentRepo ticketPaymentRepo;
    private final Receipts receipts;
    private final List<TicketBaseModel> closeTickets;
    private final int selectedIndex;

    public ShowReceiptCmd(Receipts receipts, TicketPaymentRepo ticketPaymentRepo, int selectedIndex,
                          List<TicketBaseModel> closeTickets) {
        this.receipts = receipts;
        this.ticketPaymentRepo = ticketPaymentRepo;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }

    @Override
    public void execute() {
        receipts.showReceipt(ticketPaymentRepo, selectedIndex, closeTickets);
    }
}
