/*
 * Declares initialize, which ProcessCheckPresenter calls on attach; it is marked to run on the
 * main thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessCheckView extends PFTiView {

    @CallOnMainThread
    void initialize();
}
