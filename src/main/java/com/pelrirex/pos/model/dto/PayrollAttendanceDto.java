/*
 * Holds one user's attendance pay figures for a business date: regular and overtime hours, the pay
 * for each and a total. The fields are independent; totalPay is not computed from regularPay and
 * overtimePay here, so the caller must set it.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class PayrollAttendanceDto {
    private Date businessDate;
    private double overtimeHour;
    private double overtimePay;
    private double regularHour;
    private double regularPay;
    private double totalPay;
    private String userId;

    /**
     * Sets every number to 0.0 and userId to an empty string so a fresh object has no null id;
     * businessDate stays null until setBusinessDate is called.
     */
    public PayrollAttendanceDto() {
        totalPay = 0.0;
        regularPay = 0.0;
        overtimePay = 0.0;
        regularHour = 0.0;
        overtimeHour = 0.0;
        userId = "";
    }

    /**
     * Returns the stored Date object itself, which is mutable.
     */
    public Date getBusinessDate() {
        return businessDate;
    }

    public double getOvertimeHour() {
        return overtimeHour;
    }

    public double getOvertimePay() {
        return overtimePay;
    }

    public double getRegularHour() {
        return regularHour;
    }

    public double getRegularPay() {
        return regularPay;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public String getUserId() {
        return userId;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setOvertimeHour(double overtimeHour) {
        this.overtimeHour = overtimeHour;
    }

    public void setOvertimePay(double overtimePay) {
        this.overtimePay = overtimePay;
    }

    public void setRegularHour(double regularHour) {
        this.regularHour = regularHour;
    }

    public void setRegularPay(double regularPay) {
        this.regularPay = regularPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
