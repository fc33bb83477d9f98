/*
 * The contract the presenter uses to drive the receipt screen; each method is marked to run on the
 * main thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.receipt;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ReceiptView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadReceipt(String data, int fontSize, boolean isCenter);

    @CallOnMainThread
    String getReceiptText();
}
