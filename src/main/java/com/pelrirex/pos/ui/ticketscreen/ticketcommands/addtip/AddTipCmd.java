/*
 * Command whose execute starts AddTip's permission-checked flow for opening the tip screen.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip;

import com.pelrirex.pos.ui.ICommand;

public class AddTipCmd implements ICommand {

    private final AddTip addTip;

    public AddTipCmd(AddTip addTip){
        this.addTip = addTip;
    }

    @Override
    public void execute() {
        this.addTip.requestAddTip();
    }
}
