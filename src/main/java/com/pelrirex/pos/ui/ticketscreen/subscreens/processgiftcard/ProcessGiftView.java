/*
 * Operations the presenter uses to drive the gift-card screen. Every method except getCardInfo
 * carries CallOnMainThread, so the presenter can call them from background callbacks such as the
 * lookup result; getCardInfo reads the field text on the calling thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard;

import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessGiftView extends PFTiView {
    String getCardInfo();

    @CallOnMainThread
    void initialize(GiftCardType giftCardType, GiftDeviceType giftDeviceType, boolean isKeyboardVisible, boolean isKeyboardEnabled);

    @CallOnMainThread
    void showCardInfo(String giftCardNumber);

    @CallOnMainThread
    void showGetCardInfoButton(boolean isShowButton);

    @CallOnMainThread
    void showGiftCardInfo(Double originalAmount, Double currentAmount);
}
