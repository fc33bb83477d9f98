/*
 * Command that stores a selected product and the user when built, and on execute hands both to
 * SaveTicket.addProductItem.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddFixItemCmd implements ICommand {

    private final SaveTicket saveTicket;
    private final ProductBaseModel selectProduct;
    private final UserInfoBaseModel logUserRec;

    public AddFixItemCmd(SaveTicket saveTicket, ProductBaseModel selectProduct, UserInfoBaseModel logUserRec) {
        this.saveTicket = saveTicket;
        this.selectProduct = selectProduct;
        this.logUserRec = logUserRec;
    }

    @Override
    public void execute() {
        // Each call to execute passes the same stored product and user again, because nothing here
        // stops a repeat run.
        this.saveTicket.addProductItem(selectProduct, logUserRec);
    }
}
