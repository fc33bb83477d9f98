/*
 * Holds five Double amounts and percentages, each starting at 0.0, as a model that Jackson maps to
 * JSON and Firebase maps to Firestore fields under the same key names. Values go in and out only
 * through plain getters and setters, with no checks. equals, hashCode and toString each fold in
 * the parent's result before adding this class's five fields.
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
 * NON_NULL makes Jackson skip any field whose value is null when writing JSON. Each field here
 * starts at 0.0, so all five keys are written unless a setter stored null. The property order
 * fixes the key order in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "loyaltyPaymentEmployeeAmount",
    "rollUpItemCommissionTypeDiscountPrice",
    "rollUpItemCommissionTypePercent",
    "rollUpTicketCommissionTypeDiscountPrice",
    "rollUpTicketCommissionTypePercent"
})
public class ItemNumberBaseModel2 extends NoSqlSubBaseEmptyModel {

    // Java serialization checks this identifier when it reads a stored instance back. Changing it
    // makes instances serialized earlier fail to load.
    private static final long serialVersionUID = 7767332149104980691L;

    // Each field, getter and setter carries the same key in both @JsonProperty and @PropertyName,
    // so JSON and Firestore use one name. Renaming a key means changing all six annotations for
    // that field, or the two mappers will read and write different names.
    @JsonProperty("loyaltyPaymentEmployeeAmount")
    @PropertyName("loyaltyPaymentEmployeeAmount")
    private Double loyaltyPaymentEmployeeAmount = 0.0D;
    @JsonProperty("rollUpItemCommissionTypeDiscountPrice")
    @PropertyName("rollUpItemCommissionTypeDiscountPrice")
    private Double rollUpItemCommissionTypeDiscountPrice = 0.0D;
    @JsonProperty("rollUpItemCommissionTypePercent")
    @PropertyName("rollUpItemCommissionTypePercent")
    private Double rollUpItemCommissionTypePercent = 0.0D;
    @JsonProperty("rollUpTicketCommissionTypeDiscountPrice")
    @PropertyName("rollUpTicketCommissionTypeDiscountPrice")
    private Double rollUpTicketCommissionTypeDiscountPrice = 0.0D;
    @JsonProperty("rollUpTicketCommissionTypePercent")
    @PropertyName("rollUpTicketCommissionTypePercent")
    private Double rollUpTicketCommissionTypePercent = 0.0D;

    @JsonProperty("loyaltyPaymentEmployeeAmount")
    @PropertyName("loyaltyPaymentEmployeeAmount")
    public Double getLoyaltyPaymentEmployeeAmount() {
        return loyaltyPaymentEmployeeAmount;
    }

    @JsonProperty("rollUpItemCommissionTypeDiscountPrice")
    @PropertyName("rollUpItemCommissionTypeDiscountPrice")
    public Double getRollUpItemCommissionTypeDiscountPrice() {
        return rollUpItemCommissionTypeDiscountPrice;
    }

    @JsonProperty("rollUpItemCommissionTypePercent")
    @PropertyName("rollUpItemCommissionTypePercent")
    public Double getRollUpItemCommissionTypePercent() {
        return rollUpItemCommissionTypePercent;
    }

    @JsonProperty("rollUpTicketCommissionTypeDiscountPrice")
    @PropertyName("rollUpTicketCommissionTypeDiscountPrice")
    public Double getRollUpTicketCommissionTypeDiscountPrice() {
        return rollUpTicketCommissionTypeDiscountPrice;
    }

    @JsonProperty("rollUpTicketCommissionTypePercent")
    @PropertyName("rollUpTicketCommissionTypePercent")
    public Double getRollUpTicketCommissionTypePercent() {
        return rollUpTicketCommissionTypePercent;
    }

    // Setters store the value as given, including null or negative numbers. A null then drops the
    // key from JSON output, and toString prints <null> for it.
    @JsonProperty("loyaltyPaymentEmployeeAmount")
    @PropertyName("loyaltyPaymentEmployeeAmount")
    public void setLoyaltyPaymentEmployeeAmount(Double loyaltyPaymentEmployeeAmount) {
        this.loyaltyPaymentEmployeeAmount = loyaltyPaymentEmployeeAmount;
    }

    @JsonProperty("rollUpItemCommissionTypeDiscountPrice")
    @PropertyName("rollUpItemCommissionTypeDiscountPrice")
    public void setRollUpItemCommissionTypeDiscountPrice(Double rollUpItemCommissionTypeDiscountPrice) {
        this.rollUpItemCommissionTypeDiscountPrice = rollUpItemCommissionTypeDiscountPrice;
    }

    @JsonProperty("rollUpItemCommissionTypePercent")
    @PropertyName("rollUpItemCommissionTypePercent")
    public void setRollUpItemCommissionTypePercent(Double rollUpItemCommissionTypePercent) {
        this.rollUpItemCommissionTypePercent = rollUpItemCommissionTypePercent;
    }

    @JsonProperty("rollUpTicketCommissionTypeDiscountPrice")
    @PropertyName("rollUpTicketCommissionTypeDiscountPrice")
    public void setRollUpTicketCommissionTypeDiscountPrice(Double rollUpTicketCommissionTypeDiscountPrice) {
        this.rollUpTicketCommissionTypeDiscountPrice = rollUpTicketCommissionTypeDiscountPrice;
    }

    @JsonProperty("rollUpTicketCommissionTypePercent")
    @PropertyName("rollUpTicketCommissionTypePercent")
    public void setRollUpTicketCommissionTypePercent(Double rollUpTicketCommissionTypePercent) {
        this.rollUpTicketCommissionTypePercent = rollUpTicketCommissionTypePercent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ItemNumberBaseModel2) == false) {
            return false;
        }
        ItemNumberBaseModel2 rhs = ((ItemNumberBaseModel2) other);
        // Two instances are equal only when the parent's equals agrees and all five Doubles match
        // by Double.equals, so 0.0 and -0.0 differ while two NaN values match. Any object that
        // passes the instanceof check, including a subclass instance, is compared field by field.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(loyaltyPaymentEmployeeAmount, rhs.loyaltyPaymentEmployeeAmount).append(rollUpItemCommissionTypeDiscountPrice, rhs.rollUpItemCommissionTypeDiscountPrice).append(rollUpItemCommissionTypePercent, rhs.rollUpItemCommissionTypePercent).append(rollUpTicketCommissionTypeDiscountPrice, rhs.rollUpTicketCommissionTypeDiscountPrice).append(rollUpTicketCommissionTypePercent, rhs.rollUpTicketCommissionTypePercent).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the parent hash and the same five fields that equals compares, so equal objects
        // get equal hashes. A field added to equals must be added here too.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(loyaltyPaymentEmployeeAmount).append(rollUpItemCommissionTypeDiscountPrice).append(rollUpItemCommissionTypePercent).append(rollUpTicketCommissionTypeDiscountPrice).append(rollUpTicketCommissionTypePercent).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the parent's toString output, then name=value pairs for the five fields in
        // declaration order.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("loyaltyPaymentEmployeeAmount", loyaltyPaymentEmployeeAmount).append("rollUpItemCommissionTypeDiscountPrice", rollUpItemCommissionTypeDiscountPrice).append("rollUpItemCommissionTypePercent", rollUpItemCommissionTypePercent).append("rollUpTicketCommissionTypeDiscountPrice", rollUpTicketCommissionTypeDiscountPrice).append("rollUpTicketCommissionTypePercent", rollUpTicketCommissionTypePercent).toString();
    }

}
