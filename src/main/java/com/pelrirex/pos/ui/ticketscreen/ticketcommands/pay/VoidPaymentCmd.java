package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;

/**
 * Command that passes the stored transaction index and tip-screen flag to VoidPayment.voidPayment
 * when executed.
 */
public class VoidPaymentCmd implements ICommand {
    private final VoidPayment voidPayment;
    private final int transIndex;
    private final boolean isVoidFromTipScreen;

    public VoidPaymentCmd(VoidPayment paramVoidPayment,int paramInt,boolean paramBoolean)
    {
        voidPayment = paramVoidPayment;
        transIndex = paramInt;

        isVoidFromTipScreen = paramBoolean;
    }

    @Override
    public void execute() {
        voidPayment.voidPayment(transIndex,isVoidFromTipScreen);
    }
}
