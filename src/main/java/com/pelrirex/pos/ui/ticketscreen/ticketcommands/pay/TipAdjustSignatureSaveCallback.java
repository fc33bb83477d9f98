package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the signature save during a tip adjustment. It keeps the payment's tip, balance and
 * used points from before the adjustment so they can be put back if the save fails with nothing
 * logged.
 */
class TipAdjustSignatureSaveCallback implements IDoThis<Boolean> {
    public final Payment this$0;
    public final double val$finTip;
    public final double val$originalBalance;
    public final int val$positon;
    public final double val$originalTipAmount;
    public final int val$originalUsedPoints;
    public final PaymentPresenter val$presenter;
    public final String val$payRef;
    public final SignatureDto.ReceiptOption val$receiptOption;
    public final String val$label;
    public final String val$cardBabel;
    public final boolean val$printReceipt;
    public final List val$logList;

    public TipAdjustSignatureSaveCallback(Payment this$0, PaymentPresenter presenter, String payRef, SignatureDto.ReceiptOption receiptOption, String label, String cardBabel, int position, boolean printReceipt, ArrayList logList, double finTip, double originalTipAmount, double originalBalance, int originalUsedPoints) {
        this.this$0 = this$0;
        this.val$presenter = presenter;
        this.val$payRef = payRef;
        this.val$receiptOption = receiptOption;
        this.val$label = label;
        this.val$cardBabel = cardBabel;
        this.val$positon = position;
        this.val$printReceipt = printReceipt;
        this.val$logList = logList;
        this.val$finTip = finTip;
        this.val$originalTipAmount = originalTipAmount;
        this.val$originalBalance = originalBalance;
        this.val$originalUsedPoints = originalUsedPoints;
    }

    @Override
    public GifDialog getDialog() {
        // The "Processing" dialog shows while the save runs. It is built on the root app that
        // Payment.accessRootApp returns.
        return AsyncDialog.createDialog(Payment.accessRootApp(this.this$0), "Processing");
    }

    @Override
    public void onSuccess(Boolean result) {
        // True finishes the tip adjustment at once. False means the signature was not saved, so
        // the user is told to use a paper slip, and TipAdjustPaperSlipMessageCallback gets the reply.
        if (result.booleanValue()) {
            Payment.completeTipAdjust(this.this$0, this.val$presenter, this.val$payRef, this.val$receiptOption, this.val$label, this.val$cardBabel, this.val$positon, this.val$printReceipt);
            return;
        }
        Payment.accessDisplay(this.this$0).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Internet is down and could not save signature. Please have customer sign paper credit card slip", false, true,
                new TipAdjustPaperSlipMessageCallback(this));
    }

    @Override
    public void onFail(Exception exception) {
        // A non-empty log list means earlier steps already recorded entries. The failure is added
        // to that batch, the batch is saved, and the adjustment is still completed rather than
        // rolled back.
        List list = this.val$logList;
        if (list.size() > 0) {
            try {
                // get(val$positon) throws if the position is out of range. The catch then skips
                // the save and the completion, but the error dialog below may still show.
                list.add(this.this$0.logBl.createActivityLog(ActivityLogAction.MISC, Payment.accessDomain(this.this$0).getBusinessDate(),
                        Payment.accessDomain(this.this$0).getTicketBaseModel().getId(), Payment.accessDomain(this.this$0).getTicketBaseModel().getTicketNum().intValue(), Payment.accessDomain(this.this$0).getCurrentUserInfo(),
                        String.format("ADJ TIP (SaveFail-Resave) - AMOUNT = %s, TIP = %s, ERROR = %s",
                                new Object[]{Utilities.printCurrency(((TicketPaymentBaseModel) Payment.accessDomain(this.this$0).getTicketPayments().get(this.val$positon)).getAmount().doubleValue()),
                                        Utilities.printCurrency(this.val$finTip), exception.getMessage()})));
                this.this$0.dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                // Pauses this thread for GlobalConst.FIRESTORE_WAIT milliseconds after starting
                // the batch save and before completing the adjustment. An interrupt lands in the
                // catch and skips completion.
                Thread.sleep(GlobalConst.FIRESTORE_WAIT);
                Payment.completeTipAdjust(this.this$0, this.val$presenter, this.val$payRef, this.val$receiptOption, this.val$label, this.val$cardBabel, this.val$positon, this.val$printReceipt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No dialog appears here if the message is null or contains TRANS_TIME_OUT. The
            // empty-log branch below always shows it.
            if (exception.getMessage() != null && !exception.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
                Payment.accessDisplay(this.this$0).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
            }
        } else {
            // Nothing to resave: restore the payment's previous values
            ((TicketPaymentBaseModel) Payment.accessDomain(this.this$0).getTicketPayments().get(this.val$positon)).setTip(this.val$originalTipAmount);
            ((TicketPaymentBaseModel) Payment.accessDomain(this.this$0).getTicketPayments().get(this.val$positon)).setBalance(this.val$originalBalance);
            ((TicketPaymentBaseModel) Payment.accessDomain(this.this$0).getTicketPayments().get(this.val$positon)).setUsedPoints(this.val$originalUsedPoints);
            Payment.accessDisplay(this.this$0).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }
}
