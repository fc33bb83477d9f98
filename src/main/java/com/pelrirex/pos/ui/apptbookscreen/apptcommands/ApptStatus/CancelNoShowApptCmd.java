/*
 * Wraps one cancel or no-show request as an ICommand. The constructor captures the ApptStatus
 * target, the appointment service id, the wanted status and the user to log, and execute later
 * forwards all four unchanged to cancelNoShowAppointment.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class CancelNoShowApptCmd implements ICommand {
    private final ApptStatus apptStatus;
    private final String appointmentServiceId;
    private final AppointmentStatus appointmentStatus;
    private final UserInfoBaseModel logUserInfo;

    public CancelNoShowApptCmd(ApptStatus apptStatus, String appointmentServiceId,
                               AppointmentStatus appointmentStatus, UserInfoBaseModel logUserInfo) {
        this.apptStatus = apptStatus;
        this.appointmentServiceId = appointmentServiceId;
        this.appointmentStatus = appointmentStatus;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        // Nothing guards against reuse, so executing the same command twice repeats the request.
        apptStatus.cancelNoShowAppointment(appointmentServiceId, appointmentStatus, logUserInfo);
    }
}
