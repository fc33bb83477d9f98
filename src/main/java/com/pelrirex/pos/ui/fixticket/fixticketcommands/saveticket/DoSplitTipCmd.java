/*
 * Command that carries a list of EmployeeTipDto entries and the user, and on execute hands both to
 * SaveTicket.applyEmployeeTips.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DoSplitTipCmd implements ICommand {

    private final SaveTicket saveTicket;
    /**
     * The list reference is kept as given, not copied, so changes the caller makes to it before
     * execute reach applyEmployeeTips.
     */
    private final List<EmployeeTipDto> employeeTipDtos;
    private final UserInfoBaseModel logUserRec;

    public DoSplitTipCmd(SaveTicket saveTicket, List<EmployeeTipDto> employeeTipDtos, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.employeeTipDtos = employeeTipDtos;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        this.saveTicket.applyEmployeeTips(this.employeeTipDtos, this.logUserRec);
    }
}
