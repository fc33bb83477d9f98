/*
 * Carries the isPoleDisplay flag under one key for Jackson and Firestore, starting false, and
 * folds it into the parent's equals, hashCode and toString.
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
    "isPoleDisplay"
})
public class CustomerDisplayBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 936233453984415708L;

    // Setting null here makes the key vanish from JSON output because of the NON_NULL rule on the
    // class.
    @JsonProperty("isPoleDisplay")
    @PropertyName("isPoleDisplay")
    private Boolean isPoleDisplay = false;

    @JsonProperty("isPoleDisplay")
    @PropertyName("isPoleDisplay")
    public Boolean getIsPoleDisplay() {
        return isPoleDisplay;
    }

    @JsonProperty("isPoleDisplay")
    @PropertyName("isPoleDisplay")
    public void setIsPoleDisplay(Boolean isPoleDisplay) {
        this.isPoleDisplay = isPoleDisplay;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerDisplayBaseModel) == false) {
            return false;
        }
        CustomerDisplayBaseModel rhs = ((CustomerDisplayBaseModel) other);
        // The instanceof check means only this type or a subclass can match; after that, both the
        // parent's equals and the flag must agree.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isPoleDisplay, rhs.isPoleDisplay).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the parent hash and the flag, the same parts equals compares.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isPoleDisplay).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isPoleDisplay", isPoleDisplay).toString();
    }

}
