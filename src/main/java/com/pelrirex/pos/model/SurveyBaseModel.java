/*
 * Holds one survey response (rating, response time, comment, customer id) as a NoSqlBaseModel
 * record that Jackson and the Firestore mapper write and read under explicit key names. It carries
 * its own schemaVersion and type values and overrides the base accessors for them, so code working
 * through a NoSqlBaseModel reference reads and writes these fields. Equality, hashing and string
 * form call the parent version first and then cover the same six properties.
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
    "rating",
    "responseTime",
    "comment",
    "customerId",
    "schemaVersion",
    "type"
})
public class SurveyBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 4572620547502097497L;

    @JsonProperty("rating")
    @PropertyName("rating")
    private Double rating = 0.0D;
    @JsonProperty("responseTime")
    @PropertyName("responseTime")
    private Long responseTime = 0L;
    @JsonProperty("comment")
    @PropertyName("comment")
    private String comment = "";
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    // The default schema and type strings are set per instance by the initializer. Both are
    // included in equals and hashCode, so two surveys that differ only in these strings are
    // unequal.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SurveyModel";

    @JsonProperty("comment")
    @PropertyName("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("rating")
    @PropertyName("rating")
    public Double getRating() {
        return rating;
    }

    @JsonProperty("responseTime")
    @PropertyName("responseTime")
    public Long getResponseTime() {
        return responseTime;
    }

    // Overrides the NoSqlBaseModel accessor, so reads through a NoSqlBaseModel reference return
    // this class's field instead of going through the parent's implementation.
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

    @JsonProperty("comment")
    @PropertyName("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("rating")
    @PropertyName("rating")
    public void setRating(Double rating) {
        this.rating = rating;
    }

    @JsonProperty("responseTime")
    @PropertyName("responseTime")
    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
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
        if ((other instanceof SurveyBaseModel) == false) {
            return false;
        }
        SurveyBaseModel rhs = ((SurveyBaseModel) other);
        // rating is a Double compared with Double.equals, so 0.0 and -0.0 differ. The parent
        // comparison runs first, and a false result there makes the whole result false.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(rating, rhs.rating).append(responseTime, rhs.responseTime).append(comment, rhs.comment).append(customerId, rhs.customerId).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(rating).append(responseTime).append(comment).append(customerId).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("rating", rating).append("responseTime", responseTime).append("comment", comment).append("customerId", customerId).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
