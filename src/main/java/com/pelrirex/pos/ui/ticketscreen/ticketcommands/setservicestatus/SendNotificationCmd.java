/*
 * Command that keeps a row position and, when executed, asks SetServiceStatusTime to send service
 * notifications for that position.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus;

import com.pelrirex.pos.ui.ICommand;

public class SendNotificationCmd implements ICommand {
    private final SetServiceStatusTime setServiceStatusTime;
    private final int position;

    public SendNotificationCmd(SetServiceStatusTime setServiceStatusTime, int position) {
        this.setServiceStatusTime = setServiceStatusTime;
        this.position = position;
    }

    @Override
    public void execute() {
        setServiceStatusTime.sendServiceNotifications(position);
    }
}
