/*
 * Command whose execute delegates to OpenScreen.showLaborManagement on the screen helper it was
 * built with.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenLaborManagementCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenLaborManagementCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showLaborManagement();
    }
}
