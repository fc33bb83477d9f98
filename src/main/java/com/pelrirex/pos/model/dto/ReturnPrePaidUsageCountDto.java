/*
 * Pairs a packageMapId string with a qty stored as a double, so fractional quantities fit. They
 * start as null and 0.0.
 */
package com.pelrirex.pos.model.dto;

public class ReturnPrePaidUsageCountDto {
    private String packageMapId;
    private double qty;

    public String getPackageMapId() {
        return packageMapId;
    }

    public double getQty() {
        return qty;
    }

    public void setPackageMapId(String packageMapId) {
        this.packageMapId = packageMapId;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
}
