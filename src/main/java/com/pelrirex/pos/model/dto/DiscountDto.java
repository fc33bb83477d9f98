/*
 * Holds a discount's amount and tax, their totals, two rounding differences and a reprice flag as
 * independent double and boolean fields.
 */
package com.pelrirex.pos.model.dto;

public class DiscountDto {
    private double amount;
    /**
     * Exposed as getIsReprice and setIsReprice, which bean tools read as a property named
     * isReprice.
     */
    private boolean isReprice;
    /**
     * Neither rounding difference is applied here. totalAmount and totalTax are stored as set, not
     * computed from amount, tax or these fields, so callers must keep them consistent.
     */
    private double roundAmountDiff;
    private double roundTaxDiff;
    private double tax;
    private double totalAmount;
    private double totalTax;

    public double getAmount() {
        return amount;
    }

    public boolean getIsReprice() {
        return isReprice;
    }

    public double getRoundAmountDiff() {
        return roundAmountDiff;
    }

    public double getRoundTaxDiff() {
        return roundTaxDiff;
    }

    public double getTax() {
        return tax;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIsReprice(boolean isReprice) {
        this.isReprice = isReprice;
    }

    public void setRoundAmountDiff(double roundAmountDiff) {
        this.roundAmountDiff = roundAmountDiff;
    }

    public void setRoundTaxDiff(double roundTaxDiff) {
        this.roundTaxDiff = roundTaxDiff;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
