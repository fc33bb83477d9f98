/*
 * Command with no arguments of its own; execute calls SaveTicket.changePrice on the SaveTicket
 * given at construction.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.ui.ICommand;

public class ChangePriceCmd implements ICommand {

    private final SaveTicket saveTicket;

    public ChangePriceCmd(SaveTicket saveTicket) {
        this.saveTicket = saveTicket;
    }

    @Override
    public void execute() {
        this.saveTicket.changePrice();
    }
}
