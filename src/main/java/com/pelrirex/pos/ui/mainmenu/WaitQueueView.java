/*
 * View contract that receives the filtered wait queue, four salon display flags and the card
 * height, and ThirtyInch delivers the call on the main thread.
 */
package com.pelrirex.pos.ui.mainmenu;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface WaitQueueView extends PFTiView {
    @CallOnMainThread
    void loadWaitQueue(boolean isShowServiceCount, boolean isShowTotalSales, boolean isShowLastService, boolean isShowClockIn, List<QueueBaseModel> queues, int cardHeight);
}
