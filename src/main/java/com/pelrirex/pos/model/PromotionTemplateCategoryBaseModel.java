/*
 * Holds a named template category with a numeric position, an optional holiday date, and schema
 * version and model-type labels, mapped to the same keys for Jackson and Firestore. equals,
 * hashCode and toString add these five fields to the parent's results.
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
 * holidayDate starts null and is left out of JSON until set. name and position start as "" and 0,
 * so they are written unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "position",
    "holidayDate",
    "schemaVersion",
    "type"
})
public class PromotionTemplateCategoryBaseModel extends NoSqlBaseModel {

    // Changing this value makes previously Java-serialized instances fail to deserialize.
    private static final long serialVersionUID = -5030422616414268960L;

    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    private Date holidayDate;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PromotionTemplateCategoryModel";

    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    public Date getHolidayDate() {
        return holidayDate;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    // Overrides the parent so that reads and writes use this class's own schemaVersion field.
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

    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    public void setHolidayDate(Date holidayDate) {
        this.holidayDate = holidayDate;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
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
        if ((other instanceof PromotionTemplateCategoryBaseModel) == false) {
            return false;
        }
        PromotionTemplateCategoryBaseModel rhs = ((PromotionTemplateCategoryBaseModel) other);
        // Requires parent equality plus all five fields. Two null holiday dates are equal, while a
        // null date and a set one are not.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(position, rhs.position).append(holidayDate, rhs.holidayDate).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal categories hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(position).append(holidayDate).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Nests the parent's text, then prints each field by name, including a null holidayDate.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("position", position).append("holidayDate", holidayDate).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
