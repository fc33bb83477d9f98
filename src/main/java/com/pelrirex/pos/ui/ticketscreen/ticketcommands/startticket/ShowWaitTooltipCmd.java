/*
 * Command that rebuilds and shows the wait-list tooltip by delegating to
 * StartTickets.showWaitTooltip on the instance it was given.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import com.pelrirex.pos.ui.ICommand;

public class ShowWaitTooltipCmd implements ICommand {
    private final StartTickets startTickets;

    public ShowWaitTooltipCmd(StartTickets startTickets) {
        this.startTickets = startTickets;
    }

    @Override
    public void execute() {
        startTickets.showWaitTooltip();
    }
}
