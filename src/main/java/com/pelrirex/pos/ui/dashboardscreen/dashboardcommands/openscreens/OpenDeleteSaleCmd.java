/*
 * Command whose execute delegates to OpenScreen.showDeleteSales, using the screen helper passed to
 * its constructor.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenDeleteSaleCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenDeleteSaleCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showDeleteSales();
    }
}
