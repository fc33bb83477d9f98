/*
 * Defers emailing card slips by storing the Receipts target, payment repository, index and ticket
 * list, and on execute passing them unchanged to Receipts.emailCcSlips.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class EmailAllSlipsCmd implements ICommand {

    private final Receipts receipts;
    private final TicketPaymentRepo ticketPaymentRepo;
    private final int selectedIndex;
    /**
     * Held by reference, not copied, so changes the caller makes to the list before execute are
     * what the email step sees.
     */
    private final List<TicketBaseModel> closeTickets;

    public EmailAllSlipsCmd(Receipts receipts, TicketPaymentRepo ticketPaymentRepo, int selectedIndex, List<TicketBaseModel> closeTickets) {
        this.receipts = receipts;
        this.ticketPaymentRepo = ticketPaymentRepo;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }

    @Override
    public void execute() {
        // Runs on every call to execute; the command keeps no flag preventing a repeat.
        this.receipts.emailCcSlips(this.ticketPaymentRepo, this.selectedIndex, this.closeTickets);
    }
}
