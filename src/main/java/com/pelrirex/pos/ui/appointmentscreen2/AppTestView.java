/*
 * Calls the presenter makes on the appointment book screen, each marked CallOnMainThread, the
 * ThirtyInch annotation for delivery on the main thread.
 */
package com.pelrirex.pos.ui.appointmentscreen2;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AppTestView extends PFTiView {
    @CallOnMainThread
    void loadAppointments();

    @CallOnMainThread
    void loadEmployeesForBook(List<EmployeeBaseModel> employeeBaseModels, int showEmployees);

    @CallOnMainThread
    void setBusinessHours(Date open, Date closed, int minutes);
}
