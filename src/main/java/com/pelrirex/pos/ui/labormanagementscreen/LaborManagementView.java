/*
 * Contract the labor management presenter uses to drive its screen: showing employee and
 * attendance lists, showing or reading back one attendance record, clearing the form and switching
 * between new and update modes. Every method carries CallOnMainThread, so ThirtyInch runs a
 * presenter's call to it on the main thread.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface LaborManagementView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void prepScreen();

    @CallOnMainThread
    void loadEmployees(List<EmployeeBaseModel> employeeBaseModelList);

    @CallOnMainThread
    void loadAttendance(List<AttendanceModel> models);

    @CallOnMainThread
    void toggleNewButton(boolean show);

    @CallOnMainThread
    void showData(AttendanceModel attendanceModel, Date date);

    @CallOnMainThread
    boolean getData(AttendanceModel attendanceModel);

    @CallOnMainThread
    void clearScreen();

    @CallOnMainThread
    void setNewAttendance();

    @CallOnMainThread
    void setUpdateAttendance();

    @CallOnMainThread
    void refreshAttendanceList();
}
