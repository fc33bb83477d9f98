/*
 * A small record of one attendance: an id, a clock-in time, a job title and two group ids, each
 * mapped to identical Jackson and Firestore names. The string fields start empty rather than null,
 * so even a new instance writes those keys, because only null values are skipped on output.
 * Equality, hashing and text output cover all five fields plus whatever the parent contributes.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;
import com.pelrirex.pos.helper.DateUtils;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "clockInTime",
    "jobTitle",
    "queueGroupId",
    "groupId"
})
public class AttendanceInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 4239968300378104460L;

    // Empty by default. A setter given null makes the field null, and the key then drops out of
    // JSON, since only null values are skipped.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    // The service rules hand a ticket line an attendance with only its id and group set, and the
    // line's saver writes the clock-in time, so it starts as the app's empty date.
    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    private Date clockInTime = DateUtils.getDefaultDate();
    @JsonProperty("jobTitle")
    @PropertyName("jobTitle")
    private String jobTitle = "";
    // queueGroupId and groupId are independent strings, and nothing here requires one to match the
    // other.
    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    private String queueGroupId = "";
    @JsonProperty("groupId")
    @PropertyName("groupId")
    private String groupId = "";

    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    public Date getClockInTime() {
        return clockInTime;
    }

    @JsonProperty("groupId")
    @PropertyName("groupId")
    public String getGroupId() {
        return groupId;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("jobTitle")
    @PropertyName("jobTitle")
    public String getJobTitle() {
        return jobTitle;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public String getQueueGroupId() {
        return queueGroupId;
    }

    // Stores the Date reference it is given, so later changes to that Date object show through
    // this model.
    @JsonProperty("clockInTime")
    @PropertyName("clockInTime")
    public void setClockInTime(Date clockInTime) {
        this.clockInTime = clockInTime;
    }

    @JsonProperty("groupId")
    @PropertyName("groupId")
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("jobTitle")
    @PropertyName("jobTitle")
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    // Compares all five fields after the parent's check. A Date field matches another one that
    // holds the same millisecond value, even when the two are distinct objects.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AttendanceInfoBaseModel) == false) {
            return false;
        }
        AttendanceInfoBaseModel rhs = ((AttendanceInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(id, rhs.id).append(clockInTime, rhs.clockInTime).append(jobTitle, rhs.jobTitle).append(queueGroupId, rhs.queueGroupId).append(groupId, rhs.groupId).isEquals();
    }

    // HashCodeBuilder's result depends on append order, so reordering these appends changes the
    // hash values while keeping them consistent with equals.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(id).append(clockInTime).append(jobTitle).append(queueGroupId).append(groupId).toHashCode();
    }

    // Prints the parent's text first, then each field by name.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("id", id).append("clockInTime", clockInTime).append("jobTitle", jobTitle).append("queueGroupId", queueGroupId).append("groupId", groupId).toString();
    }

}
