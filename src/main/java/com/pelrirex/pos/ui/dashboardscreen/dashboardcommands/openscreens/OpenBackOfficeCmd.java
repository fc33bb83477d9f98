/*
 * Command whose execute calls OpenScreen.showPortalLogin. It holds only the OpenScreen reference
 * and no other state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenBackOfficeCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenBackOfficeCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showPortalLogin();
    }
}
