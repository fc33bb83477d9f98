/*
 * Command that calls OpenScreen.startZomoRegistration on execute. It keeps no state beyond the
 * OpenScreen reference.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenRegisterZomoCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenRegisterZomoCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.startZomoRegistration();
    }
}
