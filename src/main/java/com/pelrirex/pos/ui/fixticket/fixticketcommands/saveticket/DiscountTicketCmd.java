/*
 * Command that, like the item discount command, goes through FixDiscount; on execute it passes the
 * stored user to FixDiscount.discountTicket and adds no logic of its own.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DiscountTicketCmd implements ICommand {

    private final FixDiscount fixDiscount;
    private final UserInfoBaseModel logUserRec;

    public DiscountTicketCmd(FixDiscount fixDiscount, UserInfoBaseModel logUserRec) {
        this.fixDiscount = fixDiscount;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.fixDiscount.discountTicket(logUserRec);
    }
}
