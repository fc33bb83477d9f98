/*
 * A command that starts the transfer flow by calling startCombineTickets, which checks permissions
 * and then opens the ticket picker.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer;

import com.pelrirex.pos.ui.ICommand;

public class TransferItemCmd implements ICommand {
    private final TransferItem transferItem;
    public TransferItemCmd(TransferItem transferItem) {
        this.transferItem = transferItem;
    }

    @Override
    public void execute() {
        transferItem.startCombineTickets();
    }
}
