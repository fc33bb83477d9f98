/*
 * Stores one membership record: card number, membership type, billing period and charge,
 * activation and expiry dates, a selection flag, payment details and two lists of monthly item
 * entries, plus the schema version and type tag that the base class declares. Each of the fourteen
 * fields is a plain property that Jackson and the Firestore mapper read and write through the
 * paired annotations. Defaults are set so that a new object holds no null except expireDt,
 * activationDt and membershipType. equals, hashCode and toString each delegate to the superclass
 * and then walk all fourteen fields in declaration order.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * With NON_NULL, expireDt, activationDt and membershipType are left out of the JSON until they are
 * set, and so is any other field a setter has set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "cardNumber",
    "expireDt",
    "isSelected",
    "membershipType",
    "periodInMonths",
    "chargeAmount",
    "activationDt",
    "monthlyFree",
    "monthlyLimits",
    "subscriptionId",
    "paymentCard",
    "paymentExp",
    "schemaVersion",
    "type"
})
public class EMembershipBaseModel extends NoSqlBaseModel {

    // Fixed so that Java serialization keeps accepting previously written forms after recompiling;
    // changing it makes those forms fail with InvalidClassException on reading.
    private static final long serialVersionUID = 1365963830148280718L;

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    @JsonProperty("expireDt")
    @PropertyName("expireDt")
    private Date expireDt;
    // The annotations pin the key isSelected for both mappers, so the stored name does not depend
    // on how the getIsSelected accessor would otherwise be interpreted.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    private MembershipType membershipType;
    // Boxed Integer starting at 0; nothing here checks the value, so negative numbers and null are
    // stored as given.
    @JsonProperty("periodInMonths")
    @PropertyName("periodInMonths")
    private Integer periodInMonths = 0;
    @JsonProperty("chargeAmount")
    @PropertyName("chargeAmount")
    private Double chargeAmount = 0.0D;
    @JsonProperty("activationDt")
    @PropertyName("activationDt")
    private Date activationDt;
    // Starts as an empty mutable list so callers can add entries without a null check. The getter
    // returns this same list and the setter keeps the reference it is given, so both sides share
    // one list instance.
    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    private List<MonthlyUsedItemsBaseModel> monthlyFree = new ArrayList<MonthlyUsedItemsBaseModel>();
    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    private List<MonthlyUsedItemsBaseModel> monthlyLimits = new ArrayList<MonthlyUsedItemsBaseModel>();
    @JsonProperty("subscriptionId")
    @PropertyName("subscriptionId")
    private String subscriptionId = "";
    @JsonProperty("paymentCard")
    @PropertyName("paymentCard")
    private String paymentCard = "";
    @JsonProperty("paymentExp")
    @PropertyName("paymentExp")
    private String paymentExp = "";
    // Overrides the base accessors below, so callers of getSchemaVersion see this field and its
    // default, not any value held in the superclass.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Defaults to a fixed tag that every new instance carries until a setter or deserialisation
    // replaces it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EMembershipModel";

    @JsonProperty("activationDt")
    @PropertyName("activationDt")
    public Date getActivationDt() {
        return activationDt;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonProperty("chargeAmount")
    @PropertyName("chargeAmount")
    public Double getChargeAmount() {
        return chargeAmount;
    }

    @JsonProperty("expireDt")
    @PropertyName("expireDt")
    public Date getExpireDt() {
        return expireDt;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public MembershipType getMembershipType() {
        return membershipType;
    }

    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    public List<MonthlyUsedItemsBaseModel> getMonthlyFree() {
        return monthlyFree;
    }

    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    public List<MonthlyUsedItemsBaseModel> getMonthlyLimits() {
        return monthlyLimits;
    }

    @JsonProperty("paymentCard")
    @PropertyName("paymentCard")
    public String getPaymentCard() {
        return paymentCard;
    }

    @JsonProperty("paymentExp")
    @PropertyName("paymentExp")
    public String getPaymentExp() {
        return paymentExp;
    }

    @JsonProperty("periodInMonths")
    @PropertyName("periodInMonths")
    public Integer getPeriodInMonths() {
        return periodInMonths;
    }

    // Returns this class's own field; the override keeps the mapping annotations on the subclass
    // accessor.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("subscriptionId")
    @PropertyName("subscriptionId")
    public String getSubscriptionId() {
        return subscriptionId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("activationDt")
    @PropertyName("activationDt")
    public void setActivationDt(Date activationDt) {
        this.activationDt = activationDt;
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonProperty("chargeAmount")
    @PropertyName("chargeAmount")
    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    @JsonProperty("expireDt")
    @PropertyName("expireDt")
    public void setExpireDt(Date expireDt) {
        this.expireDt = expireDt;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public void setMembershipType(MembershipType membershipType) {
        this.membershipType = membershipType;
    }

    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    public void setMonthlyFree(List<MonthlyUsedItemsBaseModel> monthlyFree) {
        // Stores the caller's list itself, null included; a null list is then omitted from JSON
        // and makes later adds through getMonthlyFree fail.
        this.monthlyFree = monthlyFree;
    }

    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    public void setMonthlyLimits(List<MonthlyUsedItemsBaseModel> monthlyLimits) {
        this.monthlyLimits = monthlyLimits;
    }

    @JsonProperty("paymentCard")
    @PropertyName("paymentCard")
    public void setPaymentCard(String paymentCard) {
        this.paymentCard = paymentCard;
    }

    @JsonProperty("paymentExp")
    @PropertyName("paymentExp")
    public void setPaymentExp(String paymentExp) {
        this.paymentExp = paymentExp;
    }

    @JsonProperty("periodInMonths")
    @PropertyName("periodInMonths")
    public void setPeriodInMonths(Integer periodInMonths) {
        this.periodInMonths = periodInMonths;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("subscriptionId")
    @PropertyName("subscriptionId")
    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EMembershipBaseModel) == false) {
            return false;
        }
        EMembershipBaseModel rhs = ((EMembershipBaseModel) other);
        // The lists are compared through List.equals, which checks elements pairwise and in order,
        // so the same monthly entries in a different order make two memberships unequal. Dates
        // compare by their millisecond value, and the payment fields take part like any other.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cardNumber, rhs.cardNumber).append(expireDt, rhs.expireDt).append(isSelected, rhs.isSelected).append(membershipType, rhs.membershipType).append(periodInMonths, rhs.periodInMonths).append(chargeAmount, rhs.chargeAmount).append(activationDt, rhs.activationDt).append(monthlyFree, rhs.monthlyFree).append(monthlyLimits, rhs.monthlyLimits).append(subscriptionId, rhs.subscriptionId).append(paymentCard, rhs.paymentCard).append(paymentExp, rhs.paymentExp).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal memberships hash alike. All of them are
        // mutable, so any setter call or list change after the object is put in a hash-based
        // collection changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cardNumber).append(expireDt).append(isSelected).append(membershipType).append(periodInMonths).append(chargeAmount).append(activationDt).append(monthlyFree).append(monthlyLimits).append(subscriptionId).append(paymentCard).append(paymentExp).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Every field goes into the text, payment fields included. Dates print through
        // Date.toString, and each list prints through its elements' own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("cardNumber", cardNumber).append("expireDt", expireDt).append("isSelected", isSelected).append("membershipType", membershipType).append("periodInMonths", periodInMonths).append("chargeAmount", chargeAmount).append("activationDt", activationDt).append("monthlyFree", monthlyFree).append("monthlyLimits", monthlyLimits).append("subscriptionId", subscriptionId).append("paymentCard", paymentCard).append("paymentExp", paymentExp).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
