/*
 * A command that starts the marketing video download on AsyncTask's shared background executor. It
 * passes the Downloader and the save flag to a BooleanActionRunnable, so execute returns before
 * the download finishes.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import android.os.AsyncTask;

import com.pelrirex.pos.printer.sam4s.BooleanActionRunnable;
import com.pelrirex.pos.ui.ICommand;

public class DownloadMarketingVideoCmd implements ICommand {
    private final Downloader downloader;
    /**
     * Fixed at construction and forwarded unchanged to the runnable on every execute.
     */
    private final boolean isSaveCommand;

    public DownloadMarketingVideoCmd(Downloader downloader, boolean isSaveCommand) {
        this.downloader = downloader;
        this.isSaveCommand = isSaveCommand;
    }

    @Override
    public void execute() {
        // the marketing video download runs off the calling thread
        AsyncTask.execute(new BooleanActionRunnable(2, downloader, isSaveCommand));
    }
}
