/*
 * Adapts OpenScreen.promptTicketPayment to ICommand; execute forwards to the screen given at
 * construction, with no checks of its own.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenTicketPaymentCmd implements ICommand {

    private final OpenScreen openScreen;

    public OpenTicketPaymentCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.promptTicketPayment();
    }

}
