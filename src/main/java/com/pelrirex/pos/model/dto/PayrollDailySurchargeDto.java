/*
 * Records, for one user and business date, whether the user worked, the hours worked and a
 * surcharge amount; the constructor gives every field except the date a non-null starting value.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class PayrollDailySurchargeDto {
    private Date businessDate;
    private boolean isWorking;
    private double surcharge;
    private String userId;
    private double workHours;

    /**
     * Starts as not working with 0.0 hours, 0.0 surcharge and an empty userId; businessDate stays
     * null until set. The flag and the hours are independent, so workHours can be nonzero while
     * isWorking is false.
     */
    public PayrollDailySurchargeDto() {
        isWorking = false;
        workHours = 0.0;
        surcharge = 0.0;
        userId = "";
    }

    public Date getBusinessDate() {
        return businessDate;
    }

    public boolean getIsWorking() {
        return isWorking;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public String getUserId() {
        return userId;
    }

    public double getWorkHours() {
        return workHours;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setIsWorking(boolean working) {
        isWorking = working;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkHours(double workHours) {
        this.workHours = workHours;
    }
}
