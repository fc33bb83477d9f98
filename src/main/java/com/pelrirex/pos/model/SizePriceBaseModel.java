/*
 * Pairs a size identifier with a price under the keys sizeId and price for both Jackson and
 * Firestore. It extends a different base class than SizeBaseModel and declares no schemaVersion or
 * type of its own.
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
    "sizeId",
    "price"
})
public class SizePriceBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 312025458999471750L;

    // Starts empty rather than null, so a fresh instance still writes "sizeId":"" under NON_NULL.
    @JsonProperty("sizeId")
    @PropertyName("sizeId")
    private String sizeId = "";
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("sizeId")
    @PropertyName("sizeId")
    public String getSizeId() {
        return sizeId;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("sizeId")
    @PropertyName("sizeId")
    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    // Equal when the superclass agrees and both sizeId and price match by their own equals. A
    // price of 0.0 differs from -0.0, while two null prices count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SizePriceBaseModel) == false) {
            return false;
        }
        SizePriceBaseModel rhs = ((SizePriceBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(sizeId, rhs.sizeId).append(price, rhs.price).isEquals();
    }

    // Hashes exactly the fields equals compares, after the superclass hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(sizeId).append(price).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("sizeId", sizeId).append("price", price).toString();
    }

}
