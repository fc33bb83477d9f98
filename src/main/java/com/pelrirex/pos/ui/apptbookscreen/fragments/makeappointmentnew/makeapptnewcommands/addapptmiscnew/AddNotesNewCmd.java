/*
 * A command that stores note text and an appointment wrapper when it is built, and on execute
 * passes them to AddApptMiscNew.addNotes. There the notes are applied to the selected service
 * items, or to the last item if none are selected.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew;

import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class AddNotesNewCmd implements ICommand {

    private final String notes;
    private final AppointmentWrapper appointmentWrapper;
    private final AddApptMiscNew addApptMiscNew;

    public AddNotesNewCmd(AddApptMiscNew addApptMiscNew, String notes, AppointmentWrapper appointmentWrapper) {
        this.addApptMiscNew = addApptMiscNew;
        this.notes = notes;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        this.addApptMiscNew.addNotes(notes, appointmentWrapper);
    }
}
