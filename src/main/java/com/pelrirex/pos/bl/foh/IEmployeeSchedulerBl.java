/*
 * Declares working-hour and availability checks for employees at a given time or over a time
 * range, and the ordering of employee lists. Several methods take a workingEmployees list, so the
 * caller passes in the roster to check against.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.WorkingHourDto;

import java.util.Date;
import java.util.List;

public interface IEmployeeSchedulerBl {
    WorkingHourDto getEmployeeWorkingHour(String employeeId, Date datetime, List<EmployeeBaseModel> workingEmployees);
    /**
     * Answers through both the boolean and the ParmOut, which lets the implementation hand an
     * EmployeeBaseModel back to the caller.
     */
    boolean isEmployeeWorking(String employeeId, Date datetime, ParmOut<EmployeeBaseModel> refWorkingEmp);
    List<EmployeeBaseModel> getWorkingApptEmployees(Date apptDate, List<EmployeeBaseModel> workingEmployees);
    boolean isEmployeeWorkingInHours(String employeeId, Date startDatetime, Date endDatetime);
    boolean isAllowMakeAppointmentWorkingHour(Context context, Date startDatetime, List<AppointmentServiceModel> enumerable);
    /**
     * Returns a String instead of the boolean its list-based counterpart returns, so the result
     * can carry text.
     */
    String isAllowMakeAppointmentWorkingHourSingle(Context context, String employeeId, Date startDateTime, Date endDateTime);
    List<EmployeeBaseModel> getEmployeesForApptBook(Date startDate, boolean checkLIW, boolean checkAvailability, String productTypeId, Enums.ApptBy apptBy, List<EmployeeBaseModel> workingEmployees) throws Exception;
    /**
     * Returns void, so its outcome can only show through the employees list passed in or through
     * shared state.
     */
    void sortEmployees(List<EmployeeBaseModel> employees, Date refDate, boolean techOnRight, boolean prefAscend);
}
