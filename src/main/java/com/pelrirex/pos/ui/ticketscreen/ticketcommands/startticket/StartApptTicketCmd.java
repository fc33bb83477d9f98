/*
 * Holds the arguments for starting an appointment ticket and runs
 * StartTickets.startAppointmentTicket with them through TinyTask. StartApptTicketCallback receives
 * the result. Each argument is fixed when the command is built, so each instance starts one
 * specific appointment each time it is executed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.ui.ICommand;

public class StartApptTicketCmd implements ICommand {

    private final StartTickets startTickets;
    private final String waitingListId;
    private final String customerId;
    private final String appointmentId;
    private final String userId;
    private final String attendanceId;
    private final String queueGroupId;
    private final RetentionType retentionType;

    public StartApptTicketCmd(StartTickets startTickets, String waitingListId, String customerId, String appointmentId, String userId, String attendanceId, String queueGroupId, RetentionType retentionType) {
        this.startTickets = startTickets;
        this.waitingListId = waitingListId;
        this.customerId = customerId;
        this.appointmentId = appointmentId;
        this.userId = userId;
        this.attendanceId = attendanceId;
        this.queueGroupId = queueGroupId;
        this.retentionType = retentionType;
    }

    @Override
    public void execute() {
        // The lambda returns the StartTickets' own shared ticketParm after it is filled, and
        // whenDone hands that object to StartApptTicketCallback.onSuccess; any exception thrown
        // inside goes to onFail.
        TinyTask.perform(() -> startTickets.startAppointmentTicket(waitingListId, customerId, appointmentId, userId, attendanceId, queueGroupId, retentionType)).whenDone(new StartApptTicketCallback(startTickets)).go();
    }
}
