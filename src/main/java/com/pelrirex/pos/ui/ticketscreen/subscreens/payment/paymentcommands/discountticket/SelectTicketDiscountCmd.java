/*
 * Command holding one discount picked from a selection list. On execute it adds or removes that
 * discount on the ticket through DiscountTicket.applyTicketDiscount, without the permission check
 * that the click handlers perform.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SelectTicketDiscountCmd implements ICommand{
    private final DiscountTicket discountTicket;
    private final DiscountBaseModel selectedDiscount;
    /**
     * True adds selectedDiscount. False removes it by its id, and the commission values are then
     * not read.
     */
    private final boolean isAdd;
    private final CommissionByType commissionByType;
    private final double commissionByTypeEmployeePct;
    private final UserInfoBaseModel logUserInfo;

    public SelectTicketDiscountCmd(DiscountTicket discountTicket, DiscountBaseModel selectedDiscount, boolean isAdd, CommissionByType commissionByType, double commissionByTypeEmployeePct, UserInfoBaseModel logUserInfo) {
        this.discountTicket = discountTicket;
        this.selectedDiscount = selectedDiscount;
        this.isAdd = isAdd;
        this.commissionByType = commissionByType;
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        discountTicket.applyTicketDiscount(selectedDiscount,isAdd, commissionByType,commissionByTypeEmployeePct,logUserInfo);
    }
}
