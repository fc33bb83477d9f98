/*
 * Command that delegates to OpenScreen.showCloseOut each time it is executed. Apart from that
 * reference it holds no state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenCloseOutCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenCloseOutCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showCloseOut();
    }
}
