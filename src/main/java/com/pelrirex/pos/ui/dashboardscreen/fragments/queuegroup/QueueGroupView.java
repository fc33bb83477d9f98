/*
 * Receives the sorted queue groups and width, with ThirtyInch running the call on the main thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface QueueGroupView extends PFTiView {
    @CallOnMainThread
    void loadQueueGroup(List<QueueGroupModel> queueGroupModelList, int containerWidth);
}
