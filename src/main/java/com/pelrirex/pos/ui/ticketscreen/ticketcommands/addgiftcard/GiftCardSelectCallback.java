/*
 * Holds an AddGiftCard with a card number, price and product info, so one object can act both as a
 * dialog selection callback and as a task that returns a result. execute hands the stored values
 * to addGiftCardItem and returns its result. onItemSelected forwards them, with the chosen item,
 * to onGiftActivationSelected.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

/**
 * A lambda for the gift card dialog select
 */
public final class GiftCardSelectCallback
    implements DialogSelectList.IDialogSelectListCallback, IReturnResult
{
    /**
     * Holds the AddGiftCard. The first constructor is for execute(), the second for
     * onItemSelected.
     */
    public final Object owner;
    public final SaveProductInfoDto productInfo;
    public final String cardNumber;
    public final double price;

    public GiftCardSelectCallback(
       AddGiftCard addGiftCard, String cardNumber, double price, SaveProductInfoDto productInfo
    )
    {
        this.owner = addGiftCard;
        this.cardNumber = cardNumber;
        this.productInfo = productInfo;
        this.price = price;
    }

    /**
     * Differs from the first constructor only in parameter order; both fill the same four fields.
     */
    public GiftCardSelectCallback(
       AddGiftCard callback, SaveProductInfoDto productInfo, String cardNumber, double price
    )
    {
        this.owner = callback;
        this.productInfo = productInfo;
        this.cardNumber = cardNumber;
        this.price = price;
    }

    /**
     * The cast cannot fail, because both constructors accept only an AddGiftCard as owner.
     */
    @Override
    public final Object execute()
    {
        return ((AddGiftCard)this.owner).addGiftCardItem(this.cardNumber,this.productInfo,this.price);
    }

    @Override
    public final void onItemSelected(SelectItem item)
    {
        ((AddGiftCard)this.owner).onGiftActivationSelected(this.productInfo,this.cardNumber,this.price,item);
    }
}
