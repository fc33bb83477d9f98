/*
 * Wraps one of three static calls, each taking a target object and a boolean, as a Runnable so it
 * can be run later. The action number picks both the call and the cast applied to target.
 */
package com.pelrirex.pos.printer.sam4s;

import com.pelrirex.pos.printer.snbc.PrinterSNBC;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;

public final class BooleanActionRunnable implements Runnable {

    // The action selects which target type and call are used.
    public final int action;
    public final Object target;
    public final boolean flag;

    public BooleanActionRunnable(int action, Object target, boolean flag) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PrinterSam4s.runOpenDrawer((PrinterSam4s) target, flag);
                break;
            case 1:
                PrinterSNBC.runOpenDrawer((PrinterSNBC) target, flag);
                break;
            // Any action other than 0 or 1 lands here, so target must then be a Downloader or the
            // cast throws ClassCastException.
            default:
                Downloader.callDownloadMarketingVideo((Downloader) target, flag);
                break;
        }
    }
}
