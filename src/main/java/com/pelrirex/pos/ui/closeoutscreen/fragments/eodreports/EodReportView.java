/*
 * Lists what EodReportPresenter asks of its screen: show report text at a font size, show or
 * redraw the attendance list, and return the current report text. Each method carries ThirtyInch's
 * @CallOnMainThread marker.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface EodReportView extends PFTiView {
    @CallOnMainThread
    void loadReport(String report, int fontSize);

    @CallOnMainThread
    void loadAttendance(List<AttendanceModel> mAttendanceList, List<EmployeeBaseModel> lookup);

    @CallOnMainThread
    void refreshAttendanceList();

    @CallOnMainThread
    String getReportText();
}
