/*
 * Contract the appointment log presenter uses to drive its screen; every method is marked to run
 * on the main thread, so presenter callbacks may call them from background tasks.
 */
package com.pelrirex.pos.ui.apptlog;

import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ApptLogView extends PFTiView {
    @CallOnMainThread
    void initialize();
    @CallOnMainThread
    void loadApptLog(List<ApptLogModel> apptLogBaseModels, List<EmployeeBaseModel> employeeBaseModels);
    @CallOnMainThread
    void setReportDate(Date fromDate, Date toDate);
}
