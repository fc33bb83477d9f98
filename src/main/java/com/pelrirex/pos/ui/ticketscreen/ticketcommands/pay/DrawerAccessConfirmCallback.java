/*
 * Confirmation handler for the drawer-access prompt. OK opens a password keypad whose callback
 * holds this object to reach payment and customerPointDto later, and Cancel does nothing.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.dialog.BsMessage;

class DrawerAccessConfirmCallback implements BsMessage.IBsMessageCallback {
    public final Payment payment;
    public final CustomerPointDto customerPointDto;

    public DrawerAccessConfirmCallback(Payment payment, CustomerPointDto dto) {
        this.payment = payment;
        customerPointDto = dto;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked() {
        Payment.getView(payment).showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DrawerAccessPasswordCallback(this));
    }
}
