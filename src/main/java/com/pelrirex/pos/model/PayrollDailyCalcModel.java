/*
 * Stores one user's payroll details for one business day. The record is keyed by a numeric and a
 * text form of the business date plus a user id. The payroll details themselves are kept as two
 * strings that this class never parses. It extends RTBaseModel rather than NoSqlBaseModel, and its
 * equals, hashCode and toString add these five fields to the parent's result.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL leaves out null properties. Every field here has a non-null default, so keys disappear
 * only after a setter stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDateNum",
    "businessDate",
    "userId",
    "payrollInfo",
    "payrollDailyInfo"
})
public class PayrollDailyCalcModel extends RTBaseModel {

    private static final long serialVersionUID = -3886982883450351463L;

    // businessDateNum starts at 0. The class does not keep it in agreement with the businessDate
    // text.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("userId")
    @PropertyName("userId")
    private String userId = "";
    // payrollInfo and payrollDailyInfo are opaque strings, stored and compared as plain text.
    @JsonProperty("payrollInfo")
    @PropertyName("payrollInfo")
    private String payrollInfo = "";
    @JsonProperty("payrollDailyInfo")
    @PropertyName("payrollDailyInfo")
    private String payrollDailyInfo = "";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public String getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public Long getBusinessDateNum() {
        return businessDateNum;
    }

    @JsonProperty("payrollDailyInfo")
    @PropertyName("payrollDailyInfo")
    public String getPayrollDailyInfo() {
        return payrollDailyInfo;
    }

    @JsonProperty("payrollInfo")
    @PropertyName("payrollInfo")
    public String getPayrollInfo() {
        return payrollInfo;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // The setter takes a double, and the cast to long drops any fraction toward zero: 12.9 becomes
    // 12 and -3.7 becomes -3. NaN becomes 0, and values beyond the long range clamp to
    // Long.MIN_VALUE or Long.MAX_VALUE.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("payrollDailyInfo")
    @PropertyName("payrollDailyInfo")
    public void setPayrollDailyInfo(String payrollDailyInfo) {
        this.payrollDailyInfo = payrollDailyInfo;
    }

    @JsonProperty("payrollInfo")
    @PropertyName("payrollInfo")
    public void setPayrollInfo(String payrollInfo) {
        this.payrollInfo = payrollInfo;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Starts with an identity shortcut, then uses instanceof, which also rejects null.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PayrollDailyCalcModel) == false) {
            return false;
        }
        PayrollDailyCalcModel rhs = ((PayrollDailyCalcModel) other);
        // Folds in RTBaseModel.equals before comparing the five fields. Two records match only
        // when the inherited state matches too.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDateNum, rhs.businessDateNum).append(businessDate, rhs.businessDate).append(userId, rhs.userId).append(payrollInfo, rhs.payrollInfo).append(payrollDailyInfo, rhs.payrollDailyInfo).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDateNum).append(businessDate).append(userId).append(payrollInfo).append(payrollDailyInfo).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDateNum", businessDateNum).append("businessDate", businessDate).append("userId", userId).append("payrollInfo", payrollInfo).append("payrollDailyInfo", payrollDailyInfo).toString();
    }

}
