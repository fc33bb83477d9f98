/*
 * Describes one payment option held in a profile's profilePaymentTypes list: a name, a position, a
 * PaymentType value, an id string and an enabled flag. Jackson and the Firestore client read and
 * write it through matching names on each field, getter and setter, and null values are left out
 * of JSON. equals, hashCode and toString cover those five properties after the parent's result.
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
    "name",
    "position",
    "paymentType",
    "paymentTypeId",
    "isEnabled"
})
public class ProfilePaymentTypeBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 5879976975790284630L;

    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    // Held as a String, so any ordering by it is textual: "10" sorts before "2" unless the value
    // is parsed first.
    @JsonProperty("position")
    @PropertyName("position")
    private String position = "";
    // Filled at construction from PaymentType.fromValue("None") rather than left null, so a new
    // entry writes a paymentType key like its other properties.
    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    private PaymentType paymentType = PaymentType.fromValue("None");
    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    private String paymentTypeId = "";
    // Entries start disabled; a null passed to the setter drops the key from output and makes
    // unboxing the getter result throw.
    @JsonProperty("isEnabled")
    @PropertyName("isEnabled")
    private Boolean isEnabled = false;

    @JsonProperty("isEnabled")
    @PropertyName("isEnabled")
    public Boolean getIsEnabled() {
        return isEnabled;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    public PaymentType getPaymentType() {
        return paymentType;
    }

    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public String getPosition() {
        return position;
    }

    @JsonProperty("isEnabled")
    @PropertyName("isEnabled")
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("paymentType")
    @PropertyName("paymentType")
    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    @JsonProperty("paymentTypeId")
    @PropertyName("paymentTypeId")
    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProfilePaymentTypeBaseModel) == false) {
            return false;
        }
        ProfilePaymentTypeBaseModel rhs = ((ProfilePaymentTypeBaseModel) other);
        // Two entries are equal only when the parent comparison passes and all five properties
        // match. The owning profile's list equality depends on this check, element by element.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(position, rhs.position).append(paymentType, rhs.paymentType).append(paymentTypeId, rhs.paymentTypeId).append(isEnabled, rhs.isEnabled).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same five properties as equals, starting from the parent hash, so equal
        // entries hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(position).append(paymentType).append(paymentTypeId).append(isEnabled).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("position", position).append("paymentType", paymentType).append("paymentTypeId", paymentTypeId).append("isEnabled", isEnabled).toString();
    }

}
