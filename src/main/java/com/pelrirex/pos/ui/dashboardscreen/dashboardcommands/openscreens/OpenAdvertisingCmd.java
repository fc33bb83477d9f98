/*
 * Command that opens the advertisement screen through OpenScreen and passes along the auto-play
 * flag it was constructed with.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenAdvertisingCmd implements ICommand {
    private final OpenScreen openScreen;
    /**
     * Fixed at construction, so every execute of this command passes the same flag.
     */
    private final boolean isAutoPlay;

    public OpenAdvertisingCmd(OpenScreen openScreen, boolean isAutoPlay) {
        this.openScreen = openScreen;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public void execute() {
        openScreen.showAdvertisement(isAutoPlay);
    }
}
