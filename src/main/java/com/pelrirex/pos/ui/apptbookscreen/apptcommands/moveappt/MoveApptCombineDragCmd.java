/*
 * Holds the inputs for a MoveApptCombine.moveCombinedAppointments call: user info, today's
 * appointment service list, a service id, a user id and a start time. It makes that call when run
 * through ICommand.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;
import java.util.List;

public class MoveApptCombineDragCmd implements ICommand {
    private final MoveApptCombine moveApptCombine;
    private final UserInfoBaseModel defaultApptDto;
    /**
     * This is a shared reference to the caller's list, not a copy, so the call at execute time
     * sees the list as it is at that moment.
     */
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final String appointmentServiceId;
    private final String userId;
    private final Date startTime;

    public MoveApptCombineDragCmd(final MoveApptCombine moveApptCombine, final UserInfoBaseModel defaultApptDto,
                                  final List<AppointmentServiceModel> todayAppointmentServices,
                                  final String appointmentServiceId, final String userId, final Date startTime) {
        this.moveApptCombine = moveApptCombine;
        this.defaultApptDto = defaultApptDto;
        this.todayAppointmentServices = todayAppointmentServices;
        this.appointmentServiceId = appointmentServiceId;
        this.userId = userId;
        this.startTime = startTime;
    }

    @Override
    public void execute() {
        // Arguments go in the same order the constructor takes them, after the MoveApptCombine
        // itself.
        this.moveApptCombine.moveCombinedAppointments(defaultApptDto, todayAppointmentServices, appointmentServiceId, userId, startTime);
    }
}
