/*
 * Holds a reserved gift card's number and its used and selected flags, which Jackson and Firestore
 * read and write under the same property names. Every field starts non-null, so a fresh instance
 * writes all five properties. Only a field that has been set to null is dropped. Equality, hashing
 * and the string form each start from the superclass's result and then add the five fields in the
 * same order.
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
 * Null fields are left out of JSON output. The listed order sets the order of written properties,
 * whatever the order of the getters below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "cardNumber",
    "isUsed",
    "isSelected",
    "schemaVersion",
    "type"
})
public class ReservedGiftCardAccountBaseModel extends NoSqlBaseModel {

    // A fixed id keeps Java serialization of existing instances compatible as long as this value
    // is not changed.
    private static final long serialVersionUID = -2067735771544815478L;

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    // The same name is declared on the field, getter and setter so both mappers agree on it.
    @JsonProperty("isUsed")
    @PropertyName("isUsed")
    private Boolean isUsed = false;
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    // This default is written with every new instance. A value read back from storage replaces it
    // through the setter.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // The default type string is not the class's simple name, because it lacks "Base".
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ReservedGiftCardAccountModel";

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isUsed")
    @PropertyName("isUsed")
    public Boolean getIsUsed() {
        return isUsed;
    }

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

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isUsed")
    @PropertyName("isUsed")
    public void setIsUsed(Boolean isUsed) {
        this.isUsed = isUsed;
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

    // Accepts subclasses through instanceof. Two instances are equal only if the superclass check
    // passes and all five fields match by equals, where two nulls count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReservedGiftCardAccountBaseModel) == false) {
            return false;
        }
        ReservedGiftCardAccountBaseModel rhs = ((ReservedGiftCardAccountBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cardNumber, rhs.cardNumber).append(isUsed, rhs.isUsed).append(isSelected, rhs.isSelected).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models give equal hashes. Changing
        // a field while the model sits in a hash set leaves it in the wrong bucket.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cardNumber).append(isUsed).append(isSelected).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("cardNumber", cardNumber).append("isUsed", isUsed).append("isSelected", isSelected).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
