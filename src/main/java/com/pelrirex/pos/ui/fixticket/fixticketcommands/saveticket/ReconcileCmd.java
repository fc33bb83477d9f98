/*
 * Command that bundles a FragmentManager, a report date and the user, and on execute passes all
 * three to SaveTicket.reconcileTickets.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class ReconcileCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final FragmentManager fragmentManager;
    /**
     * The Date is held by reference, not copied, so changing it before execute changes the date
     * SaveTicket receives.
     */
    private final Date reportDate;
    private final UserInfoBaseModel logUserRec;

    public ReconcileCmd(SaveTicket saveTicket, FragmentManager fragmentManager, Date reportDate, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.fragmentManager = fragmentManager;
        this.reportDate = reportDate;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.reconcileTickets(fragmentManager, reportDate, logUserRec);
    }
}
