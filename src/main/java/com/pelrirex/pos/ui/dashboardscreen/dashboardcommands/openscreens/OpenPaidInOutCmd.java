/*
 * Command that calls OpenScreen.showPaidInOut on execute. Apart from the OpenScreen reference it
 * keeps no state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenPaidInOutCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenPaidInOutCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showPaidInOut();
    }
}
