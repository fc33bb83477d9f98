/*
 * Command that calls OpenScreen.showLoan on execute, using the screen helper passed to its
 * constructor.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenLoanCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenLoanCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showLoan();
    }
}
