/*
 * Command for the second stage: it captures the entered quantity and the user to log at
 * construction, and on execute hands them to the shared ChangeQty instance.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoChangeQtyCmd implements ICommand {

    private final double newQty;
    private final UserInfoBaseModel logUserInfo;
    private final ChangeQty changeQty;


    public DoChangeQtyCmd(
            final ChangeQty changeQty,
            final double newQty,
            final UserInfoBaseModel logUserInfo ) {
        this.changeQty = changeQty;
        this.newQty = newQty;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {

        // The quantity is passed as entered; ChangeQty negates it for return tickets, so the
        // command needs no knowledge of the ticket type.
        this.changeQty.applyNewQty(
                newQty,
                logUserInfo);

       }
}
