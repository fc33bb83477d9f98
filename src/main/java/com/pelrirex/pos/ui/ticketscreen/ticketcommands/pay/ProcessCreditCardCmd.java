/*
 * Command that keeps a Payment and the credit card presenter and, when executed, passes that
 * presenter to the payment's processCreditCard; execute may run any number of times.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;

public class ProcessCreditCardCmd implements ICommand {
    private final Payment payment;
    private final ProcessCCPresenter processCCPresenter;

    public ProcessCreditCardCmd(Payment payment, ProcessCCPresenter processCCPresenter) {
        this.payment = payment;
        this.processCCPresenter = processCCPresenter;
    }

    @Override
    public void execute() {
        this.payment.processCreditCard(this.processCCPresenter);
    }
}
