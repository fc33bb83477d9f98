/*
 * Command that keeps a row position and a target ServiceStatus and, when executed, passes both to
 * SetServiceStatusTime.setServiceStatus.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus;

import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.ui.ICommand;

public class SetServiceStatusCmd implements ICommand {

    private final SetServiceStatusTime setServiceStatusTime;
    private final int position;
    private final ServiceStatus serviceStatus;

    public SetServiceStatusCmd(SetServiceStatusTime setServiceStatusTime, int position, ServiceStatus serviceStatus) {
        this.setServiceStatusTime = setServiceStatusTime;
        this.position = position;
        this.serviceStatus = serviceStatus;
    }

    @Override
    public void execute() {
        // The position and status are fixed when the command is built, so a later execute applies
        // the same change.
        setServiceStatusTime.setServiceStatus(position, serviceStatus);
    }
}
