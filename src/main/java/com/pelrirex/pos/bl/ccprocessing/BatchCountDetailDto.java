/*
 * A plain holder with no logic: every field is a String that the code never parses or checks, and
 * a field stays null until its setter is called. Each tender has one count and one amount, kept in
 * a getter and setter pair named after the field, so the EBT pair reads geteBTCount and
 * seteBTAmount as they stand. Anything that looks up properties by accessor name must use those
 * exact spellings.
 */
package com.pelrirex.pos.bl.ccprocessing;

/**
 * Counts and totals of a settled batch per tender, as display text (amounts in dollars).
 */
public class BatchCountDetailDto {
    /**
     * The counts and amounts are stored exactly as passed. An empty string and null are kept
     * apart, and summing totals needs the caller to parse these texts first.
     */
    private String creditCount;
    private String creditAmount;
    private String debitCount;
    private String debitAmount;
    private String eBTCount;
    private String eBTAmount;
    private String giftCount;
    private String giftAmount;
    private String loyaltyCount;
    private String loyaltyAmount;
    private String cashCount;
    private String cashAmount;
    private String checkCount;
    private String checkAmount;

    public String getCreditCount() {
        return creditCount;
    }

    public void setCreditCount(String creditCount) {
        this.creditCount = creditCount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getDebitCount() {
        return debitCount;
    }

    public void setDebitCount(String debitCount) {
        this.debitCount = debitCount;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    /**
     * The lowercase e after get or set follows from the field name eBTCount. Renaming the field
     * without renaming these accessors breaks any name-based binding.
     */
    public String geteBTCount() {
        return eBTCount;
    }

    public void seteBTCount(String eBTCount) {
        this.eBTCount = eBTCount;
    }

    public String geteBTAmount() {
        return eBTAmount;
    }

    public void seteBTAmount(String eBTAmount) {
        this.eBTAmount = eBTAmount;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getLoyaltyCount() {
        return loyaltyCount;
    }

    public void setLoyaltyCount(String loyaltyCount) {
        this.loyaltyCount = loyaltyCount;
    }

    public String getLoyaltyAmount() {
        return loyaltyAmount;
    }

    public void setLoyaltyAmount(String loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    public String getCashCount() {
        return cashCount;
    }

    public void setCashCount(String cashCount) {
        this.cashCount = cashCount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    /**
     * An amount is returned as it was set. A value such as "12.50" keeps its own text, and this
     * class adds no currency sign and does no rounding.
     */
    public String getCheckAmount() {
        return checkAmount;
    }

    public void setCheckAmount(String checkAmount) {
        this.checkAmount = checkAmount;
    }
}
