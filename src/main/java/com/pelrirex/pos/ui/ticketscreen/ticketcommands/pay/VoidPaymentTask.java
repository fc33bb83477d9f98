/*
 * Runs one static VoidPayment operation in the background, chosen by mode: 0 voids, 1 reverses, 2
 * cancels, and any other value refunds the transaction at transIndex for the given user. Both
 * constructors fill the same fields, and execute returns the chosen call's result.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.ArrayList;
import java.util.List;

public final class VoidPaymentTask implements IReturnResult {
    public final int mode;
    public final VoidPayment voidPayment;
    public final int transIndex;
    public final List lines;
    public final UserInfoBaseModel userInfo;


    /**
     * This constructor always sets mode 2, so a task built this way runs cancelTransaction. Its
     * argument order also differs from the other constructor's.
     */
    public VoidPaymentTask( int transIndex,UserInfoBaseModel userInfo, VoidPayment voidPayment, ArrayList lines) {
       this.mode = 2;
        this.voidPayment = voidPayment;
        this.transIndex = transIndex;
        this.lines = lines;
        this.userInfo = userInfo;
    }
    @Override
    public final Object execute() throws Exception {

        // Exceptions from the chosen operation are not caught and propagate out of execute.
        switch (mode) {
            case 0:
                return VoidPayment.voidTransaction(transIndex,userInfo,voidPayment,lines);

            case 1:
                return VoidPayment.reverseTransaction(transIndex,userInfo,voidPayment,lines);
            case 2:
                return VoidPayment.cancelTransaction(transIndex,userInfo,voidPayment,lines);
            default:
                return VoidPayment.refundTransaction(transIndex,userInfo,voidPayment,lines);
        }
    }

    public VoidPaymentTask(VoidPayment voidPayment, int transIndex, UserInfoBaseModel userInfo, ArrayList lines, int mode) {
        this.mode = mode;
        this.voidPayment = voidPayment;
        this.transIndex = transIndex;
        this.userInfo = userInfo;
        this.lines = lines;
    }
}
