/*
 * A command object that calls the Downloader's logo-and-coupon download directly each time execute
 * runs.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.ui.ICommand;

public class DownloadCouponLogoCmd implements ICommand {
    private final Downloader downloader;

    public DownloadCouponLogoCmd(final Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void execute() {
        downloader.downloadLogoAndCoupon();
    }
}
