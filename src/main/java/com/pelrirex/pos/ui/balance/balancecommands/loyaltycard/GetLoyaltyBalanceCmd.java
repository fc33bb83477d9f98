/*
 * Command that, when executed, asks LoyaltyCard to look up one cell phone and show that customer's
 * loyalty balance and history.
 */
package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.ui.ICommand;

public class GetLoyaltyBalanceCmd implements ICommand {

    private final LoyaltyCard loyaltyCard;
    private final String cellPhone;

    public GetLoyaltyBalanceCmd(LoyaltyCard loyaltyCard, String cellPhone) {

        this.loyaltyCard = loyaltyCard;
        this.cellPhone = cellPhone;
    }

    @Override
    public void execute() {

        loyaltyCard.getLoyaltyBalance(cellPhone);
    }
}
