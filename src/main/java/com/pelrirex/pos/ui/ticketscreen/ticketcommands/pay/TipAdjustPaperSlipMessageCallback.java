package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsMessage;

/**
 * Message callback where OK and Cancel both continue the payment with the same saved values.
 */
class TipAdjustPaperSlipMessageCallback implements BsMessage.IBsMessageCallback {
    public final TipAdjustSignatureSaveCallback this$1;

    public TipAdjustPaperSlipMessageCallback(TipAdjustSignatureSaveCallback outer) {
        this$1 = outer;
    }

    @Override
    public void onCancelClicked() {
        TipAdjustSignatureSaveCallback outer = this$1;
        // Cancel continues exactly as OK does, so the choice in the message does not change the
        // outcome.
        Payment.continueAfterMessage(outer.this$0, outer.val$a, outer.val$b, outer.val$c, outer.val$d, outer.val$e, outer.val$f, outer.val$g);
    }

    @Override
    public void onOkClicked() {
        TipAdjustSignatureSaveCallback outer = this$1;
        Payment.continueAfterMessage(outer.this$0, outer.val$a, outer.val$b, outer.val$c, outer.val$d, outer.val$e, outer.val$f, outer.val$g);
    }
}
