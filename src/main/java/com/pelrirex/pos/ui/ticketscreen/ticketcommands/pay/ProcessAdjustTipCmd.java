/*
 * Command that, when executed, forwards the payment screen presenter and the tip-adjust presenter
 * captured at construction to processTipAdjust on the stored Payment, adding no logic of its own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;

public class ProcessAdjustTipCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final ProcessTipAdjustPresenter processTipAdjustPresenter;

    public ProcessAdjustTipCmd(Payment payment, PaymentPresenter paymentPresenter, ProcessTipAdjustPresenter processTipAdjustPresenter) {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.processTipAdjustPresenter = processTipAdjustPresenter;
    }

    @Override
    public void execute() {
        this.payment.processTipAdjust(paymentPresenter, processTipAdjustPresenter);
    }
}
