/*
 * Holds a price, a mapped menu item id, a mix-and-match flag, a usage type and a usage count as a
 * nested value that Jackson and Firestore map under the same property names. Nothing here computes
 * anything. Values are stored as given, and equals, hashCode and toString cover all five fields
 * together with the parent's result.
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
    "mapMenuItemId",
    "isMixMatch",
    "usageType",
    "usageCount"
})
public class PrepaidPackageMapBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 6514576324105423840L;

    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("mapMenuItemId")
    @PropertyName("mapMenuItemId")
    private String mapMenuItemId = "";
    @JsonProperty("isMixMatch")
    @PropertyName("isMixMatch")
    private Boolean isMixMatch = false;
    @JsonProperty("usageType")
    @PropertyName("usageType")
    private PackageUsageType usageType = PackageUsageType.fromValue("None");
    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    private Double usageCount = 0.0D;

    @JsonProperty("isMixMatch")
    @PropertyName("isMixMatch")
    public Boolean getIsMixMatch() {
        return isMixMatch;
    }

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

    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    public Double getUsageCount() {
        return usageCount;
    }

    @JsonProperty("usageType")
    @PropertyName("usageType")
    public PackageUsageType getUsageType() {
        return usageType;
    }

    @JsonProperty("isMixMatch")
    @PropertyName("isMixMatch")
    public void setIsMixMatch(Boolean isMixMatch) {
        this.isMixMatch = isMixMatch;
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

    @JsonProperty("usageCount")
    @PropertyName("usageCount")
    public void setUsageCount(Double usageCount) {
        this.usageCount = usageCount;
    }

    @JsonProperty("usageType")
    @PropertyName("usageType")
    public void setUsageType(PackageUsageType usageType) {
        // Stores the value as given. A null drops the key from JSON.
        this.usageType = usageType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrepaidPackageMapBaseModel) == false) {
            return false;
        }
        PrepaidPackageMapBaseModel rhs = ((PrepaidPackageMapBaseModel) other);
        // Every field must match, along with the parent's equals result. Doubles use
        // Double.equals, so 0.0 and -0.0 count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(price, rhs.price).append(mapMenuItemId, rhs.mapMenuItemId).append(isMixMatch, rhs.isMixMatch).append(usageType, rhs.usageType).append(usageCount, rhs.usageCount).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal entries hash alike. Changing any field
        // after the entry is stored in a hash-based set can hide it there.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(price).append(mapMenuItemId).append(isMixMatch).append(usageType).append(usageCount).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("price", price).append("mapMenuItemId", mapMenuItemId).append("isMixMatch", isMixMatch).append("usageType", usageType).append("usageCount", usageCount).toString();
    }

}
