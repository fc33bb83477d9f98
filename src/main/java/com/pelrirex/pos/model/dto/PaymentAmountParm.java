/*
 * Extends PaymentTypeBaseModel with the figures of one payment: amount due, tender amount, tips,
 * surcharge, cash rebate and loyalty point balances, plus a prompt message and type. Every member
 * is a plain field with a getter and setter and no arithmetic, so any relation among these numbers
 * is kept by the code that fills them.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PromptType;

public class PaymentAmountParm extends PaymentTypeBaseModel {
    /**
     * Money fields are doubles that start at 0.0 and are stored exactly as given, with no rounding
     * or sign check.
     */
    private double amountDue;
    private double cashRebate;
    /**
     * Loyalty values are int point counts, while the money amounts are double.
     */
    private int currentLoyaltyBalance;
    /**
     * Starts as true rather than Java's default false, so a new object reports getIsSavePayment()
     * as true until setIsSavePayment(false) is called.
     */
    private boolean isSavePayment = true;
    private int newLoyaltyBalance;
    /**
     * paymentName, promptMessage and promptType are read and written through overrides of
     * PaymentTypeBaseModel methods, so code that holds this object as a PaymentTypeBaseModel gets
     * these fields' values.
     */
    private String paymentName;
    private double paymentAmount;
    private String promptMessage;
    private PromptType promptType;
    private double surcharge;
    private double tenderAmount;
    private double tenderTips;
    private int usedLoyaltyPoints;

    public double getAmountDue() {
        return amountDue;
    }

    public double getCashRebate() {
        return cashRebate;
    }

    public int getCurrentLoyaltyBalance() {
        return currentLoyaltyBalance;
    }

    public boolean getIsSavePayment() {
        return isSavePayment;
    }

    public int getNewLoyaltyBalance() {
        return newLoyaltyBalance;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    @Override
    public String getPaymentName() {
        return paymentName;
    }

    @Override
    public String getPromptMessage() {
        return promptMessage;
    }

    @Override
    public PromptType getPromptType() {
        return promptType;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public double getTenderAmount() {
        return tenderAmount;
    }

    public double getTenderTips() {
        return tenderTips;
    }

    public int getUsedLoyaltyPoints() {
        return usedLoyaltyPoints;
    }

    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public void setCashRebate(double cashRebate) {
        this.cashRebate = cashRebate;
    }

    public void setCurrentLoyaltyBalance(int currentLoyaltyBalance) {
        this.currentLoyaltyBalance = currentLoyaltyBalance;
    }

    public void setIsSavePayment(boolean savePayment) {
        isSavePayment = savePayment;
    }

    public void setNewLoyaltyBalance(int newLoyaltyBalance) {
        this.newLoyaltyBalance = newLoyaltyBalance;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    @Override
    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    @Override
    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    @Override
    public void setPromptType(PromptType promptType) {
        this.promptType = promptType;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public void setTenderAmount(double tenderAmount) {
        this.tenderAmount = tenderAmount;
    }

    public void setTenderTips(double tenderTips) {
        this.tenderTips = tenderTips;
    }

    public void setUsedLoyaltyPoints(int usedLoyaltyPoints) {
        this.usedLoyaltyPoints = usedLoyaltyPoints;
    }
}
