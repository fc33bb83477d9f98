/*
 * Deferred command holding everything OpenTickets.openTicketWithProc needs: presenter, ticket id,
 * return flag, reopen password and procedure type. When execute runs, it forwards these values in
 * that order.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class ReOpenClosedTicketCmd implements ICommand {
    private final OpenTickets openTickets;
    private QueueGroupPresenter queueGroupPresenter;
    private String ticketId;
    private boolean isReturn;
    private String reOpenPwd;
    private ProcType procType;

    public ReOpenClosedTicketCmd(OpenTickets openTickets, QueueGroupPresenter queueGroupPresenter, String ticketId,
                                 boolean isReturn, String reOpenPwd, ProcType procType)
    {
        this.openTickets = openTickets;
        this.queueGroupPresenter = queueGroupPresenter;
        this.ticketId = ticketId;
        this.isReturn = isReturn;
        this.reOpenPwd = reOpenPwd;
        this.procType = procType;
    }

    @Override
    public void execute() {
        // Nothing is validated here; the stored password and procedure type reach
        // openTicketWithProc as given, even if null, and execute can run any number of times with
        // the same values.
        openTickets.openTicketWithProc(queueGroupPresenter, ticketId, isReturn, reOpenPwd, procType);
    }
}
