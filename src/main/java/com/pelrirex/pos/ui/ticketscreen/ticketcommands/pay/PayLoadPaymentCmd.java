/*
 * Defers a payment as a command: the constructor captures the payment and customer points, and
 * each execute call passes those points to the payment object.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.ICommand;

public class PayLoadPaymentCmd implements ICommand {
    private final Payment payment;
    private final CustomerPointDto customerPointDto;

    public PayLoadPaymentCmd(Payment payment, CustomerPointDto customerPointDto) {
        this.payment = payment;
        this.customerPointDto = customerPointDto;
    }

    @Override
    public void execute() {
        // Forwards the captured points unchanged, so repeated execute calls send the same request.
        payment.checkDrawerAccessAndPay(customerPointDto);
    }
}
