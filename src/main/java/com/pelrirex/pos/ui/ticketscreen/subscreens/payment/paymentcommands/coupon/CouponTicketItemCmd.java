/*
 * A command that starts the coupon flow by calling selectCouponForTicket on the
 * CouponTicketAndItem it was built with; every check and dialog happens there.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon;

import com.pelrirex.pos.ui.ICommand;

public class CouponTicketItemCmd implements ICommand {
    private final CouponTicketAndItem couponTicketAndItem;

    public CouponTicketItemCmd(CouponTicketAndItem couponTicketAndItem) {
        this.couponTicketAndItem = couponTicketAndItem;
    }

    @Override
    public void execute() {
        couponTicketAndItem.selectCouponForTicket();
    }
}
