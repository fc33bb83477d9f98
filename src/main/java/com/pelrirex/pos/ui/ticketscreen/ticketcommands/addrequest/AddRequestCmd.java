/*
 * Command that starts the request flow by showing the request options for the selected items.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest;

import com.pelrirex.pos.ui.ICommand;

public class AddRequestCmd implements ICommand{
    private final AddRequest addRequest;
    public AddRequestCmd(AddRequest addRequest){
        this.addRequest = addRequest;
    }

    @Override
    public void execute() {
        addRequest.showRequestOptions();
    }
}
