/*
 * Declares the operations a presenter can call on the payment screen: payment type and payment
 * lists with their selected positions and total, entered amounts, a transaction's amounts with its
 * signature image, a mode switch and a loyalty balance. Each is annotated so ThirtyInch runs the
 * call on the Android main thread, letting the presenter call from background work.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface FixPaymentView extends PFTiView {
    @CallOnMainThread
    boolean isAlive();

    @CallOnMainThread
    void loadPaymentTypes(List<ProfilePaymentTypeBaseModel> paymentTypeList, int selectedPosition);

    @CallOnMainThread
    void loadPayments(List<TicketPaymentBaseModel> paymentList, int selectedPosition,
            double totalPayments);

    @CallOnMainThread
    void showPaymentAmount(double paymentAmount, double tipAmount);

    @CallOnMainThread
    void showTransAmount(double transAmount, double transTipAmount, Bitmap signature);

    @CallOnMainThread
    void toggleScreen(boolean isFixTicket);

    @CallOnMainThread
    void showLoyaltyBalance(CustomerPointDto customerPointDto, String rewardMessage,
            boolean isAlertBalanceDue);
}
