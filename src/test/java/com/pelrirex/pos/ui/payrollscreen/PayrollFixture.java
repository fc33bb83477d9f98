package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;

import java.util.ArrayList;
import java.util.Arrays;

/** What the back office sets for the seeded techs before payroll pays them. */
public final class PayrollFixture {
    private PayrollFixture() {
    }

    /** Anna and Ben paid by payroll ("sales employee"): 60% by check, 40% in cash, card tips in full. */
    public static void payTechsByPayroll() {
        for (EmployeeBaseModel employee : new ArrayList<>(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())) {
            if (Arrays.asList(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.EMPLOYEE_BEN_ID).contains(employee.getId())) {
                employee.getEmployeeSalon().setIsSalesEmployee(true);
                employee.getEmployeeSalon().setCheckPct(60.0);
                employee.getEmployeeSalon().setCashPct(40.0);
                employee.getEmployeeSalon().setNonCashTipPct(100.0);
                ClosedDay.keep(employee);
            }
        }
    }
}
