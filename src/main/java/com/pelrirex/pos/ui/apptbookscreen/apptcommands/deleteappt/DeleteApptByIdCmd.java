/*
 * Wraps the delete of one appointment id as an ICommand. The constructor stores the DeleteAppt
 * helper, the user, the id and the date, and execute hands them to confirmDeleteAppointment, which
 * asks for confirmation first.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class DeleteApptByIdCmd implements ICommand {
    private final DeleteAppt deleteAppt;
    private final String appointmentId;
    private final Date currentDate;
    /**
     * Passed on as the user whose delete right is checked.
     */
    private final UserInfoBaseModel defaultApptDto;

    public DeleteApptByIdCmd(DeleteAppt deleteAppt, UserInfoBaseModel defaultApptDto, String appointmentId, Date currentDate) {
        this.deleteAppt = deleteAppt;
        this.appointmentId = appointmentId;
        this.currentDate = currentDate;
        this.defaultApptDto = defaultApptDto;
    }

    @Override
    public void execute() {
        // currentDate picks the day whose unassigned appointments reload after a successful
        // delete.
        deleteAppt.confirmDeleteAppointment(appointmentId, currentDate, defaultApptDto);
    }
}
