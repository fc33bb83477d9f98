/*
 * Pairs a total amount with roundAmountDiff; neither is computed here, so any rounding that
 * relates them is done by the caller.
 */
package com.pelrirex.pos.model.dto;

public class PriceDto {
    private double roundAmountDiff;
    private double totalAmount;

    public double getRoundAmountDiff() {
        return roundAmountDiff;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setRoundAmountDiff(double roundAmountDiff) {
        this.roundAmountDiff = roundAmountDiff;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
