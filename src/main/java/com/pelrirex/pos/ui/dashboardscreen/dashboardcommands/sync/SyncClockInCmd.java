/*
 * Command whose execute runs syncQueues on the SyncInfo it holds.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.pelrirex.pos.ui.ICommand;

public class SyncClockInCmd implements ICommand {
    private final SyncInfo syncInfo;

    public SyncClockInCmd(SyncInfo syncInfo)
    {
        this.syncInfo = syncInfo;
    }

    @Override
    public void execute() {
        syncInfo.syncQueues();
    }
}
