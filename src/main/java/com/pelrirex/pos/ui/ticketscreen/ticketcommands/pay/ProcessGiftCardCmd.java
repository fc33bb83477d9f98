/*
 * Command that stores a Payment with the payment screen and gift card presenters and, on execute,
 * hands both to processGiftCard in that order. It holds no state beyond these three references,
 * which are fixed at construction.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;

public class ProcessGiftCardCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final ProcessGiftPresenter processGiftPresenter;

    public ProcessGiftCardCmd(Payment payment, PaymentPresenter paymentPresenter, ProcessGiftPresenter processGiftPresenter) {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.processGiftPresenter = processGiftPresenter;
    }

    @Override
    public void execute() {
        this.payment.processGiftCard(paymentPresenter, processGiftPresenter);
    }
}
