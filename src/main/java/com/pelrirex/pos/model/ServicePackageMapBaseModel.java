/*
 * Pairs a price with a mapMenuItemId string as one nested record, defaulting to 0.0 and an empty
 * id, with Jackson and Firestore reading the same keys. Equality, hashing and text output combine
 * the parent's result with these two fields.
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
    "price",
    "mapMenuItemId"
})
public class ServicePackageMapBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -3248798616625108543L;

    // A Double, so it can be set to null, which drops it from Jackson output. Binary storage means
    // 2.675 is held as slightly less than 2.675, and equals compares the exact bits.
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("mapMenuItemId")
    @PropertyName("mapMenuItemId")
    private String mapMenuItemId = "";

    @JsonProperty("mapMenuItemId")
    @PropertyName("mapMenuItemId")
    public String getMapMenuItemId() {
        return mapMenuItemId;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("mapMenuItemId")
    @PropertyName("mapMenuItemId")
    public void setMapMenuItemId(String mapMenuItemId) {
        this.mapMenuItemId = mapMenuItemId;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ServicePackageMapBaseModel) == false) {
            return false;
        }
        ServicePackageMapBaseModel rhs = ((ServicePackageMapBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(price, rhs.price).append(mapMenuItemId, rhs.mapMenuItemId).isEquals();
    }

    @Override
    public int hashCode() {
        // With price 0.0, Double.hashCode gives 0, so that step only multiplies the running total
        // by 37 before the id's hash is added.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(price).append(mapMenuItemId).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("price", price).append("mapMenuItemId", mapMenuItemId).toString();
    }

}
