/*
 * Adds an Integer and a Boolean, keyed stationNum and isLock for both Jackson and Firestore, to
 * the fields of RTBaseModel. Jackson writes them in that order and leaves out whichever is null.
 * equals, hashCode and toString each fold in the superclass result before these two fields.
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
    "stationNum",
    "isLock"
})
public class LockModel extends RTBaseModel {

    private static final long serialVersionUID = -2331077905406615223L;

    // Defaults of 0 here and false for isLock mean a fresh object serializes both keys; passing
    // null to a setter makes that key drop out of the JSON.
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    @JsonProperty("isLock")
    @PropertyName("isLock")
    private Boolean isLock = false;

    @JsonProperty("isLock")
    @PropertyName("isLock")
    public Boolean getIsLock() {
        // Returns the boxed value, which is null after setIsLock(null), so unboxing it into a
        // boolean would throw NullPointerException.
        return isLock;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
    }

    @JsonProperty("isLock")
    @PropertyName("isLock")
    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LockModel) == false) {
            return false;
        }
        LockModel rhs = ((LockModel) other);
        // Two objects match only when the superclass check passes and both fields are equal, with
        // null matching only null; hashCode appends the same fields in the same order, so objects
        // equal here hash alike.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(stationNum, rhs.stationNum).append(isLock, rhs.isLock).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(stationNum).append(isLock).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("stationNum", stationNum).append("isLock", isLock).toString();
    }

}
