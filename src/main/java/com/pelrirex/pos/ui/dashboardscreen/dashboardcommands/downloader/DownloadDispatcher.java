/*
 * Adapts a Downloader to the IReturnResult interface that TinyTask.perform accepts, so that one of
 * its fetches can run and its Boolean result can reach the whenDone callbacks.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

// Runs one of the downloader's background downloads: 0 = wallpaper, otherwise logo and coupon
public final class DownloadDispatcher implements IReturnResult {

    public final int mode;
    public final Downloader downloader;
    public DownloadDispatcher(Downloader downloader, int mode) {
        this.mode = mode;
        this.downloader = downloader;


    }

    @Override
    public final Object execute() throws Exception {
        int currentMode = this.mode;
        switch(currentMode) {
            case 0:
                return this.downloader.fetchWallPaper();

            // Any mode other than 0 falls here, such as the 1 that downloadLogoAndCoupon passes.
            default:
                return this.downloader.fetchLogoAndCoupon();
        }


    }
}
