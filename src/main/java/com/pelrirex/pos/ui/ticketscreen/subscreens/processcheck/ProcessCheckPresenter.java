/*
 * Holds the check-payment screen's state: the entered check number, pushed in by the fragment, and
 * the PaymentAmountParm. The constructor passes itself to the FastTicketPresenter through
 * setProcessCheckPresenter.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class ProcessCheckPresenter extends PFTiPresenter {

    /**
     * Null until the fragment's first showTender call.
     */
    private String enterValue;
    private PaymentAmountParm paymentAmountParm;

    public ProcessCheckPresenter(FastTicketPresenter fastTicketPresenter, PaymentAmountParm paymentAmountParm) {
        super();
        fastTicketPresenter.setProcessCheckPresenter(this);
        this.paymentAmountParm = paymentAmountParm;

    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // A view that does not implement ProcessCheckView throws ClassCastException. initialize
        // runs on each attach, so the labels are refilled and the entry cleared every time.
        ProcessCheckView processCheckView = (ProcessCheckView) view;
        super.onAttachView(processCheckView);
        processCheckView.initialize();
    }

    public final void setEnterValue(String enterValue) {
        this.enterValue = enterValue;
    }

    public String getEnterValue() {
        return enterValue;
    }

    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }

    public void setPaymentAmountParm(PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
    }
}
