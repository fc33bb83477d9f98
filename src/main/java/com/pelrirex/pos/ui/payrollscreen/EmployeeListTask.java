/*
 * Holds the presenter, the employee lists and the date range until IReturnResult.execute runs.
 * Execute then passes them unchanged to saveAllPayrollTask and returns its result.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class EmployeeListTask implements IReturnResult {
    public final PayrollPresenter.SaveAllPayrollConfirmCallback presenter;
    public final List employees;
    public final Date fromDate;
    public final Date toDate;
    /**
     * Declared as a List but filled from the constructor's ArrayList argument, which is passed
     * straight through to the save task.
     */
    public final List filteredEmployees;

    public EmployeeListTask(PayrollPresenter.SaveAllPayrollConfirmCallback presenter, List employees, Date fromDate, Date toDate, ArrayList arrayList) {
        this.presenter = presenter;
        this.employees = employees;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.filteredEmployees = arrayList;
    }

    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException {
        // Checked exceptions from the save task pass through to whoever runs this task.
        return PayrollPresenter.SaveAllPayrollConfirmCallback.saveAllPayrollTask(presenter, employees, fromDate, toDate, filteredEmployees);
    }
}
