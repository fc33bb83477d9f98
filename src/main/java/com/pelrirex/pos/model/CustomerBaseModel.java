/*
 * Holds one flag, isExcludeFromQueue, under the same key for Jackson and Firestore, and adds it to
 * the parent's equality, hash and text output. The field starts false, and null fields are left
 * out of JSON output.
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
    "isExcludeFromQueue"
})
public class CustomerBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 350694956581698498L;

    // Boxed, so callers can set null; the default false keeps the key present in JSON unless a
    // setter clears it.
    @JsonProperty("isExcludeFromQueue")
    @PropertyName("isExcludeFromQueue")
    private Boolean isExcludeFromQueue = false;

    @JsonProperty("isExcludeFromQueue")
    @PropertyName("isExcludeFromQueue")
    public Boolean getIsExcludeFromQueue() {
        return isExcludeFromQueue;
    }

    @JsonProperty("isExcludeFromQueue")
    @PropertyName("isExcludeFromQueue")
    public void setIsExcludeFromQueue(Boolean isExcludeFromQueue) {
        this.isExcludeFromQueue = isExcludeFromQueue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerBaseModel) == false) {
            return false;
        }
        CustomerBaseModel rhs = ((CustomerBaseModel) other);
        // Equality needs the parent's equals to pass and the flag to match, with two nulls
        // counting as equal; hashCode uses the same parts, so any new field must be added to both.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isExcludeFromQueue, rhs.isExcludeFromQueue).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isExcludeFromQueue).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isExcludeFromQueue", isExcludeFromQueue).toString();
    }

}
