/*
 * View contract that the presenter drives to show queue details, either as a flat list or grouped,
 * along with grid width and pages of queue groups. ThirtyInch sends every call marked
 * @CallOnMainThread to the Android main thread, so the presenter can call these from any thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;
import java.util.Map;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface QueueDetailView extends PFTiView {

    @CallOnMainThread
    void initialize(boolean stopRefreshing);

    @CallOnMainThread
    void loadQueueDetails(List<QueueBaseModel> queues, List<InServiceDto> inServiceDtoList, int rotationTimerSeconds);

    /**
     * Each entry pairs a String key with that key's queues, and the list order sets the order in
     * which the groups are shown.
     */
    @CallOnMainThread
    void loadQueueDetailsByGroup(List<Map.Entry<String, List<QueueBaseModel>>> queues, List<InServiceDto> inServiceDtoList, int rotationTimerSeconds);

    @CallOnMainThread
    void setGridWidth(int setGridWidth);

    @CallOnMainThread
    void loadQueueGroups(List<QueueGroupModel> queueGroups, int rotationTimerSeconds, int currentPage, boolean firstLoad);

    @CallOnMainThread
    void refreshQueueGroup();

}
