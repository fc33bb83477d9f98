/*
 * Wraps a gift card activation as a command. The constructor captures the target AddGiftCard and
 * its arguments, and execute later passes them unchanged to activateGiftCard, so nothing runs
 * until execute is called.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.ICommand;

public class DoAddGiftCardCmd implements ICommand {

    private final AddGiftCard addGiftCard;
    private final String cardNumber;
    private final double price;
    private final SaveProductInfoDto saveProductInfoDto;

    public DoAddGiftCardCmd(AddGiftCard addGiftCard, String cardNumber, double price, SaveProductInfoDto saveProductInfoDto) {
        this.addGiftCard = addGiftCard;
        this.cardNumber = cardNumber;
        this.price = price;
        this.saveProductInfoDto = saveProductInfoDto;
    }

    @Override
    public void execute() {
        addGiftCard.activateGiftCard(saveProductInfoDto, cardNumber, price);
    }

}
