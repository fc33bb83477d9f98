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

    public ProcessOfflineCreditCardCmd(Payment paramPayment, PaymentPresenter paramPaymentPresenter, PaymentAmountParm paramProcessPaymentAmountParm, PaymentType paramIPaymentTypeMod, String paramString, CreditCardType paramICreditCardTypeMod)
    {
        payment = paramPayment;
        paymentPresenter = paramPaymentPresenter;
        paymentAmountParm = paramProcessPaymentAmountParm;
        paymentType = paramIPaymentTypeMod;
        creditNumber = paramString;
        cardType = paramICreditCardTypeMod;
    }

    @Override
    public void execute() {
        Payment payment1 = payment;
        PaymentPresenter paymentPresenter1 = paymentPresenter;
        PaymentAmountParm paramPayment = paymentAmountParm;
        PaymentType mod = paymentType;
        String str = creditNumber;
        CreditCardType paramCreditCard = cardType;

        // All inputs are final and set once, so each execute call starts the same call again with
        // identical values.
        TinyTask.perform(new DeferredCall(payment1,mod, paramPayment, str, paramCreditCard,4)).
                whenDone(new OfflineCreditCardPaymentDoneCallback(payment1,paramPayment,paymentPresenter1)).go();

    }
}
