/*
 * Packages a ready transfer request as a command. The constructor stores the helper, the chosen
 * target tickets and the user to log, and execute hands all three unchanged to doTransferItem.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DoTransferItemCmd implements ICommand {
    private final TransferItem transferItem;
    private final List<TicketBaseModel> selectedTickets;
    private final UserInfoBaseModel logUserInfo;

    public DoTransferItemCmd(TransferItem transferItem, List<TicketBaseModel> selectedTickets, UserInfoBaseModel logUserInfo) {

        this.transferItem = transferItem;
        // Only the list reference is kept, so changes made later to the caller's list are seen
        // when execute runs.
        this.selectedTickets = selectedTickets;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        transferItem.doTransferItem(selectedTickets, logUserInfo);
    }
}
