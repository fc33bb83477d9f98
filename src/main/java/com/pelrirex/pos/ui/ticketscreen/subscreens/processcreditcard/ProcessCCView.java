/*
 * Callbacks the card-payment presenter uses to drive its screen. Each is marked CallOnMainThread,
 * so ThirtyInch runs it on the main thread even when the presenter calls from another thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard;

import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessCCView extends PFTiView {

    @CallOnMainThread
    void updateScreenStatus(SignatureDto.SignatureAction action);

    @CallOnMainThread
    void setInputData();

    @CallOnMainThread
    void showCardInfo(String cardNum, String expDate, String sec);

    @CallOnMainThread
    void showCardStatus(String status);

    @CallOnMainThread
    void setFocus();

    @CallOnMainThread
    void initialize(boolean showTip, boolean isSignature, boolean withTips);

    @CallOnMainThread
    void setTipData(double tip);

    /**
     * The fragment's implementation gives the second flag priority over the first and shows the
     * string in parentheses only in that case.
     */
    @CallOnMainThread
    void updateConnectionStatus(boolean status, boolean serviceStatus, String serviceDescription);
}
