/*
 * Links one customer id to one promotion id, together with the schema version and type tag that
 * the base class declares, as a flat record that Jackson and the Firestore mapper read and write
 * through the paired annotations. Both ids default to empty strings, and nothing here checks them
 * against any customer or promotion record.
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
 * All four fields have non-null defaults, so NON_NULL drops a key only after a setter has stored
 * null in it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "customerId",
    "promotionId",
    "schemaVersion",
    "type"
})
public class EPromotionClaimBaseModel extends NoSqlBaseModel {

    // Fixed so that Java-serialized claims stay readable across recompiles; changing it breaks
    // reading earlier forms.
    private static final long serialVersionUID = -3340344981515742548L;

    // A claim built without this set still serialises the key, with an empty string as its value,
    // rather than omitting it.
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    private String promotionId = "";
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default tag that every new claim reports through getType until a setter or deserialisation
    // replaces it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EPromotionClaimModel";

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    public String getPromotionId() {
        return promotionId;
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

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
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
        if ((other instanceof EPromotionClaimBaseModel) == false) {
            return false;
        }
        EPromotionClaimBaseModel rhs = ((EPromotionClaimBaseModel) other);
        // Two claims for the same customer and promotion are equal only if inherited state, schema
        // version and type also match. Ids compare exactly and with case sensitivity, so "A1" and
        // "a1" differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(customerId, rhs.customerId).append(promotionId, rhs.promotionId).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so matching claims land in the same hash bucket;
        // changing an id after insertion into a hash-based set changes the hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(customerId).append(promotionId).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Adds the superclass text and then each field by name, so an unset id appears as an empty
        // value rather than as null.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("customerId", customerId).append("promotionId", promotionId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
