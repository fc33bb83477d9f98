/*
 * Holds a set of gift card entry flags, a card prefix and a read-last-digits count as a nested
 * model that Jackson and Firestore read and write under identical keys. Every field starts
 * non-null (false, empty text or 0), so a fresh instance serializes all eight keys; only fields
 * set to null through a setter are dropped by the NON_NULL rule. equals, hashCode and toString
 * first fold in the NoSqlSubBaseEmptyModel result and then the eight fields, in the same order as
 * the property list.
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
 * NON_NULL omits only null values; false, 0 and empty strings are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isManualEntry",
    "isCheckOnlineCardPrefix",
    "cardPrefix",
    "isTrack1",
    "isTrack2",
    "readLastDigits",
    "isTrack3",
    "isKeyboardForGiftCard"
})
public class GiftCardInfoBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed Java serialization id; changing it makes previously serialized instances fail to load.
    private static final long serialVersionUID = -4540480709500698393L;

    // Each field, getter and setter names its key explicitly, so the stored key does not depend on
    // how a mapper would derive a name from getIsManualEntry-style accessors.
    @JsonProperty("isManualEntry")
    @PropertyName("isManualEntry")
    private Boolean isManualEntry = false;
    @JsonProperty("isCheckOnlineCardPrefix")
    @PropertyName("isCheckOnlineCardPrefix")
    private Boolean isCheckOnlineCardPrefix = false;
    @JsonProperty("cardPrefix")
    @PropertyName("cardPrefix")
    private String cardPrefix = "";
    @JsonProperty("isTrack1")
    @PropertyName("isTrack1")
    private Boolean isTrack1 = false;
    @JsonProperty("isTrack2")
    @PropertyName("isTrack2")
    private Boolean isTrack2 = false;
    // Boxed Integer defaulting to 0; no range check is made, so negative or null values are stored
    // as given.
    @JsonProperty("readLastDigits")
    @PropertyName("readLastDigits")
    private Integer readLastDigits = 0;
    @JsonProperty("isTrack3")
    @PropertyName("isTrack3")
    private Boolean isTrack3 = false;
    @JsonProperty("isKeyboardForGiftCard")
    @PropertyName("isKeyboardForGiftCard")
    private Boolean isKeyboardForGiftCard = false;

    @JsonProperty("cardPrefix")
    @PropertyName("cardPrefix")
    public String getCardPrefix() {
        return cardPrefix;
    }

    @JsonProperty("isCheckOnlineCardPrefix")
    @PropertyName("isCheckOnlineCardPrefix")
    public Boolean getIsCheckOnlineCardPrefix() {
        return isCheckOnlineCardPrefix;
    }

    @JsonProperty("isKeyboardForGiftCard")
    @PropertyName("isKeyboardForGiftCard")
    public Boolean getIsKeyboardForGiftCard() {
        return isKeyboardForGiftCard;
    }

    @JsonProperty("isManualEntry")
    @PropertyName("isManualEntry")
    public Boolean getIsManualEntry() {
        return isManualEntry;
    }

    @JsonProperty("isTrack1")
    @PropertyName("isTrack1")
    public Boolean getIsTrack1() {
        return isTrack1;
    }

    @JsonProperty("isTrack2")
    @PropertyName("isTrack2")
    public Boolean getIsTrack2() {
        return isTrack2;
    }

    @JsonProperty("isTrack3")
    @PropertyName("isTrack3")
    public Boolean getIsTrack3() {
        return isTrack3;
    }

    @JsonProperty("readLastDigits")
    @PropertyName("readLastDigits")
    public Integer getReadLastDigits() {
        return readLastDigits;
    }

    // Setters store the argument without checks; passing null removes that key from Jackson output
    // because of NON_NULL.
    @JsonProperty("cardPrefix")
    @PropertyName("cardPrefix")
    public void setCardPrefix(String cardPrefix) {
        this.cardPrefix = cardPrefix;
    }

    @JsonProperty("isCheckOnlineCardPrefix")
    @PropertyName("isCheckOnlineCardPrefix")
    public void setIsCheckOnlineCardPrefix(Boolean isCheckOnlineCardPrefix) {
        this.isCheckOnlineCardPrefix = isCheckOnlineCardPrefix;
    }

    @JsonProperty("isKeyboardForGiftCard")
    @PropertyName("isKeyboardForGiftCard")
    public void setIsKeyboardForGiftCard(Boolean isKeyboardForGiftCard) {
        this.isKeyboardForGiftCard = isKeyboardForGiftCard;
    }

    @JsonProperty("isManualEntry")
    @PropertyName("isManualEntry")
    public void setIsManualEntry(Boolean isManualEntry) {
        this.isManualEntry = isManualEntry;
    }

    @JsonProperty("isTrack1")
    @PropertyName("isTrack1")
    public void setIsTrack1(Boolean isTrack1) {
        this.isTrack1 = isTrack1;
    }

    @JsonProperty("isTrack2")
    @PropertyName("isTrack2")
    public void setIsTrack2(Boolean isTrack2) {
        this.isTrack2 = isTrack2;
    }

    @JsonProperty("isTrack3")
    @PropertyName("isTrack3")
    public void setIsTrack3(Boolean isTrack3) {
        this.isTrack3 = isTrack3;
    }

    @JsonProperty("readLastDigits")
    @PropertyName("readLastDigits")
    public void setReadLastDigits(Integer readLastDigits) {
        this.readLastDigits = readLastDigits;
    }

    // Identity short-circuits first, and any object that is not a GiftCardInfoBaseModel is
    // unequal. The rest requires super.equals and every field to match by equals, where two nulls
    // count as equal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GiftCardInfoBaseModel) == false) {
            return false;
        }
        GiftCardInfoBaseModel rhs = ((GiftCardInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isManualEntry, rhs.isManualEntry).append(isCheckOnlineCardPrefix, rhs.isCheckOnlineCardPrefix).append(cardPrefix, rhs.cardPrefix).append(isTrack1, rhs.isTrack1).append(isTrack2, rhs.isTrack2).append(readLastDigits, rhs.readLastDigits).append(isTrack3, rhs.isTrack3).append(isKeyboardForGiftCard, rhs.isKeyboardForGiftCard).isEquals();
    }

    // Hashes the same fields as equals so equal instances hash alike; a field added to one method
    // must be added to the other.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isManualEntry).append(isCheckOnlineCardPrefix).append(cardPrefix).append(isTrack1).append(isTrack2).append(readLastDigits).append(isTrack3).append(isKeyboardForGiftCard).toHashCode();
    }

    // Output starts with the superclass text, then each field as name=value.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isManualEntry", isManualEntry).append("isCheckOnlineCardPrefix", isCheckOnlineCardPrefix).append("cardPrefix", cardPrefix).append("isTrack1", isTrack1).append("isTrack2", isTrack2).append("readLastDigits", readLastDigits).append("isTrack3", isTrack3).append("isKeyboardForGiftCard", isKeyboardForGiftCard).toString();
    }

}
