/*
 * Holds four Integer visit counters, all starting at zero, under identical keys for Jackson and
 * Firestore, and adds them to the parent's equals, hashCode and toString. The class only stores
 * and returns the numbers: no method here increments them or checks that the counts agree with one
 * another. Null fields are omitted from JSON.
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
    "newVisit",
    "returnVisit",
    "newCustomerVisitCount",
    "returningCustomerVisitCount"
})
public class CustomerVisitCounterModel extends RTBaseModel {

    private static final long serialVersionUID = -8529033346741927395L;

    // Boxed Integer, so a setter can store null, which then drops the key from JSON; unboxing a
    // null in arithmetic throws NullPointerException.
    @JsonProperty("newVisit")
    @PropertyName("newVisit")
    private Integer newVisit = 0;
    @JsonProperty("returnVisit")
    @PropertyName("returnVisit")
    private Integer returnVisit = 0;
    @JsonProperty("newCustomerVisitCount")
    @PropertyName("newCustomerVisitCount")
    private Integer newCustomerVisitCount = 0;
    @JsonProperty("returningCustomerVisitCount")
    @PropertyName("returningCustomerVisitCount")
    private Integer returningCustomerVisitCount = 0;

    // Getters return the stored object unchanged; a caller adding to a count must set the new
    // value back, since Integer is immutable.
    @JsonProperty("newCustomerVisitCount")
    @PropertyName("newCustomerVisitCount")
    public Integer getNewCustomerVisitCount() {
        return newCustomerVisitCount;
    }

    @JsonProperty("newVisit")
    @PropertyName("newVisit")
    public Integer getNewVisit() {
        return newVisit;
    }

    @JsonProperty("returnVisit")
    @PropertyName("returnVisit")
    public Integer getReturnVisit() {
        return returnVisit;
    }

    @JsonProperty("returningCustomerVisitCount")
    @PropertyName("returningCustomerVisitCount")
    public Integer getReturningCustomerVisitCount() {
        return returningCustomerVisitCount;
    }

    @JsonProperty("newCustomerVisitCount")
    @PropertyName("newCustomerVisitCount")
    public void setNewCustomerVisitCount(Integer newCustomerVisitCount) {
        this.newCustomerVisitCount = newCustomerVisitCount;
    }

    @JsonProperty("newVisit")
    @PropertyName("newVisit")
    public void setNewVisit(Integer newVisit) {
        this.newVisit = newVisit;
    }

    @JsonProperty("returnVisit")
    @PropertyName("returnVisit")
    public void setReturnVisit(Integer returnVisit) {
        this.returnVisit = returnVisit;
    }

    @JsonProperty("returningCustomerVisitCount")
    @PropertyName("returningCustomerVisitCount")
    public void setReturningCustomerVisitCount(Integer returningCustomerVisitCount) {
        this.returningCustomerVisitCount = returningCustomerVisitCount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerVisitCounterModel) == false) {
            return false;
        }
        CustomerVisitCounterModel rhs = ((CustomerVisitCounterModel) other);
        // Integer values are compared with equals, so 0 and a null counter differ while two nulls
        // match; all four counters and the parent's state must agree.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(newVisit, rhs.newVisit).append(returnVisit, rhs.returnVisit).append(newCustomerVisitCount, rhs.newCustomerVisitCount).append(returningCustomerVisitCount, rhs.returningCustomerVisitCount).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same four counters as equals, so equal objects get equal hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(newVisit).append(returnVisit).append(newCustomerVisitCount).append(returningCustomerVisitCount).toHashCode();
    }

    @Override
    public String toString() {
        // Appends the counters after the parent's text, for example newVisit=3,returnVisit=1,
        // inside the builder's default brackets.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("newVisit", newVisit).append("returnVisit", returnVisit).append("newCustomerVisitCount", newCustomerVisitCount).append("returningCustomerVisitCount", returningCustomerVisitCount).toString();
    }

}
