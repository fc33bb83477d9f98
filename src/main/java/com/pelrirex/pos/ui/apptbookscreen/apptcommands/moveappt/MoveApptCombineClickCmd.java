/*
 * Holds the inputs for moving one wrapped appointment to a given start time and user, and runs
 * MoveApptCombine.moveAppointment with them when executed through ICommand.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class MoveApptCombineClickCmd implements ICommand {
    private final MoveApptCombine moveApptCombine;
    private final UserInfoBaseModel defaultApptDto;
    private final AppointmentWrapper appointmentWrapper;
    private final String userId;
    private final Date startTime;

    public MoveApptCombineClickCmd(final MoveApptCombine moveApptCombine, final UserInfoBaseModel defaultApptDto,
                                   final AppointmentWrapper appointmentWrapper, final String userId, final Date startTime) {
        this.moveApptCombine = moveApptCombine;
        this.defaultApptDto = defaultApptDto;
        this.appointmentWrapper = appointmentWrapper;
        this.userId = userId;
        this.startTime = startTime;
    }

    @Override
    public void execute() {
        // Argument order differs from the constructor, with the wrapper, startTime and userId
        // first and defaultApptDto last. The Date reference is passed as given, so changes made to
        // that Date object before execute are seen by the move.
        this.moveApptCombine.moveAppointment(appointmentWrapper, startTime, userId, defaultApptDto);
    }
}
