/*
 * Describes a prepaid package by map id, price and usage type.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.PackageUsageType;

public class PrePaidPackageDto {
    /**
     * These fields have package-private access, so other classes in com.pelrirex.pos.model.dto can
     * read and write them directly without the setters.
     */
    String packageMapId;
    double packagePrice;
    PackageUsageType packageUsageType;

    public String getPackageMapId() {
        return packageMapId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public PackageUsageType getPackageUsageType() {
        return packageUsageType;
    }

    public void setPackageMapId(String packageMapId) {
        this.packageMapId = packageMapId;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageUsageType(PackageUsageType packageUsageType) {
        this.packageUsageType = packageUsageType;
    }
}
