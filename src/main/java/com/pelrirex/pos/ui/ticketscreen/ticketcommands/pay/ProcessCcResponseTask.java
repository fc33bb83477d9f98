/*
 * Holds a card processing response together with the payment, amount, reference, lines, label and
 * note in final fields, so a background runner can forward them all at once when it calls execute.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that passes a card processing response to Payment.processCreditCardPayment and returns
 * that result unchanged.
 */
public final class ProcessCcResponseTask implements IReturnResult {
    public final Payment payment;
    public final PaymentAmountParm amountParm;
    public final CcResponseDto ccResponse;
    public final String reference;
    public final List lines;
    public final String label;
    public final String note;



    /**
     * Nothing is checked or copied here, so null values reach processCreditCardPayment exactly as
     * given.
     */
    public ProcessCcResponseTask(Payment payment, PaymentAmountParm amountParm, CcResponseDto ccResponse, String reference, ArrayList lines,  String label, String note) {
        this.payment = payment;
        this.amountParm = amountParm;
        this.ccResponse = ccResponse;
        this.reference = reference;
        this.lines = lines;
        this.label = label;
        this.note = note;
    }

    @Override
    public final Object execute() throws InterruptedException {

       // An InterruptedException from the payment call is not caught and propagates out of
       // execute.
       return  Payment.processCreditCardPayment(payment, amountParm, ccResponse, reference, lines, label, note);

};
}
