/*
 * Command that pairs a SaveTicket with a FixPaymentPresenter and on execute passes the presenter
 * to SaveTicket.processPayments. Payment processing therefore works with whichever presenter was
 * given at construction.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;

public class AddSavedPaymentCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final FixPaymentPresenter fixPaymentPresenter;

    public AddSavedPaymentCmd(SaveTicket saveTicket, FixPaymentPresenter fixPaymentPresenter) {
        this.saveTicket = saveTicket;
        this.fixPaymentPresenter = fixPaymentPresenter;
    }

    @Override
    public void execute() {
        this.saveTicket.processPayments(this.fixPaymentPresenter);
    }
}
