/*
 * Command whose execute calls OpenScreen.showGiftCardBalance on the screen helper it was built
 * with.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenBalanceCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenBalanceCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showGiftCardBalance();
    }
}
