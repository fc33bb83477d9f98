/*
 * Wraps one AdjustTips instance and one TicketParm captured at construction, so a caller can defer
 * the save and start it later through the generic ICommand interface.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips;

import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ICommand;

// Command that saves a ticket through AdjustTips.
public class SaveTicketCmd implements ICommand {
    private final AdjustTips adjustTips;
    private final TicketParm ticketParm;

    public SaveTicketCmd(AdjustTips adjustTips, TicketParm ticketParm) {
        this.adjustTips = adjustTips;
        this.ticketParm = ticketParm;
    }

    @Override
    public void execute() {
        // Every execute call forwards the same captured TicketParm, so running the command twice
        // saves with identical input twice.
        adjustTips.saveTicket(ticketParm);
    }
}
