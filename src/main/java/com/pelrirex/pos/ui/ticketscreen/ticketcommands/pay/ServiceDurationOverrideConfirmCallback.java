/*
 * Handles OK on the service-duration override prompt. If the rule layer lets the ticket's current
 * user run OVERRIDE_SERVICE_DURATION_FOR_PAYMENT, the payment fragment loads at once with the
 * stored customer-point data. Otherwise a password keypad opens, and
 * ServiceDurationOverridePasswordCallback repeats the check by password. Cancel does nothing, and
 * an exception from the rule check appears as an error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

class ServiceDurationOverrideConfirmCallback implements BsMessage.IBsMessageCallback {
    public final Payment payment;
    public final CustomerPointDto customerPointDto;

    public ServiceDurationOverrideConfirmCallback(Payment payment, CustomerPointDto dto) {
        this.payment = payment;
        customerPointDto = dto;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked() {
        Payment payment = this.payment;
        try {
            // the current user may override directly, otherwise ask for an authorizing password
            if (payment.ruleBl.isFunctionAllowByUserId(Payment.getTicketParm(payment).getCurrentUserInfo().getId(),
                    FunctionAccessConst.OVERRIDE_SERVICE_DURATION_FOR_PAYMENT)) {
                payment.doPayLoadPaymentFragment(customerPointDto);
            } else {
                // The new callback receives this object so it can later reach payment and
                // customerPointDto.
                Payment.getView(payment).showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new ServiceDurationOverridePasswordCallback(this));
            }
        } catch (Exception e) {
            Payment.getView(payment).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
