/*
 * Binds a SaveTicket and a user record into an ICommand whose execute delegates to
 * resetAndSplitTips, so the tip split can be triggered later without other arguments.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SplitTipCmd implements ICommand {
    private final UserInfoBaseModel logUserRec;
    private final SaveTicket saveTicket;

    public SplitTipCmd(SaveTicket saveTicket, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        saveTicket.resetAndSplitTips(logUserRec);
    }
}
