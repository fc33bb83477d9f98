/*
 * Ties one user id to a list of nested history entries, each a PayrollHistoryBaseModel, so a whole
 * history serializes as one object for Jackson and Firestore. Comparing, hashing and printing
 * descend into the list, so they depend on each entry's own equals, hashCode and toString.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userId",
    "history"
})
public class PayrollHistoryModel extends RTBaseModel {

    private static final long serialVersionUID = -1614765362179023131L;

    @JsonProperty("userId")
    @PropertyName("userId")
    private String userId = "";
    @JsonProperty("history")
    @PropertyName("history")
    private List<PayrollHistoryBaseModel> history = new ArrayList<PayrollHistoryBaseModel>();

    @JsonProperty("history")
    @PropertyName("history")
    public List<PayrollHistoryBaseModel> getHistory() {
        return history;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("history")
    @PropertyName("history")
    public void setHistory(List<PayrollHistoryBaseModel> history) {
        // Stores the caller's list itself, so later edits to that list change this model. A null
        // argument is omitted from JSON.
        this.history = history;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PayrollHistoryModel) == false) {
            return false;
        }
        PayrollHistoryModel rhs = ((PayrollHistoryModel) other);
        // Two models match only when their parent parts match, the user ids are equal, and the
        // history lists hold equal entries in the same order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(userId, rhs.userId).append(history, rhs.history).isEquals();
    }

    @Override
    public int hashCode() {
        // The list's hash is built from every entry's hashCode, so editing a nested entry also
        // changes this model's hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(userId).append(history).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("userId", userId).append("history", history).toString();
    }

}
