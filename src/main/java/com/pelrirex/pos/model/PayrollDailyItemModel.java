/*
 * Holds one user's payroll record for one business day as a plain data object that Jackson and
 * Firestore both map by the same property names. The business date is kept twice, as text and as a
 * number. The attendance, surcharge and item entries are kept as strings, and nothing here parses
 * or checks them. Values come in only through the setters, which store what they are given, and go
 * out through the getters. equals, hashCode and toString all read the same six fields plus
 * whatever the parent class contributes.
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
 * With NON_NULL, a field set to null is left out of the JSON instead of being written as null. The
 * listed order fixes the sequence of the keys that are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDate",
    "businessDateNum",
    "userId",
    "attendance",
    "dailySurcharge",
    "items"
})
public class PayrollDailyItemModel extends RTBaseModel {

    // Pins the serialization identity so the JVM does not compute one from the class shape.
    private static final long serialVersionUID = -3991436451834876040L;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("userId")
    @PropertyName("userId")
    private String userId = "";
    @JsonProperty("attendance")
    @PropertyName("attendance")
    private String attendance = "";
    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    private String dailySurcharge = "";
    @JsonProperty("items")
    @PropertyName("items")
    private List<String> items = new ArrayList<String>();

    @JsonProperty("attendance")
    @PropertyName("attendance")
    public String getAttendance() {
        return attendance;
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

    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    public String getDailySurcharge() {
        return dailySurcharge;
    }

    @JsonProperty("items")
    @PropertyName("items")
    public List<String> getItems() {
        // Returns the live list, not a copy, so changes made through it alter this object and its
        // equals and hashCode results.
        return items;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("attendance")
    @PropertyName("attendance")
    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        // The parameter is a double, so integer and decimal input are both accepted and then
        // narrowed. The cast drops the fraction toward zero, so 1234.9 becomes 1234 and -7.8
        // becomes -7. NaN becomes 0, and values beyond the long range clamp to Long.MIN_VALUE or
        // Long.MAX_VALUE.
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    public void setDailySurcharge(String dailySurcharge) {
        this.dailySurcharge = dailySurcharge;
    }

    @JsonProperty("items")
    @PropertyName("items")
    public void setItems(List<String> items) {
        // Keeps the caller's list itself. A null argument leaves items null, and NON_NULL then
        // omits it from JSON output.
        this.items = items;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PayrollDailyItemModel) == false) {
            return false;
        }
        PayrollDailyItemModel rhs = ((PayrollDailyItemModel) other);
        // Combines the parent's equals result with a field-by-field comparison. The list compares
        // by its own equals, so the same item strings in the same order match, while a different
        // order does not.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDate, rhs.businessDate).append(businessDateNum, rhs.businessDateNum).append(userId, rhs.userId).append(attendance, rhs.attendance).append(dailySurcharge, rhs.dailySurcharge).append(items, rhs.items).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in the same order, so equal models give equal hash
        // codes. Changing a field after the model is stored in a hash-based collection can make it
        // unfindable there.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDate).append(businessDateNum).append(userId).append(attendance).append(dailySurcharge).append(items).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the parent's string form followed by each field as a name=value pair.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDate", businessDate).append("businessDateNum", businessDateNum).append("userId", userId).append("attendance", attendance).append("dailySurcharge", dailySurcharge).append("items", items).toString();
    }

}
