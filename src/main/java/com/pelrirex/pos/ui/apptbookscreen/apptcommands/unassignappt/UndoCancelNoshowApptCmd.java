/*
 * Wraps a deferred rebook request as an ICommand. The constructor captures the UnAssignAppt
 * handler, appointment id, date and booking user, and execute passes them unchanged to
 * confirmRebookAppointments, so the call can be queued and run later.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class UndoCancelNoshowApptCmd implements ICommand {
    private final UnAssignAppt unAssignAppt;
    private final Date apptDate;
    private final String appointmentId;
    private final UserInfoBaseModel bookByUserRec;

    public UndoCancelNoshowApptCmd(UnAssignAppt unAssignAppt, Date apptDate, String appointmentId, UserInfoBaseModel bookByUserRec) {
        this.unAssignAppt = unAssignAppt;
        this.apptDate = apptDate;
        this.appointmentId = appointmentId;
        this.bookByUserRec = bookByUserRec;
    }

    @Override
    public void execute() {
        unAssignAppt.confirmRebookAppointments(appointmentId, apptDate, bookByUserRec);
    }
}
