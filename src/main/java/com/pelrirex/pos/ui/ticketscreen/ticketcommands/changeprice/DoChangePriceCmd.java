/*
 * Command for the second stage: it captures the entered price and the user to log at construction,
 * and on execute hands them to the shared ChangePrice instance.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoChangePriceCmd implements ICommand {

    private final double newPrice;
    private final UserInfoBaseModel logUserInfo;
    private final ChangePrice changePrice;

    public DoChangePriceCmd(
            final ChangePrice changePrice,
            final double newPrice,
            final UserInfoBaseModel logUserInfo ) {
        this.changePrice = changePrice;
        this.newPrice = newPrice;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {

        // The values are fixed at construction, so executing the same command twice applies the
        // same price again to whatever is selected at that time.
        this.changePrice.applyNewPrice(
                newPrice,
                logUserInfo);

    }
}
