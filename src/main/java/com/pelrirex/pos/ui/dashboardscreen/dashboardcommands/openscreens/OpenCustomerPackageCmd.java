/*
 * Command that calls OpenScreen.showCustomerPackages on execute. Apart from the OpenScreen
 * reference it keeps no state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenCustomerPackageCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenCustomerPackageCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showCustomerPackages();
    }
}
