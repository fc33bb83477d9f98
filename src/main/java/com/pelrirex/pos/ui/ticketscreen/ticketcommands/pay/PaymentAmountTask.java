package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

/**
 * Mode 0 applies the amount at the given index. Any other mode updates the amount at that index
 * instead.
 */
public final class PaymentAmountTask implements IReturnResult {
    public final Payment payment;
    public final int index;
    public final double amount;
    public final int mode;
    public PaymentAmountTask( Payment payment, int index, double amount, int mode) {
        this.mode = mode;
        this.payment = payment;
        this.index = index;
        this.amount = amount;
    }
    @Override
    public final Object execute() {
        switch (mode){

            case 0:
                return Payment.applyPaymentAmount(payment, index,amount);
            default:

                return Payment.updatePaymentAmount(payment, index,amount);
        }


    };
}
