/*
 * Command whose execute delegates to OpenScreen.showPaxSetup on the screen helper it was built
 * with.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenPaxSetupCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenPaxSetupCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showPaxSetup();
    }
}
