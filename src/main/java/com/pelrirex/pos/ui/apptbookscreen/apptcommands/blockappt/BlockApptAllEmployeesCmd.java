/*
 * Wraps a block-time request for a list of employees as an ICommand. The constructor stores the
 * arguments, and execute hands them to BlockAppt.blockTimeForAllEmployees, which asks for
 * confirmation before anything is saved.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;
import java.util.List;

public class BlockApptAllEmployeesCmd implements ICommand {

    private final BlockAppt blockAppt;
    private final UserInfoBaseModel defaultApptDto;
    private final Date fromTime;
    private final Date toTime;
    /**
     * Passed as the alias argument. When true, each employee's span becomes their working hours on
     * the start date.
     */
    private final boolean isAllDay;
    private final List<EmployeeBaseModel> employeesForApptBook;

    public BlockApptAllEmployeesCmd(BlockAppt blockAppt, UserInfoBaseModel defaultApptDto, Date fromTime, Date toTime, boolean isAllDay, List<EmployeeBaseModel> employeesForApptBook) {
        this.blockAppt = blockAppt;
        this.defaultApptDto = defaultApptDto;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.isAllDay = isAllDay;
        this.employeesForApptBook = employeesForApptBook;
    }

    @Override
    public void execute() {
        blockAppt.blockTimeForAllEmployees(defaultApptDto, fromTime, toTime, isAllDay, employeesForApptBook);
    }
}
