/*
 * Holds work hours and a surcharge as Doubles, a user info object, a business date as both text
 * and a Long, and a userId_businessDate string, all under matching Jackson and Firestore keys.
 * Numeric fields start at zero and strings at empty text, while userInfo starts null and so stays
 * out of JSON until set. Every setter stores its argument as given except the businessDateNum
 * setter, which takes a double and converts it.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "workHours",
    "surcharge",
    "businessDateNum",
    "userInfo",
    "businessDate",
    "userId_businessDate"
})
public class DailySurchargeModel extends RTBaseModel {

    private static final long serialVersionUID = -1606193120398737069L;

    @JsonProperty("workHours")
    @PropertyName("workHours")
    private Double workHours = 0.0D;
    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    private Double surcharge = 0.0D;
    // Read back as a Long, although its setter takes a primitive double.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // Kept separately from businessDateNum; nothing here keeps the two in step, so callers must
    // set both.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("userId_businessDate")
    @PropertyName("userId_businessDate")
    private String userId_businessDate = "";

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

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public Double getSurcharge() {
        return surcharge;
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

    @JsonProperty("workHours")
    @PropertyName("workHours")
    public Double getWorkHours() {
        return workHours;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        // The cast truncates toward zero: 12.7 becomes 12 and -3.7 becomes -3. NaN becomes 0,
        // values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE, and whole
        // numbers above 2^53 may already be rounded in the double.
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("surcharge")
    @PropertyName("surcharge")
    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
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

    @JsonProperty("workHours")
    @PropertyName("workHours")
    public void setWorkHours(Double workHours) {
        this.workHours = workHours;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DailySurchargeModel) == false) {
            return false;
        }
        DailySurchargeModel rhs = ((DailySurchargeModel) other);
        // Doubles are compared with Double.equals, so 0.0 and -0.0 differ and NaN equals NaN;
        // userInfo is compared through its own equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(workHours, rhs.workHours).append(surcharge, rhs.surcharge).append(businessDateNum, rhs.businessDateNum).append(userInfo, rhs.userInfo).append(businessDate, rhs.businessDate).append(userId_businessDate, rhs.userId_businessDate).isEquals();
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals; because userInfo is mutable and hashed, changing
        // it after insertion into a hash collection changes the object's hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(workHours).append(surcharge).append(businessDateNum).append(userInfo).append(businessDate).append(userId_businessDate).toHashCode();
    }

    @Override
    public String toString() {
        // userInfo prints through its own toString, or as <null> when unset.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("workHours", workHours).append("surcharge", surcharge).append("businessDateNum", businessDateNum).append("userInfo", userInfo).append("businessDate", businessDate).append("userId_businessDate", userId_businessDate).toString();
    }

}
