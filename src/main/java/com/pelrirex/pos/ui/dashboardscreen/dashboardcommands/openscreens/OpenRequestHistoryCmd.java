/*
 * Command that opens the request history screen through OpenScreen, using the tab index and
 * notification flag captured at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenRequestHistoryCmd implements ICommand {
    private final OpenScreen openScreen;
    private final boolean isFromNotification;
    private final int defaultTabIndex;

    public OpenRequestHistoryCmd(OpenScreen openScreen, boolean isFromNotification, int defaultTabIndex) {
        this.openScreen = openScreen;
        this.isFromNotification = isFromNotification;
        this.defaultTabIndex = defaultTabIndex;
    }

    @Override
    public void execute() {
        // The arguments are passed in the reverse of the constructor's order: tab index first,
        // then the flag.
        openScreen.showRequestHistory(defaultTabIndex, isFromNotification);
    }
}
