/*
 * Pairs a gift card number with an amount as a nested entry in an online gift card order's
 * cardNumbers list. Both fields start non-null (empty string, 0.0), and equality, hashing and
 * toString combine the superclass result with both fields.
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
    "cardNumber",
    "amount"
})
public class OnlineGiftCardOrderActivationBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 1196675001256263356L;

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    // Boxed Double, so the setter can leave it null, which NON_NULL then omits from JSON.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OnlineGiftCardOrderActivationBaseModel) == false) {
            return false;
        }
        OnlineGiftCardOrderActivationBaseModel rhs = ((OnlineGiftCardOrderActivationBaseModel) other);
        // amount is compared through Double.equals, so 0.0 and -0.0 count as different and two NaN
        // values as equal; card numbers compare as exact strings.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cardNumber, rhs.cardNumber).append(amount, rhs.amount).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, which keeps equal entries hashing alike; the
        // order's hashCode builds on this value through its cardNumbers list.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cardNumber).append(amount).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("cardNumber", cardNumber).append("amount", amount).toString();
    }

}
