/*
 * Command that stores a game discount amount, discount method and commission settings. On execute
 * it passes them to DiscountTicket.performGameDiscountClick, which checks the DISCOUNT_TICKET
 * permission before applying anything.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.ui.ICommand;

public class GameDiscountTicketCmd implements ICommand{
    private final DiscountTicket discountTicket;
    private final double gameAmount;
    private final DiscountMethod discountMethod;
    private final CommissionByType commissionByType;
    private final double commissionByTypeEmployeePct;

    public GameDiscountTicketCmd(DiscountTicket discountTicket, double gameAmount, DiscountMethod discountMethod, CommissionByType commissionByType, double commissionByTypeEmployeePct) {
        this.discountTicket = discountTicket;
        this.gameAmount = gameAmount;
        this.discountMethod = discountMethod;
        this.commissionByType = commissionByType;
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
    }

    @Override
    public void execute() {
        // No user is stored here; performGameDiscountClick uses the current user or the one
        // matching an entered password.
        discountTicket.performGameDiscountClick(gameAmount,discountMethod,commissionByType,commissionByTypeEmployeePct);
    }
}
