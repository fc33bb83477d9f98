/*
 * Command that keeps a Payment and the debit presenter and, when executed, passes that presenter
 * to the payment's processDebitCard; execute may run any number of times.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;

public class ProcessDebitCardCmd implements ICommand {
    private final Payment payment;
    private final ProcessDebitPresenter processDebitPresenter;

    public ProcessDebitCardCmd(Payment payment, ProcessDebitPresenter processDebitPresenter) {
        this.payment = payment;
        this.processDebitPresenter = processDebitPresenter;
    }

    @Override
    public void execute() {
        this.payment.processDebitCard(this.processDebitPresenter);
    }
}
