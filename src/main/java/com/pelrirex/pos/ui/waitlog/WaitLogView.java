/*
 * Declares what the wait-log presenter may ask its view to do. Every method carries ThirtyInch's
 * @CallOnMainThread, so calls made from background callbacks run on the UI thread.
 */
package com.pelrirex.pos.ui.waitlog;

import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface WaitLogView extends PFTiView {

    @CallOnMainThread
    void setReportDate(Date date);

    @CallOnMainThread
    void initialize();

    /**
     * The list passed is the presenter's own sorted waitList, not a copy.
     */
    @CallOnMainThread
    void loadWaitLog(List<WaitingListBaseModel> waitingListDisplayModels, boolean isViewPhoneEmail, boolean isPlayGame, boolean isCustomerPhoneNumber);
}
