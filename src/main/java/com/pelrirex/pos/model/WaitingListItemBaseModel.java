/*
 * Holds one item entry as a plain data object that Jackson and Firestore both read and write
 * through the annotated fields, getters and setters, all under the same key names. Scalar fields
 * start non-null (empty strings, false, 0.0), so a fresh instance serializes them, while userInfo
 * starts null and is left out of JSON until set. equals, hashCode and toString each run the
 * superclass version first and then cover the same six fields.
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
 * NON_NULL makes Jackson omit any property whose value is null, so passing null to a setter
 * removes that key from the JSON output rather than writing null; the order list only fixes key
 * order in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "itemName",
    "userInfo",
    "isSelected",
    "price",
    "itemId",
    "isNotify"
})
public class WaitingListItemBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed stream version id for Java serialization of this class; keep it unchanged while the
    // serialized form stays compatible.
    private static final long serialVersionUID = 540809222971894432L;

    // The name must match on field, getter and setter, because both mappers join them into one
    // property by that name; renaming only one of them splits reading and writing across different
    // keys.
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // Boxed Double compared through Double.equals, so 0.0 and -0.0 prices count as unequal and two
    // NaN prices count as equal.
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("itemId")
    @PropertyName("itemId")
    private String itemId = "";
    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    private Boolean isNotify = false;

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public Boolean getIsNotify() {
        return isNotify;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("itemId")
    @PropertyName("itemId")
    public String getItemId() {
        return itemId;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public void setIsNotify(Boolean isNotify) {
        this.isNotify = isNotify;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("itemId")
    @PropertyName("itemId")
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Accepts this class or any subclass and requires the superclass comparison to hold first;
    // EqualsBuilder treats two nulls as equal and a null against a value as unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WaitingListItemBaseModel) == false) {
            return false;
        }
        WaitingListItemBaseModel rhs = ((WaitingListItemBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(itemName, rhs.itemName).append(userInfo, rhs.userInfo).append(isSelected, rhs.isSelected).append(price, rhs.price).append(itemId, rhs.itemId).append(isNotify, rhs.isNotify).isEquals();
    }

    // Hashes the superclass hash plus the same six fields that equals compares, so equal items
    // hash alike; changing a field after the item is stored in a HashSet or used as a HashMap key
    // leaves it under its old hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(itemName).append(userInfo).append(isSelected).append(price).append(itemId).append(isNotify).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("itemName", itemName).append("userInfo", userInfo).append("isSelected", isSelected).append("price", price).append("itemId", itemId).append("isNotify", isNotify).toString();
    }

}
