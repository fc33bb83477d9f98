/*
 * Holds a reference to the signature-save callback and, from either button, passes its nine stored
 * values unchanged to Payment.completeCreditCardPayment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsMessage;

/**
 * Reply handler for the "could not save signature" message. OK and Cancel both finish the credit
 * card payment with the same values, so the sale completes whichever button is pressed.
 */
class CardPaymentPaperSlipMessageCallback implements BsMessage.IBsMessageCallback {
    /**
     * All the values are read from this at click time; their fields are final, so they are exactly
     * the values the save callback was built with.
     */
    public final CardPaymentSignatureSaveCallback cardPaymentSignatureSaveCallback;

    public CardPaymentPaperSlipMessageCallback(CardPaymentSignatureSaveCallback cardPaymentSignatureSaveCallback) {
        this.cardPaymentSignatureSaveCallback = cardPaymentSignatureSaveCallback;
    }

    @Override
    public void onOkClicked() {
        Payment.completeCreditCardPayment(this.cardPaymentSignatureSaveCallback.payment, this.cardPaymentSignatureSaveCallback.presenter, this.cardPaymentSignatureSaveCallback.amountParm, this.cardPaymentSignatureSaveCallback.finTip, this.cardPaymentSignatureSaveCallback.receiptOption, this.cardPaymentSignatureSaveCallback.payRef, this.cardPaymentSignatureSaveCallback.label, this.cardPaymentSignatureSaveCallback.cardBabel, this.cardPaymentSignatureSaveCallback.printReceipt);
    }

    @Override
    public void onCancelClicked() {
        // The argument order matches the save callback's own completion call, so both paths finish
        // the payment the same way.
        Payment.completeCreditCardPayment(this.cardPaymentSignatureSaveCallback.payment, this.cardPaymentSignatureSaveCallback.presenter, this.cardPaymentSignatureSaveCallback.amountParm, this.cardPaymentSignatureSaveCallback.finTip, this.cardPaymentSignatureSaveCallback.receiptOption, this.cardPaymentSignatureSaveCallback.payRef, this.cardPaymentSignatureSaveCallback.label, this.cardPaymentSignatureSaveCallback.cardBabel, this.cardPaymentSignatureSaveCallback.printReceipt);
    }
}
