package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsMessage;

/**
 * Reply handler for the "could not save signature" message. OK and Cancel both finish the credit
 * card payment with the same values, so the sale completes whichever button is pressed.
 */
class CardPaymentPaperSlipMessageCallback implements BsMessage.IBsMessageCallback {
    public final CardPaymentSignatureSaveCallback this$1;

    public CardPaymentPaperSlipMessageCallback(CardPaymentSignatureSaveCallback this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onOkClicked() {
        Payment.completeCreditCardPayment(this.this$1.this$0, this.this$1.val$presenter, this.this$1.val$amountParm, this.this$1.val$finTip, this.this$1.val$receiptOption, this.this$1.val$payRef, this.this$1.val$label, this.this$1.val$cardBabel, this.this$1.val$printReceipt);
    }

    @Override
    public void onCancelClicked() {
        Payment.completeCreditCardPayment(this.this$1.this$0, this.this$1.val$presenter, this.this$1.val$amountParm, this.this$1.val$finTip, this.this$1.val$receiptOption, this.this$1.val$payRef, this.this$1.val$label, this.this$1.val$cardBabel, this.this$1.val$printReceipt);
    }
}
