/*
 * Describes one advertising entry: a video URL, an active flag, and an optional start and end date
 * with a useDateRange flag beside them. It extends NoSqlBaseModel and overrides its schemaVersion
 * and type accessors with its own fields, so each instance carries a schema label and a type tag
 * that default to fixed strings. Jackson and Firestore use the same property names, and equality,
 * hashing and toString cover every field plus the parent's.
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
 * Only startDate and endDate start null, so they are the only fields omitted from default JSON
 * output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "useDateRange",
    "startDate",
    "endDate",
    "videoUrl",
    "isActive",
    "schemaVersion",
    "type"
})
public class EAdvertisingBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = -3057029001688725826L;

    // No method here reads this flag or checks that startDate comes before endDate.
    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    private Boolean useDateRange = false;
    @JsonProperty("startDate")
    @PropertyName("startDate")
    private Date startDate;
    @JsonProperty("endDate")
    @PropertyName("endDate")
    private Date endDate;
    @JsonProperty("videoUrl")
    @PropertyName("videoUrl")
    private String videoUrl = "";
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // This default label is written with every instance unless setSchemaVersion replaces it.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Because getType and setType are overridden, calls through a NoSqlBaseModel reference read
    // and write this field.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EAdvertisingModel";

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    public Boolean getUseDateRange() {
        return useDateRange;
    }

    @JsonProperty("videoUrl")
    @PropertyName("videoUrl")
    public String getVideoUrl() {
        return videoUrl;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    public void setUseDateRange(Boolean useDateRange) {
        this.useDateRange = useDateRange;
    }

    @JsonProperty("videoUrl")
    @PropertyName("videoUrl")
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // Includes schemaVersion and type, so two entries with the same content but different tags are
    // not equal. Date fields compare by their millisecond value.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EAdvertisingBaseModel) == false) {
            return false;
        }
        EAdvertisingBaseModel rhs = ((EAdvertisingBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(useDateRange, rhs.useDateRange).append(startDate, rhs.startDate).append(endDate, rhs.endDate).append(videoUrl, rhs.videoUrl).append(isActive, rhs.isActive).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the same field list as equals, so equal entries land in the same bucket.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(useDateRange).append(startDate).append(endDate).append(videoUrl).append(isActive).append(schemaVersion).append(type).toHashCode();
    }

    // Parent text comes first, then each field in property order.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("useDateRange", useDateRange).append("startDate", startDate).append("endDate", endDate).append("videoUrl", videoUrl).append("isActive", isActive).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
