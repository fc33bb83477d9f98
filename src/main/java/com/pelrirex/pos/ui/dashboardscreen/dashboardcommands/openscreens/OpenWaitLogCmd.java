/*
 * Adapts OpenScreen.promptWaitLog to ICommand; the screen is fixed at construction and each
 * execute call forwards to it once.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenWaitLogCmd implements ICommand {

    private final OpenScreen openScreen;

    public OpenWaitLogCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.promptWaitLog();
    }

}
