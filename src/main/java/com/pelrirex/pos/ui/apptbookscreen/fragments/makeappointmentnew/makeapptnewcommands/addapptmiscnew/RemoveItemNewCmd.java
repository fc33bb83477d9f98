/*
 * A command that stores a row position and an appointment wrapper, and on execute calls
 * AddApptMiscNew.removeItem. That removes the selected items, or the row at position when none are
 * selected and the position is not -1, and then closes the current child fragment.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class RemoveItemNewCmd implements ICommand {

    private final int position;
    private final AppointmentWrapper appointmentWrapper;
    private final AddApptMiscNew addApptMiscNew;

    public RemoveItemNewCmd(AddApptMiscNew addApptMiscNew, int position, AppointmentWrapper appointmentWrapper) {
        this.addApptMiscNew = addApptMiscNew;
        this.position = position;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        addApptMiscNew.removeItem(position, appointmentWrapper);
    }
}
