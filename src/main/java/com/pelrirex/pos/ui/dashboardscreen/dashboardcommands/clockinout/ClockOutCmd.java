/*
 * A command that, when executed, asks the held ClockInOut to clock out and passes it the queue
 * group presenter supplied at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class ClockOutCmd implements ICommand {
    private final ClockInOut clockInOut;
    private final QueueGroupPresenter queueGroupPresenter;

    public ClockOutCmd(final ClockInOut clockInOut, final QueueGroupPresenter queueGroupPresenter) {
        this.clockInOut = clockInOut;
        this.queueGroupPresenter = queueGroupPresenter;
    }

    @Override
    public void execute() {
        // Both references are captured once, so every execution reuses the same ClockInOut and
        // presenter.
        clockInOut.clockOut(queueGroupPresenter);
    }
}
