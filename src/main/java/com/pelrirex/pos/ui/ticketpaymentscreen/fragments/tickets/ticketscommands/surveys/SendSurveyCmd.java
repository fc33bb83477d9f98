/*
 * Wraps one survey-send request as a command: the repository, selected row index and closed-ticket
 * list captured at construction are passed unchanged to Surveys.sendSurvey when execute runs.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys;

import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class SendSurveyCmd implements ICommand {
    private final Surveys surveys;
    private int selectedIndex;
    private TicketPaymentRepo ticketPaymentRepo;
    private List<TicketBaseModel> closeTickets;

    public SendSurveyCmd(Surveys surveys, TicketPaymentRepo ticketPaymentRepo,int selectedIndex,List<TicketBaseModel> closeTickets)
    {
        this.surveys = surveys;
        this.ticketPaymentRepo = ticketPaymentRepo;
        this.selectedIndex = selectedIndex;
        this.closeTickets = closeTickets;
    }
    @Override
    public void execute() {
        // The index is not checked here; sendSurvey itself treats -1 as no selection.
        surveys.sendSurvey(ticketPaymentRepo,selectedIndex,closeTickets);
    }
}
