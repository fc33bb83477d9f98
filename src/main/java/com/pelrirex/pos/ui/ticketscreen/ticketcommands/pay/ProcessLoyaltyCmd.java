/*
 * Starts a loyalty payment. Execute reads the amount from the loyalty presenter, runs a
 * ReceiptDispatch task through TinyTask and attaches LoyaltyPaymentDoneCallback, which also
 * receives the payment presenter.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ReceiptDispatch;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty.ProcessLoyaltyPresenter;

/**
 * Runs a receipt dispatch in the background for the loyalty payment, then hands the payment,
 * amount and payment presenter to LoyaltyPaymentDoneCallback.
 */
public class ProcessLoyaltyCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final ProcessLoyaltyPresenter processLoyaltyPresenter;

    public ProcessLoyaltyCmd(Payment payment, PaymentPresenter paymentPresenter, ProcessLoyaltyPresenter processLoyaltyPresenter)
    {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.processLoyaltyPresenter = processLoyaltyPresenter;
    }

    @Override
    public void execute() {
        // The amount is read when execute runs, not in the constructor, so it reflects the
        // presenter's state at that moment.
        PaymentAmountParm amountParm = processLoyaltyPresenter.getPaymentAmountParm();
        // The same amountParm instance goes to both the task and the callback, and the callback is
        // attached before go() is called.
        TinyTask.perform(new ReceiptDispatch(17,payment, amountParm))
                .whenDone(new LoyaltyPaymentDoneCallback(payment,amountParm,paymentPresenter))
                .go();
    }
}
