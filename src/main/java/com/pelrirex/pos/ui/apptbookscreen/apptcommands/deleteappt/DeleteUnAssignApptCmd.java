/*
 * A command that, when executed, shows a message dialog on the given DeleteAppt's view. The dialog
 * gets a DeleteUnAssignApptCallback built from the stored appointment id, date and user model, so
 * any follow-up work runs only from that callback after the user answers.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;

public class DeleteUnAssignApptCmd implements ICommand {

    public final DeleteAppt deleteAppt;
    public String appointmentId;
    public Date currentDate;
    public UserInfoBaseModel defaultApptDto;

    public DeleteUnAssignApptCmd(DeleteAppt deleteAppt, UserInfoBaseModel defaultApptDto, String appointmentId, Date currentDate){
        this.deleteAppt = deleteAppt;
        this.appointmentId = appointmentId;
        this.currentDate = currentDate;

        this.defaultApptDto = defaultApptDto;
    }

    @Override
    public void execute() {
        // getView and getContext are static accessors that take this command's DeleteAppt, so the
        // dialog and its text resource come from that instance's view and context.
        DeleteAppt.getView(this.deleteAppt).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                DeleteAppt.getContext(this.deleteAppt).getString(R.string.t41),true,true,
                new DeleteUnAssignApptCallback(this.deleteAppt, this.defaultApptDto, this.appointmentId, this.currentDate));
    }
}
