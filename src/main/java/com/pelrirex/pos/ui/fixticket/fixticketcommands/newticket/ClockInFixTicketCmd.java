/*
 * Wraps a clock-in request as a command: the constructor captures the NewTicket handler, a
 * business date and a fix-ticket repository, and execute passes them unchanged to clockInEmployee.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket;

import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class ClockInFixTicketCmd implements ICommand {

    private final NewTicket newTicket;
    private final Date businessDate;
    private final FixTicketRepo fixTicketRepo;

    public ClockInFixTicketCmd(NewTicket newTicket, Date businessDate, FixTicketRepo fixTicketRepo) {

        this.newTicket = newTicket;
        this.businessDate = businessDate;
        this.fixTicketRepo = fixTicketRepo;
    }

    /**
     * Holds no other state, so each call repeats the same clock-in request.
     */
    @Override
    public void execute() {
        newTicket.clockInEmployee(businessDate, fixTicketRepo);
    }
}
