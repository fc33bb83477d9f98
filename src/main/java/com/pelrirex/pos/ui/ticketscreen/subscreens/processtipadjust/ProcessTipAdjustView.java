/*
 * Screen contract the tip-adjust presenter drives. Every method is marked @CallOnMainThread, so
 * ThirtyInch runs it on the Android main thread even when the presenter calls from a socket or
 * background callback.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessTipAdjustView extends PFTiView {
    @CallOnMainThread
    void updateScreenStatus(SignatureDto.SignatureAction signatureAction);

    @CallOnMainThread
    double getEnterTips();

    @CallOnMainThread
    void setTipData(double tip);

    /**
     * The presenter passes (false, true, tablet IP) while connecting and (true, false, "") once
     * connected.
     */
    @CallOnMainThread
    void updateConnectionStatus(boolean dismissStatusBar, boolean isShowStatusBar, String status);

    @CallOnMainThread
    void showGetTipButton(boolean isVisible, boolean isShowDialog);

    @CallOnMainThread
    void setSignature(Bitmap bitmap);

    @CallOnMainThread
    void initialize(int transisIndex, double amount);
}
