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
    "qty",
    "productName",
    "price",
    "schemaVersion",
    "type"
})
public class GiftCardPriceBaseModel extends NoSqlBaseModel {

    // Fixed serialization id; keep it unchanged for earlier serialized instances.
    private static final long serialVersionUID = -1557378526653658299L;

    // qty and price are Doubles starting at 0.0; no total is computed here, and neither value is
    // range-checked.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;
    @JsonProperty("productName")
    @PropertyName("productName")
    private String productName = "";
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag written with each instance, defaulting to the model's name; setType can replace it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "GiftCardPriceModel";

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("productName")
    @PropertyName("productName")
    public String getProductName() {
        return productName;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public Double getQty() {
        return qty;
    }

    // Overrides the base getter, so calls through NoSqlBaseModel see this class's version string.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("productName")
    @PropertyName("productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Equal only for the same instance or another GiftCardPriceBaseModel passing super.equals with
    // all five fields equal; Double.equals treats 0.0 and -0.0 as different prices.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GiftCardPriceBaseModel) == false) {
            return false;
        }
        GiftCardPriceBaseModel rhs = ((GiftCardPriceBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(qty, rhs.qty).append(productName, rhs.productName).append(price, rhs.price).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the same fields as equals in the same order.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(qty).append(productName).append(price).append(schemaVersion).append(type).toHashCode();
    }

    // Superclass text first, then the five fields by name.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("qty", qty).append("productName", productName).append("price", price).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
