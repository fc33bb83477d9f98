/*
 * Pairs an id string with an isAllowed flag, serialized by Jackson and Firestore under those
 * literal keys, and compares, hashes and prints both after the superclass state.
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
    "isAllowed",
    "id"
})
public class FunctionAccessBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 2072962597827449582L;

    @JsonProperty("isAllowed")
    @PropertyName("isAllowed")
    private Boolean isAllowed = false;
    // Starts empty rather than null, so NON_NULL still writes the id key until a caller sets null.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("isAllowed")
    @PropertyName("isAllowed")
    public Boolean getIsAllowed() {
        return isAllowed;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("isAllowed")
    @PropertyName("isAllowed")
    public void setIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof FunctionAccessBaseModel) == false) {
            return false;
        }
        FunctionAccessBaseModel rhs = ((FunctionAccessBaseModel) other);
        // Two instances with the same isAllowed but different ids are unequal, because id takes
        // part in equality.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isAllowed, rhs.isAllowed).append(id, rhs.id).isEquals();
    }

    @Override
    public int hashCode() {
        // With isAllowed false and superclass hash s, the running total after two steps is (629 +
        // s)*37 + 1237 = 24510 + 37s. The id's hash is then added after one more multiply by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isAllowed).append(id).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isAllowed", isAllowed).append("id", id).toString();
    }

}
