/*
 * Command that starts the combine-ticket flow by calling openCombineTickets, which checks access
 * before showing ticket selection.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket;

import com.pelrirex.pos.ui.ICommand;

public class CombineTicketCmd implements ICommand {

    private final CombineTicket combineTicket;

    public CombineTicketCmd(CombineTicket combineTicket) {
        this.combineTicket = combineTicket;
    }

    @Override
    public void execute() {
        combineTicket.openCombineTickets();
    }

}
