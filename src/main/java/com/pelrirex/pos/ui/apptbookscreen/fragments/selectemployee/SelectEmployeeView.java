/*
 * The contract the presenter uses to give the fragment the filtered employees, the queues and the
 * card height. CallOnMainThread runs loadEmployees on the main thread, because it changes views.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * Interface SelectEmployeeView
 */
public interface SelectEmployeeView extends PFTiView {

    @CallOnMainThread
    void loadEmployees(Date currentDate, List<EmployeeBaseModel> employeeBaseModels, List<QueueBaseModel> queueBaseModels, int height);
}
