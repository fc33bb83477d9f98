/*
 * A command that stores a kit name and an appointment wrapper when it is built, and on execute
 * passes them to AddApptMiscNew.addKit. There the kit is applied to the selected service items, or
 * to the last item if none are selected.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class AddKitNewCmd implements ICommand {

    private final String kitName;
    private final AppointmentWrapper appointmentWrapper;
    private final AddApptMiscNew addApptMiscNew;

    public AddKitNewCmd(AddApptMiscNew addApptMiscNew, String kitName, AppointmentWrapper appointmentWrapper) {
        this.addApptMiscNew = addApptMiscNew;
        this.kitName = kitName;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        this.addApptMiscNew.addKit(kitName, appointmentWrapper);
    }
}
