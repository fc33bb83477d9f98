package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

/**
 * Defers the add or remove discount flow until execute. logUserInfo is passed on as the acting
 * user.
 */
public class ItemDiscountCmd implements ICommand {
    //region Fields
    private final ItemDiscount itemDiscount;
    private final UserInfoBaseModel logUserInfo;
    //end region

    //region Constructor
    public ItemDiscountCmd(ItemDiscount itemDiscount, UserInfoBaseModel logUserInfo) {
        this.itemDiscount = itemDiscount;
        this.logUserInfo = logUserInfo;
    }
    //end region

    //region Public Methods
    @Override
    public void execute() {
        itemDiscount.selectDiscount(logUserInfo);
    }
    //end region
}
