/*
 * Command that holds one list position and, when executed, hands it to WaitItem.removeWaitItem,
 * which may remove more items than that position alone.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist;

import com.pelrirex.pos.ui.ICommand;

public class RemoveWaitItemCmd implements ICommand {
    private final int index;
    private final WaitItem waitItem;

    public RemoveWaitItemCmd(WaitItem waitItem, int index) {
        this.waitItem = waitItem;
        this.index = index;
    }

    @Override
    public void execute() {
        waitItem.removeWaitItem(this.index);
    }
}
