/*
 * Callbacks the payment presenter uses to drive the payment screen. Every method carries
 * CallOnMainThread, so ThirtyInch runs it on the UI thread even when the presenter calls it from a
 * background thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.RewardType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PaymentView extends PFTiView {
    @CallOnMainThread
    void loadPaymentTypes(List<ProfilePaymentTypeBaseModel> types, int selectdPosition);

    @CallOnMainThread
    void loadPayments(List<TicketPaymentBaseModel> ticketPayments, int paymentTypeSize, double rest);

    @CallOnMainThread
    void showAmountDue(double rest, double networkFee, boolean nwFeeCanBeApplied);

    @CallOnMainThread
    void showGameDiscount(String discountName, RewardType rewardType);

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void clearTender();

    /**
     * Unlike the other methods this one returns a value, read from the tender display, and it is
     * boxed as Double rather than a primitive.
     */
    @CallOnMainThread
    Double getTenderAmount();

    @CallOnMainThread
    void showMembership(boolean isCustomerOnTicket);

    @CallOnMainThread
    void showCoupon(boolean couponModelsExist);
}
