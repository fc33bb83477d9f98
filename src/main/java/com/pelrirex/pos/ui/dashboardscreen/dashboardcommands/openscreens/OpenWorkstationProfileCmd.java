/*
 * Adapts OpenScreen.openWorkStationProfile to ICommand; each execute forwards to the screen passed
 * in at construction, without arguments or checks.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenWorkstationProfileCmd implements ICommand {

    private final OpenScreen openScreen;

    public OpenWorkstationProfileCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.openWorkStationProfile();
    }
}
