/*
 * Command whose execute runs syncCustomerInfo on the SyncInfo it holds.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.pelrirex.pos.ui.ICommand;

public class SyncCustomerCmd implements ICommand {
    private final SyncInfo syncInfo;

    public SyncCustomerCmd(SyncInfo syncInfo)
    {
        this.syncInfo = syncInfo;
    }

    @Override
    public void execute() {
        syncInfo.syncCustomerInfo();
    }
}
