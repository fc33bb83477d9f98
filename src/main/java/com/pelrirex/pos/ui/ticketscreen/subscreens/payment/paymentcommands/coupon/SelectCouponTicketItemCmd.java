/*
 * Command object that records one coupon choice and, when executed, forwards every stored value
 * unchanged to couponTicketAndItem.applyCouponDiscount. The constructor only stores its arguments.
 * The promotion, discount, add or remove flag, commission settings and logged user given at
 * creation are the ones applied, however late execute runs.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.ui.ICommand;

public class SelectCouponTicketItemCmd implements ICommand{
    private final CouponTicketAndItem couponTicketAndItem;
    private final PromotionDto promotionDto;
    private final DiscountBaseModel selectedDiscount;
    private final boolean isAdd;
    private final CommissionByType commissionByType;
    private final double commissionByTypeEmployeePct;
    private final UserInfoBaseModel logUserInfo;

    public SelectCouponTicketItemCmd(CouponTicketAndItem couponTicketAndItem, PromotionDto promotionDto, DiscountBaseModel selectedDiscount, boolean isAdd, CommissionByType commissionByType, double commissionByTypeEmployeePct, UserInfoBaseModel logUserInfo) {
        this.couponTicketAndItem = couponTicketAndItem;
        this.promotionDto = promotionDto;
        this.selectedDiscount = selectedDiscount;
        this.isAdd = isAdd;
        this.commissionByType = commissionByType;
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        // Nothing is checked here, so nulls or a false isAdd go straight to the coupon handler.
        couponTicketAndItem.applyCouponDiscount(promotionDto, selectedDiscount, isAdd, commissionByType, commissionByTypeEmployeePct, logUserInfo);
    }
}
