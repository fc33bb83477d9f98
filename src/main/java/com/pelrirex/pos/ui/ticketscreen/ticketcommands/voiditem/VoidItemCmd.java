/*
 * Command that starts the void flow through startVoidItem, which checks the selection and the void
 * rights first.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem;

import com.pelrirex.pos.ui.ICommand;

public class VoidItemCmd implements ICommand {
    private final VoidItem voidItem;

    public VoidItemCmd(final VoidItem voidItem) {
        this.voidItem = voidItem;
    }

    @Override
    public void execute() {
        voidItem.startVoidItem();
    }
}
