/*
 * Lets the presenter ask the fragment to fill its screen on the main thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessOfflineCCView extends PFTiView {
    @CallOnMainThread
    void initialize();
}
