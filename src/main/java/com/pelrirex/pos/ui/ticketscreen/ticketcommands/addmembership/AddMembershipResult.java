/*
 * Deferred result for an IReturnResult consumer. It captures a target handler, the saved product
 * info, a card number, a price and a switch index, and execute later forwards these to one of two
 * static methods chosen by that index.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;

public final class AddMembershipResult implements IReturnResult {
    public final int switchIndex;
    public final Object target;
    public final SaveProductInfoDto saveProductInfo;
    public final String cardNumber;
    public final double price;

    /**
     * The last argument becomes switchIndex. The default branch passes the values in the order
     * card number, price, saved product info, which differs from this constructor's order.
     */
    public AddMembershipResult(Object target, SaveProductInfoDto saveProductInfo, String cardNumber, double price, int resultSwitch) {
        this.switchIndex = resultSwitch;
        this.target = target;
        this.saveProductInfo = saveProductInfo;
        this.cardNumber = cardNumber;
        this.price = price;
    }

    @Override
    public final Object execute() {
        // Index 0 casts target to AddMembershipCallback. Any other value casts it to AddMembership. A
        // target of the wrong type throws ClassCastException when execute runs.
        switch (switchIndex) {
            case 0:
                return AddMembershipCallback.overwriteMembershipItem((AddMembershipCallback) this.target, saveProductInfo, cardNumber, price);
            default:
                return AddMembership.addMembershipItem((AddMembership) this.target, cardNumber, price, saveProductInfo);
        }
    }
}
