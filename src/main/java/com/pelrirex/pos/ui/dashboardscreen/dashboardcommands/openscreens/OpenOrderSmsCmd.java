/*
 * Command whose execute delegates to OpenScreen.showOrderSms. It holds only the screen helper
 * reference.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenOrderSmsCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenOrderSmsCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showOrderSms();
    }
}
