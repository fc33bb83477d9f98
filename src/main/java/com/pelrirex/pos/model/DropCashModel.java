/*
 * Holds one cash-drop record: the amount and its drop type, the two users on either side, an
 * attendance id, and text and numeric forms of the creation time and business date. Matching
 * @JsonProperty and @PropertyName tags on each field, getter and setter give Jackson and Firestore
 * one set of names. Equality, hashing and text form combine these fields with whatever RTBaseModel
 * contributes.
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
 * NON_NULL drops only null fields from JSON output. Fields with "" or 0 defaults are written
 * unless set to null, while dropType, receiveBy and userInfo are left out until set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "createTime",
    "businessDateNum",
    "createTimeNum",
    "amount",
    "dropType",
    "attendanceId",
    "receiveBy",
    "userInfo",
    "businessDate"
})
public class DropCashModel extends RTBaseModel {

    // Java serialization stream id; changing it makes previously serialized instances unreadable.
    private static final long serialVersionUID = 166510351081542126L;

    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    // Numeric counterpart of businessDate; nothing in this class keeps the two in step.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    // Starts null, unlike the scalar fields around it, so JSON output omits it until a value is
    // set.
    @JsonProperty("dropType")
    @PropertyName("dropType")
    private PaidType dropType;
    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    private String attendanceId = "";
    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    private UserInfoBaseModel receiveBy;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public String getAttendanceId() {
        return attendanceId;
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

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public String getCreateTime() {
        return createTime;
    }

    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public Long getCreateTimeNum() {
        return createTimeNum;
    }

    @JsonProperty("dropType")
    @PropertyName("dropType")
    public PaidType getDropType() {
        return dropType;
    }

    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    public UserInfoBaseModel getReceiveBy() {
        return receiveBy;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Takes a double so any numeric input fits. The cast truncates toward zero, so 1234.9 is
    // stored as 1234, and a long above 2^53 may already have lost exactness on its way into the
    // double.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    // Same truncation as setBusinessDateNum: 1500000000000.7 is stored as 1500000000000. The
    // getter returns Long while this takes double, so a round trip of a very large long can change
    // its value.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("dropType")
    @PropertyName("dropType")
    public void setDropType(PaidType dropType) {
        this.dropType = dropType;
    }

    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    public void setReceiveBy(UserInfoBaseModel receiveBy) {
        this.receiveBy = receiveBy;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Compares the parent's state first through super.equals, then every field of this class.
    // Double fields compare with Double.equals, so amounts of 0.0 and -0.0 differ, while two NaN
    // amounts count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DropCashModel) == false) {
            return false;
        }
        DropCashModel rhs = ((DropCashModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(createTime, rhs.createTime).append(businessDateNum, rhs.businessDateNum).append(createTimeNum, rhs.createTimeNum).append(amount, rhs.amount).append(dropType, rhs.dropType).append(attendanceId, rhs.attendanceId).append(receiveBy, rhs.receiveBy).append(userInfo, rhs.userInfo).append(businessDate, rhs.businessDate).isEquals();
    }

    // Uses the same fields as equals so equal objects hash alike. A field added to equals,
    // hashCode or toString needs adding to all three.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(createTime).append(businessDateNum).append(createTimeNum).append(amount).append(dropType).append(attendanceId).append(receiveBy).append(userInfo).append(businessDate).toHashCode();
    }

    // Starts with the parent's toString text, then lists each field by name.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("createTime", createTime).append("businessDateNum", businessDateNum).append("createTimeNum", createTimeNum).append("amount", amount).append("dropType", dropType).append("attendanceId", attendanceId).append("receiveBy", receiveBy).append("userInfo", userInfo).append("businessDate", businessDate).toString();
    }

}
