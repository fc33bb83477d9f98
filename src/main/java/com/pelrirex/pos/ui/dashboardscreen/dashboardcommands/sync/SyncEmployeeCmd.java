/*
 * Command whose execute runs syncEmployeeInfo on the SyncInfo it holds.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.pelrirex.pos.ui.ICommand;

public class SyncEmployeeCmd implements ICommand {
    private final SyncInfo syncInfo;

    public SyncEmployeeCmd(SyncInfo syncInfo)
    {
        this.syncInfo = syncInfo;
    }

    @Override
    public void execute() {
        syncInfo.syncEmployeeInfo();
    }
}
