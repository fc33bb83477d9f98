/*
 * Wraps a gift card balance adjustment as an ICommand. execute forwards the card number, user id,
 * isAdd flag and user info to ActivateGiftCard.promptGiftCardAdjustment. That call takes userId
 * before isAdd, while the constructor takes them the other way round, so the order matters when
 * editing either side.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AdjustGiftCardCmd implements ICommand {
    private final ActivateGiftCard activateGiftCard;
    private final String cardNumber;
    private final boolean isAdd;
    private final String userId;
    private final UserInfoBaseModel currentUserInfo;

    public AdjustGiftCardCmd(ActivateGiftCard activateGiftCard, String cardNumber, boolean isAdd, String userId, UserInfoBaseModel currentUserInfo) {
        this.activateGiftCard = activateGiftCard;
        this.cardNumber = cardNumber;
        this.isAdd = isAdd;
        this.userId = userId;
        this.currentUserInfo = currentUserInfo;
    }

    @Override
    public void execute() {
        activateGiftCard.promptGiftCardAdjustment(cardNumber, userId, isAdd, currentUserInfo);
    }
}
