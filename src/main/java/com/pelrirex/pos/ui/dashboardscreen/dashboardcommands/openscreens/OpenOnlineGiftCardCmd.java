/*
 * Command that opens the online gift card screen through OpenScreen, passing the isOnlineOrder
 * flag given at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenOnlineGiftCardCmd implements ICommand {
    private final OpenScreen openScreen;
    /**
     * Fixed at construction, so every execute passes the same flag to showOnlineGiftCards.
     */
    private final boolean isOnlineOrder;

    public OpenOnlineGiftCardCmd(OpenScreen openScreen, boolean isOnlineOrder) {
        this.openScreen = openScreen;
        this.isOnlineOrder = isOnlineOrder;
    }

    @Override
    public void execute() {
        openScreen.showOnlineGiftCards(isOnlineOrder);
    }
}
