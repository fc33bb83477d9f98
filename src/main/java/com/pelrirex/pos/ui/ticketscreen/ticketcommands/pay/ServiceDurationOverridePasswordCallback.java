/*
 * Second step of the override flow. The typed password is checked by the rule layer against the
 * same function constant, and only on approval does the payment fragment load with the confirming
 * callback's customer-point data.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

class ServiceDurationOverridePasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {
    public final ServiceDurationOverrideConfirmCallback serviceDurationOverrideConfirmCallback;

    public ServiceDurationOverridePasswordCallback(ServiceDurationOverrideConfirmCallback outer) {
        serviceDurationOverrideConfirmCallback = outer;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked(String strNewPass) {
        ServiceDurationOverrideConfirmCallback outer = serviceDurationOverrideConfirmCallback;
        try {
            Payment payment = outer.payment;
            // When the check returns false, this method ends without showing anything or loading
            // the fragment.
            if (payment.ruleBl.isFunctionAllowByPassword(Payment.getContext(payment), strNewPass,
                    FunctionAccessConst.OVERRIDE_SERVICE_DURATION_FOR_PAYMENT)) {
                outer.payment.doPayLoadPaymentFragment(outer.customerPointDto);
            }
        } catch (Exception e) {
            // Exceptions from the password check or the fragment load are shown as an error
            // dialog.
            Payment.getView(outer.payment).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
