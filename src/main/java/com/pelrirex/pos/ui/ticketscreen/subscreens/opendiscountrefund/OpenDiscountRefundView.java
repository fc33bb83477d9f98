/*
 * Lets the presenter read the typed value and start the screen's setup, with both calls delivered
 * on the main thread by ThirtyInch's CallOnMainThread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface OpenDiscountRefundView extends PFTiView {
    @CallOnMainThread
    String getEnterValue();

    @CallOnMainThread
    void initialize();
}
