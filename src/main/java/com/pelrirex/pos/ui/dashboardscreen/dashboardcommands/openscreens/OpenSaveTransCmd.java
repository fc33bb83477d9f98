/*
 * Command whose execute calls OpenScreen.promptAdminSaveTrans. It holds only the screen helper
 * reference.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenSaveTransCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenSaveTransCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.promptAdminSaveTrans();
    }
}
