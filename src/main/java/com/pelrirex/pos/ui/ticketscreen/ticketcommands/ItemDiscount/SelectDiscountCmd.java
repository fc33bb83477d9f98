/*
 * Wraps one discount choice as a command. The constructor captures the ItemDiscount and all five
 * arguments in final fields, and execute forwards them unchanged to applyOrRemoveDiscount.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SelectDiscountCmd implements ICommand {

    private final String discountId;
    private final boolean isAdd;
    private final CommissionByType commissionByType;
    private final double commissionByTypeEmployeePct;
    private final UserInfoBaseModel logUserInfo;
    private final ItemDiscount itemDiscount;

    public SelectDiscountCmd(ItemDiscount itemDiscount,
                             String discountId,
                             boolean isAdd,
                             CommissionByType commissionByType,
                             double commissionByTypeEmployeePct,
                             UserInfoBaseModel logUserInfo)
    {
        this.itemDiscount = itemDiscount;
        this.discountId = discountId;
        this.isAdd = isAdd;
        this.commissionByType = commissionByType;
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
        this.logUserInfo = logUserInfo;
    }
    /**
     * Because every field is final, each call to execute repeats exactly the same
     * applyOrRemoveDiscount call with the values captured at construction. isAdd is passed through
     * as given; nothing here chooses between applying and removing.
     */
    @Override
    public void execute() {
        itemDiscount.applyOrRemoveDiscount(
                discountId,
                isAdd,
                commissionByType,
                commissionByTypeEmployeePct,
                logUserInfo);
    }
}
