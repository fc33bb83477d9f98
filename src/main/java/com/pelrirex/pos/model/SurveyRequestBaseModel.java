/*
 * Holds the state of a survey request that is embedded in a larger record: the time it was
 * requested, whether it was requested, and the rating and comment returned. Jackson and the
 * Firestore mapper handle it under explicit keys. Equality, hashing and string form call the
 * NoSqlSubBaseEmptyModel version first and then cover all four properties.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "requestTime",
    "isRequested",
    "rating",
    "comment"
})
public class SurveyRequestBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2311854440694147742L;

    // Has no default, so it stays null until set, and NON_NULL leaves it out of written JSON until
    // then.
    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    private Date requestTime;
    @JsonProperty("isRequested")
    @PropertyName("isRequested")
    private Boolean isRequested = false;
    @JsonProperty("rating")
    @PropertyName("rating")
    private Double rating = 0.0D;
    @JsonProperty("comment")
    @PropertyName("comment")
    private String comment = "";

    @JsonProperty("comment")
    @PropertyName("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("isRequested")
    @PropertyName("isRequested")
    public Boolean getIsRequested() {
        return isRequested;
    }

    @JsonProperty("rating")
    @PropertyName("rating")
    public Double getRating() {
        return rating;
    }

    // Returns the stored Date object itself, so changing that object through the returned
    // reference changes this model and its equality.
    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public Date getRequestTime() {
        return requestTime;
    }

    @JsonProperty("comment")
    @PropertyName("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    @JsonProperty("isRequested")
    @PropertyName("isRequested")
    public void setIsRequested(Boolean isRequested) {
        this.isRequested = isRequested;
    }

    @JsonProperty("rating")
    @PropertyName("rating")
    public void setRating(double rating) {
        this.rating = rating;
    }

    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SurveyRequestBaseModel) == false) {
            return false;
        }
        SurveyRequestBaseModel rhs = ((SurveyRequestBaseModel) other);
        // Date.equals compares millisecond values, so two separate Date objects holding the same
        // instant count as equal here.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(requestTime, rhs.requestTime).append(isRequested, rhs.isRequested).append(rating, rhs.rating).append(comment, rhs.comment).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(requestTime).append(isRequested).append(rating).append(comment).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("requestTime", requestTime).append("isRequested", isRequested).append("rating", rating).append("comment", comment).toString();
    }

}
