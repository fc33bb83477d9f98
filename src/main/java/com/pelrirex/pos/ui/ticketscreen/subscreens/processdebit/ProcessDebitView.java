/*
 * Screen contract that the debit presenter drives: it sets up the tablet, tip and surcharge
 * options, shows the tablet connection and current step, and displays the returned tip. Every call
 * is marked to run on the main thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessDebitView extends PFTiView {
    @CallOnMainThread
    void initialize(boolean isSignatureTablet, boolean isGetTip, boolean isGetSurchargeFromTerm);

    @CallOnMainThread
    void updateConnectionStatus(boolean isConnected, boolean isConnecting, String ip);

    @CallOnMainThread
    void updateScreenStatus(SignatureDto.SignatureAction action);

    @CallOnMainThread
    void setTipData(double tip);
}
