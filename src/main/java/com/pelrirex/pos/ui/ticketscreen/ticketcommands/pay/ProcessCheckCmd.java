package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck.ProcessCheckPresenter;

/**
 * Command that runs one PaymentStepTask for a check and passes the result to CheckPaymentDoneCallback.
 */
public class ProcessCheckCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final ProcessCheckPresenter processCheckPresenter;

    public ProcessCheckCmd(Payment payment, PaymentPresenter paymentPresenter, ProcessCheckPresenter processCheckPresenter) {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.processCheckPresenter = processCheckPresenter;
    }

    @Override
    public void execute() {
        final Payment payment = this.payment;
        final PaymentPresenter paymentPresenter = this.paymentPresenter;
        final ProcessCheckPresenter processCheckPresenter = this.processCheckPresenter;

        // The amount and entered value are read from the presenter when execute runs, not at
        // construction. Edits made after the command is built are therefore included.
        PaymentAmountParm parm = processCheckPresenter.getPaymentAmountParm();
        String enterValue = processCheckPresenter.getEnterValue();
        // CheckPaymentDoneCallback receives the same parm object the task used, so any change the task makes to
        // it is visible there.
        TinyTask.perform(new PaymentStepTask(payment, parm, enterValue, 0)).whenDone(new CheckPaymentDoneCallback(payment, parm, paymentPresenter)).go();
    }
}
