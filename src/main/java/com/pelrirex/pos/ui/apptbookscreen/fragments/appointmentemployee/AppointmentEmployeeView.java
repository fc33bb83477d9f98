/*
 * Calls the presenter makes on the appointment filter fragment. ThirtyInch's CallOnMainThread runs
 * each call on the Android main thread, so the presenter may call them from other threads.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee;

import com.pelrirex.pos.enums.Enums;
import com.pelrirex.pos.model.dto.AppointmentByDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AppointmentEmployeeView extends PFTiView {
    @CallOnMainThread
    void loadList(List<AppointmentByDto> AppointmentByDtos, Enums.ApptBy apptBy, int cardHeight);

    @CallOnMainThread
    void refreshEmployeeList();

    @CallOnMainThread
    void showDayView();

    @CallOnMainThread
    void showWeekView();

    @CallOnMainThread
    void initialize();
}
