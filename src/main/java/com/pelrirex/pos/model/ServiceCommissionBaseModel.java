/*
 * Stores one commission entry as a department id string, an isAppointmentDept flag and a
 * whole-number percent, mapped to the same keys for Jackson and Firestore. Defaults are an empty
 * id, false and 0, so a new instance writes all three keys. equals, hashCode and toString combine
 * the parent's result with these three fields in declaration order.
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
    "deptId",
    "isAppointmentDept",
    "percent"
})
public class ServiceCommissionBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 1744511912419690300L;

    @JsonProperty("deptId")
    @PropertyName("deptId")
    private String deptId = "";
    @JsonProperty("isAppointmentDept")
    @PropertyName("isAppointmentDept")
    private Boolean isAppointmentDept = false;
    // Integer, so only whole percentages fit; no range is checked, so values below 0 or above 100
    // are stored as given.
    @JsonProperty("percent")
    @PropertyName("percent")
    private Integer percent = 0;

    @JsonProperty("deptId")
    @PropertyName("deptId")
    public String getDeptId() {
        return deptId;
    }

    // Getter and setter keep the is inside the name (getIsAppointmentDept), and the annotations
    // pin the key to isAppointmentDept for both mappings.
    @JsonProperty("isAppointmentDept")
    @PropertyName("isAppointmentDept")
    public Boolean getIsAppointmentDept() {
        return isAppointmentDept;
    }

    @JsonProperty("percent")
    @PropertyName("percent")
    public Integer getPercent() {
        return percent;
    }

    @JsonProperty("deptId")
    @PropertyName("deptId")
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    @JsonProperty("isAppointmentDept")
    @PropertyName("isAppointmentDept")
    public void setIsAppointmentDept(Boolean isAppointmentDept) {
        this.isAppointmentDept = isAppointmentDept;
    }

    @JsonProperty("percent")
    @PropertyName("percent")
    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ServiceCommissionBaseModel) == false) {
            return false;
        }
        ServiceCommissionBaseModel rhs = ((ServiceCommissionBaseModel) other);
        // deptId is compared with String.equals, so case matters: an id of D1 does not equal d1,
        // and a null id equals only another null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(deptId, rhs.deptId).append(isAppointmentDept, rhs.isAppointmentDept).append(percent, rhs.percent).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields in the same order as equals, keeping the hashes of equal
        // objects equal.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(deptId).append(isAppointmentDept).append(percent).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("deptId", deptId).append("isAppointmentDept", isAppointmentDept).append("percent", percent).toString();
    }

}
