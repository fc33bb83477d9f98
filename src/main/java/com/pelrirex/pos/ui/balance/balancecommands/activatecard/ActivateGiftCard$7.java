package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler for a card balance lookup. A found account prints a balance slip with the
 * activation date, last used amount and current amount. A null account shows the t77 message.
 */
class ActivateGiftCard$7 implements IDoThis<EGiftCardAccountBaseModel> {

    private final ActivateGiftCard card;

    ActivateGiftCard$7(ActivateGiftCard card) {
        this.card = card;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(ActivateGiftCard.getContext(card));
    }

    @Override
    public void onFail(Exception e) {
        ActivateGiftCard.getView(card).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

    @Override
    public void onSuccess(EGiftCardAccountBaseModel model) {
        if (model != null) {
            String report = card.thermalPrintBl.getGiftCardBalance(model.getActivationDate(), model.getCardNumber(), model.getLastUsedAmount(), model.getCurrentAmount());

            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.GIFT_CARD, "", report);
        } else {
            ActivateGiftCard.getView(card).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ActivateGiftCard.getContext(card).getString(R.string.t77));
        }
    }
}
