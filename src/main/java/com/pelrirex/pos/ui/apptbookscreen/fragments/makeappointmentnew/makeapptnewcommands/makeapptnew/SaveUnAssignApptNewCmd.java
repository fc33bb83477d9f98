/*
 * Like the assigned save command but with no appointment type: it stores the MakeApptNew, the
 * isNewAppt flag, the wrapper and the booking user, and execute() forwards them to
 * MakeApptNew.saveUnAssignAppointment.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class SaveUnAssignApptNewCmd implements ICommand
{
    private final boolean isNewAppt;
    private final AppointmentWrapper appointmentWrapper;
    private final UserInfoBaseModel bookByUserRec;

    private final MakeApptNew makeApptNew;
    /**
     * No null checks are made, so a null makeApptNew surfaces as NullPointerException only when
     * execute() runs.
     */
    public SaveUnAssignApptNewCmd(MakeApptNew makeApptNew, boolean isNewAppt, AppointmentWrapper appointmentWrapper, UserInfoBaseModel bookByUserRec) {
        this.makeApptNew = makeApptNew;
        this.isNewAppt = isNewAppt;
        this.appointmentWrapper = appointmentWrapper;
        this.bookByUserRec = bookByUserRec;
    }

    @Override
    public void execute() {
        makeApptNew.saveUnAssignAppointment(isNewAppt, appointmentWrapper, bookByUserRec);
    }
}
