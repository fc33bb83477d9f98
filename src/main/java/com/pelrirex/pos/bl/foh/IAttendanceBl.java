/*
 * Declares time card operations: creating and adding attendance records, clocking out,
 * recalculating hours and applying daily surcharges. Methods that take addObjects receive a list
 * owned by the caller for the models to be saved, in the style of the combo add lists used
 * elsewhere in this package.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.PayrollType;

import java.util.Date;
import java.util.List;

public interface IAttendanceBl
{
    void updateDailySurcharge(List<Object> addObjects, Date today, AttendanceModel timecard, double billRate, double checkRate, boolean elevatedRateOnly);

    void recalculateHours(List<Object> addObjects, AttendanceModel timecard);

    void clockOut(List<Object> addObjects, Date lastClockIn, Date date, AttendanceModel timecard,  double regHours, double ovtHours, boolean allowAddMinutes);

    AttendanceModel createNewAttendance(Date today, EmployeeBaseModel tmpCardEmployee, JobCodeBaseModel jobCode);

    /**
     * Takes a start and end time, separate pay and charge rates, the employee and job code, notes
     * and a settlement id.
     */
    AttendanceModel addAttendance(PayrollType payrollType,
                                  Date start,
                                  Date end,
                                  double payRate,
                                  double chargeRate,
                                  EmployeeBaseModel employee,
                                  JobCodeBaseModel jobCode,
                                  String notes, String settlementId);
}
