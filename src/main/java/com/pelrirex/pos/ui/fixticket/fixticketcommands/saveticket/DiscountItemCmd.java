/*
 * Command that works through FixDiscount rather than SaveTicket; on execute it passes the stored
 * user to FixDiscount.discountItems, and all discount rules stay in that class.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DiscountItemCmd implements ICommand {

    private final FixDiscount fixDiscount;
    private final UserInfoBaseModel logUserRec;

    public DiscountItemCmd(FixDiscount fixDiscount, UserInfoBaseModel logUserRec) {
        this.fixDiscount = fixDiscount;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.fixDiscount.discountItems(logUserRec);
    }

}
