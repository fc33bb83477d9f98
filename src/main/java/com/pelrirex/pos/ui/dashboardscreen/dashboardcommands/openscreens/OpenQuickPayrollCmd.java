/*
 * Command whose execute delegates to OpenScreen.showQuickPayroll, using the screen helper passed
 * to its constructor.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenQuickPayrollCmd implements ICommand {
    private final OpenScreen openScreen;

    public OpenQuickPayrollCmd(OpenScreen openScreen) {
        this.openScreen = openScreen;
    }

    @Override
    public void execute() {
        openScreen.showQuickPayroll();
    }
}
