/*
 * Holds a job name and id pair as two strings that start empty, mapped under the same keys for
 * Jackson and Firestore. Equality, hashing and text output cover the parent's state plus both
 * strings.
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
    "id"
})
public class JobCodeInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -6864299068915701609L;

    @JsonProperty("jobName")
    @PropertyName("jobName")
    private String jobName = "";
    // Because of the empty-string default, an unset id is still written to JSON as an empty
    // string. Only an explicit null removes the key.
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("jobName")
    @PropertyName("jobName")
    public String getJobName() {
        return jobName;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        // Stores the id as passed, with no trimming or null check.
        this.id = id;
    }

    @JsonProperty("jobName")
    @PropertyName("jobName")
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof JobCodeInfoBaseModel) == false) {
            return false;
        }
        JobCodeInfoBaseModel rhs = ((JobCodeInfoBaseModel) other);
        // Equality needs the parent's equals to agree and both strings to match exactly, case
        // included. hashCode uses the same two fields.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(jobName, rhs.jobName).append(id, rhs.id).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(jobName).append(id).toHashCode();
    }

    @Override
    public String toString() {
        // The output lists the parent's string first, then jobName and id.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("jobName", jobName).append("id", id).toString();
    }

}
