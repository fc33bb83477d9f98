/*
 * Command whose execute calls unlockTicket on the OpenTickets instance it was given.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.ui.ICommand;

public class UnlockTicketCmd implements ICommand {
    private final OpenTickets openTickets;

    public UnlockTicketCmd(OpenTickets openTickets)
    {
        this.openTickets = openTickets;
    }

    @Override
    public void execute() {
        openTickets.unlockTicket();
    }
}
