/*
 * A command that stores a row position, a new time and an appointment wrapper, and on execute
 * calls AddApptMiscNew.changeItemTime. Only the time of day in newTime is used, and it is put on
 * the appointment's own date. The position serves as the fallback target when nothing is selected.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class ChangeItemTimeNewCmd implements ICommand {

    private final int position;
    private final Date newTime;
    private final AppointmentWrapper appointmentWrapper;
    private final AddApptMiscNew addApptMiscNew;

    public ChangeItemTimeNewCmd(AddApptMiscNew addApptMiscNew, int position, Date newTime, AppointmentWrapper appointmentWrapper) {
        this.addApptMiscNew = addApptMiscNew;
        this.position = position;
        this.newTime = newTime;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        addApptMiscNew.changeItemTime(position, newTime, appointmentWrapper);
    }
}
