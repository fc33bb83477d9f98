/*
 * Holds a product and a category id and, on execute, runs AddRetail's full retail-add flow with
 * them, including the price lookup and the rule check.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddRetailCmd implements ICommand {
    private final AddRetail addRetail;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;

    public AddRetailCmd(
            AddRetail addRetail,
            ProductBaseModel productBaseModel,
            String categoryId) {
        this.addRetail = addRetail;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        // Each call repeats the whole flow, so executing the command twice adds the item, or
        // prompts for it, twice.
        addRetail.addRetailItem(productBaseModel, categoryId);
    }
}
