/*
 * Wraps Downloader.loadEmployeePics as an ICommand, fixing at construction whether execute deletes
 * the pictures (true) or reloads them from disk (false).
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.ui.ICommand;

public class LoadEmployeePics implements ICommand {
    private final Downloader downloader;
    private final boolean isDeleteFile;

    public LoadEmployeePics(Downloader downloader, boolean isDeleteFile) {

        this.downloader = downloader;
        this.isDeleteFile = isDeleteFile;
    }

    @Override
    public void execute() {
        downloader.loadEmployeePics(isDeleteFile);
    }
}
