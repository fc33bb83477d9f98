/*
 * Holds one inventory record (SKU, barcode, item number, tracking flag and quantity) as a bean
 * that Jackson and Firestore map through the names on its fields and accessors. The accessors only
 * store and return values, with no validation. equals, hashCode and toString combine the parent's
 * result with these fields in declaration order.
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
 * String fields default to "" rather than null, so NON_NULL still writes them; for example, a new
 * instance serializes barcodeId as an empty string.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "alternateSku",
    "barcodeId",
    "isTrackItem",
    "itemNo",
    "qty"
})
public class InventoryBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 8635517378109047777L;

    @JsonProperty("alternateSku")
    @PropertyName("alternateSku")
    private String alternateSku = "";
    @JsonProperty("barcodeId")
    @PropertyName("barcodeId")
    private String barcodeId = "";
    @JsonProperty("isTrackItem")
    @PropertyName("isTrackItem")
    private Boolean isTrackItem = false;
    @JsonProperty("itemNo")
    @PropertyName("itemNo")
    private String itemNo = "";
    // A Double, so a fractional count such as 2.5 is kept as given. No sign or range check is
    // made, and nothing here changes qty based on isTrackItem.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;

    @JsonProperty("alternateSku")
    @PropertyName("alternateSku")
    public String getAlternateSku() {
        return alternateSku;
    }

    @JsonProperty("barcodeId")
    @PropertyName("barcodeId")
    public String getBarcodeId() {
        return barcodeId;
    }

    @JsonProperty("isTrackItem")
    @PropertyName("isTrackItem")
    public Boolean getIsTrackItem() {
        return isTrackItem;
    }

    @JsonProperty("itemNo")
    @PropertyName("itemNo")
    public String getItemNo() {
        return itemNo;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("alternateSku")
    @PropertyName("alternateSku")
    public void setAlternateSku(String alternateSku) {
        this.alternateSku = alternateSku;
    }

    @JsonProperty("barcodeId")
    @PropertyName("barcodeId")
    public void setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    @JsonProperty("isTrackItem")
    @PropertyName("isTrackItem")
    public void setIsTrackItem(Boolean isTrackItem) {
        this.isTrackItem = isTrackItem;
    }

    @JsonProperty("itemNo")
    @PropertyName("itemNo")
    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    // Null, or any object that is not an InventoryBaseModel, gives false before any field is read.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof InventoryBaseModel) == false) {
            return false;
        }
        InventoryBaseModel rhs = ((InventoryBaseModel) other);
        // qty is compared with Double.equals, which matches exact bits, so 0.0 and -0.0 count as
        // different while two NaN values count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(alternateSku, rhs.alternateSku).append(barcodeId, rhs.barcodeId).append(isTrackItem, rhs.isTrackItem).append(itemNo, rhs.itemNo).append(qty, rhs.qty).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so equal records hash alike, including
        // the 0.0 versus -0.0 split.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(alternateSku).append(barcodeId).append(isTrackItem).append(itemNo).append(qty).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("alternateSku", alternateSku).append("barcodeId", barcodeId).append("isTrackItem", isTrackItem).append("itemNo", itemNo).append("qty", qty).toString();
    }

}
