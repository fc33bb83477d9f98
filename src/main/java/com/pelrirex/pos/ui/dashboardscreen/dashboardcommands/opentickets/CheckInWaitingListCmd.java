/*
 * Binds a queue record and a waiting-list entry to an OpenTicketComplex at construction. Execute
 * hands both unchanged to checkInWaitingList, which picks between a fast sale and an appointment
 * check-in, so a null OpenTicketComplex fails only when execute runs.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class CheckInWaitingListCmd implements ICommand {

    private final OpenTicketComplex openTicketComplex;
    private QueueBaseModel queueRec;
    private WaitingListBaseModel waitingListItem;

    public CheckInWaitingListCmd(OpenTicketComplex openTicketComplex, QueueBaseModel queueRec, WaitingListBaseModel waitingListItem) {

        this.openTicketComplex = openTicketComplex;
        this.queueRec = queueRec;
        this.waitingListItem = waitingListItem;
    }

    @Override
    public void execute() {
        openTicketComplex.checkInWaitingList(queueRec, waitingListItem);
    }
}
