/*
 * Wraps a new gift card activation request as an ICommand. It holds the card number, user id and
 * current user info until execute passes them unchanged to
 * ActivateGiftCard.promptNewCardActivation.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class ActivateGiftCardCmd implements ICommand {
    private final ActivateGiftCard activateGiftCard;
    private final String cardNumber;
    private final String userId;
    private final UserInfoBaseModel currentUserInfo;

    public ActivateGiftCardCmd(ActivateGiftCard activateGiftCard, String cardNumber, String userId, UserInfoBaseModel currentUserInfo) {
        this.activateGiftCard = activateGiftCard;
        this.cardNumber = cardNumber;
        this.userId = userId;
        this.currentUserInfo = currentUserInfo;
    }

    @Override
    public void execute() {
        activateGiftCard.promptNewCardActivation(cardNumber, userId, currentUserInfo);
    }
}
