package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

/**
 * Mode 0 adjusts the tip at the given index and saves the ticket. Any other mode runs the queued
 * variant of the same adjustment.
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
                return Payment.adjustTipAndSave(payment, index,amount);
            default:

                return Payment.adjustTipAndSaveQueued(payment, index,amount);
        }


    };
}
