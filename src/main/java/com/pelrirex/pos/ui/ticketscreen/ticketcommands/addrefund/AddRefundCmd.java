/*
 * Command that holds a refund amount and flag and adds the refund through AddRefund when executed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund;

import com.pelrirex.pos.ui.ICommand;

public class AddRefundCmd implements ICommand {
    private final AddRefund addRefund;
    private final double price;
    private final boolean isCommission;

    public AddRefundCmd(AddRefund addRefund, boolean isCommission, double price) {
        this.addRefund = addRefund;
        this.isCommission = isCommission;
        this.price = price;
    }

    @Override
    public void execute() {
        // The stored isCommission flag is passed in addRefundItem's isPackage position.
        addRefund.addRefundItem(this.price, this.isCommission);
    }
}
