/*
 * One object serves two stream roles. As a Function it maps a ticket item to its business date,
 * and as a Predicate it keeps or drops an employee according to the kind passed in.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

public final class EmployeeFilter implements Predicate, Function {
    public final int kind;

    public EmployeeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {

        // The kind is ignored here, so every instance maps the same way, and the argument must be
        // a TicketItemBaseModel.
        return ((TicketItemBaseModel) obj).getBusinessDate();
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 to 2 defer to presenter rules, while kind 3 and every other value keep only
        // active employees.
        switch (kind) {
            case 0:
                return PayrollPresenter.SaveAllPayrollConfirmCallback.includeEmployee((EmployeeBaseModel) obj);
            case 1:
                return PayrollPresenter.includeInPrint((EmployeeBaseModel) obj);
            case 2:
                return PayrollPresenter.includeInSave((EmployeeBaseModel) obj);
            case 3:
                return ((EmployeeBaseModel) obj).getIsActive();
            default:
                return ((EmployeeBaseModel) obj).getIsActive();
        }
    }
}
