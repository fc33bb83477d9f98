/*
 * Declares the three callbacks the search presenter drives: preparing the view, loading rows with
 * a business date, and updating a count.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * AppointmentSearchView interface is use for initialized other operations of Presenter .
 */
public interface AppointmentSearchView extends PFTiView {
    /**
     * ThirtyInch's CallOnMainThread makes these calls run on the Android main thread.
     */
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadAppointments(List<AppointmentSearchDto> list, Date bussinessDate);

    @CallOnMainThread
    void updateCount(int appointmentCount);
}
