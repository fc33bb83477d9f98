/*
 * Holds one business day's payroll row: whether the user worked, regular and overtime hours with
 * their pay, hourly pay, commission, total sale, non-cash tip and the day's pay. Instances of it
 * are what PayrollCalcDetailDto keeps in its list of daily totals. No field is derived from
 * another here, so dailyPay is not kept equal to regularPay plus overTimePay plus dailyCommission
 * unless the caller sets it that way.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class PayrollDailyTotalDto {
    private Date businessDate;
    private double dailyCommission;
    private double dailyPay;
    private double dailyTotalSale;
    private double hourlyPay;
    /**
     * With no constructor, isWorking starts false, every double starts at 0.0 and businessDate
     * starts null.
     */
    private boolean isWorking;
    private double nonCashTip;
    /**
     * Hours are doubles, so fractional hours such as 7.5 are stored exactly as given.
     */
    private double overTimeHours;
    private double overTimePay;
    private double regularHours;
    private double regularPay;

    public Date getBusinessDate() {
        return businessDate;
    }

    public double getDailyCommission() {
        return dailyCommission;
    }

    public double getDailyPay() {
        return dailyPay;
    }

    public double getDailyTotalSale() {
        return dailyTotalSale;
    }

    public double getHourlyPay() {
        return hourlyPay;
    }

    public boolean getIsWorking() {
        return isWorking;
    }

    public double getNonCashTip() {
        return nonCashTip;
    }

    public double getOverTimeHours() {
        return overTimeHours;
    }

    public double getOverTimePay() {
        return overTimePay;
    }

    public double getRegularHours() {
        return regularHours;
    }

    public double getRegularPay() {
        return regularPay;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setDailyCommission(double dailyCommission) {
        this.dailyCommission = dailyCommission;
    }

    public void setDailyPay(double dailyPay) {
        this.dailyPay = dailyPay;
    }

    public void setDailyTotalSale(double dailyTotalSale) {
        this.dailyTotalSale = dailyTotalSale;
    }

    public void setHourlyPay(double hourlyPay) {
        this.hourlyPay = hourlyPay;
    }

    public void setIsWorking(boolean working) {
        isWorking = working;
    }

    public void setNonCashTip(double nonCashTip) {
        this.nonCashTip = nonCashTip;
    }

    public void setOverTimeHours(double overTimeHours) {
        this.overTimeHours = overTimeHours;
    }

    public void setOverTimePay(double overTimePay) {
        this.overTimePay = overTimePay;
    }

    public void setRegularHours(double regularHours) {
        this.regularHours = regularHours;
    }

    public void setRegularPay(double regularPay) {
        this.regularPay = regularPay;
    }
}
