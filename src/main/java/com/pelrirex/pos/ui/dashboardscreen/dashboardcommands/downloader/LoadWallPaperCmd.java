/*
 * Wraps Downloader.loadWallPaper as an ICommand, fixing at construction whether execute deletes
 * the wallpaper files (true) or decodes them (false).
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.ui.ICommand;

public class LoadWallPaperCmd implements ICommand {
    private final Downloader downloader;
    private final boolean isDeleteFile;

    public LoadWallPaperCmd(Downloader downloader, boolean isDeleteFile) {
        this.downloader = downloader;
        this.isDeleteFile = isDeleteFile;
    }

    @Override
    public void execute() {
        downloader.loadWallPaper(isDeleteFile);
    }
}
