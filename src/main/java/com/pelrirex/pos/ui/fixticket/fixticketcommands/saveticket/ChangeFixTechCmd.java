/*
 * Command that holds an AttendanceModel and the user and, on execute, passes both to
 * SaveTicket.changeTechnician.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class ChangeFixTechCmd implements ICommand {

    private final SaveTicket saveTicket;
    /**
     * The attendance record fixed at construction; execute uses this same instance every time it
     * runs.
     */
    private final AttendanceModel current;
    private final UserInfoBaseModel logUserRec;

    public ChangeFixTechCmd(SaveTicket saveTicket, AttendanceModel current, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.current = current;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.changeTechnician(current, logUserRec);
    }
}
