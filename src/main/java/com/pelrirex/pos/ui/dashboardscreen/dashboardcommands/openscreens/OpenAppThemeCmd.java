/*
 * Command whose execute delegates to OpenScreen.showAppTheme. Apart from the OpenScreen reference
 * it holds no state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenAppThemeCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenAppThemeCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showAppTheme();
    }
}
