/*
 * Mutable holder for one promotion applied to a sale, read and written through plain getters and
 * setters with no checks. Fields start at Java defaults: amount and itemIndex are 0, and every
 * reference field, including couponType and redemptionType, is null until set.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.ERedemptionType;

public class PromotionDto {
    /**
     * Holds one of the three nested CouponType constants, or null when never set.
     */
    private CouponType couponType;

    private String promotionId;
    private String promotionName;
    private double amount;
    private ERedemptionType redemptionType;
    private String description;
    /**
     * A plain int with no range check, so the default 0 looks the same as an explicit 0.
     */
    private int itemIndex;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(CouponType couponType) {
        this.couponType = couponType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public ERedemptionType getRedemptionType() {
        return redemptionType;
    }

    public void setRedemptionType(ERedemptionType redemptionType) {
        this.redemptionType = redemptionType;
    }

    /**
     * Renaming or reordering these constants changes their name() and ordinal() values.
     */
    public enum CouponType {
        TICKET,
        ITEM,
        RANGE
    }
}
