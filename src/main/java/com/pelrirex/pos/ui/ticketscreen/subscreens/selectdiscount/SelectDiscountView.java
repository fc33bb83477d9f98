/*
 * Lists the operations the discount presenter calls on its screen. Each is marked
 * @CallOnMainThread, so ThirtyInch delivers the call on the main thread whatever thread the
 * presenter uses.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectDiscountView extends PFTiView {
    @CallOnMainThread
    void initialize(CommissionByType commissionByType);

    @CallOnMainThread
    void loadDiscounts(List<DiscountBaseModel> list);

    @CallOnMainThread
    void setDiscountButtonPct(double ownerPercent, double employeePercent);

    /**
     * Applies a commission type after the presenter's permission check passes, or at once when the
     * type is reselected.
     */
    @CallOnMainThread
    void setCommisionTypeForDiscount(CommissionByType commissionByType);
}
