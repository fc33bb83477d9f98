/*
 * Same flow as the cash handler, but for a check payment finished as CHECK. onFail removes the
 * last ticket payment and shows the error. onSuccess refreshes totals and tips, updates the change
 * from the stored amounts, finishes the payment as the ticket's current user, and then returns to
 * the payment fragment. The Boolean result is never read, so success always runs the full
 * sequence.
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

class CheckPaymentDoneCallback implements IDoThis<Boolean> {
    public final Payment payment;
    public final PaymentAmountParm amountParm;
    public final PaymentPresenter presenter;

    public CheckPaymentDoneCallback(Payment payment, PaymentAmountParm parm, PaymentPresenter presenter) {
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
        // Assumes the failed payment is the last entry; an empty payment list makes remove(-1)
        // throw.
        Payment payment = this.payment;
        // drop the payment that was just added
        Payment.getTicketParm(payment).getTicketPayments().remove(Payment.getTicketParm(payment).getTicketPayments().size() - 1);
        Payment.getView(payment).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

    @Override
    public void onSuccess(Boolean obj) {
        Payment payment = this.payment;
        // Totals and tips must be refreshed on the shared ticket before the change update and the
        // finish that follow read it.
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
        PaymentType type = PaymentType.CHECK;
        // The finishing user is read from the ticket's current user info at success time, not
        // supplied by the creator.
        String id = Payment.getTicketParm(payment).getCurrentUserInfo().getId();
        this.presenter.finishPayments(parm1, type, amountParm, id);
        // Shown only after finishPayments returns, so the fragment opens on the finished ticket
        // state.
        Payment.getView(payment).showPaymentFragment();
    }
}
