/*
 * Command that holds one chosen request and adds it to the selected ticket items through
 * AddRequest.addRequest when executed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest;

import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoRequestCmd implements ICommand {
    private final AddRequest addRequest;
    private final RequestInfoBaseModel requestInfo;
    public DoRequestCmd(AddRequest addRequest, RequestInfoBaseModel requestInfo){
        this.addRequest = addRequest;
        this.requestInfo = requestInfo;
    }

    @Override
    public void execute() {
        addRequest.addRequest(requestInfo);
    }
}
