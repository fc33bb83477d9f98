/*
 * Holds tip switches for products, services and service packages, plus a roundingDigits count, all
 * through accessors with the Is prefix. The booleans start false and roundingDigits starts 0.
 */
package com.pelrirex.pos.model.dto;

public class SettingData {
    private boolean isTipOnProduct;
    private boolean isTipOnService;
    private boolean isTipOnServicePackage;
    /**
     * Any int is stored, including negatives, since no range check is done here.
     */
    private int roundingDigits;

    public boolean getIsTipOnProduct() {
        return isTipOnProduct;
    }

    public boolean getIsTipOnService() {
        return isTipOnService;
    }

    public boolean getIsTipOnServicePackage() {
        return isTipOnServicePackage;
    }

    public int getRoundingDigits() {
        return roundingDigits;
    }

    public void setIsTipOnProduct(boolean tipOnProduct) {
        isTipOnProduct = tipOnProduct;
    }

    public void setIsTipOnService(boolean tipOnService) {
        isTipOnService = tipOnService;
    }

    public void setIsTipOnServicePackage(boolean tipOnServicePackage) {
        isTipOnServicePackage = tipOnServicePackage;
    }

    public void setRoundingDigits(int roundingDigits) {
        this.roundingDigits = roundingDigits;
    }
}
