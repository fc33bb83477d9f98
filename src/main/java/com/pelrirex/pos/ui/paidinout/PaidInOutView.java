/*
 * The screen contract the presenter drives: setup, resetting, listing clocked-in employees,
 * showing drop-cash entries with their total, and clearing the entry field.
 */
package com.pelrirex.pos.ui.paidinout;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PaidInOutView extends PFTiView {

    /**
     * ThirtyInch's CallOnMainThread annotation has each method delivered on the Android main
     * thread, so the presenter can call them from its task callbacks.
     */
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void prepScreen();

    @CallOnMainThread
    void loadDropCash(List<DropCashModel> dropCash, List<EmployeeBaseModel> workingEmployees, double sumDropCash);

    @CallOnMainThread
    void clearTender();

    @CallOnMainThread
    void loadClockedInEmployees(List<AttendanceModel> workingEmployees, List<EmployeeBaseModel> employeeBaseModels);

    @CallOnMainThread
    void refreshDropList(double totalDrops);
}
