/*
 * Resumes the tip-adjust flow after a paper-slip message. OK and Cancel both call
 * Payment.continueAfterMessage with the same Payment and val$a to val$g values from the enclosing
 * TipAdjustSignatureSaveCallback, so the button pressed does not change what happens next.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsMessage;

class TipAdjustPaperSlipMessageCallback implements BsMessage.IBsMessageCallback {
    public final TipAdjustSignatureSaveCallback tipAdjustSignatureSaveCallback;

    public TipAdjustPaperSlipMessageCallback(TipAdjustSignatureSaveCallback outer) {
        tipAdjustSignatureSaveCallback = outer;
    }

    @Override
    public void onCancelClicked() {
        TipAdjustSignatureSaveCallback outer = tipAdjustSignatureSaveCallback;
        Payment.continueAfterMessage(outer.payment, outer.val$a, outer.val$b, outer.val$c, outer.val$d, outer.val$e, outer.val$f, outer.val$g);
    }

    @Override
    public void onOkClicked() {
        TipAdjustSignatureSaveCallback outer = tipAdjustSignatureSaveCallback;
        Payment.continueAfterMessage(outer.payment, outer.val$a, outer.val$b, outer.val$c, outer.val$d, outer.val$e, outer.val$f, outer.val$g);
    }
}
