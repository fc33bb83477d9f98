/*
 * Command that runs InstallApp.checkAndInstall with the stored force flag. isForceUpdate is public
 * and mutable, so the value it holds at execute time is used.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp;

import com.pelrirex.pos.ui.ICommand;

public class InstallAppCmd implements ICommand {

    public final InstallApp installApp;
    public boolean isForceUpdate;

    public InstallAppCmd(InstallApp installApp, boolean isForceUpdate) {
        this.installApp = installApp;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    public void execute() {
        installApp.checkAndInstall(isForceUpdate);
    }
}
