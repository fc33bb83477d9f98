/*
 * Holds a single counter, totalClaim, as a sub-model that Jackson serializes and Firestore maps
 * under the same property name. Equality, hashing and text output each extend the parent's result
 * with that counter.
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
    "totalClaim"
})
public class PromotionClaimAggregateBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -4028533703856941907L;

    @JsonProperty("totalClaim")
    @PropertyName("totalClaim")
    private Integer totalClaim = 0;

    @JsonProperty("totalClaim")
    @PropertyName("totalClaim")
    public Integer getTotalClaim() {
        return totalClaim;
    }

    @JsonProperty("totalClaim")
    @PropertyName("totalClaim")
    public void setTotalClaim(Integer totalClaim) {
        this.totalClaim = totalClaim;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PromotionClaimAggregateBaseModel) == false) {
            return false;
        }
        PromotionClaimAggregateBaseModel rhs = ((PromotionClaimAggregateBaseModel) other);
        // Both the parent's equality and an equal totalClaim are required. hashCode folds in the
        // same field, so equal instances also hash alike.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(totalClaim, rhs.totalClaim).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(totalClaim).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("totalClaim", totalClaim).toString();
    }

}
