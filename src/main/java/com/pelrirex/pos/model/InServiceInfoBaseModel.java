/*
 * Holds one in-service record as a plain bean that Jackson and Firestore both map through the
 * property names on its fields and accessors. Getters and setters only read and write the fields,
 * with no checks and nothing derived, so totalMinutes is not recomputed when either time changes.
 * equals, hashCode and toString take the parent's result first and then every field in one fixed
 * order. A new property has to be added to all three and to the property order list.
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
 * NON_NULL drops only null properties from Jackson output. userInfo, serviceStatus and both times
 * are null by default and are omitted until set, while the defaulted false, "" and 0 are always
 * written. The order list fixes the key order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userInfo",
    "serviceStatus",
    "isServiceNotDone",
    "itemName",
    "serviceStartTime",
    "serviceEndTime",
    "totalMinutes"
})
public class InServiceInfoBaseModel extends NoSqlSubBaseEmptyModel {

    // Pinned so that adding or removing fields does not change the version Java serialization
    // would otherwise compute.
    private static final long serialVersionUID = -8733560801082890265L;

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    private ServiceStatus serviceStatus;
    // Boxed, so a null passed to the setter is stored and then left out of Jackson output, and
    // equals treats null and false as different.
    @JsonProperty("isServiceNotDone")
    @PropertyName("isServiceNotDone")
    private Boolean isServiceNotDone = false;
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";
    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    private Date serviceStartTime;
    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    private Date serviceEndTime;
    // Defaults to 0 and holds only what a caller stores, so an object with both times set can
    // still report 0.
    @JsonProperty("totalMinutes")
    @PropertyName("totalMinutes")
    private Integer totalMinutes = 0;

    @JsonProperty("isServiceNotDone")
    @PropertyName("isServiceNotDone")
    public Boolean getIsServiceNotDone() {
        return isServiceNotDone;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public Date getServiceEndTime() {
        return serviceEndTime;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    @JsonProperty("totalMinutes")
    @PropertyName("totalMinutes")
    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    // Returns the held object itself, so changes made through it show up in this record and in its
    // equals result.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("isServiceNotDone")
    @PropertyName("isServiceNotDone")
    public void setIsServiceNotDone(Boolean isServiceNotDone) {
        this.isServiceNotDone = isServiceNotDone;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("serviceEndTime")
    @PropertyName("serviceEndTime")
    public void setServiceEndTime(Date serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    @JsonProperty("serviceStartTime")
    @PropertyName("serviceStartTime")
    public void setServiceStartTime(Date serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    @JsonProperty("serviceStatus")
    @PropertyName("serviceStatus")
    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    @JsonProperty("totalMinutes")
    @PropertyName("totalMinutes")
    public void setTotalMinutes(Integer totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Returns false for null or any object that is not an InServiceInfoBaseModel before any field
    // is compared.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof InServiceInfoBaseModel) == false) {
            return false;
        }
        InServiceInfoBaseModel rhs = ((InServiceInfoBaseModel) other);
        // Dates compare by millisecond time, so two start times 1 ms apart make the records
        // unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(userInfo, rhs.userInfo).append(serviceStatus, rhs.serviceStatus).append(isServiceNotDone, rhs.isServiceNotDone).append(itemName, rhs.itemName).append(serviceStartTime, rhs.serviceStartTime).append(serviceEndTime, rhs.serviceEndTime).append(totalMinutes, rhs.totalMinutes).isEquals();
    }

    // Hashes the same fields in the same order as equals, so records that are equal also hash
    // alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(userInfo).append(serviceStatus).append(isServiceNotDone).append(itemName).append(serviceStartTime).append(serviceEndTime).append(totalMinutes).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("userInfo", userInfo).append("serviceStatus", serviceStatus).append("isServiceNotDone", isServiceNotDone).append("itemName", itemName).append("serviceStartTime", serviceStartTime).append("serviceEndTime", serviceEndTime).append("totalMinutes", totalMinutes).toString();
    }

}
