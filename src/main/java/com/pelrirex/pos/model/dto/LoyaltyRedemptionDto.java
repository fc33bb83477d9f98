/*
 * Pairs a payment amount, held as a double, with a whole number of required points. Neither setter
 * checks sign or range, so zero or negative values are stored as given.
 */
package com.pelrirex.pos.model.dto;

public class LoyaltyRedemptionDto {

    private double payAmount;
    private int requiredPoints;

    public double getPayAmount() {
        return payAmount;
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setRequiredPoints(int requiredPoints) {
        this.requiredPoints = requiredPoints;
    }

}
