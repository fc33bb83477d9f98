/*
 * Command that asks UnAssignAppt to assign the selected appointment when it is executed. It passes
 * along the presenter, default appointment data, user id, employee list and date it captured when
 * built. The command only holds these values and forwards them, leaving all the assignment logic
 * to UnAssignAppt.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;

import java.util.Date;
import java.util.List;

public  class AssignApptCmd implements ICommand {
    private final UnAssignAppt unAssignAppt;
    private final UnAssignAppointmentPresenter unAssignAppointmentPresenter;
    private final UserInfoBaseModel defaultApptDto;
    private final String userId;
    private final List<EmployeeBaseModel> employeesForApptBook;
    /**
     * The Date and the list are held by reference, so changes made to them after construction are
     * seen by execute.
     */
    private final Date currentDate;

    public AssignApptCmd(UnAssignAppt unAssignAppt, UnAssignAppointmentPresenter unAssignAppointmentPresenter, UserInfoBaseModel defaultApptDto, String userId, List<EmployeeBaseModel> employeesForApptBook, Date currentDate) {
        this.unAssignAppt = unAssignAppt;
        this.unAssignAppointmentPresenter = unAssignAppointmentPresenter;
        this.defaultApptDto = defaultApptDto;
        this.userId = userId;
        this.employeesForApptBook = employeesForApptBook;
        this.currentDate = currentDate;
    }

    @Override
    public void execute() {
        // Each execute repeats this call with the same arguments, since the command keeps no flag
        // marking it as done.
        unAssignAppt.assignSelectedAppointment(unAssignAppointmentPresenter,defaultApptDto,userId,employeesForApptBook,currentDate);
    }
}
