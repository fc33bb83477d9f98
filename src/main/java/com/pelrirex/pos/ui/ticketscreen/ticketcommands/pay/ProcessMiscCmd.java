/*
 * Starts a miscellaneous payment. It picks the amount and entered value, runs PaymentStepTask
 * through TinyTask and hands the outcome to MiscPaymentDoneCallback along with the payment
 * presenter.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc.ProcessMiscPresenter;

public class ProcessMiscCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final ProcessMiscPresenter processMiscPresenter;
    /**
     * An optional preset amount. When it is null, both the amount and the entered value are read
     * from the misc presenter when execute runs.
     */
    private final PaymentAmountParm paymentAmountParm;


    public ProcessMiscCmd(Payment payment, PaymentPresenter paymentPresenter, ProcessMiscPresenter processMiscPresenter, PaymentAmountParm paymentAmountParm)
    {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.processMiscPresenter = processMiscPresenter;
        this.paymentAmountParm = paymentAmountParm;
    }

    @Override
    public void execute() {
        PaymentAmountParm amountParm = paymentAmountParm;
        // This stays empty when a preset amount was supplied, because only the presenter provides
        // an entered value.
        String str = "";
        // Without a given amount, the amount and entered value come from the presenter
        if(paymentAmountParm == null) {
            amountParm = processMiscPresenter.getPaymentAmountParm();
            str = processMiscPresenter.getEnterValue();
        }
        // Step 2 matches no explicit case in PaymentStepTask, so its default branch calls
        // Payment.processMiscPayment.
        TinyTask.perform(new PaymentStepTask(payment,amountParm,str,2))
                .whenDone(new MiscPaymentDoneCallback(payment,amountParm,paymentPresenter))
                .go();
    }
}
