/*
 * Holds two loyalty sign-up settings as a JSON and Firestore model: the isNoPointWhenRedeemCoupon
 * flag and an integer notifyRewardPointThreshold. Each field is read and written through a getter
 * and setter that carry the same property name for Jackson and Firestore. The equals, hashCode and
 * toString methods combine both fields with the parent's result.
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
 * With NON_NULL, a field set to null is left out of the JSON. The defaults of false and 0 keep
 * both fields present on a fresh instance.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isNoPointWhenRedeemCoupon",
    "notifyRewardPointThreshold"
})
public class LoyaltySignUpBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -5421487177931108611L;

    @JsonProperty("isNoPointWhenRedeemCoupon")
    @PropertyName("isNoPointWhenRedeemCoupon")
    private Boolean isNoPointWhenRedeemCoupon = false;
    @JsonProperty("notifyRewardPointThreshold")
    @PropertyName("notifyRewardPointThreshold")
    private Integer notifyRewardPointThreshold = 0;

    @JsonProperty("isNoPointWhenRedeemCoupon")
    @PropertyName("isNoPointWhenRedeemCoupon")
    public Boolean getIsNoPointWhenRedeemCoupon() {
        return isNoPointWhenRedeemCoupon;
    }

    @JsonProperty("notifyRewardPointThreshold")
    @PropertyName("notifyRewardPointThreshold")
    public Integer getNotifyRewardPointThreshold() {
        return notifyRewardPointThreshold;
    }

    @JsonProperty("isNoPointWhenRedeemCoupon")
    @PropertyName("isNoPointWhenRedeemCoupon")
    public void setIsNoPointWhenRedeemCoupon(Boolean isNoPointWhenRedeemCoupon) {
        this.isNoPointWhenRedeemCoupon = isNoPointWhenRedeemCoupon;
    }

    @JsonProperty("notifyRewardPointThreshold")
    @PropertyName("notifyRewardPointThreshold")
    public void setNotifyRewardPointThreshold(Integer notifyRewardPointThreshold) {
        this.notifyRewardPointThreshold = notifyRewardPointThreshold;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Because this is an instanceof check, a subclass instance can pass it. EqualsBuilder then
        // needs the parent's equals to agree and both fields to match, with two nulls counting as
        // equal.
        if ((other instanceof LoyaltySignUpBaseModel) == false) {
            return false;
        }
        LoyaltySignUpBaseModel rhs = ((LoyaltySignUpBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isNoPointWhenRedeemCoupon, rhs.isNoPointWhenRedeemCoupon).append(notifyRewardPointThreshold, rhs.notifyRewardPointThreshold).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so two equal models get the same hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isNoPointWhenRedeemCoupon).append(notifyRewardPointThreshold).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isNoPointWhenRedeemCoupon", isNoPointWhenRedeemCoupon).append("notifyRewardPointThreshold", notifyRewardPointThreshold).toString();
    }

}
