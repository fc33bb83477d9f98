package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

/**
 * Command that passes the fragment manager, report date and user to SaveTicket.showTicketDatePicker. The
 * Date is held by reference, so changing it before execute changes what is passed.
 */
public class MoveTicketToDateCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final FragmentManager fragmentManager;
    private final Date reportDate;
    private final UserInfoBaseModel logUserRec;

    public MoveTicketToDateCmd(SaveTicket saveTicket, FragmentManager fragmentManager,
                               Date reportDate, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.fragmentManager = fragmentManager;
        this.reportDate = reportDate;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.showTicketDatePicker(fragmentManager, reportDate, logUserRec);
    }
}
