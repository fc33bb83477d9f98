/*
 * One row of a payroll preview for a user: nickname, cash, check and total pay, and whether the
 * row is selected.
 */
package com.pelrirex.pos.model.dto;

public class PayrollPreviewDto {
    private double cashPay;
    private double checkPay;
    /**
     * False by default; read with getIsSelected and write with setIsSelected.
     */
    private boolean isSelected;
    private String nickName;
    /**
     * Set on its own and not computed from cashPay plus checkPay, so the caller keeps them
     * consistent.
     */
    private double totalPay;
    private String userId;

    public double getCashPay() {
        return cashPay;
    }

    public double getCheckPay() {
        return checkPay;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getNickName() {
        return nickName;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public String getUserId() {
        return userId;
    }

    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public void setCheckPay(double checkPay) {
        this.checkPay = checkPay;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
