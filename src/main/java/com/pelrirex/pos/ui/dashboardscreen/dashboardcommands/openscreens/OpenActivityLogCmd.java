/*
 * Command whose execute asks the supplied OpenScreen to show the activity log. It keeps no other
 * state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenActivityLogCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenActivityLogCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showActivityLog();
    }
}
