package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.dto.PaymentAmountParm;

/**
 * Background task whose step decides the operation: 0 processes a check payment, and 1 a gift card
 * payment.
 */
public final class PaymentStepTask implements IReturnResult {
    public final int step;
    public final Payment payment;
    public final PaymentAmountParm amountParm;
    public final String enterValue;

    public PaymentStepTask( Payment payment, PaymentAmountParm amountParm, String enterValue, int step) {
        this.step = step;
        this.payment = payment;
        this.amountParm = amountParm;
        this.enterValue = enterValue;
    }
    @Override
    public final Object execute() {

        // The step selects which Payment operation runs in the background
        switch (step){
            case 0:

                return Payment.processCheckPayment(payment, amountParm,enterValue);
            case 1:
                return Payment.processGiftCardPayment(payment, amountParm,enterValue);
            // Every step other than 0 or 1 lands here, including the 2 sent by ProcessMiscCmd.
            default:
                return                  Payment.processMiscPayment(payment, amountParm,enterValue);
        }


    };
}
