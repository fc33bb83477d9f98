/*
 * Holds the arguments for starting, reopening or resuming a regular ticket and runs
 * StartTickets.startRegularTicket with them through TinyTask. StartRegularTicketCallback handles
 * the outcome. ticketId and isReturn go to both the task and the callback, because the callback
 * uses them to decide on the refund screen.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.ui.ICommand;

public class StartRegularTicketCmd implements ICommand {

    private final StartTickets startTickets;
    private final ProcType procType;
    private final String ticketId;
    private final String waitingListId;
    private final String reOpenPwd;
    private final boolean isGoAgain;
    private final boolean isReturn;

    public StartRegularTicketCmd(StartTickets startTickets, ProcType procType, String ticketId, String waitingListId, String reOpenPwd, boolean isGoAgain, boolean isReturn) {
        this.startTickets = startTickets;
        this.procType = procType;
        this.ticketId = ticketId;
        this.waitingListId = waitingListId;
        this.reOpenPwd = reOpenPwd;
        this.isGoAgain = isGoAgain;
        this.isReturn = isReturn;
    }

    @Override
    public void execute() {
        // The callback gets the same ticketId and isReturn as the task, so its choice of refund
        // screen matches how the ticket was started.
        TinyTask.perform(() -> startTickets.startRegularTicket(procType, ticketId, waitingListId, reOpenPwd, isGoAgain, isReturn)).whenDone(new StartRegularTicketCallback(startTickets, ticketId, isReturn)).go();
    }
}
