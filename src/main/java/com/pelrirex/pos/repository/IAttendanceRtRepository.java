/*
 * Declares attendance queries over AttendanceModel records for a uId, mostly bounded by a start
 * and an end date, plus a listener registered from a start date.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.AttendanceModel;

import java.util.Date;
import java.util.List;

public interface IAttendanceRtRepository extends IBaseRepository<AttendanceModel> {
    void setListener(final ICallBackService<List<AttendanceModel>> onItemAdded, Class<AttendanceModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    /**
     * getEmployeeWorkHourTotal adds a parentKey to the range query, and
     * getClockedOutEmployeeAttendance adds an employeeId as well. Neither takes an isRealtime
     * flag.
     */
    List<AttendanceModel> getEmployeeWorkHourTotal(Date startDate, Date endDate, String uId, String parentKey);
    List<AttendanceModel> getClockedOutEmployeeAttendance(Date startDate, Date endDate, String uId, String parentKey,String employeeId);
    List<AttendanceModel> getAllAttendance(Date startDate, Date endDate, String uId, boolean isRealtime);
    /**
     * Takes a single date rather than a range. It and getAllEmployeeAttendanceForUser declare the
     * reflection exceptions.
     */
    List<AttendanceModel> getTodayAttendance(Date date, String uId,boolean isRealTime) throws IllegalAccessException, InstantiationException;
    List<AttendanceModel> getAllEmployeeAttendanceForUser(Date startDate, Date endDate, String uId, String parentKey,boolean isRealtime) throws IllegalAccessException, InstantiationException;
}
