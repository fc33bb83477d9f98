/*
 * Carries a kit's name, id, description and number as four strings, each starting empty, under
 * identical Jackson and Firestore keys. Accessors store and return values unchanged. equals,
 * hashCode and toString cover the parent's state plus all four strings.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key order for JSON output is kitName, id, description, kitNumber, which differs from the
 * getter order below. NON_NULL omits only fields set to null, since the defaults are empty
 * strings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "kitName",
    "id",
    "description",
    "kitNumber"
})
public class KitBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 527453687496997686L;

    @JsonProperty("kitName")
    @PropertyName("kitName")
    private String kitName = "";
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("description")
    @PropertyName("description")
    private String description = "";
    // kitNumber is a String, so values keep leading zeros and are compared as text, not as
    // numbers. For example, equals treats "007" and "7" as different kits.
    @JsonProperty("kitNumber")
    @PropertyName("kitNumber")
    private String kitNumber = "";

    @JsonProperty("description")
    @PropertyName("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("kitName")
    @PropertyName("kitName")
    public String getKitName() {
        return kitName;
    }

    @JsonProperty("kitNumber")
    @PropertyName("kitNumber")
    public String getKitNumber() {
        return kitNumber;
    }

    @JsonProperty("description")
    @PropertyName("description")
    public void setDescription(String description) {
        // Setters apply no validation: an empty string is kept and written, and a null is dropped
        // from JSON.
        this.description = description;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("kitName")
    @PropertyName("kitName")
    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    @JsonProperty("kitNumber")
    @PropertyName("kitNumber")
    public void setKitNumber(String kitNumber) {
        this.kitNumber = kitNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof KitBaseModel) == false) {
            return false;
        }
        KitBaseModel rhs = ((KitBaseModel) other);
        // Kits are equal only when the parent's equals agrees and all four strings match exactly.
        // hashCode uses the same four fields in the same order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(kitName, rhs.kitName).append(id, rhs.id).append(description, rhs.description).append(kitNumber, rhs.kitNumber).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(kitName).append(id).append(description).append(kitNumber).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("kitName", kitName).append("id", id).append("description", description).append("kitNumber", kitNumber).toString();
    }

}
