/*
 * Packages a background ticket save as an IReturnResult. The constructor captures the screen, the
 * close flag, the tip and item lists and the two print flags. execute forwards them to
 * saveTicketInBackground, returns its result and lets its exceptions propagate to whoever calls
 * execute.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

public final class CloseTicketTask implements IReturnResult
{
    public final CloseTicketScreen closeTicketScreen;

    public final boolean closeFlag;

    public final List tips;

    public final List items;

    public final boolean printWorkOrderFlag;

    public final boolean printReceiptFlag;

    public CloseTicketTask(CloseTicketScreen closescreen, boolean closeFlag, ArrayList tips, ArrayList items, boolean printWorkOrderFlag, boolean printReceiptFlag) {
        this.closeTicketScreen = closescreen;
        this.closeFlag = closeFlag;
        this.tips = tips;
        this.items = items;
        this.printWorkOrderFlag = printWorkOrderFlag;
        this.printReceiptFlag = printReceiptFlag;
    }

    @Override
    public final Object execute() throws Exception {
        return closeTicketScreen.saveTicketInBackground(closeFlag, tips, items, printWorkOrderFlag, printReceiptFlag);
    }
}
