/*
 * Holds one per-product redemption rule, made of a product id, a redemption kind and an amount, as
 * a bean that Jackson and the Firestore mapper read and write through the paired annotations on
 * each field and accessor. EPromotionBaseModel keeps a list of these in itemProducts, so this
 * class's equals and hashCode decide how that list compares.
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
 * NON_NULL drops any field that holds null from the JSON output, and the order annotation fixes
 * the order of keys on output only.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "redemptionType",
    "redemptionAmount",
    "productId"
})
public class EItemPromotionBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -1534625447722919073L;

    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    private ERedemptionType redemptionType = ERedemptionType.fromValue("None");
    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    private Double redemptionAmount = 0.0D;
    @JsonProperty("productId")
    @PropertyName("productId")
    private String productId = "";

    @JsonProperty("productId")
    @PropertyName("productId")
    public String getProductId() {
        return productId;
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

    @JsonProperty("productId")
    @PropertyName("productId")
    public void setProductId(String productId) {
        this.productId = productId;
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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EItemPromotionBaseModel) == false) {
            return false;
        }
        EItemPromotionBaseModel rhs = ((EItemPromotionBaseModel) other);
        // Superclass equality is folded in first, so two items differ if inherited state differs
        // even when all three fields match. Nulls equal nulls, and redemptionAmount goes through
        // Double.equals, so 0.0 and -0.0 count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(redemptionType, rhs.redemptionType).append(redemptionAmount, rhs.redemptionAmount).append(productId, rhs.productId).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in the same order, so equal items hash alike; a field
        // added to one must be added to the other.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(redemptionType).append(redemptionAmount).append(productId).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("redemptionType", redemptionType).append("redemptionAmount", redemptionAmount).append("productId", productId).toString();
    }

}
