/*
 * Command that holds an AddMembership handler together with a card number, price and saved product
 * info. On execute it asks the handler to activate the membership with those stored values,
 * unchanged.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.ICommand;

public class DoAddMembershipCmd implements ICommand {
    private final AddMembership addMembership;
    private final String cardNumber;
    private final double price;
    private final SaveProductInfoDto saveProductInfoDto;

    public DoAddMembershipCmd(AddMembership addMembership, String cardNumber, double price, SaveProductInfoDto saveProductInfoDto) {
        this.addMembership = addMembership;
        this.cardNumber = cardNumber;
        this.price = price;
        this.saveProductInfoDto = saveProductInfoDto;
    }

    @Override
    public void execute() {
        addMembership.activateMembership(saveProductInfoDto, cardNumber, price);
    }
}
