/*
 * Handles the result of the asynchronous save of a card payment's signature, showing a Processing
 * dialog while it runs. A true result completes the credit card payment straight away. A false
 * result shows the paper-slip message instead. On failure it appends an activity log entry to the
 * shared log list, saves that list, waits, and still completes the payment. It then shows the
 * error unless the message marks a transaction timeout. The public final fields hold the
 * completion arguments, and this instance is handed to CardPaymentPaperSlipMessageCallback.
 */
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

class CardPaymentSignatureSaveCallback implements IDoThis<Boolean> {
    public final Payment payment;
    public final double finTip;
    public final boolean printReceipt;
    public final PaymentPresenter presenter;
    public final String payRef;
    public final SignatureDto.ReceiptOption receiptOption;
    public final PaymentAmountParm amountParm;
    public final String label;
    public final String cardBabel;
    /**
     * Raw list received from the caller and kept as the same object, so the entry onFail adds is
     * visible to the caller too.
     */
    public final List logList;

    public CardPaymentSignatureSaveCallback(Payment payment, PaymentPresenter presenter, PaymentAmountParm amountParm, double finTip, SignatureDto.ReceiptOption receiptOption, String payRef, String label, String cardBabel, boolean printReceipt, ArrayList logList) {
        this.payment = payment;
        this.presenter = presenter;
        this.amountParm = amountParm;
        this.finTip = finTip;
        this.receiptOption = receiptOption;
        this.payRef = payRef;
        this.label = label;
        this.cardBabel = cardBabel;
        this.printReceipt = printReceipt;
        this.logList = logList;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(Payment.accessRootApp(this.payment), "Processing");
    }

    @Override
    public void onSuccess(Boolean result) {
        // True finishes the card payment at once. False warns that the signature was not saved and
        // asks for a paper slip, and CardPaymentPaperSlipMessageCallback then finishes the payment after either button.
        if (result.booleanValue()) {
            Payment.completeCreditCardPayment(this.payment, this.presenter, this.amountParm, this.finTip, this.receiptOption, this.payRef, this.label, this.cardBabel, this.printReceipt);
            return;
        }
        Payment.accessDisplay(this.payment).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Internet is down and could not save signature. Please have customer sign paper credit card slip", false, true,
                new CardPaymentPaperSlipMessageCallback(this));
    }

    @Override
    public void onFail(Exception exception) {
        List list = this.logList;
        try {
            // The logged tip is amountParm's tender tips, while the completion call below is given
            // finTip, so the two can differ.
            list.add(this.payment.logBl.createActivityLog(ActivityLogAction.MISC, Payment.accessDomain(this.payment).getBusinessDate(), Payment.accessDomain(this.payment).getTicketBaseModel().getId(),
                    Payment.accessDomain(this.payment).getTicketBaseModel().getTicketNum().intValue(), Payment.accessDomain(this.payment).getCurrentUserInfo(),
                    String.format("MAKE CC PAYMENT (SaveFail-Resave) - AMOUNT = %s, TIP = %s, ERROR = %s", new Object[]{Utilities.printCurrency(this.amountParm.getTenderAmount()), Utilities.printCurrency(this.amountParm.getTenderTips()), exception.getMessage()})));
            // The whole list is saved, including any entries the caller put there before this
            // failure.
            this.payment.dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            // Blocks the thread running onFail for FIRESTORE_WAIT before completing; an interrupt
            // lands in the catch below and skips the completion.
            Thread.sleep(GlobalConst.FIRESTORE_WAIT);
            Payment.completeCreditCardPayment(this.payment, this.presenter, this.amountParm, this.finTip, this.receiptOption, this.payRef, this.label, this.cardBabel, this.printReceipt);
        } catch (Exception e) {
            // A failure while building the log, saving, sleeping or completing is only printed, so
            // the payment may be left uncompleted.
            e.printStackTrace();
        }
        // A null message shows no dialog, and neither does a message containing TRANS_TIME_OUT.
        if (exception.getMessage() != null && !exception.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
            Payment.accessDisplay(this.payment).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }
}
