/*
 * Starts the tax add/remove flow by calling onTaxClick on the wrapped AddTax.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax;

import com.pelrirex.pos.ui.ICommand;

public class AddTaxCmd implements ICommand {

    public AddTaxCmd(AddTax addTax) {
        this.addTax = addTax;
    }

    private final AddTax addTax;

    @Override
    public void execute() {
        addTax.onTaxClick();
    }
}
