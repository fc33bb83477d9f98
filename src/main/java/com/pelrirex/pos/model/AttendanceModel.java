/*
 * One attendance entry for a business date: clock-in and clock-out times kept both as strings and
 * as whole numbers, hours split into regular and overtime with their rates and pay, sales,
 * declared tips, breaks, a break total and a selection flag. Jackson and Firestore read and write
 * every field under the same names, and null fields are left out of JSON. Three numeric setters
 * take doubles and truncate them to longs, so those values read back through the getters as Long.
 * Equality, hashing and text output cover every field declared here on top of the parent class.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Field defaults decide what reaches JSON. Numbers, strings, the flag and the break list start
 * non-null and are written unless a setter nulls them. userInfo, payrollType and jobCodeInfo start
 * null and are omitted until they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDateNum",
    "clockOutTimeNum",
    "userInfo",
    "clockInTimeNum",
    "isSelected",
    "clockOutTime",
    "regularHour",
    "overTimeHour",
    "totalPay",
    "payrollType",
    "regularRate",
    "overTimeRate",
    "totalHour",
    "jobCodeInfo",
    "regularPay",
    "overTimePay",
    "businessDate",
    "clockInTime",
    "totalSale",
    "tipDeclare",
    "attendanceBreak",
    "breakMinutes",
    "userId_businessDate"
})
public class AttendanceModel extends RTBaseModel {

    private static final long serialVersionUID = -2531285975730287192L;

    // Whole-number form of the business date, kept alongside the string businessDate. Nothing in
    // this class derives one from the other.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("clockOutTimeNum")
    @PropertyName("clockOutTimeNum")
    private Long clockOutTimeNum = 0L;
    // Null until set. Its part in equality and hashing comes from that class's own equals and
    // hashCode, so two records match only if those do.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("clockInTimeNum")
    @PropertyName("clockInTimeNum")
    private Long clockInTimeNum = 0L;
    // Boxed, so it can be set to null, and equals then treats null as different from false.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Text form of the clock-out time, paired with clockOutTimeNum. The two are set by separate
    // setters and can disagree.
    @JsonProperty("clockOutTime")
    @PropertyName("clockOutTime")
    private String clockOutTime = "";
    // Hours, rates and pay are stored exactly as given. No arithmetic here ties regularHour,
    // overTimeHour and totalHour together, or links hours times rate to pay.
    @JsonProperty("regularHour")
    @PropertyName("regularHour")
    private Double regularHour = 0.0D;
    @JsonProperty("overTimeHour")
    @PropertyName("overTimeHour")
    private Double overTimeHour = 0.0D;
    @JsonProperty("totalPay")
    @PropertyName("totalPay")
    private Double totalPay = 0.0D;
    // Null by default, so the key is absent from a new record's JSON, and reading a document
    // without it leaves the field null.
    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    private PayrollType payrollType;
    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    private Double regularRate = 0.0D;
    @JsonProperty("overTimeRate")
    @PropertyName("overTimeRate")
    private Double overTimeRate = 0.0D;
    @JsonProperty("totalHour")
    @PropertyName("totalHour")
    private Double totalHour = 0.0D;
    // Null until set, like userInfo, and compared through its own equals.
    @JsonProperty("jobCodeInfo")
    @PropertyName("jobCodeInfo")
    private JobCodeInfoBaseModel jobCodeInfo;
    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    private Double regularPay = 0.0D;
    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    private Double overTimePay = 0.0D;
    // An empty string by default, so this key is written even before a date is filled in.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    private String clockInTime = "";
    // Sales and declared tips default to 0.0 rather than null, so a new record reports zero in
    // JSON instead of leaving the keys out.
    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    private Double totalSale = 0.0D;
    @JsonProperty("tipDeclare")
    @PropertyName("tipDeclare")
    private Double tipDeclare = 0.0D;
    // Starts as an empty mutable list, so callers can add breaks without a null check. The getter
    // hands out this same list, so additions change the model directly.
    @JsonProperty("attendanceBreak")
    @PropertyName("attendanceBreak")
    private List<AttendanceBreakBaseModel> attendanceBreak = new ArrayList<AttendanceBreakBaseModel>();
    // A stored total kept apart from each break's own breakMinutes. Adding or removing a break
    // does not update it.
    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    private Double breakMinutes = 0.0D;
    // The annotation string, not the Java field name, sets the stored key. Any rename must keep
    // the annotation value unchanged so existing data is still read.
    @JsonProperty("userId_businessDate")
    @PropertyName("userId_businessDate")
    private String userId_businessDate = "";

    @JsonProperty("attendanceBreak")
    @PropertyName("attendanceBreak")
    public List<AttendanceBreakBaseModel> getAttendanceBreak() {
        return attendanceBreak;
    }

    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    public Double getBreakMinutes() {
        return breakMinutes;
    }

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

    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    public String getClockInTime() {
        return clockInTime;
    }

    @JsonProperty("clockInTimeNum")
    @PropertyName("clockInTimeNum")
    public Long getClockInTimeNum() {
        return clockInTimeNum;
    }

    @JsonProperty("clockOutTime")
    @PropertyName("clockOutTime")
    public String getClockOutTime() {
        return clockOutTime;
    }

    @JsonProperty("clockOutTimeNum")
    @PropertyName("clockOutTimeNum")
    public Long getClockOutTimeNum() {
        return clockOutTimeNum;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("jobCodeInfo")
    @PropertyName("jobCodeInfo")
    public JobCodeInfoBaseModel getJobCodeInfo() {
        return jobCodeInfo;
    }

    @JsonProperty("overTimeHour")
    @PropertyName("overTimeHour")
    public Double getOverTimeHour() {
        return overTimeHour;
    }

    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    public Double getOverTimePay() {
        return overTimePay;
    }

    @JsonProperty("overTimeRate")
    @PropertyName("overTimeRate")
    public Double getOverTimeRate() {
        return overTimeRate;
    }

    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public PayrollType getPayrollType() {
        return payrollType;
    }

    @JsonProperty("regularHour")
    @PropertyName("regularHour")
    public Double getRegularHour() {
        return regularHour;
    }

    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    public Double getRegularPay() {
        return regularPay;
    }

    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    public Double getRegularRate() {
        return regularRate;
    }

    @JsonProperty("tipDeclare")
    @PropertyName("tipDeclare")
    public Double getTipDeclare() {
        return tipDeclare;
    }

    @JsonProperty("totalHour")
    @PropertyName("totalHour")
    public Double getTotalHour() {
        return totalHour;
    }

    @JsonProperty("totalPay")
    @PropertyName("totalPay")
    public Double getTotalPay() {
        return totalPay;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public Double getTotalSale() {
        return totalSale;
    }

    @JsonProperty("userId_businessDate")
    @PropertyName("userId_businessDate")
    public String getUserId_businessDate() {
        return userId_businessDate;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    // Keeps the list it is given rather than a copy. Passing null makes the getter return null and
    // drops the key from JSON.
    @JsonProperty("attendanceBreak")
    @PropertyName("attendanceBreak")
    public void setAttendanceBreak(List<AttendanceBreakBaseModel> attendanceBreak) {
        this.attendanceBreak = attendanceBreak;
    }

    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    public void setBreakMinutes(Double breakMinutes) {
        this.breakMinutes = breakMinutes;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Takes a primitive double and truncates toward zero, so 1234.9 becomes 1234 and -1.5 becomes
    // -1. A Long argument is unboxed and widened to double first, which loses precision above
    // 2^53: 9007199254740993 is stored as 9007199254740992.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        // By Java's narrowing rules, NaN casts to 0, and values outside the long range clamp to
        // Long.MIN_VALUE or Long.MAX_VALUE.
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    // Same truncation as setBusinessDateNum, so 5000.99 is stored as 5000.
    @JsonProperty("clockInTimeNum")
    @PropertyName("clockInTimeNum")
    public void setClockInTimeNum(double clockInTimeNum) {
        // A null Long or Double argument throws NullPointerException when it is unboxed to the
        // primitive parameter, so this setter never stores null.
        this.clockInTimeNum = Long.valueOf((long)clockInTimeNum);
    }

    @JsonProperty("clockOutTime")
    @PropertyName("clockOutTime")
    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
    }

    // Same double-to-long truncation as the other two numeric setters.
    @JsonProperty("clockOutTimeNum")
    @PropertyName("clockOutTimeNum")
    public void setClockOutTimeNum(double clockOutTimeNum) {
        this.clockOutTimeNum = Long.valueOf((long)clockOutTimeNum);
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("jobCodeInfo")
    @PropertyName("jobCodeInfo")
    public void setJobCodeInfo(JobCodeInfoBaseModel jobCodeInfo) {
        this.jobCodeInfo = jobCodeInfo;
    }

    @JsonProperty("overTimeHour")
    @PropertyName("overTimeHour")
    public void setOverTimeHour(Double overTimeHour) {
        this.overTimeHour = overTimeHour;
    }

    @JsonProperty("overTimePay")
    @PropertyName("overTimePay")
    public void setOverTimePay(Double overTimePay) {
        this.overTimePay = overTimePay;
    }

    @JsonProperty("overTimeRate")
    @PropertyName("overTimeRate")
    public void setOverTimeRate(Double overTimeRate) {
        this.overTimeRate = overTimeRate;
    }

    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public void setPayrollType(PayrollType payrollType) {
        this.payrollType = payrollType;
    }

    @JsonProperty("regularHour")
    @PropertyName("regularHour")
    public void setRegularHour(Double regularHour) {
        this.regularHour = regularHour;
    }

    @JsonProperty("regularPay")
    @PropertyName("regularPay")
    public void setRegularPay(Double regularPay) {
        this.regularPay = regularPay;
    }

    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    public void setRegularRate(Double regularRate) {
        this.regularRate = regularRate;
    }

    @JsonProperty("tipDeclare")
    @PropertyName("tipDeclare")
    public void setTipDeclare(Double tipDeclare) {
        this.tipDeclare = tipDeclare;
    }

    @JsonProperty("totalHour")
    @PropertyName("totalHour")
    public void setTotalHour(Double totalHour) {
        this.totalHour = totalHour;
    }

    @JsonProperty("totalPay")
    @PropertyName("totalPay")
    public void setTotalPay(Double totalPay) {
        this.totalPay = totalPay;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public void setTotalSale(Double totalSale) {
        this.totalSale = totalSale;
    }

    @JsonProperty("userId_businessDate")
    @PropertyName("userId_businessDate")
    public void setUserId_businessDate(String userId_businessDate) {
        this.userId_businessDate = userId_businessDate;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Compares all 23 fields after the parent's equality. Doubles go through Double.equals, so 0.0
    // and -0.0 differ while NaN equals NaN. The break list matches only when it holds equal breaks
    // in the same order.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AttendanceModel) == false) {
            return false;
        }
        AttendanceModel rhs = ((AttendanceModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDateNum, rhs.businessDateNum).append(clockOutTimeNum, rhs.clockOutTimeNum).append(userInfo, rhs.userInfo).append(clockInTimeNum, rhs.clockInTimeNum).append(isSelected, rhs.isSelected).append(clockOutTime, rhs.clockOutTime).append(regularHour, rhs.regularHour).append(overTimeHour, rhs.overTimeHour).append(totalPay, rhs.totalPay).append(payrollType, rhs.payrollType).append(regularRate, rhs.regularRate).append(overTimeRate, rhs.overTimeRate).append(totalHour, rhs.totalHour).append(jobCodeInfo, rhs.jobCodeInfo).append(regularPay, rhs.regularPay).append(overTimePay, rhs.overTimePay).append(businessDate, rhs.businessDate).append(clockInTime, rhs.clockInTime).append(totalSale, rhs.totalSale).append(tipDeclare, rhs.tipDeclare).append(attendanceBreak, rhs.attendanceBreak).append(breakMinutes, rhs.breakMinutes).append(userId_businessDate, rhs.userId_businessDate).isEquals();
    }

    // Appends the same 23 fields in the same order as equals, so equal records hash alike. A field
    // added to the class must go into equals, hashCode and toString together.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDateNum).append(clockOutTimeNum).append(userInfo).append(clockInTimeNum).append(isSelected).append(clockOutTime).append(regularHour).append(overTimeHour).append(totalPay).append(payrollType).append(regularRate).append(overTimeRate).append(totalHour).append(jobCodeInfo).append(regularPay).append(overTimePay).append(businessDate).append(clockInTime).append(totalSale).append(tipDeclare).append(attendanceBreak).append(breakMinutes).append(userId_businessDate).toHashCode();
    }

    // Nested objects and the break list print through their own toString, so a record with many
    // breaks produces a long string.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDateNum", businessDateNum).append("clockOutTimeNum", clockOutTimeNum).append("userInfo", userInfo).append("clockInTimeNum", clockInTimeNum).append("isSelected", isSelected).append("clockOutTime", clockOutTime).append("regularHour", regularHour).append("overTimeHour", overTimeHour).append("totalPay", totalPay).append("payrollType", payrollType).append("regularRate", regularRate).append("overTimeRate", overTimeRate).append("totalHour", totalHour).append("jobCodeInfo", jobCodeInfo).append("regularPay", regularPay).append("overTimePay", overTimePay).append("businessDate", businessDate).append("clockInTime", clockInTime).append("totalSale", totalSale).append("tipDeclare", tipDeclare).append("attendanceBreak", attendanceBreak).append("breakMinutes", breakMinutes).append("userId_businessDate", userId_businessDate).toString();
    }

}
