/*
 * Command object that stores an AddMembership handler, a product and a category id when built, and
 * on execute passes that product and category to the handler's addMembership method.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddMembershipCmd implements ICommand {
    private final AddMembership addMembership;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;

    public AddMembershipCmd(AddMembership addMembership, ProductBaseModel productBaseModel, String categoryId) {
        this.addMembership = addMembership;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        addMembership.addMembership(productBaseModel, categoryId);
    }
}
