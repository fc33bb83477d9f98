/*
 * Screen operations the activity-log presenter drives: clearing the screen, showing the date,
 * loading the table with its sort column and state, and showing receipt text; each one is marked
 * @CallOnMainThread.
 */
package com.pelrirex.pos.ui.activitylog;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ActivityLogView extends PFTiView {

    @CallOnMainThread
    void prepScreen();

    @CallOnMainThread
    void setReportDate();

    @CallOnMainThread
    void loadActivityLog(List<ActivityLogModel> activityLog, int sortedColumnIndex, SortState state);

    @CallOnMainThread
    void loadReceipt(String receipt, int fontSize);

}
