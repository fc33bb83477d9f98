/*
 * Defers the close-ticket step until the command is executed. execute then asks CloseTicketScreen
 * to show its change dialog if the ticket is paid, passing the PaymentPresenter supplied at
 * construction.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;

public class CloseTicketCmd implements ICommand {

    private final CloseTicketScreen closeTicketScreen;
    private final PaymentPresenter paymentPresenter;

    public CloseTicketCmd(CloseTicketScreen closeTicketScreen, PaymentPresenter paymentPresenter) {
        this.closeTicketScreen = closeTicketScreen;
        this.paymentPresenter = paymentPresenter;
    }

    @Override
    public void execute() {
        closeTicketScreen.showChangeDialogIfPaid(paymentPresenter);
    }
}
