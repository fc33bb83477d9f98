/*
 * Declares the screen callbacks that a balance presenter drives: gift card and loyalty balances,
 * payment history rows, the initial mode setup, a gift-card-on flag the presenter reads back, and
 * a card info button and its text. Every method carries CallOnMainThread, so the ThirtyInch
 * library runs each call on the Android main thread whatever thread the presenter calls from.
 */
package com.pelrirex.pos.ui.balance;

import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BalanceView extends PFTiView {

    @CallOnMainThread
    void showGiftCardBalance(EGiftCardAccountBaseModel result);

    @CallOnMainThread
    void showLoyaltyBalance(Date lastBalanceReset, int availableBalance, CustomerPointDto customerPoint, boolean isPhoneNumber);

    @CallOnMainThread
    void loadPaymentHistory(List<GiftCardPaymentHistoryDto> giftCardPaymentHistories);

    @CallOnMainThread
    void initialize(GiftCardType balanceMode, GiftDeviceType giftDeviceType, boolean isGiftCardOn);

    /**
     * The only method here that returns a value, so the caller gets the view's flag back through
     * the main thread call.
     */
    @CallOnMainThread
    boolean getIsGiftCardOn();

    @CallOnMainThread
    void showGetCardInfoButton(boolean bl);

    @CallOnMainThread
    void showCardInfo(String s);
}
