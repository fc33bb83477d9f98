/*
 * Holds a summary string and a list of detail strings as a nested record, read and written under
 * the same two keys by Jackson and by Firestore. Equality, hashing and the string form each take
 * the parent class's result first and then add these two fields, so all three stay consistent with
 * one another.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null fields are left out of JSON output. Both fields start non-null, so a key disappears only
 * after a setter stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "summary",
    "details"
})
public class QueueInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -5037103180263772842L;

    @JsonProperty("summary")
    @PropertyName("summary")
    private String summary = "";
    // The list starts empty rather than null. setDetails stores the caller's list itself, so later
    // changes to that list show up here and in equals and hashCode.
    @JsonProperty("details")
    @PropertyName("details")
    private List<String> details = new ArrayList<String>();

    @JsonProperty("details")
    @PropertyName("details")
    public List<String> getDetails() {
        return details;
    }

    @JsonProperty("summary")
    @PropertyName("summary")
    public String getSummary() {
        return summary;
    }

    @JsonProperty("details")
    @PropertyName("details")
    public void setDetails(List<String> details) {
        this.details = details;
    }

    @JsonProperty("summary")
    @PropertyName("summary")
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof QueueInfoBaseModel) == false) {
            return false;
        }
        QueueInfoBaseModel rhs = ((QueueInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(summary, rhs.summary).append(details, rhs.details).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(summary).append(details).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("summary", summary).append("details", details).toString();
    }

}
