/*
 * Command that calls OpenScreen.showEmployeeServiceDetails each time it is executed. It holds no
 * state beyond that reference.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenEmployeeServiceDetailCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenEmployeeServiceDetailCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showEmployeeServiceDetails();
    }
}
