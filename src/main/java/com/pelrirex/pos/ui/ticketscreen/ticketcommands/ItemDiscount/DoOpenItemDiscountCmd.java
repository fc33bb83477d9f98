/*
 * Command that carries one discount, a commission type and an employee commission percentage, and
 * applies them to the ticket's selected items when executed, by delegating to
 * ItemDiscount.applyDiscount.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoOpenItemDiscountCmd implements ICommand {

    //region Fields
    private final ItemDiscount itemDiscount;
    private final DiscountBaseModel discountBaseModel;
    private final CommissionByType commissionByType;
    private final double commissionByTypeEmployeePct;
    //end region

    //region Constructor
    public DoOpenItemDiscountCmd(ItemDiscount itemDiscount, DiscountBaseModel discountBaseModel, CommissionByType commissionByType, double commissionByTypeEmployeePct) {
        this.itemDiscount = itemDiscount;
        this.discountBaseModel = discountBaseModel;
        this.commissionByType = commissionByType;
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
    }
    //endregion

    //region Public Methods
    @Override
    public void execute() {
        // Nothing happens at construction. The selection is read only when execute runs, so the
        // items selected at that moment are the ones discounted.
        itemDiscount.applyDiscount(discountBaseModel, commissionByType, commissionByTypeEmployeePct);
    }
    //end region
}
