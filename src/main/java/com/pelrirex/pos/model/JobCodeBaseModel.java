/*
 * Describes a job code as a name, regular and overtime rates, an optional drawer access value, and
 * its own schemaVersion and type strings, which override accessors declared by the parent. Every
 * field is mapped under one name for both Jackson JSON and Firestore. equals, hashCode and
 * toString combine the parent's results with all six fields.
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
    "jobName",
    "regularRate",
    "overtimeRate",
    "drawerAccess",
    "schemaVersion",
    "type"
})
public class JobCodeBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = -3681797927385314291L;

    @JsonProperty("jobName")
    @PropertyName("jobName")
    private String jobName = "";
    // Both rates start at 0.0, and the setters accept any Double, including null or negative
    // values, without checks.
    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    private Double regularRate = 0.0D;
    @JsonProperty("overtimeRate")
    @PropertyName("overtimeRate")
    private Double overtimeRate = 0.0D;
    // Has no default, so it stays null until set and is left out of JSON output by the NON_NULL
    // rule.
    @JsonProperty("drawerAccess")
    @PropertyName("drawerAccess")
    private DrawerAccess drawerAccess;
    // These defaults give a new instance this schema version and the type name JobCodeModel. When
    // a document is read back, the setters overwrite both with the stored values.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "JobCodeModel";

    @JsonProperty("drawerAccess")
    @PropertyName("drawerAccess")
    public DrawerAccess getDrawerAccess() {
        return drawerAccess;
    }

    @JsonProperty("jobName")
    @PropertyName("jobName")
    public String getJobName() {
        return jobName;
    }

    @JsonProperty("overtimeRate")
    @PropertyName("overtimeRate")
    public Double getOvertimeRate() {
        return overtimeRate;
    }

    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    public Double getRegularRate() {
        return regularRate;
    }

    // Overrides the parent's accessor, so reads return this class's own schemaVersion field.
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

    @JsonProperty("drawerAccess")
    @PropertyName("drawerAccess")
    public void setDrawerAccess(DrawerAccess drawerAccess) {
        this.drawerAccess = drawerAccess;
    }

    @JsonProperty("jobName")
    @PropertyName("jobName")
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @JsonProperty("overtimeRate")
    @PropertyName("overtimeRate")
    public void setOvertimeRate(Double overtimeRate) {
        this.overtimeRate = overtimeRate;
    }

    @JsonProperty("regularRate")
    @PropertyName("regularRate")
    public void setRegularRate(Double regularRate) {
        this.regularRate = regularRate;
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
        if ((other instanceof JobCodeBaseModel) == false) {
            return false;
        }
        JobCodeBaseModel rhs = ((JobCodeBaseModel) other);
        // Compares the parent's state, then all six fields with their own equals. Two job codes
        // that differ only in type or schemaVersion are therefore not equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(jobName, rhs.jobName).append(regularRate, rhs.regularRate).append(overtimeRate, rhs.overtimeRate).append(drawerAccess, rhs.drawerAccess).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, after the parent hash, so equal job
        // codes hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(jobName).append(regularRate).append(overtimeRate).append(drawerAccess).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("jobName", jobName).append("regularRate", regularRate).append("overtimeRate", overtimeRate).append("drawerAccess", drawerAccess).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
