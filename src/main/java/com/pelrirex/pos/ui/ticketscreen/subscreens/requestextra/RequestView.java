/*
 * Declares what RequestPresenter calls on its screen. Each method is annotated so that ThirtyInch
 * runs the call on the main thread, where views may be touched.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra;

import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface RequestView extends PFTiView {

    @CallOnMainThread
    RequestInfoBaseModel getRequestInfo();

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadRequest(List<RequestInfoBaseModel> requestInfoBaseModels);
}
