/*
 * Carries every argument for a credit card tip adjustment in final fields, so a background runner
 * can call execute later and receive the result of Payment.performCreditTipAdjust as an Object.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that adjusts a credit card tip through Payment.performCreditTipAdjust. The lines list is stored
 * by reference, not copied.
 */
public final class PaymentRecordTask implements IReturnResult {
    public final Payment payment;
    public final int index;
    public final double amount;
    public final String reference;
    public final List lines;
    public final String label;
    public final String note;

    public PaymentRecordTask( Payment payment, int index, double amount, String reference, ArrayList lines, String label, String note) {
        this.payment = payment;
        this.index = index;
        this.amount = amount;
        this.reference = reference;
        this.lines = lines;
        this.label = label;
        this.note = note;
    }
    @Override
    public final Object execute() throws InterruptedException {

        // The fields are passed in the order the constructor received them, and an
        // InterruptedException from the call reaches whoever runs execute.
        return Payment.performCreditTipAdjust(payment,index,amount,reference,lines,label,note);
    };
}
