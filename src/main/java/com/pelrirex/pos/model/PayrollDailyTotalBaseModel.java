/*
 * Holds one day's payroll totals for a worker: regular and overtime hours, sales, non-cash tips,
 * commission, the pay amounts, and a working flag. Every value is stored exactly as set, and no
 * method here derives one total from another or checks that they agree. Jackson and Firestore map
 * each field by the same property name. equals, hashCode and toString cover all eleven fields
 * together with the parent class's contribution.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops null fields from JSON output. Because businessDate starts null, a fresh object is
 * written without that key until a date is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDate",
    "regularHours",
    "overTimeHours",
    "dailyNonCashTip",
    "dailyTotalSale",
    "dailyCommission",
    "hourlyPay",
    "dailyPay",
    "regularPay",
    "overTimePay",
    "isWorking"
})
public class PayrollDailyTotalBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -1236722500675361410L;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("regularHours")
    @PropertyName("regularHours")
    private Double regularHours = 0.0D;
    @JsonProperty("overTimeHours")
    @PropertyName("overTimeHours")
    private Double overTimeHours = 0.0D;
    @JsonProperty("dailyNonCashTip")
    @PropertyName("dailyNonCashTip")
    private Double dailyNonCashTip = 0.0D;
    @JsonProperty("dailyTotalSale")
    @PropertyName("dailyTotalSale")
    private Double dailyTotalSale = 0.0D;
    @JsonProperty("dailyCommission")
    @PropertyName("dailyCommission")
    private Double dailyCommission = 0.0D;
    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    private Double hourlyPay = 0.0D;
    @JsonProperty("dailyPay")
    @PropertyName("dailyPay")
    private Double dailyPay = 0.0D;
    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    private Double regularPay = 0.0D;
    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    private Double overTimePay = 0.0D;
    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    private Boolean isWorking = false;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        // Returns the stored Date object itself, and java.util.Date is mutable. Calling setTime on
        // the result therefore changes this model.
        return businessDate;
    }

    @JsonProperty("dailyCommission")
    @PropertyName("dailyCommission")
    public Double getDailyCommission() {
        return dailyCommission;
    }

    @JsonProperty("dailyNonCashTip")
    @PropertyName("dailyNonCashTip")
    public Double getDailyNonCashTip() {
        return dailyNonCashTip;
    }

    @JsonProperty("dailyPay")
    @PropertyName("dailyPay")
    public Double getDailyPay() {
        return dailyPay;
    }

    @JsonProperty("dailyTotalSale")
    @PropertyName("dailyTotalSale")
    public Double getDailyTotalSale() {
        return dailyTotalSale;
    }

    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    public Double getHourlyPay() {
        return hourlyPay;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public Boolean getIsWorking() {
        return isWorking;
    }

    @JsonProperty("overTimeHours")
    @PropertyName("overTimeHours")
    public Double getOverTimeHours() {
        return overTimeHours;
    }

    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    public Double getOverTimePay() {
        return overTimePay;
    }

    @JsonProperty("regularHours")
    @PropertyName("regularHours")
    public Double getRegularHours() {
        return regularHours;
    }

    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    public Double getRegularPay() {
        return regularPay;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        // Keeps the caller's Date by reference, so later changes to that Date show up here.
        this.businessDate = businessDate;
    }

    @JsonProperty("dailyCommission")
    @PropertyName("dailyCommission")
    public void setDailyCommission(Double dailyCommission) {
        // Like every Double setter here, this accepts null. Null replaces the 0.0 default and
        // removes the key from JSON output.
        this.dailyCommission = dailyCommission;
    }

    @JsonProperty("dailyNonCashTip")
    @PropertyName("dailyNonCashTip")
    public void setDailyNonCashTip(Double dailyNonCashTip) {
        this.dailyNonCashTip = dailyNonCashTip;
    }

    @JsonProperty("dailyPay")
    @PropertyName("dailyPay")
    public void setDailyPay(Double dailyPay) {
        this.dailyPay = dailyPay;
    }

    @JsonProperty("dailyTotalSale")
    @PropertyName("dailyTotalSale")
    public void setDailyTotalSale(Double dailyTotalSale) {
        this.dailyTotalSale = dailyTotalSale;
    }

    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    public void setHourlyPay(Double hourlyPay) {
        this.hourlyPay = hourlyPay;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public void setIsWorking(Boolean isWorking) {
        this.isWorking = isWorking;
    }

    @JsonProperty("overTimeHours")
    @PropertyName("overTimeHours")
    public void setOverTimeHours(Double overTimeHours) {
        this.overTimeHours = overTimeHours;
    }

    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    public void setOverTimePay(Double overTimePay) {
        this.overTimePay = overTimePay;
    }

    @JsonProperty("regularHours")
    @PropertyName("regularHours")
    public void setRegularHours(Double regularHours) {
        this.regularHours = regularHours;
    }

    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    public void setRegularPay(Double regularPay) {
        this.regularPay = regularPay;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PayrollDailyTotalBaseModel) == false) {
            return false;
        }
        PayrollDailyTotalBaseModel rhs = ((PayrollDailyTotalBaseModel) other);
        // Double fields compare with Double.equals, so 0.0 and -0.0 count as different while NaN
        // matches NaN. The Date compares by its millisecond value.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDate, rhs.businessDate).append(regularHours, rhs.regularHours).append(overTimeHours, rhs.overTimeHours).append(dailyNonCashTip, rhs.dailyNonCashTip).append(dailyTotalSale, rhs.dailyTotalSale).append(dailyCommission, rhs.dailyCommission).append(hourlyPay, rhs.hourlyPay).append(dailyPay, rhs.dailyPay).append(regularPay, rhs.regularPay).append(overTimePay, rhs.overTimePay).append(isWorking, rhs.isWorking).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, so two models that compare equal always share a
        // hash code.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDate).append(regularHours).append(overTimeHours).append(dailyNonCashTip).append(dailyTotalSale).append(dailyCommission).append(hourlyPay).append(dailyPay).append(regularPay).append(overTimePay).append(isWorking).toHashCode();
    }

    @Override
    public String toString() {
        // Lists the parent's string form, then every field by name.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDate", businessDate).append("regularHours", regularHours).append("overTimeHours", overTimeHours).append("dailyNonCashTip", dailyNonCashTip).append("dailyTotalSale", dailyTotalSale).append("dailyCommission", dailyCommission).append("hourlyPay", hourlyPay).append("dailyPay", dailyPay).append("regularPay", regularPay).append("overTimePay", overTimePay).append("isWorking", isWorking).toString();
    }

}
