package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;

/**
 * Command that runs the cash payment on TinyTask and hands the result to CashPaymentDoneCallback when the task
 * is done.
 */
public class ProcessCashCmd implements ICommand {
    private final Payment payment;
    private final PaymentPresenter paymentPresenter;
    private final PaymentAmountParm paymentAmountParm;
    private final UserInfoBaseModel logUserInfo;
    private final String allowOpenCashDrawerUserId;

    public ProcessCashCmd(Payment payment, PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm,
                          UserInfoBaseModel logUserInfo, String allowOpenCashDrawerUserId) {
        this.payment = payment;
        this.paymentPresenter = paymentPresenter;
        this.paymentAmountParm = paymentAmountParm;
        this.logUserInfo = logUserInfo;
        this.allowOpenCashDrawerUserId = allowOpenCashDrawerUserId;
    }

    @Override
    public void execute() {
        // allowOpenCashDrawerUserId goes only to the completion callback, not to the cash payment.
        // logUserInfo goes only to the task.
        TinyTask.perform(() -> Payment.processCashPayment(this.payment, this.paymentAmountParm, this.logUserInfo))
                .whenDone(new CashPaymentDoneCallback(this.paymentAmountParm, this.paymentPresenter, this.payment, allowOpenCashDrawerUserId)).go();
    }
}
