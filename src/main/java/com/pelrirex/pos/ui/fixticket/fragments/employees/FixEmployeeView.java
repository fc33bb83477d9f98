/*
 * Contract the presenter uses to drive the employee screen; @CallOnMainThread makes ThirtyInch run
 * both calls on the main thread.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface FixEmployeeView extends PFTiView {

    @CallOnMainThread
    boolean isAlive();

    @CallOnMainThread
    void loadEmployees(List<AttendanceModel> attendanceModels, List<EmployeeBaseModel> employeeBaseModels, int cardHeight);
}
