/*
 * Holds one void reason with an active flag, mapped by Jackson and Firestore under the key names
 * pinned in the annotations. It supplies its own schema version and type tag through getters that
 * override the superclass. equals, hashCode and toString chain to the superclass first, then add
 * the four fields in one fixed order.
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
 * Null fields are left out of JSON, so setting the reason or the flag to null drops that key
 * instead of writing null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "reason",
    "isActive",
    "schemaVersion",
    "type"
})
public class VoidReasonBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 8952686281667078027L;

    // The same key name sits on the field, the getter and the setter; keep all three in step when
    // renaming so both mappers read and write one key.
    @JsonProperty("reason")
    @PropertyName("reason")
    private String reason = "";
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // Preset on each new instance and returned by the overridden getters, so any superclass code
    // that calls getSchemaVersion or getType receives these values.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "VoidReasonModel";

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this test too, so equals(null) returns false.
        if ((other instanceof VoidReasonBaseModel) == false) {
            return false;
        }
        VoidReasonBaseModel rhs = ((VoidReasonBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(reason, rhs.reason).append(isActive, rhs.isActive).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Built from the same fields as equals, so equal objects hash alike; changing any field after
    // the object is used as a hash key leaves it in the wrong bucket.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(reason).append(isActive).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("reason", reason).append("isActive", isActive).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
