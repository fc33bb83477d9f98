/*
 * Holds one break within an attendance: when it began, when it ended and its length in minutes,
 * read and written by Jackson and Firestore under the same property names. Equality, hashing and
 * text output combine the parent class's results with these three fields.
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
 * Null fields are left out of JSON output. breakMinutes starts at 0.0, so it is written even for a
 * new break, while the two times are omitted until they are set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "breakTime",
    "returnTime",
    "breakMinutes"
})
public class AttendanceBreakBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -4367086663983256197L;

    @JsonProperty("breakTime")
    @PropertyName("breakTime")
    private Date breakTime;
    @JsonProperty("returnTime")
    @PropertyName("returnTime")
    private Date returnTime;
    // This value is set on its own, and no code here works it out from the difference between the
    // two times.
    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    private Double breakMinutes = 0.0D;

    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    public Double getBreakMinutes() {
        return breakMinutes;
    }

    @JsonProperty("breakTime")
    @PropertyName("breakTime")
    public Date getBreakTime() {
        return breakTime;
    }

    @JsonProperty("returnTime")
    @PropertyName("returnTime")
    public Date getReturnTime() {
        return returnTime;
    }

    @JsonProperty("breakMinutes")
    @PropertyName("breakMinutes")
    public void setBreakMinutes(Double breakMinutes) {
        this.breakMinutes = breakMinutes;
    }

    @JsonProperty("breakTime")
    @PropertyName("breakTime")
    public void setBreakTime(Date breakTime) {
        this.breakTime = breakTime;
    }

    @JsonProperty("returnTime")
    @PropertyName("returnTime")
    public void setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
    }

    // Dates compare with Date.equals, which goes by millisecond value, and a null time matches
    // only another null. The parent class's own equality is folded in first.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AttendanceBreakBaseModel) == false) {
            return false;
        }
        AttendanceBreakBaseModel rhs = ((AttendanceBreakBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(breakTime, rhs.breakTime).append(returnTime, rhs.returnTime).append(breakMinutes, rhs.breakMinutes).isEquals();
    }

    // Uses the same fields as equals, so two equal breaks hash alike. Any field added to one
    // method must also be added to the other.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(breakTime).append(returnTime).append(breakMinutes).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("breakTime", breakTime).append("returnTime", returnTime).append("breakMinutes", breakMinutes).toString();
    }

}
