/*
 * Models a business-day document: it adds businessDate and keeps its own type and schemaVersion
 * fields, which the overridden accessors read and write in place of any the parent holds.
 * Equality, hashing and the string form defer to the parent first and then add these three fields.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL keeps null values out of Jackson output, so businessDate is omitted until set; the
 * order puts these three keys ahead of the inherited ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDate",
    "schemaVersion",
    "type"
})
public class BusinessDayBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 1535817930875195641L;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    // Only the overridden accessors here touch this field, so setSchemaVersion changes it and
    // leaves any schemaVersion kept by a parent class as it was.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "BusinessDayModel";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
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

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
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
        if ((other instanceof BusinessDayBaseModel) == false) {
            return false;
        }
        BusinessDayBaseModel rhs = ((BusinessDayBaseModel) other);
        // Needs other to be a BusinessDayBaseModel and the parent check to pass; two days that
        // differ only in type, say "BusinessDayModel" against "businessDayModel", are then unequal
        // because String comparison is case-sensitive.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDate, rhs.businessDate).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDate).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDate", businessDate).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
