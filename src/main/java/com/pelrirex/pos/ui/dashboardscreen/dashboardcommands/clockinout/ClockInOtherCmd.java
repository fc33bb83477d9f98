/*
 * Adapts ClockInOut.clockInOthers to the ICommand interface; unlike ClockInCmd, it passes no
 * presenter along.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.pelrirex.pos.ui.ICommand;

public class ClockInOtherCmd implements ICommand {
    private final ClockInOut clockInOut;

    public ClockInOtherCmd(ClockInOut clockInOut) {
        this.clockInOut = clockInOut;
    }

    @Override
    public void execute() {
        clockInOut.clockInOthers();
    }
}
