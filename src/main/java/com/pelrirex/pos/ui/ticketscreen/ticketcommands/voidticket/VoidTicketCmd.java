/*
 * Command whose execute forwards to VoidTicket.onVoidTicketClick.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import com.pelrirex.pos.ui.ICommand;

public class VoidTicketCmd implements ICommand {
    private final VoidTicket voidTicket;

    public VoidTicketCmd(VoidTicket voidTicket) {

        this.voidTicket = voidTicket;
    }


    @Override
    public void execute() {
        voidTicket.onVoidTicketClick();
    }
}
