/*
 * Holds one spend band of a promotion: a from amount, a to amount, and the redemption kind and
 * amount that apply, stored as four properties that Jackson and Firestore map. EPromotionBaseModel
 * keeps these in its spentAmounts list. No method compares the amounts with each other or with a
 * sale total, so band order, overlapping bands and fromAmount not exceeding toAmount are not
 * enforced here.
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
 * NON_NULL omits any amount or kind that a setter has set to null; all four start non-null, so a
 * new band writes every key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "fromAmount",
    "toAmount",
    "redemptionType",
    "redemptionAmount"
})
public class ESpentAmountPromotionBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 5279178597337337946L;

    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    private Double fromAmount = 0.0D;
    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    private Double toAmount = 0.0D;
    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    private ERedemptionType redemptionType = ERedemptionType.fromValue("None");
    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    private Double redemptionAmount = 0.0D;

    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    public Double getFromAmount() {
        return fromAmount;
    }

    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    public Double getRedemptionAmount() {
        return redemptionAmount;
    }

    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    public ERedemptionType getRedemptionType() {
        return redemptionType;
    }

    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    public Double getToAmount() {
        return toAmount;
    }

    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    public void setFromAmount(Double fromAmount) {
        this.fromAmount = fromAmount;
    }

    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    public void setRedemptionAmount(Double redemptionAmount) {
        this.redemptionAmount = redemptionAmount;
    }

    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    public void setRedemptionType(ERedemptionType redemptionType) {
        this.redemptionType = redemptionType;
    }

    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    public void setToAmount(Double toAmount) {
        this.toAmount = toAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ESpentAmountPromotionBaseModel) == false) {
            return false;
        }
        ESpentAmountPromotionBaseModel rhs = ((ESpentAmountPromotionBaseModel) other);
        // Amounts use Double.equals, which compares exact bit patterns, so a band whose toAmount
        // is 0.1 + 0.2 (0.30000000000000004) does not equal one with 0.3. Superclass equality is
        // checked first.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(fromAmount, rhs.fromAmount).append(toAmount, rhs.toAmount).append(redemptionType, rhs.redemptionType).append(redemptionAmount, rhs.redemptionAmount).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals so that equal bands hash alike; changing an amount
        // after the band sits in a hash-based collection changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(fromAmount).append(toAmount).append(redemptionType).append(redemptionAmount).toHashCode();
    }

    @Override
    public String toString() {
        // The redemption kind prints through the enum's toString as its label, so a default band
        // shows fromAmount=0.0, toAmount=0.0, redemptionType=None and redemptionAmount=0.0 after
        // the superclass text.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("fromAmount", fromAmount).append("toAmount", toAmount).append("redemptionType", redemptionType).append("redemptionAmount", redemptionAmount).toString();
    }

}
