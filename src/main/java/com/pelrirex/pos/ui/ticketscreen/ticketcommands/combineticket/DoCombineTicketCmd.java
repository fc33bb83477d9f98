/*
 * Command that carries out a combine for tickets the user has already picked. It holds the
 * CombineTicket, the chosen list and the user who authorized the combine, and execute passes them
 * to combineTickets, which does nothing for an empty list.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DoCombineTicketCmd implements ICommand {

    private final CombineTicket combineTicket;
    private final List<TicketBaseModel> selectedTickets;
    private final UserInfoBaseModel logUserInfo;

    public DoCombineTicketCmd(CombineTicket combineTicket, List<TicketBaseModel> tickets, UserInfoBaseModel logUserInfo) {
        this.combineTicket = combineTicket;
        this.selectedTickets = tickets;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        combineTicket.combineTickets(selectedTickets, logUserInfo);
    }

}
