/*
 * Pairs an OnlineGiftCardOrderModel with a card number and a selected flag; all three are plain
 * mutable fields with no validation.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.OnlineGiftCardOrderModel;

public class OnlineGiftCardOrderDto {
    private String cardNumber;
    private boolean isSelected;
    /**
     * Held by reference: the getter returns the same model object that was set, so changes made
     * through it show up here too.
     */
    private OnlineGiftCardOrderModel onlineGiftCardOrderModel;

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public OnlineGiftCardOrderModel getOnlineGiftCardOrderModel() {
        return onlineGiftCardOrderModel;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setOnlineGiftCardOrderModel(OnlineGiftCardOrderModel onlineGiftCardOrderModel) {
        this.onlineGiftCardOrderModel = onlineGiftCardOrderModel;
    }
}
