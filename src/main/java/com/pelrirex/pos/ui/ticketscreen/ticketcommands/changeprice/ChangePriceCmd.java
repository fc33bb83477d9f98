/*
 * Command that starts the change-price flow by delegating to ChangePrice.requestChangePrice, which
 * checks selection and permissions before opening the entry fragment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice;

import com.pelrirex.pos.ui.ICommand;

public class ChangePriceCmd implements ICommand {

    private final ChangePrice changePrice;

    public ChangePriceCmd(
            final ChangePrice changePrice) {
        this.changePrice = changePrice;
    }

    @Override
    public void execute() {
        changePrice.requestChangePrice();

    }
}
