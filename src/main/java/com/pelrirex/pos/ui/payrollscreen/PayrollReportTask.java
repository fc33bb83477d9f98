/*
 * Defers one of two presenter payroll operations over a list of employees and a date range until
 * IReturnResult.execute runs. The kind chosen at construction decides which one. Either way the
 * task returns the presenter method's result unchanged.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.Date;
import java.util.List;

public final class PayrollReportTask implements IReturnResult {
    public final PayrollPresenter presenter;
    public final Date toDate;
    public final Date fromDate;
    public final List employees;
    // 0 builds the previews, any other value prints.
    public final int kind;

    public PayrollReportTask(PayrollPresenter presenter, List employees, Date fromDate, Date toDate, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.employees = employees;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final Object execute() throws InterruptedException {
        // The fields are copied into locals so the switch below reads the same values however the
        // branch goes.
        int i = kind;
        List employees = this.employees;
        PayrollPresenter presenter = this.presenter;
        Date toDate = this.toDate;
        Date fromDate = this.fromDate;
        switch (i) {
            case 0:
                return PayrollPresenter.buildPayrollPreviews(presenter, employees, fromDate, toDate);
            // Every non-zero kind prints, so for example 1 and 5 behave the same.
            default:
                return PayrollPresenter.printAllPayrollAsync(presenter, employees, fromDate, toDate);
        }
    }
}
