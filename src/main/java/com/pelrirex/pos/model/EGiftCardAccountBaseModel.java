/*
 * Holds one gift card account: the card number, the original and current amounts, the amount of
 * the last use, and the activation, first-use, last-use and expiry dates. It overrides
 * NoSqlBaseModel's schemaVersion and type accessors with defaulted fields of its own and pins one
 * property name per field for Jackson and Firestore. Setters store values as given, so nothing
 * here keeps the amounts and dates consistent with each other. Equality, hashing and text form
 * cover all ten fields plus the parent's.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The four date fields start null and are the only ones NON_NULL drops from JSON output for a
 * fresh instance.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "currentAmount",
    "cardNumber",
    "originalAmount",
    "lastUsedDate",
    "firstUsedDate",
    "expireDate",
    "activationDate",
    "lastUsedAmount",
    "schemaVersion",
    "type"
})
public class EGiftCardAccountBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 9046878383955833286L;

    // Kept as a Double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004 unless
    // rounded.
    @JsonProperty("currentAmount")
    @PropertyName("currentAmount")
    private Double currentAmount = 0.0D;
    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    // No method here links originalAmount and currentAmount. A card loaded with 50.0 and used for
    // 20.0 shows 30.0 only after setCurrentAmount(30.0).
    @JsonProperty("originalAmount")
    @PropertyName("originalAmount")
    private Double originalAmount = 0.0D;
    @JsonProperty("lastUsedDate")
    @PropertyName("lastUsedDate")
    private Date lastUsedDate;
    @JsonProperty("firstUsedDate")
    @PropertyName("firstUsedDate")
    private Date firstUsedDate;
    // Only stored; nothing in this class compares it with the current time.
    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    private Date expireDate;
    @JsonProperty("activationDate")
    @PropertyName("activationDate")
    private Date activationDate;
    // Set by a separate call from lastUsedDate, and the two are not checked against each other.
    @JsonProperty("lastUsedAmount")
    @PropertyName("lastUsedAmount")
    private Double lastUsedAmount = 0.0D;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EGiftCardAccountModel";

    @JsonProperty("activationDate")
    @PropertyName("activationDate")
    public Date getActivationDate() {
        return activationDate;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonProperty("currentAmount")
    @PropertyName("currentAmount")
    public Double getCurrentAmount() {
        return currentAmount;
    }

    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    public Date getExpireDate() {
        return expireDate;
    }

    @JsonProperty("firstUsedDate")
    @PropertyName("firstUsedDate")
    public Date getFirstUsedDate() {
        return firstUsedDate;
    }

    @JsonProperty("lastUsedAmount")
    @PropertyName("lastUsedAmount")
    public Double getLastUsedAmount() {
        return lastUsedAmount;
    }

    @JsonProperty("lastUsedDate")
    @PropertyName("lastUsedDate")
    public Date getLastUsedDate() {
        return lastUsedDate;
    }

    @JsonProperty("originalAmount")
    @PropertyName("originalAmount")
    public Double getOriginalAmount() {
        return originalAmount;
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

    @JsonProperty("activationDate")
    @PropertyName("activationDate")
    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    // Accepts null and negative values; no bounds are checked before storing.
    @JsonProperty("currentAmount")
    @PropertyName("currentAmount")
    public void setCurrentAmount(Double currentAmount) {
        this.currentAmount = currentAmount;
    }

    @JsonProperty("expireDate")
    @PropertyName("expireDate")
    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    @JsonProperty("firstUsedDate")
    @PropertyName("firstUsedDate")
    public void setFirstUsedDate(Date firstUsedDate) {
        this.firstUsedDate = firstUsedDate;
    }

    @JsonProperty("lastUsedAmount")
    @PropertyName("lastUsedAmount")
    public void setLastUsedAmount(Double lastUsedAmount) {
        this.lastUsedAmount = lastUsedAmount;
    }

    @JsonProperty("lastUsedDate")
    @PropertyName("lastUsedDate")
    public void setLastUsedDate(Date lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    @JsonProperty("originalAmount")
    @PropertyName("originalAmount")
    public void setOriginalAmount(Double originalAmount) {
        this.originalAmount = originalAmount;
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

    // Amounts compare with Double.equals, so 30.0 and 30.000000000000004 make two cards unequal,
    // as do 0.0 and -0.0.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EGiftCardAccountBaseModel) == false) {
            return false;
        }
        EGiftCardAccountBaseModel rhs = ((EGiftCardAccountBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(currentAmount, rhs.currentAmount).append(cardNumber, rhs.cardNumber).append(originalAmount, rhs.originalAmount).append(lastUsedDate, rhs.lastUsedDate).append(firstUsedDate, rhs.firstUsedDate).append(expireDate, rhs.expireDate).append(activationDate, rhs.activationDate).append(lastUsedAmount, rhs.lastUsedAmount).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Hashes the same fields in the same order as equals.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(currentAmount).append(cardNumber).append(originalAmount).append(lastUsedDate).append(firstUsedDate).append(expireDate).append(activationDate).append(lastUsedAmount).append(schemaVersion).append(type).toHashCode();
    }

    // Parent text comes first, then every field, including the full card number.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("currentAmount", currentAmount).append("cardNumber", cardNumber).append("originalAmount", originalAmount).append("lastUsedDate", lastUsedDate).append("firstUsedDate", firstUsedDate).append("expireDate", expireDate).append("activationDate", activationDate).append("lastUsedAmount", lastUsedAmount).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
