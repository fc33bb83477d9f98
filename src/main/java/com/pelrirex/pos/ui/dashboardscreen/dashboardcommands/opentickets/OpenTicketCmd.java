/*
 * Captures everything needed to open a ticket from the dashboard when it is built. On execute it
 * forwards those values unchanged, along with the QueueGroupPresenter, to OpenTickets.openTicket,
 * adding no checks or defaults of its own.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class OpenTicketCmd implements ICommand {

    private final OpenTickets openTickets;
    private QueueGroupPresenter queueGroupPresenter;
    private String ticketId;
    private String waitingListId;
    private String defaultCategoryId;
    private String customerId;
    private String defaultUserId;
    private String queueGroupId;
    private boolean isGoAgain;
    private boolean isReturn;
    private String reOpenPwd;
    private ProcType procType;


    /**
     * Parameters come in the same order that openTicket takes them; with many adjacent Strings and
     * two adjacent booleans, a swapped argument still compiles.
     */
    public OpenTicketCmd(OpenTickets openTickets, QueueGroupPresenter queueGroupPresenter, String ticketId, String waitingListId, String defaultCategoryId, String customerId, String defaultUserId, String queueGroupId, boolean isGoAgain, boolean isReturn, String reOpenPwd, ProcType procType) {

        this.openTickets = openTickets;
        this.queueGroupPresenter = queueGroupPresenter;
        this.ticketId = ticketId;
        this.waitingListId = waitingListId;
        this.defaultCategoryId = defaultCategoryId;
        this.customerId = customerId;
        this.defaultUserId = defaultUserId;
        this.queueGroupId = queueGroupId;
        this.isGoAgain = isGoAgain;
        this.isReturn = isReturn;
        this.reOpenPwd = reOpenPwd;
        this.procType = procType;
    }

    @Override
    public void execute() {
        // Fields are passed in the constructor's order; reordering one side alone would silently
        // swap ticket, waiting-list, category, customer, user or group ids.
        openTickets.openTicket(queueGroupPresenter, ticketId, waitingListId, defaultCategoryId, customerId,
                defaultUserId, queueGroupId, isGoAgain, isReturn, reOpenPwd, procType);
    }
}
