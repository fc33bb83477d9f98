/*
 * Holds the arguments for deleting one appointment service and passes them to
 * DeleteAppt.tryDeleteAppointment when run through ICommand, so the caller can build the request
 * now and trigger it later.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DeleteApptCmd implements ICommand {
    private final DeleteAppt deleteAppt;
    private final UserInfoBaseModel defaultApptDto;
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final String appointmentServiceId;

    public DeleteApptCmd(final DeleteAppt deleteAppt, final UserInfoBaseModel defaultApptDto,
                         final List<AppointmentServiceModel> todayAppointmentServices, final String appointmentServiceId) {
        this.deleteAppt = deleteAppt;
        this.todayAppointmentServices = todayAppointmentServices;
        this.appointmentServiceId = appointmentServiceId;
        this.defaultApptDto = defaultApptDto;
    }

    @Override
    public void execute() {
        // Passes the stored references unchanged, with no null checks; the list is the caller's
        // own object, so the call sees any changes made to it after construction.
        deleteAppt.tryDeleteAppointment(defaultApptDto, todayAppointmentServices, appointmentServiceId);
    }
}
