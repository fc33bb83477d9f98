/*
 * Wraps one service time change as a command. The position, fragment manager and start-or-end
 * choice are fixed when it is built, and execute hands them to changeServiceTime, which checks the
 * user's right before opening the time picker.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.ui.ICommand;

public class SetServiceTimeCmd implements ICommand {
    private final int position;
    private final FragmentManager supportFragmentManager;
    private final SetServiceStatusTime setServiceStatusTime;
    private final boolean isAdjustServiceStartTime;

    public SetServiceTimeCmd(SetServiceStatusTime setServiceStatusTime, FragmentManager supportFragmentManager, int position, boolean isAdjustServiceStartTime) {
        this.setServiceStatusTime = setServiceStatusTime;
        this.supportFragmentManager = supportFragmentManager;
        // A position of -1 makes the change act only on the items already selected.
        this.position = position;
        this.isAdjustServiceStartTime = isAdjustServiceStartTime;

    }

    @Override
    public void execute() {
        this.setServiceStatusTime.changeServiceTime(this.supportFragmentManager, this.position, this.isAdjustServiceStartTime);
    }
}
