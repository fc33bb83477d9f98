/*
 * Voids one transaction by calling voidPayment directly on whichever thread runs execute, with no
 * TinyTask wrapper of its own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.ICommand;

public class VoidPaymentCmd implements ICommand {
    private final VoidPayment voidPayment;
    private final int transIndex;
    /**
     * This flag is passed through unchanged to VoidPayment.voidPayment.
     */
    private final boolean isVoidFromTipScreen;

    public VoidPaymentCmd(VoidPayment voidPayment,int transIndex,boolean isVoidFromTipScreen)
    {
        this.voidPayment = voidPayment;
        this.transIndex = transIndex;

        this.isVoidFromTipScreen = isVoidFromTipScreen;
    }

    @Override
    public void execute() {
        voidPayment.voidPayment(transIndex,isVoidFromTipScreen);
    }
}
