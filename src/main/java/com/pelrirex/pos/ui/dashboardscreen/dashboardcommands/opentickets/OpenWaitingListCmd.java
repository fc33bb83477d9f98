/*
 * Command that captures a presenter, ticket id and customer id when it is built. When execute is
 * called it passes all three to OpenTickets.waitingList, so the action can be created now and run
 * later through ICommand.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class OpenWaitingListCmd implements ICommand {
    private final OpenTickets openTickets;
    private QueueGroupPresenter queueGroupPresenter;
    private String ticketId;
    private String customerId;

    public OpenWaitingListCmd(OpenTickets openTickets, QueueGroupPresenter queueGroupPresenter, String ticketId, String customerId)
    {
        this.openTickets = openTickets;
        this.queueGroupPresenter = queueGroupPresenter;
        this.ticketId = ticketId;
        this.customerId = customerId;
    }

    @Override
    public void execute() {
        // Values are forwarded exactly as stored, with no checks, so nulls reach waitingList
        // unchanged.
        openTickets.waitingList(queueGroupPresenter, ticketId, customerId);
    }
}
