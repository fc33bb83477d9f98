/*
 * Contract the presenter uses to drive the gift card screen. Methods marked @CallOnMainThread run
 * on the UI thread, while getCardInfo runs on the caller's thread.
 */
package com.pelrirex.pos.ui.activategiftcard;

import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ActivateGiftCardView extends PFTiView {
    String getCardInfo();

    @CallOnMainThread
    void initialize(boolean isManualEntry, GiftDeviceType giftDeviceType, boolean isKeyboardEntry);

    @CallOnMainThread
    void showCardInfo(String cardNumber);

    @CallOnMainThread
    void showCardNumber(String cardNumber);

    @CallOnMainThread
    void showGetCardInfoButton(boolean isShow);
}
