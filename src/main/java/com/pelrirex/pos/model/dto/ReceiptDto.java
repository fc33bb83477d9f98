/*
 * Carries the parts of one receipt: the logo, receipt info and coupon as strings, plus a list of
 * CCSlipDto entries.
 */
package com.pelrirex.pos.model.dto;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDto {
    private List<CCSlipDto> ccSlipDtos;
    private String coupon;
    private String logo;
    private String receiptInfo;

    /**
     * Sets all three strings to empty and the list to a new ArrayList, so the getters return
     * non-null values until a setter stores null.
     */
    public ReceiptDto() {
        logo = "";
        receiptInfo = "";
        coupon = "";
        ccSlipDtos = new ArrayList<>();
    }

    public List<CCSlipDto> getCcSlipDtos() {
        return ccSlipDtos;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getLogo() {
        return logo;
    }

    public String getReceiptInfo() {
        return receiptInfo;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getCcSlipDtos.
     */
    public void setCcSlipDtos(List<CCSlipDto> ccSlipDtos) {
        this.ccSlipDtos = ccSlipDtos;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setReceiptInfo(String receiptInfo) {
        this.receiptInfo = receiptInfo;
    }
}
