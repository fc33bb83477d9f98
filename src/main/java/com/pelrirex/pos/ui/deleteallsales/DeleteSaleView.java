/*
 * View contract for the delete-sale screen; both calls are annotated so that ThirtyInch runs them
 * on the Android main thread.
 */
package com.pelrirex.pos.ui.deleteallsales;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface DeleteSaleView extends PFTiView {
    @CallOnMainThread
    void initialize(String message,String smsg,String status);

    @CallOnMainThread
    void updateStatus(int status0,int status1,int status2,int status3);
}
