/*
 * Command that, when executed, passes a chosen void reason's id and name together with the user
 * info for logging to VoidTicket.voidTicketWithReason.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SelectVoidTicketReasonCmd implements ICommand {
    private final VoidTicket voidTicket;
    private final String reasonId;
    private final String reasonName;
    private final UserInfoBaseModel logUserInfo;

    /**
     * Values are captured when the command is built and passed unchanged at execute time.
     */
    public SelectVoidTicketReasonCmd(VoidTicket voidTicket, String reasonId, String reasonName, UserInfoBaseModel logUserInfo) {

        this.voidTicket = voidTicket;
        this.reasonId = reasonId;
        this.reasonName = reasonName;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        voidTicket.voidTicketWithReason(reasonId, reasonName, logUserInfo);
    }
}
