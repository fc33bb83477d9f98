/*
 * Command whose execute calls SaveTicket.recalculateTicket with no further arguments; it holds
 * only the SaveTicket it was built with.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.ui.ICommand;

public class FinishTicketCmd implements ICommand {

    private final SaveTicket saveTicket;

    public FinishTicketCmd(SaveTicket saveTicket) {
        this.saveTicket = saveTicket;
    }

    @Override
    public void execute() {
        this.saveTicket.recalculateTicket();
    }
}
