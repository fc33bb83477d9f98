/*
 * Command that keeps a SaveTicket and the user and, on execute, calls SaveTicket.showTaxOptions
 * with that user; any tax choice happens inside SaveTicket.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class FixTaxCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final UserInfoBaseModel logUserRec;

    public FixTaxCmd(SaveTicket saveTicket, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.showTaxOptions(logUserRec);
    }
}
