/*
 * Command that asks the supplied OpenScreen to show the appointment log whenever it is executed.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenApptLogCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenApptLogCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showApptLog();
    }
}
