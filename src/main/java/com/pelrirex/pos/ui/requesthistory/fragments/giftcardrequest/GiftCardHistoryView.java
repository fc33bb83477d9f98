/*
 * Calls the presenter makes on the gift card history screen: showing orders with their sort state,
 * highlighting the list buttons, switching screens, updating one row and showing proof images.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface GiftCardHistoryView extends PFTiView {
    /**
     * currentSortingColumn is the column code the list is sorted by, and currentSortingState is the
     * state that column shows.
     */
    @CallOnMainThread
    void loadGiftCardOrders(List<GiftCardOrderBaseModel> giftCardOrders, int currentSortingColumn, SortState currentSortingState);

    @CallOnMainThread
    void highLightButtons(boolean isShowAll);

    @CallOnMainThread
    void toggleGiftCardScreen();

    /**
     * rowIndex is an index into the list last passed to loadGiftCardOrders.
     */
    @CallOnMainThread
    void updateApprovalStatus(int rowIndex, ApproveStatus approveStatus);

    /**
     * The presenter treats -1 as no row selected.
     */
    @CallOnMainThread
    int getSelectedRow();

    @CallOnMainThread
    void showProof(String front, String back);
}
