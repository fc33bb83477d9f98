package com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Carries the PaymentAmountParm for the loyalty screen and registers itself with the ticket
 * presenter.
 */
public class ProcessLoyaltyPresenter extends PFTiPresenter {
    private final PaymentAmountParm paymentAmountParm;

    public ProcessLoyaltyPresenter(FastTicketPresenter fastTicketPresenter, PaymentAmountParm paymentAmountParm) {
        // Registration happens in the constructor, so a null fastTicketPresenter throws before the
        // parm is stored.
        fastTicketPresenter.setProcessLoyaltyPresenter(this);
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * The view is initialized only after super.attachView has run with it. Passing a view that is not a
     * ProcessLoyaltyView throws on the cast.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        ProcessLoyaltyView loyaltyView = (ProcessLoyaltyView) view;
        super.attachView(loyaltyView);
        loyaltyView.initialize();
    }

    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }
}
