/*
 * Operations the appointment-info presenter calls on its view. Each carries CallOnMainThread, so
 * ThirtyInch delivers the call on the Android main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AppointmentInfoView extends PFTiView {


    @CallOnMainThread
    void initialize(Date selectedDate);


    @CallOnMainThread
    void clearData();


    /**
     * sumWorkTime is the duration the presenter computed, either the record's own or the combined
     * sum, and isCombinedSer is the setting that chose between them.
     */
    @CallOnMainThread
    void showData(AppointmentServiceModel appointmentServiceRec, boolean isNotAvail, int sumWorkTime, boolean isCombinedSer);

    @CallOnMainThread
    void toggleCopyMoveButton(boolean showCopyBtn, boolean showMoveBtn);

    @CallOnMainThread
    void setCalendarDate(Date date);
}
