package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

/**
 * Runnable that sends the card slip by email when mode is 0 and by text message for any other mode.
 * Unlike the task classes, it returns no result.
 */
public final class TicketPaymentRunnable implements Runnable {
    public final Payment payment;
    public final TicketPaymentBaseModel model;
    public final String text;
    public final boolean flag;
    public final int mode;
    public TicketPaymentRunnable(Payment payment, TicketPaymentBaseModel parm, String parm2, boolean isReturn, int mode) {
        this.mode = mode;
        this.payment = payment;
        this.model = parm;
        this.text = parm2;
        this.flag = isReturn;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                Payment.sendEmailCCSlipFor(payment, model, text, flag);
                break;
            default:
                Payment.sendSmsCCSlipFor(payment, model, text, flag);
                break;
        }

    }
}
