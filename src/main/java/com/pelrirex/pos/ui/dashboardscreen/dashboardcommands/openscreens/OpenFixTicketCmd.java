/*
 * Command whose execute asks the supplied OpenScreen to show the fix-ticket screen through
 * showFixTicket.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenFixTicketCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenFixTicketCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showFixTicket();
    }
}
