/*
 * Carries a customer's franchise and local point counts, a franchise flag and a redemption value,
 * with plain getters and setters.
 */
package com.pelrirex.pos.model.dto;

public class CustomerPointDto {
    private int franchisePoints;
    private boolean isFranchise;

    public int getFranchisePoints() {
        return franchisePoints;
    }

    /**
     * Named getIsFranchise, so bean introspection sees the property as isFranchise rather than
     * franchise.
     */
    public boolean getIsFranchise() {
        return isFranchise;
    }

    public int getLocalPoints() {
        return localPoints;
    }

    public double getRedemptionValue() {
        return redemptionValue;
    }

    public void setFranchisePoints(int franchisePoints) {
        this.franchisePoints = franchisePoints;
    }

    public void setIsFranchise(boolean isFranchise) {
        this.isFranchise = isFranchise;
    }

    public void setLocalPoints(int localPoints) {
        this.localPoints = localPoints;
    }

    public void setRedemptionValue(double redemptionValue) {
        this.redemptionValue = redemptionValue;
    }

    private int localPoints;

    /**
     * A double with no tie to either point count; nothing here converts points to this value.
     */
    private double redemptionValue;
}
