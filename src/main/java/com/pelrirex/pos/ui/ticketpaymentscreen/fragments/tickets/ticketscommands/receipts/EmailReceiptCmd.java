/*
 * Defers emailing a receipt, storing the Receipts target, index and ticket list and handing them
 * to Receipts.emailReceipt on execute; unlike the slip and print commands it takes no payment
 * repository.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class EmailReceiptCmd implements ICommand {

    private final Receipts receipts;
    private final int selectedIndex;
    /**
     * Shared with the caller, so later edits to the list are visible when execute runs.
     */
    private final List<TicketBaseModel> closeTickets;

    public EmailReceiptCmd(Receipts receipts, int selectedIndex, List<TicketBaseModel> closeTickets) {
        this.receipts = receipts;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }

    @Override
    public void execute() {
        this.receipts.emailReceipt(this.selectedIndex, this.closeTickets);
    }
}
