package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler of SmsReceiptCmd: reports the sent receipt or the error.
 */
class Receipts$3 implements IDoThis<Boolean> {
    private final Receipts receipts;

    Receipts$3(Receipts receipts) {
        this.receipts = receipts;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(receipts.context, "Processing");
    }

    @Override
    public void onSuccess(Boolean result) {
        receipts.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Sms receipt sent");
    }

    @Override
    public void onFail(Exception ex) {
        receipts.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
}
