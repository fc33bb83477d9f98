/*
 * Holds an overtime rule as a nested object: the day overtime counting starts, whether breaks are
 * paid, the calculation mode and the threshold. Every field starts non-null, and equals, hashCode
 * and toString combine the superclass result with all four fields. Jackson and Firestore use the
 * names given alike in @JsonProperty and @PropertyName.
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
    "overtimeStartDay",
    "isBreaksPaid",
    "overtimeCalcType",
    "overtimeThreshold"
})
public class OverTimeRuleBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 4432742564380975006L;

    // Integer starting at 0; no range is enforced here, so the meaning of a day number rests with
    // the code that reads it.
    @JsonProperty("overtimeStartDay")
    @PropertyName("overtimeStartDay")
    private Integer overtimeStartDay = 0;
    @JsonProperty("isBreaksPaid")
    @PropertyName("isBreaksPaid")
    private Boolean isBreaksPaid = false;
    // Resolved through fromValue("None") on each construction, giving OverCalcType.NONE; if that
    // constant's string changed, this lookup would throw IllegalArgumentException and no instance
    // could be built.
    @JsonProperty("overtimeCalcType")
    @PropertyName("overtimeCalcType")
    private OverCalcType overtimeCalcType = OverCalcType.fromValue("None");
    // Threshold starts at 0.0; this class does not tie it to the calculation mode, so a NONE rule
    // can still carry a nonzero threshold.
    @JsonProperty("overtimeThreshold")
    @PropertyName("overtimeThreshold")
    private Double overtimeThreshold = 0.0D;

    @JsonProperty("isBreaksPaid")
    @PropertyName("isBreaksPaid")
    public Boolean getIsBreaksPaid() {
        return isBreaksPaid;
    }

    @JsonProperty("overtimeCalcType")
    @PropertyName("overtimeCalcType")
    public OverCalcType getOvertimeCalcType() {
        return overtimeCalcType;
    }

    @JsonProperty("overtimeStartDay")
    @PropertyName("overtimeStartDay")
    public Integer getOvertimeStartDay() {
        return overtimeStartDay;
    }

    @JsonProperty("overtimeThreshold")
    @PropertyName("overtimeThreshold")
    public Double getOvertimeThreshold() {
        return overtimeThreshold;
    }

    @JsonProperty("isBreaksPaid")
    @PropertyName("isBreaksPaid")
    public void setIsBreaksPaid(Boolean isBreaksPaid) {
        this.isBreaksPaid = isBreaksPaid;
    }

    @JsonProperty("overtimeCalcType")
    @PropertyName("overtimeCalcType")
    public void setOvertimeCalcType(OverCalcType overtimeCalcType) {
        this.overtimeCalcType = overtimeCalcType;
    }

    @JsonProperty("overtimeStartDay")
    @PropertyName("overtimeStartDay")
    public void setOvertimeStartDay(Integer overtimeStartDay) {
        this.overtimeStartDay = overtimeStartDay;
    }

    @JsonProperty("overtimeThreshold")
    @PropertyName("overtimeThreshold")
    public void setOvertimeThreshold(Double overtimeThreshold) {
        this.overtimeThreshold = overtimeThreshold;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OverTimeRuleBaseModel) == false) {
            return false;
        }
        OverTimeRuleBaseModel rhs = ((OverTimeRuleBaseModel) other);
        // Rules are equal only when the superclass check and all four fields match; the enum
        // compares by identity and the threshold through Double.equals, so 0.0 and -0.0 differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(overtimeStartDay, rhs.overtimeStartDay).append(isBreaksPaid, rhs.isBreaksPaid).append(overtimeCalcType, rhs.overtimeCalcType).append(overtimeThreshold, rhs.overtimeThreshold).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal rules' hash codes identical.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(overtimeStartDay).append(isBreaksPaid).append(overtimeCalcType).append(overtimeThreshold).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("overtimeStartDay", overtimeStartDay).append("isBreaksPaid", isBreaksPaid).append("overtimeCalcType", overtimeCalcType).append("overtimeThreshold", overtimeThreshold).toString();
    }

}
