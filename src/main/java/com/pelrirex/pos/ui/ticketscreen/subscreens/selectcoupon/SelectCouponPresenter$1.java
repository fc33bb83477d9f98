package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.util.Utilities;

/**
 * Builds a RANGE coupon type from the first spent-amount tier of a quick promotion; any later
 * tiers are ignored. The caller ensures at least one tier exists.
 */
class SelectCouponPresenter$1 extends PromotionDto {

    public SelectCouponPresenter$1(EPromotionBaseModel promotionBaseModel) {
        setCouponType(PromotionDto.CouponType.RANGE);
        setPromotionId(promotionBaseModel.getId());
        setPromotionName(promotionBaseModel.getPromotionCode());
        setItemIndex(0);

        setRedemptionType(promotionBaseModel.getSpentAmounts().get(0).getRedemptionType());
        setAmount(promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount());
        switch (promotionBaseModel.getSpentAmounts().get(0).getRedemptionType()) {
            case FLAT:
                // The FLAT amount goes through printCurrency, but the PERCENT amount is printed as
                // is. %% prints a literal percent sign, so an amount of 15 reads as 15 % Off on
                // the second line.
                setDescription(String.format("TICKET\n%s Off", Utilities.printCurrency(promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount())));
                break;
            case PERCENT:
                setDescription(String.format("TICKET\n%s %% Off", promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount()));
                break;
            case FREE:
                setDescription("TICKET\n100% Off");
                break;
        }
    }
}
