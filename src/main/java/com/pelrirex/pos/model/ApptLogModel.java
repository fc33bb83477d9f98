/*
 * Holds one log entry for an appointment as a bean that Jackson and Firestore both fill and read
 * through the annotated accessors. The entry records the action taken, three attached user or
 * customer models, an item name and id, a station number, and paired string and numeric forms of
 * two times. The two numeric times go in as double and are stored as truncated Long values.
 * equals, hashCode and toString all cover the same twelve fields plus whatever the parent class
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
 * With NON_NULL, Jackson omits any field that is null. Most fields here start with a non-null
 * default and so always appear. actionBy, customerInfo, userInfo and action start as null and are
 * left out of the JSON until they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appointmentItemId",
    "actionBy",
    "customerInfo",
    "createTimeNum",
    "userInfo",
    "action",
    "itemName",
    "appointmentDateNum",
    "stationNum",
    "appointmentDate",
    "createTime",
    "isSelected"
})
public class ApptLogModel extends RTBaseModel {

    private static final long serialVersionUID = -1434386429531062117L;

    // String fields start as "", numbers at 0 and the flag at false, so getters return non-null
    // values unless a setter stores null.
    @JsonProperty("appointmentItemId")
    @PropertyName("appointmentItemId")
    private String appointmentItemId = "";
    // actionBy and userInfo are separate fields of the same type, and each is stored, compared and
    // written independently.
    @JsonProperty("actionBy")
    @PropertyName("actionBy")
    private UserInfoBaseModel actionBy;
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    // createTimeNum and createTime are separate fields. No code here keeps them consistent with
    // each other, and the same holds for appointmentDateNum and appointmentDate.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // This field is null until it is set. When it is written to JSON, Jackson emits the enum's
    // string form, for example "NewAppt".
    @JsonProperty("action")
    @PropertyName("action")
    private ApptLogType action;
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";
    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    private Long appointmentDateNum = 0L;
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    private String appointmentDate = "";
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;

    @JsonProperty("action")
    @PropertyName("action")
    public ApptLogType getAction() {
        return action;
    }

    @JsonProperty("actionBy")
    @PropertyName("actionBy")
    public UserInfoBaseModel getActionBy() {
        return actionBy;
    }

    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    public String getAppointmentDate() {
        return appointmentDate;
    }

    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    public Long getAppointmentDateNum() {
        return appointmentDateNum;
    }

    @JsonProperty("appointmentItemId")
    @PropertyName("appointmentItemId")
    public String getAppointmentItemId() {
        return appointmentItemId;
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

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public CustomerInfoBaseModel getCustomerInfo() {
        return customerInfo;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("action")
    @PropertyName("action")
    public void setAction(ApptLogType action) {
        this.action = action;
    }

    @JsonProperty("actionBy")
    @PropertyName("actionBy")
    public void setActionBy(UserInfoBaseModel actionBy) {
        this.actionBy = actionBy;
    }

    @JsonProperty("appointmentDate")
    @PropertyName("appointmentDate")
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    // The setter takes a primitive double, so it cannot store null. The (long) cast truncates
    // toward zero, so 12.9 becomes 12 and -12.9 becomes -12. A value above 2^53 has already lost
    // precision as a double: 9007199254740993 arrives as 9007199254740992.
    @JsonProperty("appointmentDateNum")
    @PropertyName("appointmentDateNum")
    public void setAppointmentDateNum(double appointmentDateNum) {
        this.appointmentDateNum = Long.valueOf((long)appointmentDateNum);
    }

    @JsonProperty("appointmentItemId")
    @PropertyName("appointmentItemId")
    public void setAppointmentItemId(String appointmentItemId) {
        this.appointmentItemId = appointmentItemId;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    // This setter uses the same double-to-long truncation as setAppointmentDateNum, so any
    // fractional part of the incoming number is dropped.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    // The setter accepts null, which replaces the false default. A caller that unboxes the
    // getter's result then gets a NullPointerException.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Two entries are equal only if the parent's equals also holds and all twelve fields match.
    // EqualsBuilder treats two nulls as equal, and a null argument fails the instanceof test and
    // returns false.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ApptLogModel) == false) {
            return false;
        }
        ApptLogModel rhs = ((ApptLogModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(appointmentItemId, rhs.appointmentItemId).append(actionBy, rhs.actionBy).append(customerInfo, rhs.customerInfo).append(createTimeNum, rhs.createTimeNum).append(userInfo, rhs.userInfo).append(action, rhs.action).append(itemName, rhs.itemName).append(appointmentDateNum, rhs.appointmentDateNum).append(stationNum, rhs.stationNum).append(appointmentDate, rhs.appointmentDate).append(createTime, rhs.createTime).append(isSelected, rhs.isSelected).isEquals();
    }

    // The hash covers the same fields as equals, in the same order, so equal objects produce equal
    // hashes. Changing any field after the object is placed in a hash-based collection changes its
    // hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(appointmentItemId).append(actionBy).append(customerInfo).append(createTimeNum).append(userInfo).append(action).append(itemName).append(appointmentDateNum).append(stationNum).append(appointmentDate).append(createTime).append(isSelected).toHashCode();
    }

    // The parent's string comes first, followed by each field as name=value. Nested models print
    // through their own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("appointmentItemId", appointmentItemId).append("actionBy", actionBy).append("customerInfo", customerInfo).append("createTimeNum", createTimeNum).append("userInfo", userInfo).append("action", action).append("itemName", itemName).append("appointmentDateNum", appointmentDateNum).append("stationNum", stationNum).append("appointmentDate", appointmentDate).append("createTime", createTime).append("isSelected", isSelected).toString();
    }

}
