/*
 * Groups an employee record with a from and a to Date as the inputs for a payroll request. The
 * employee reference is held as given, and the two dates are not checked for order or null.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.Date;

public class PayrollParm {

    private EmployeeBaseModel employeeRec;
    private Date fromDate;
    private Date toDate;

    public EmployeeBaseModel getEmployeeRec() {
        return employeeRec;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setEmployeeRec(EmployeeBaseModel employeeRec) {
        this.employeeRec = employeeRec;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

}
