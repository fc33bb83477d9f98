/*
 * Adapts SaveTicket.unlockTicket to the ICommand interface, so a caller can trigger it through
 * execute alone.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.ui.ICommand;

public class UnlockTicketCmd implements ICommand {
    private final SaveTicket saveTicket;

    public UnlockTicketCmd(SaveTicket saveTicket) {
        this.saveTicket = saveTicket;
    }

    @Override
    public void execute() {
        saveTicket.unlockTicket();
    }
}
