/*
 * Command that, when executed, passes a cell phone, a user id and an add-or-remove flag to
 * LoyaltyCard.adjustPoints, which does every check and opens every dialog.
 */
package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.ui.ICommand;

public class AdjustPointsCmd implements ICommand {

    private final LoyaltyCard loyaltyCard;
    private final String cellPhone, userId;
    private final boolean isAdd;

    public AdjustPointsCmd(LoyaltyCard loyaltyCard, String cellPhone, boolean isAdd, String userId) {

        this.loyaltyCard = loyaltyCard;
        this.cellPhone = cellPhone;
        this.isAdd = isAdd;
        this.userId = userId;
    }

    @Override
    public void execute() {

        loyaltyCard.adjustPoints(cellPhone, userId, isAdd);
    }
}
