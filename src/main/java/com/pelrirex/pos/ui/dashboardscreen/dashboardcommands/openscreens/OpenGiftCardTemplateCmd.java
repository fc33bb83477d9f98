/*
 * Command that calls OpenScreen.showGiftCardTemplate on execute. Apart from the OpenScreen
 * reference it keeps no state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenGiftCardTemplateCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenGiftCardTemplateCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showGiftCardTemplate();
    }
}
