/*
 * Contract the presenter uses to drive the promotion request table, each method marked to be
 * called on the main thread. It covers loading rows with a sort state, highlighting the active
 * tab, updating a row's approval, reading the selected row and showing a proof.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PromotionRequestView extends PFTiView {
    @CallOnMainThread
    void loadPromotionRequest(List<PromotionRequestBaseModel> models, int modelCat, SortState isSorted);

    @CallOnMainThread
    void highLightButtons(boolean isShowAllTab);

    @CallOnMainThread
    void togglePromotionScreen();

    /**
     * Called only after a successful save, with the row index that was selected when approval
     * began.
     */
    @CallOnMainThread
    void updateApprovalStatus(int selectedRow, ApproveStatus approve);

    /**
     * The presenter treats -1 as no selection and otherwise uses it as an index into its own list.
     */
    @CallOnMainThread
    int getSelectedRow();

    @CallOnMainThread
    void showProof(String proofUrl);
}
