/*
 * Defers adding a gift card product to a ticket. The constructor stores the AddGiftCard helper,
 * the product and the category id, and execute passes the product and category to
 * addGiftCardProduct, which runs the checks and prompts.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddGiftCardCmd implements ICommand {


    private final AddGiftCard addGiftCard;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;

    public AddGiftCardCmd(AddGiftCard addGiftCard,
                          ProductBaseModel productBaseModel,
                          String categoryId) {
        this.addGiftCard = addGiftCard;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        addGiftCard.addGiftCardProduct(productBaseModel, categoryId);
    }
}
