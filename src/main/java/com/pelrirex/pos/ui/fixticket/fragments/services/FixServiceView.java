/*
 * Screen side of the fix-ticket service list: the presenter checks isAlive before calling
 * loadServices, and both run on the main thread.
 */
package com.pelrirex.pos.ui.fixticket.fragments.services;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface FixServiceView extends PFTiView {

    @CallOnMainThread
    boolean isAlive();

    @CallOnMainThread
    void loadServices(List<ProductBaseModel> productBaseModels);
}
