/*
 * Holds a base price and a list of per-size prices as a nested value for Jackson and Firestore.
 * Both fields start non-null, at 0.0 and an empty list. Equality and hashing add these two fields
 * to the superclass's result.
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
 * Null fields are dropped from JSON, and price is written before sizePrices.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "price",
    "sizePrices"
})
public class SectionRevenueItemPriceBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -8130972913596918458L;

    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("sizePrices")
    @PropertyName("sizePrices")
    private List<SizePriceBaseModel> sizePrices = new ArrayList<SizePriceBaseModel>();

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("sizePrices")
    @PropertyName("sizePrices")
    public List<SizePriceBaseModel> getSizePrices() {
        // Returns the live list, so edits by a caller show up in this model.
        return sizePrices;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("sizePrices")
    @PropertyName("sizePrices")
    public void setSizePrices(List<SizePriceBaseModel> sizePrices) {
        this.sizePrices = sizePrices;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SectionRevenueItemPriceBaseModel) == false) {
            return false;
        }
        SectionRevenueItemPriceBaseModel rhs = ((SectionRevenueItemPriceBaseModel) other);
        // Double values are compared with Double.equals. So 0.0 and -0.0 are unequal while NaN
        // equals NaN. The size lists must match in order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(price, rhs.price).append(sizePrices, rhs.sizePrices).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, which keeps equal models in the same hash bucket.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(price).append(sizePrices).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("price", price).append("sizePrices", sizePrices).toString();
    }

}
