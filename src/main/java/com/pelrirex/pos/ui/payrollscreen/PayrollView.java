/*
 * The screen operations the payroll presenter drives. Every method is marked CallOnMainThread, so
 * ThirtyInch delivers each call on the Android main thread even when the presenter makes it from
 * background work.
 */
package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PayrollView extends PFTiView {

    @CallOnMainThread
    void initialize();
    @CallOnMainThread
    void loadPayrollTabs(List<String> checkReportModels);

    @CallOnMainThread
    void loadEmployees(List<EmployeeBaseModel> employeeModels);

    @CallOnMainThread
    void toggleMenuItems(int visibility);

    /**
     * Takes the range's start and end dates, with fromDate given first as in prepScreen.
     */
    @CallOnMainThread
    void showReportDates(Date fromDate, Date toDate);
    @CallOnMainThread
    void prepScreen(Date fromDate, Date toDate);
    @CallOnMainThread
    void selectTab(int index);
}
