/*
 * Wraps OpenScreen.promptTicketManager as an ICommand, so a dashboard action calls execute without
 * holding the screen itself.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenTicketManagerCmd implements ICommand {

    private final OpenScreen openScreen;

    public OpenTicketManagerCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.promptTicketManager();
    }
}
