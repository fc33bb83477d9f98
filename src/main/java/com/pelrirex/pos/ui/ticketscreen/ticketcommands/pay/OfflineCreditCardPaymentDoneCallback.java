/*
 * Handles an offline credit card payment whose asynchronous task returns a PaymentType, not a
 * Boolean. Failure drops the last ticket payment and shows the error. Success refreshes totals and
 * tips, updates the change, finishes the payment as the ticket's current user, and shows the
 * payment fragment. Unlike the other handlers, the type recorded comes from the task's result
 * instead of a fixed constant.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class OfflineCreditCardPaymentDoneCallback implements IDoThis<PaymentType> {
    public final Payment payment;
    public final PaymentAmountParm amountParm;
    public final PaymentPresenter presenter;

    public OfflineCreditCardPaymentDoneCallback(Payment payment, PaymentAmountParm parm, PaymentPresenter presenter) {
        this.payment = payment;
        amountParm = parm;
        this.presenter = presenter;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(Payment.getContext(payment));
    }

    @Override
    public void onFail(Exception e) {
        // On an empty payment list remove(-1) throws; the caller must have appended the payment
        // first.
        Payment payment = this.payment;
        // drop the payment that was just added
        Payment.getTicketParm(payment).getTicketPayments().remove(Payment.getTicketParm(payment).getTicketPayments().size() - 1);
        Payment.getView(payment).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

    @Override
    public void onSuccess(PaymentType obj) {
        Payment payment = this.payment;
        // Recomputes the shared ticket's payment and tip totals so the change update and the
        // finish that follow see them.
        payment.totalBl.updateTicketPaymentAndTips(Payment.getTicketParm(payment), Payment.getTicketParm(payment).getSettingData().getIsTipOnService(),
                Payment.getTicketParm(payment).getSettingData().getIsTipOnServicePackage(),
                Payment.getTicketParm(payment).getSettingData().getIsTipOnProduct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                .getIsDisableTicketTip());
        TicketBl ticketBl = payment.ticketBl;
        TicketParm parm = Payment.getTicketParm(payment);
        PaymentAmountParm amountParm = this.amountParm;
        ticketBl.updateChangeAmount(parm, amountParm.getAmountDue(), amountParm.getPaymentAmount());
        TicketParm parm1 = Payment.getTicketParm(payment);
        String id = Payment.getTicketParm(payment).getCurrentUserInfo().getId();
        // The async result decides the payment type passed to finishPayments; a null result would
        // be passed through as is.
        presenter.finishPayments(parm1, obj, amountParm, id);
        Payment.getView(payment).showPaymentFragment();
    }
}
