/*
 * Packages a confirm request as an ICommand that is built now and run later. It keeps the
 * ApptStatus target, today's appointment service list, the service id and the confirm status, and
 * execute passes them to confirmAppointment in that same order.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class IxlaFenCmd implements ICommand {
    private final ApptStatus apptStatus;
    /**
     * The caller's list reference is stored as given, not copied, so changes the caller makes
     * before execute are seen by the call.
     */
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final String appointmentServiceId;
    private final AppointmentConfirmStatus appointmentConfirmStatus;

    public IxlaFenCmd(ApptStatus apptStatus,
                          List<AppointmentServiceModel> todayAppointmentServices,
                          String appointmentServiceId,
                          AppointmentConfirmStatus appointmentConfirmStatus) {
        this.apptStatus = apptStatus;
        this.todayAppointmentServices = todayAppointmentServices;
        this.appointmentServiceId = appointmentServiceId;
        this.appointmentConfirmStatus = appointmentConfirmStatus;
    }

    @Override
    public void execute() {
        // Uses the values captured at construction; each execute repeats the call with them.
        apptStatus.confirmAppointment(todayAppointmentServices, appointmentServiceId, appointmentConfirmStatus);
    }

}
