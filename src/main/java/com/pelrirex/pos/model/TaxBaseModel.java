/*
 * Holds a tax rate as a percent value, together with the schema version and type strings that
 * NoSqlBaseModel exposes through overridden accessors. Jackson and the Firestore mapper read and
 * write all three under explicit keys. equals, hashCode and toString call the parent version first
 * and then cover the same three fields.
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
    "percent",
    "schemaVersion",
    "type"
})
public class TaxBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 292206512932179462L;

    // Stored as given, with no range or sign check; the default is 0.0.
    @JsonProperty("percent")
    @PropertyName("percent")
    private Double percent = 0.0D;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TaxModel";

    @JsonProperty("percent")
    @PropertyName("percent")
    public Double getPercent() {
        return percent;
    }

    // Overrides the parent accessor, so callers holding a NoSqlBaseModel reference see this field;
    // the matching setter below is an override too.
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

    @JsonProperty("percent")
    @PropertyName("percent")
    public void setPercent(Double percent) {
        this.percent = percent;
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
        if ((other instanceof TaxBaseModel) == false) {
            return false;
        }
        TaxBaseModel rhs = ((TaxBaseModel) other);
        // percent goes through Double.equals, so 0.0 and -0.0 are unequal and NaN equals NaN; null
        // on both sides also counts as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(percent, rhs.percent).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash and then the same three fields that equals compares, which keeps
        // the hashes of equal objects equal.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(percent).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("percent", percent).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
