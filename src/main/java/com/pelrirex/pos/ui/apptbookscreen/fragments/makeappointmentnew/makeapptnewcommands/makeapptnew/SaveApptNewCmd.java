/*
 * Postpones a full appointment save: the constructor records the MakeApptNew, the new-or-existing
 * flag, the appointment type, the wrapper and the booking user, and execute() calls
 * MakeApptNew.saveAppointment with them in that order.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew;

import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class SaveApptNewCmd implements ICommand
{
    private final boolean isNewAppt;
    private final AppointmentType appointmentType;
    private final AppointmentWrapper appointmentWrapper;
    private final UserInfoBaseModel bookByUserRec;

    private final MakeApptNew makeApptNew;
    public SaveApptNewCmd(MakeApptNew makeApptNew, boolean isNewAppt, AppointmentType appointmentType, AppointmentWrapper appointmentWrapper, UserInfoBaseModel bookByUserRec) {
        this.makeApptNew = makeApptNew;
        this.isNewAppt = isNewAppt;
        this.appointmentType = appointmentType;
        this.appointmentWrapper = appointmentWrapper;
        this.bookByUserRec = bookByUserRec;
    }

    @Override
    public void execute() {
        // execute() returns nothing, so any outcome of the save reaches callers only through
        // MakeApptNew or through the objects passed in.
        makeApptNew.saveAppointment(isNewAppt, appointmentType, appointmentWrapper, bookByUserRec);
    }
}
