/*
 * Command that keeps a SaveTicket and the user, and on execute calls SaveTicket.showTipOptions
 * with that user; the tip choices themselves live in SaveTicket.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddFixTipCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final UserInfoBaseModel logUserRec;

    public AddFixTipCmd(SaveTicket saveTicket, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.showTipOptions(logUserRec);
    }
}
