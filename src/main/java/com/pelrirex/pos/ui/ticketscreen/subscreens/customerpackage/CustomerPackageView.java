/*
 * Screen operations that CustomerPackagePresenter calls. Each one is annotated so that ThirtyInch
 * runs it on the main thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage;

import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;
import java.util.Map;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CustomerPackageView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadPackages(List<PrePaidPackageModel> packageModels);

    @CallOnMainThread
    void showPackageInfo(PrePaidPackageModel packageModel);

    /**
     * Returns the edit form values. The presenter reads the usageType, remaining and expireDt
     * entries, with the date expected as MM/dd/yyyy.
     */
    @CallOnMainThread
    Map<String,String> getInputData();

    @CallOnMainThread
    void refreshList();
}
