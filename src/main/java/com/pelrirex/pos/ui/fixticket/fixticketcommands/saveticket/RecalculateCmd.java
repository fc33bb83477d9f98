/*
 * Command that stores the user and on execute calls SaveTicket.recalculateTotal with it; unlike
 * the finish command, this path passes the user along.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class RecalculateCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final UserInfoBaseModel logUserRec;

    public RecalculateCmd(SaveTicket saveTicket, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.recalculateTotal(logUserRec);
    }
}
