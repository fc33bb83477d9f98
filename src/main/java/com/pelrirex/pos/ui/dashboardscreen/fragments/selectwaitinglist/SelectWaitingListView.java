/*
 * Lists the screen operations the presenter drives: setup, the entry info panel, the waiting-list
 * load and a redraw. Each method carries CallOnMainThread, so ThirtyInch runs the call on the
 * Android main thread even when the presenter makes it from another thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectWaitingListView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void showWaitingListInfo(RetentionType retentionType,
                             String cellPhoneNumber,
                             List<AppointmentServiceModel> appointmentServices,
                             List<QueueGroupModel> queueGroupModels, boolean isViewPhoneEmail);

    @CallOnMainThread
    void loadWaitingList(List<WaitingListBaseModel> waitingListBaseModels,
                         boolean isServiceMode,
                         boolean isShowTech,
                         boolean isShowApptTime,
                         boolean isShowPhone,
                         boolean isGamePlayToday);

    @CallOnMainThread
    void refreshList();
}
