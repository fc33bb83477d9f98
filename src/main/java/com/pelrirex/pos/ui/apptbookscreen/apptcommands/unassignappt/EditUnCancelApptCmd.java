/*
 * Command with the same fields as the unassigned edit command, but its execute locks the
 * appointment before reopening it, through UnAssignAppt.lockAppointmentAndReopen.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class EditUnCancelApptCmd implements ICommand
{
    private final UnAssignAppt unAssignAppt;
    private final UserInfoBaseModel defaultApptDto;
    private final String appointmentId;
    private final String userId;
    private final boolean isViewPhoneEmail;

    public EditUnCancelApptCmd(UnAssignAppt unAssignAppt, UserInfoBaseModel defaultApptDto, String appointmentId, String userId, boolean isViewPhoneEmail)
    {
        this.unAssignAppt = unAssignAppt;
        this.defaultApptDto = defaultApptDto;
        this.appointmentId = appointmentId;
        this.userId = userId;
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    @Override
    public void execute()
    {
        // The arguments go id, user, flag, default data; swapping the two Strings would still
        // compile but would pass the wrong ids.
        unAssignAppt.lockAppointmentAndReopen(appointmentId, userId, isViewPhoneEmail, defaultApptDto);

    }
}
