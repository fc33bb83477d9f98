/*
 * Command whose execute calls SaveTicket.voidSelectedItems; which items are affected depends on
 * selection state inside SaveTicket, not on this command.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.ui.ICommand;

public class DeleteItemCmd implements ICommand {

    private final SaveTicket saveTicket;

    public DeleteItemCmd(SaveTicket saveTicket) {
        this.saveTicket = saveTicket;
    }

    @Override
    public void execute() {
        this.saveTicket.voidSelectedItems();
    }
}
