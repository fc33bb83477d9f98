/*
 * Holds one quick-service entry: a position, a service name, a duration and an active flag.
 * Jackson and Firestore read and write it through the annotated accessors. ApptSettingBaseModel
 * keeps a list of these entries, and that list's equality and hash depend on this class's equals
 * and hashCode.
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
 * Every field has a non-null default, so under NON_NULL all four properties are written unless a
 * setter stores null. JsonPropertyOrder fixes their order in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "position",
    "serviceName",
    "duration",
    "isActive"
})
public class ApptQuickServiceBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 5287509356902564331L;

    // Position and duration start at 0, serviceName at "" and isActive at false. No range is
    // enforced, so any Integer, including a negative value or null, is stored as given.
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;
    @JsonProperty("serviceName")
    @PropertyName("serviceName")
    private String serviceName = "";
    @JsonProperty("duration")
    @PropertyName("duration")
    private Integer duration = 0;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;

    @JsonProperty("duration")
    @PropertyName("duration")
    public Integer getDuration() {
        return duration;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("serviceName")
    @PropertyName("serviceName")
    public String getServiceName() {
        return serviceName;
    }

    @JsonProperty("duration")
    @PropertyName("duration")
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty("serviceName")
    @PropertyName("serviceName")
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    // Equality requires the parent's equals to hold and all four fields to match, with two nulls
    // counting as equal. Because the settings list compares its entries with this method, it
    // decides whether two settings objects are equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ApptQuickServiceBaseModel) == false) {
            return false;
        }
        ApptQuickServiceBaseModel rhs = ((ApptQuickServiceBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(position, rhs.position).append(serviceName, rhs.serviceName).append(duration, rhs.duration).append(isActive, rhs.isActive).isEquals();
    }

    // The hash covers the same four fields as equals. Changing an entry while it sits in a
    // settings list therefore also changes that list's hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(position).append(serviceName).append(duration).append(isActive).toHashCode();
    }

    // The output shows the parent's string followed by position, serviceName, duration and
    // isActive as name=value pairs.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("position", position).append("serviceName", serviceName).append("duration", duration).append("isActive", isActive).toString();
    }

}
