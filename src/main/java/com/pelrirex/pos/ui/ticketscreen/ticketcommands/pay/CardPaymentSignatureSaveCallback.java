package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the signature save during a credit card payment. Unlike the tip adjustment, it
 * keeps no earlier values and never restores anything.
 */
class CardPaymentSignatureSaveCallback implements IDoThis<Boolean> {
    public final Payment this$0;
    public final double val$finTip;
    public final boolean val$printReceipt;
    public final PaymentPresenter val$presenter;
    public final String val$payRef;
    public final SignatureDto.ReceiptOption val$receiptOption;
    public final PaymentAmountParm val$amountParm;
    public final String val$label;
    public final String val$cardBabel;
    public final List val$logList;

    public CardPaymentSignatureSaveCallback(Payment this$0, PaymentPresenter presenter, PaymentAmountParm amountParm, double finTip, SignatureDto.ReceiptOption receiptOption, String payRef, String label, String cardBabel, boolean printReceipt, ArrayList logList) {
        this.this$0 = this$0;
        this.val$presenter = presenter;
        this.val$amountParm = amountParm;
        this.val$finTip = finTip;
        this.val$receiptOption = receiptOption;
        this.val$payRef = payRef;
        this.val$label = label;
        this.val$cardBabel = cardBabel;
        this.val$printReceipt = printReceipt;
        this.val$logList = logList;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(Payment.accessRootApp(this.this$0), "Processing");
    }

    @Override
    public void onSuccess(Boolean result) {
        // True finishes the card payment at once. False warns that the signature was not saved and
        // asks for a paper slip, and CardPaymentPaperSlipMessageCallback then finishes the payment after either button.
        if (result.booleanValue()) {
            Payment.completeCreditCardPayment(this.this$0, this.val$presenter, this.val$amountParm, this.val$finTip, this.val$receiptOption, this.val$payRef, this.val$label, this.val$cardBabel, this.val$printReceipt);
            return;
        }
        Payment.accessDisplay(this.this$0).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Internet is down and could not save signature. Please have customer sign paper credit card slip", false, true,
                new CardPaymentPaperSlipMessageCallback(this));
    }

    @Override
    public void onFail(Exception exception) {
        // The failure is always logged and the list saved, even when the list starts empty. This
        // differs from the tip-adjust callback, which only resaves a non-empty list.
        List list = this.val$logList;
        try {
            list.add(this.this$0.logBl.createActivityLog(ActivityLogAction.MISC, Payment.accessDomain(this.this$0).getBusinessDate(), Payment.accessDomain(this.this$0).getTicketBaseModel().getId(),
                    Payment.accessDomain(this.this$0).getTicketBaseModel().getTicketNum().intValue(), Payment.accessDomain(this.this$0).getCurrentUserInfo(),
                    String.format("MAKE CC PAYMENT (SaveFail-Resave) - AMOUNT = %s, TIP = %s, ERROR = %s", new Object[]{Utilities.printCurrency(this.val$amountParm.getTenderAmount()), Utilities.printCurrency(this.val$amountParm.getTenderTips()), exception.getMessage()})));
            this.this$0.dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            // Any exception in this block, including an interrupted sleep or a null ticket number,
            // is printed and skips completion.
            Thread.sleep(GlobalConst.FIRESTORE_WAIT);
            Payment.completeCreditCardPayment(this.this$0, this.val$presenter, this.val$amountParm, this.val$finTip, this.val$receiptOption, this.val$payRef, this.val$label, this.val$cardBabel, this.val$printReceipt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same display rule as the tip-adjust callback: a null message, or one containing
        // TRANS_TIME_OUT, shows no error dialog.
        if (exception.getMessage() != null && !exception.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
            Payment.accessDisplay(this.this$0).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }
}
