/*
 * Binds an OpenTickets and a QueueGroupPresenter at construction; execute starts a refund by
 * passing that presenter to OpenTickets.refund, so a null OpenTickets fails only at execute time.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;

public class OpenRefundCmd implements ICommand {

    private final OpenTickets openTickets;
    private QueueGroupPresenter queueGroupPresenter;

    public OpenRefundCmd(OpenTickets openTickets, QueueGroupPresenter queueGroupPresenter) {
        this.openTickets = openTickets;
        this.queueGroupPresenter = queueGroupPresenter;
    }

    @Override
    public void execute() {
        openTickets.refund(queueGroupPresenter);
    }
}
