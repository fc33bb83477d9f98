/*
 * Adapts clock-in to the ICommand interface: the ClockInOut and QueueGroupPresenter given at
 * construction are kept and used together whenever execute runs.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class ClockInCmd implements ICommand {
    private final ClockInOut clockInOut;
    private final QueueGroupPresenter queueGroupPresenter;

    public ClockInCmd(ClockInOut clockInOut, QueueGroupPresenter queueGroupPresenter) {
        this.clockInOut = clockInOut;
        this.queueGroupPresenter = queueGroupPresenter;
    }

    @Override
    public void execute() {
        // The same presenter instance is passed on every execution.
        clockInOut.clockIn(queueGroupPresenter);
    }
}
