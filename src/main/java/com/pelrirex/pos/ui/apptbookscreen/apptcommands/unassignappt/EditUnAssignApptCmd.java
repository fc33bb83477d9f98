/*
 * Command that, on execute, asks UnAssignAppt to check the given appointment and reopen it for the
 * given user. It passes along the phone and email flag and the default appointment data.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class EditUnAssignApptCmd implements ICommand {
    private final UnAssignAppt unAssignAppt;
    private final UserInfoBaseModel defaultApptDto;
    private final String appointmentId;
    private final String userId;
    private final boolean isViewPhoneEmail;

    public EditUnAssignApptCmd(UnAssignAppt unAssignAppt, UserInfoBaseModel defaultApptDto, String appointmentId, String userId, boolean isViewPhoneEmail) {
        this.unAssignAppt = unAssignAppt;
        this.defaultApptDto = defaultApptDto;
        this.appointmentId = appointmentId;
        this.userId = userId;
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    @Override
    public void execute() {
      // The argument order differs from the constructor: id, user, flag, then default data.
      unAssignAppt.checkAppointmentAndReopen(appointmentId, userId, isViewPhoneEmail, defaultApptDto);

    }
}
