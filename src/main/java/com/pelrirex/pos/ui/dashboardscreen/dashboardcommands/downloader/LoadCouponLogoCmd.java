/*
 * Wraps Downloader.loadCouponLogo as an ICommand, fixing at construction whether execute deletes
 * the cached files (true) or decodes them (false).
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.ui.ICommand;

public class LoadCouponLogoCmd implements ICommand {

    private final Downloader downloader;
    private final boolean isDeleteFile;

    public LoadCouponLogoCmd(Downloader downloader, boolean isDeleteFile) {
        this.downloader = downloader;
        this.isDeleteFile = isDeleteFile;
    }

    @Override
    public void execute() {
        downloader.loadCouponLogo(isDeleteFile);
    }
}
