/*
 * Orders EmployeeBaseModel objects by handing each pair to one of three PayrollPresenter
 * comparison methods, chosen by the kind fixed at construction, so one class can serve as several
 * different sort orders.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.Comparator;

/**
 * The Comparator is raw, so both arguments must be EmployeeBaseModel instances; anything else
 * fails the cast with a ClassCastException.
 */
public final class EmployeeComparator implements Comparator {
    public final int kind;

    public EmployeeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return PayrollPresenter.SaveAllPayrollConfirmCallback.compareEmployees((EmployeeBaseModel) obj,
                        (EmployeeBaseModel) obj2);
            case 1:
                return PayrollPresenter.comparePrintOrder((EmployeeBaseModel) obj,
                        (EmployeeBaseModel) obj2);
            // Any kind other than 0 or 1 lands here, so for example kind 2 or -1 both sort by
            // compareEmployeeOrder.
            default:
                return PayrollPresenter.compareEmployeeOrder((EmployeeBaseModel) obj,
                        (EmployeeBaseModel) obj2);
        }
    }
}
