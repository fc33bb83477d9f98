/*
 * Command that, when executed, asks the view held by the given OpenScreen to open the Wi-Fi
 * activity.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenWifiActivityCmd implements ICommand {
    public final OpenScreen openScreen;

    public OpenWifiActivityCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.view.openWifiActivity();
    }
}
