/*
 * Captures a selected row index and closed-ticket list, and on execute asks Surveys to show that
 * ticket's survey rating and comment, with no checking of its own.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ShowCommentCmd implements ICommand {
    private final Surveys surveys;
    private int selectedIndex;
    private List<TicketBaseModel> closeTickets;

    public ShowCommentCmd(Surveys surveys,int selectedIndex,List<TicketBaseModel> closeTickets)
    {
        this.surveys = surveys;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }
    @Override
    public void execute() {
        surveys.showComment(selectedIndex,closeTickets);
    }
}
