/*
 * Calls the item-function presenter can make on its screen. ThirtyInch's CallOnMainThread runs
 * each of them on the main thread, whichever thread the presenter calls from.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ItemFunctionView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void hideFunctionPanel();

    /**
     * A cardHeight of 0 makes the fragment measure the grid first and then re-enter with the
     * computed height.
     */
    @CallOnMainThread
    void loadQueue(boolean isDoneTime, boolean isServiceCount, boolean isTotalSale,
                   boolean isLastService, boolean isQueuePosition, boolean isSplitItem,
                   List<QueueBaseModel> queueModels, int cardHeight);
}
