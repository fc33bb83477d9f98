/*
 * Unlike the loyalty and misc commands, this one reads nothing from a presenter at execute time.
 * Every input is fixed in final fields when the command is constructed, and execute only wires
 * them into a TinyTask chain.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.DeferredCall;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;

/**
 * Sends the payment type, amount, card number and card type to a DeferredCall in the background,
 * then passes the result to OfflineCreditCardPaymentDoneCallback.
 */
public class ProcessOfflineCreditCardCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final PaymentAmountParm paymentAmountParm;
    private final PaymentType paymentType;
    private final String creditNumber;
    private final CreditCardType cardType;

    /**
     * No argument is validated; each value is stored as given and passed on unchanged.
     */
    public ProcessOfflineCreditCardCmd(Payment payment, PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm, PaymentType paymentType, String creditNumber, CreditCardType cardType)
    {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.paymentAmountParm = paymentAmountParm;
        this.paymentType = paymentType;
        this.creditNumber = creditNumber;
        this.cardType = cardType;
    }

    @Override
    public void execute() {
        // The payment, amount and presenter given to the callback are the same references handed
        // to DeferredCall, and the trailing 4 is passed through as a fixed argument.
        TinyTask.perform(new DeferredCall(payment,paymentType, paymentAmountParm, creditNumber, cardType,4)).
                whenDone(new OfflineCreditCardPaymentDoneCallback(payment,paymentAmountParm,paymentPresenter)).go();

    }
}
