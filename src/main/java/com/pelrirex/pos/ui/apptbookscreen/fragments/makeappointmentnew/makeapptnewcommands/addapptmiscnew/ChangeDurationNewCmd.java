/*
 * A command that stores a row position and an appointment wrapper, and on execute calls
 * AddApptMiscNew.changeDuration. That opens the duration keypad, and the position is used as the
 * target only when no items are selected; -1 means no row.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class ChangeDurationNewCmd implements ICommand {

    private final int position;
    private final AppointmentWrapper appointmentWrapper;
    private final AddApptMiscNew addApptMiscNew;

    public ChangeDurationNewCmd(AddApptMiscNew addApptMiscNew, int position, AppointmentWrapper appointmentWrapper) {
        this.addApptMiscNew = addApptMiscNew;
        this.position = position;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        addApptMiscNew.changeDuration(position, appointmentWrapper);
    }
}
