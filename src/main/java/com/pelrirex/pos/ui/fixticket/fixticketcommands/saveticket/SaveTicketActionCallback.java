/*
 * Bundles an owner, a product, a code, one extra value and an amount so that one object can act as
 * an async result, a single-select dialog callback or a discount-list callback. Each entry point
 * casts the fields back to the types its static target needs: execute goes to
 * GiftCardLookupDoneCallback.addGiftCardItem, single selection to onGiftActivationSelected, and
 * discount selection to FixDiscount.addItemDiscount. The constructor that built the object decides
 * which entry point can run without a ClassCastException.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectDiscountList;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.io.Serializable;
import java.util.List;

// Callback carrying the captured gift card / discount arguments.
public final class SaveTicketActionCallback implements IReturnResult, DialogSelectList.IDialogSelectListCallback, DialogSelectDiscountList.IDialogSelectDiscountListCallback {
    public final Object owner;
    public final Object product;
    public final Object code;
    /**
     * Holds the cashier from the first constructor or the log type from the second; since the
     * field is Serializable, both of those types must implement it for this to compile.
     */
    public final Serializable extra;
    /**
     * In the second constructor this holds the gift card amount rather than a due value.
     */
    public final double currentNonCashDue;
    /**
     * Left untyped because the two dialog paths need different types here: single selection casts
     * to GiftCardLookupDoneCallback, ProductBaseModel and String, while discount selection casts
     * to FixDiscount and two Lists.
     */
    public SaveTicketActionCallback(Object owner,Object product,Object code,double currentNonCashDue,UserInfoBaseModel cashier) {
        this.owner = owner;
        this.product = product;
        this.code = code;
        this.extra = cashier;
        this.currentNonCashDue = currentNonCashDue;
    }
    /**
     * Typed constructor for the execute path, whose casts match these parameter types exactly.
     */
    public SaveTicketActionCallback(GiftCardLookupDoneCallback owner,ProductBaseModel product,String code,GiftCardLogType log,double amount) {
        this.owner = owner;
        this.product = product;
        this.code = code;
        this.extra = log;
        this.currentNonCashDue = amount;
    }
    @Override
    public final Object execute() {
        return GiftCardLookupDoneCallback.addGiftCardItem((GiftCardLookupDoneCallback) this.owner, (ProductBaseModel) this.product, (String) this.code, (GiftCardLogType) this.extra, this.currentNonCashDue);
    }
    @Override
    public final void onItemSelected(SelectItem selectItem) {
        GiftCardLookupDoneCallback.onGiftActivationSelected((GiftCardLookupDoneCallback) this.owner, (ProductBaseModel) this.product, (String) this.code, this.currentNonCashDue, (UserInfoBaseModel) this.extra, selectItem);
    }
    @Override
    public final void onItemSelected(SelectItem selectItem, CommissionByType commissionByType) {
        FixDiscount.addItemDiscount((FixDiscount) this.owner, (List) this.product, (List) this.code, this.currentNonCashDue, (UserInfoBaseModel) this.extra, selectItem, commissionByType);
    }
}
