/*
 * Handles the result of the asynchronous save of a signature for a tip adjustment on the ticket
 * payment at position, showing a Processing dialog while it runs. A true result completes the tip
 * adjustment. A false result shows the paper-slip message and hands this instance to
 * TipAdjustPaperSlipMessageCallback. On failure the path depends on the log list. With entries, it
 * appends a resave log entry, saves, waits and completes anyway. When the list is empty, it
 * restores the payment's tip, balance and used points to the original values and shows the error.
 * In this class the original values are read only by that restore.
 */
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

class TipAdjustSignatureSaveCallback implements IDoThis<Boolean> {
    public final Payment payment;
    public final double finTip;
    /**
     * originalBalance, originalTipAmount and originalUsedPoints are the values written back on
     * failure when the log list is empty.
     */
    public final double originalBalance;
    /**
     * Index into the domain's ticket payments list; it picks the payment that is logged, restored
     * and completed.
     */
    public final int position;
    public final double originalTipAmount;
    public final int originalUsedPoints;
    public final PaymentPresenter presenter;
    public final String payRef;
    public final SignatureDto.ReceiptOption receiptOption;
    public final String label;
    public final String cardBabel;
    public final boolean printReceipt;
    /**
     * Same list object the caller passed in; onFail appends to it, so the caller sees the added
     * entry.
     */
    public final List logList;

    public TipAdjustSignatureSaveCallback(Payment payment, PaymentPresenter presenter, String payRef, SignatureDto.ReceiptOption receiptOption, String label, String cardBabel, int position, boolean printReceipt, ArrayList logList, double finTip, double originalTipAmount, double originalBalance, int originalUsedPoints) {
        this.payment = payment;
        this.presenter = presenter;
        this.payRef = payRef;
        this.receiptOption = receiptOption;
        this.label = label;
        this.cardBabel = cardBabel;
        this.position = position;
        this.printReceipt = printReceipt;
        this.logList = logList;
        this.finTip = finTip;
        this.originalTipAmount = originalTipAmount;
        this.originalBalance = originalBalance;
        this.originalUsedPoints = originalUsedPoints;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(Payment.accessRootApp(this.payment), "Processing");
    }

    @Override
    public void onSuccess(Boolean result) {
        // True finishes the tip adjustment at once. False means the signature was not saved, so
        // the user is told to use a paper slip, and TipAdjustPaperSlipMessageCallback gets the reply.
        if (result.booleanValue()) {
            Payment.completeTipAdjust(this.payment, this.presenter, this.payRef, this.receiptOption, this.label, this.cardBabel, this.position, this.printReceipt);
            return;
        }
        Payment.accessDisplay(this.payment).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Internet is down and could not save signature. Please have customer sign paper credit card slip", false, true,
                new TipAdjustPaperSlipMessageCallback(this));
    }

    @Override
    public void onFail(Exception exception) {
        List list = this.logList;
        // An empty list skips the resave and the completion entirely and only rolls back the
        // payment's values.
        if (list.size() > 0) {
            try {
                // get(position) throws if the position is out of range. The catch then skips
                // the save and the completion, but the error dialog below may still show.
                list.add(this.payment.logBl.createActivityLog(ActivityLogAction.MISC, Payment.accessDomain(this.payment).getBusinessDate(),
                        Payment.accessDomain(this.payment).getTicketBaseModel().getId(), Payment.accessDomain(this.payment).getTicketBaseModel().getTicketNum().intValue(), Payment.accessDomain(this.payment).getCurrentUserInfo(),
                        String.format("ADJ TIP (SaveFail-Resave) - AMOUNT = %s, TIP = %s, ERROR = %s",
                                new Object[]{Utilities.printCurrency(((TicketPaymentBaseModel) Payment.accessDomain(this.payment).getTicketPayments().get(this.position)).getAmount().doubleValue()),
                                        Utilities.printCurrency(this.finTip), exception.getMessage()})));
                // Saves every entry in the list, the new one and any already there.
                this.payment.dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                // Blocks for FIRESTORE_WAIT; an interrupt goes to the catch and skips
                // completeTipAdjust.
                Thread.sleep(GlobalConst.FIRESTORE_WAIT);
                // Completes the adjustment even though the signature save failed.
                Payment.completeTipAdjust(this.payment, this.presenter, this.payRef, this.receiptOption, this.label, this.cardBabel, this.position, this.printReceipt);
            } catch (Exception e) {
                // Errors are only printed, so a failure here leaves the adjustment uncompleted
                // with no notice beyond the dialog below.
                e.printStackTrace();
            }
            // Only a non-null message without TRANS_TIME_OUT shows a dialog here.
            if (exception.getMessage() != null && !exception.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
                Payment.accessDisplay(this.payment).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
            }
        } else {
            // Nothing to resave: restore the payment's previous values
            ((TicketPaymentBaseModel) Payment.accessDomain(this.payment).getTicketPayments().get(this.position)).setTip(this.originalTipAmount);
            ((TicketPaymentBaseModel) Payment.accessDomain(this.payment).getTicketPayments().get(this.position)).setBalance(this.originalBalance);
            ((TicketPaymentBaseModel) Payment.accessDomain(this.payment).getTicketPayments().get(this.position)).setUsedPoints(this.originalUsedPoints);
            // Unlike the other branch, the error dialog here is shown without checking the message
            // for null or a timeout.
            Payment.accessDisplay(this.payment).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }
}
