/*
 * Holds a reset request as an ICommand: the constructor keeps the ApptStatus target, today's
 * appointment services and the service id, and execute hands them to resetAppointment.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ResetApptCmd implements ICommand {
    private final ApptStatus apptStatus;
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final String appointmentServiceId;

    public ResetApptCmd(ApptStatus apptStatus,
                        List<AppointmentServiceModel> todayAppointmentServices,
                        String appointmentServiceId) {
        this.apptStatus = apptStatus;
        this.todayAppointmentServices = todayAppointmentServices;
        this.appointmentServiceId = appointmentServiceId;
    }

    @Override
    public void execute() {
        // The id is passed before the list, the reverse of the constructor's order, so both
        // signatures must be kept in step when either changes.
        apptStatus.resetAppointment(appointmentServiceId, todayAppointmentServices);
    }
}
