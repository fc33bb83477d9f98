/*
 * Base for records identified by a string id: equality, hashing and the string form depend on the
 * id alone. Subclasses such as QueueModel add their own fields on top through appendSuper.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A record kept in the Realtime Database under root/ClassName/id.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id"
})
public class RTBaseModel implements Serializable {

    private static final long serialVersionUID = -574488076883019892L;

    // Starts as the empty string rather than null, so two fresh records are equal and hash alike
    // until ids are assigned.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    // Accepts an instance of any RTBaseModel subclass, so this method on its own compares only the
    // id, even when the two objects are of different subclasses.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof RTBaseModel) == false) {
            return false;
        }
        RTBaseModel rhs = ((RTBaseModel) other);
        return new EqualsBuilder().append(id, rhs.id).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).toString();
    }

}
