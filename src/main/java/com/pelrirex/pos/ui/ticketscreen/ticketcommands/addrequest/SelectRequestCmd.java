/*
 * Command that holds a request's name and amount and, when executed, removes every matching
 * request from the selected ticket items through AddRequest.removeRequest.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest;

import com.pelrirex.pos.ui.ICommand;

public class SelectRequestCmd implements ICommand {
    private final AddRequest addRequest;
    private final String requestName;
    /**
     * Kept as a boxed Double; a null value is unboxed inside removeRequest's try and shown there
     * as an error dialog.
     */
    private final Double requestAmount;

    public SelectRequestCmd(AddRequest addRequest, String requestName, Double requestAmount){
        this.addRequest = addRequest;
        this.requestName = requestName;
        this.requestAmount = requestAmount;
    }

    @Override
    public void execute() {
        addRequest.removeRequest(requestName, requestAmount);
    }
}
