/*
 * Command that starts the change-quantity flow by delegating to ChangeQty.requestChangeQty, which
 * checks selection and permissions before opening the entry fragment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty;

import com.pelrirex.pos.ui.ICommand;

public class ChangeQtyCmd implements ICommand {

    private final ChangeQty changeQty;

    public ChangeQtyCmd(
            final ChangeQty changeQty) {
        this.changeQty = changeQty;
    }

    @Override
    public void execute() {
        changeQty.requestChangeQty();
    }
}
