/*
 * Contract for payroll calculations over attendance data: overtime date bounds, a payroll period
 * around a selected date, overtime and break totals, and work hour updates. getPayrollDateRange
 * and calculateOverTime give back their results through ParmOut arguments instead of a return
 * value.
 */
package com.pelrirex.pos.bl.workhours;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DateRangeType;

import java.util.Date;
import java.util.List;

public interface IWorkHourBl {
    Date getFromDateForOvertime(Date fromDate);
    Date getToDateForOvertime(Date fromDate, Date toDate);
    void getPayrollDateRange(DateRangeType optCombinationId, int payrollResetWeekDay, Date selectedDate, ParmOut<Date> fromDate, ParmOut<Date> toDate);
    void calculateOverTime(List<Object> employees, Date fromDate, Date toDate, AttendanceModel attendance, ParmOut<Double> summedHours, ParmOut<Double> breakHours, ParmOut<Double> overtimeHours);
    double updateWorkHours(List<Object> store, Date currentStartOfDay, Date currentEndOfDay, String extraHourEmailTo, String displayName);
}
