/*
 * Defers a balance display for one card number. execute hands the number unchanged to
 * ActivateGiftCard.showCardBalance, and this class does no empty check or formatting.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.ui.ICommand;

public class GetGiftCardBalanceCmd implements ICommand {
    private final ActivateGiftCard activateGiftCard;
    private final String cardNumber;

    public GetGiftCardBalanceCmd(ActivateGiftCard activateGiftCard, String cardNumber) {
        this.activateGiftCard = activateGiftCard;
        this.cardNumber = cardNumber;
    }

    @Override
    public void execute() {
        activateGiftCard.showCardBalance(cardNumber);
    }
}
