/*
 * Holds a FixDiscount, a discount list and a user so that a ticket-discount removal can run later
 * as an async task, with the mode choosing which of two FixDiscount routines receives them.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

public final class FixDiscountTask implements IReturnResult {
    public final FixDiscount discount;
    public final List discounts;
    public final UserInfoBaseModel user;
    public final int mode;

    public FixDiscountTask(FixDiscount discount, List discounts, UserInfoBaseModel user, int mode) {
        this.mode = mode;
        this.discount = discount;
        this.discounts = discounts;
        this.user = user;
    }

    @Override
    public final Object execute() {
        switch (mode) {
            case 0:
                return FixDiscount.removeTicketDiscount(discount, discounts, user);
            // Every mode except 0 falls through to removeFirstTicketDiscount.
            default:
            case 1:
                return FixDiscount.removeFirstTicketDiscount(discount, discounts, user);
        }
    }
}
