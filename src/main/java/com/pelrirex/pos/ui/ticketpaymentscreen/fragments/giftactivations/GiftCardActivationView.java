package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * View contract for the gift card activation screen. Both methods are marked to run on the main
 * thread because they touch views.
 */
public interface GiftCardActivationView extends PFTiView {
    /**
     * Initializes UI elements
     */
    @CallOnMainThread
    void initialize();

    /**
     * Loads the gift card activation data to the table view
     * @param historyList the gift card activation data
     */
    @CallOnMainThread
    void loadActivations(List<GiftCardLogModel> historyList, int column, SortState sortState);
}
