/*
 * Command that binds an AddPrepaidPackage handler to a product and a category id. On execute it
 * starts the full add flow through addPackageToTicket, which runs the return and permission checks
 * first.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddPrepaidPackageCmd implements ICommand {
    private final AddPrepaidPackage addPrepaidPackage;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;

    public AddPrepaidPackageCmd(AddPrepaidPackage addPrepaidPackage, ProductBaseModel productBaseModel, String categoryId) {
        this.addPrepaidPackage = addPrepaidPackage;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        addPrepaidPackage.addPackageToTicket(productBaseModel, categoryId);
    }
}
