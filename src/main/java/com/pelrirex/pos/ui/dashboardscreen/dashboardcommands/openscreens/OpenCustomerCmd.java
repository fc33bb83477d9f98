/*
 * Command whose execute asks the supplied OpenScreen to show the customers screen. It holds no
 * other state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenCustomerCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenCustomerCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showCustomers();
    }
}
