/*
 * Lets the loyalty presenter fill the summary screen; initialize is marked to run on the main
 * thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessLoyaltyView extends PFTiView {

    @CallOnMainThread
    void initialize();

}
