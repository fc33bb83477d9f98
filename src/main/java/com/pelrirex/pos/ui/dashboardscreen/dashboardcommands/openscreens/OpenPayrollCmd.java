/*
 * Command that calls OpenScreen.showPayroll each time it is executed. It holds no other state.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenPayrollCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenPayrollCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showPayroll();
    }
}
