/*
 * Links the misc payment screen to the ticket presenter. On construction it registers itself with
 * FastTicketPresenter, and on attach it stores the view and has it initialize. getEnterValue then
 * asks that view for the entry, using the prompt type of the current parameters.
 * setPaymentAmountParm replaces those parameters, which changes the prompt type getEnterValue
 * passes, but it does not run initialize again.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class ProcessMiscPresenter extends PFTiPresenter {
    private ProcessMiscView view;
    private PaymentAmountParm paymentAmountParm;


    public ProcessMiscPresenter(FastTicketPresenter fastTicketPresenter, PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
        fastTicketPresenter.setProcessMiscPresenter(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is kept so getEnterValue can read it later. It is set before super.attachView and
        // initialize run.
        this.view = (ProcessMiscView) view;
        super.attachView(this.view);
        this.view.initialize();
    }

    /**
     * Before attachView has run, view is null, so calling this first throws NullPointerException.
     */
    public String getEnterValue() {
        return view.getEnterValue(paymentAmountParm.getPromptType());
    }

    public PaymentAmountParm getPaymentAmountParm() {
        return paymentAmountParm;
    }

    public void setPaymentAmountParm(PaymentAmountParm paymentAmountParm) {
        this.paymentAmountParm = paymentAmountParm;
    }
}
