/*
 * Screen contract the presenter drives: loadQueue shows the filtered queue together with the
 * employee list, refreshList is told which row was removed, and both run on the main thread.
 */
package com.pelrirex.pos.ui.clockinotherscreen;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ClockInOtherView extends PFTiView {
    @CallOnMainThread
    void loadQueue(List<QueueBaseModel> queueBaseModels, List<EmployeeBaseModel> employeeBaseModels);

    @CallOnMainThread
    void refreshList(int position);
}
