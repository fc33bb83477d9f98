/*
 * Lists the calls a coupon-selection screen takes from its presenter: set up for a commission
 * basis, then fill the coupon list and the promotion-type list.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectCouponView extends PFTiView {

    @CallOnMainThread
    void initialize(CommissionByType percentForReport);

    @CallOnMainThread
    void loadPromotions(List<EPromotionBaseModel> promotionBaseModels);

    void loadPromotionType(List<PromotionDto> promotionDtos);
}
