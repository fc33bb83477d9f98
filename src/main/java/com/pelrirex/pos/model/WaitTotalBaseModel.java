/*
 * Holds a group of totals: loyalty points issued and redeemed, money amounts, a discount and its
 * method, commission and reward choices, and a game count. It is the type of
 * WaitingListBaseModel's waitTotal field, so it travels embedded in that record. Unlike the
 * top-level models, it declares no schemaVersion or type of its own. Every field starts at zero,
 * false, empty or an enum default. equals, hashCode and toString chain to the superclass and then
 * walk the eleven fields in declaration order.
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
 * Null fields are omitted from JSON, so any total set to null disappears from the output rather
 * than being written as null; the listed keys are written first, in this order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "issuePoints",
    "redeemPoints",
    "redeemAmount",
    "paymentTotal",
    "discountAmount",
    "isSpin",
    "discountMethod",
    "commissionByType",
    "gameAmount",
    "rewardType",
    "rewardItemName"
})
public class WaitTotalBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -201582450431709587L;

    // Points are whole numbers held as Integer, while money values are Double; both are wrappers,
    // so a setter can store null, which then drops that key from JSON.
    @JsonProperty("issuePoints")
    @PropertyName("issuePoints")
    private Integer issuePoints = 0;
    @JsonProperty("redeemPoints")
    @PropertyName("redeemPoints")
    private Integer redeemPoints = 0;
    @JsonProperty("redeemAmount")
    @PropertyName("redeemAmount")
    private Double redeemAmount = 0.0D;
    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    private Double paymentTotal = 0.0D;
    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    private Double discountAmount = 0.0D;
    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    private Boolean isSpin = false;
    // Starts as AMOUNT, so a fresh total carries that method until setDiscountMethod stores
    // another constant or null.
    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    private DiscountMethod discountMethod = DiscountMethod.AMOUNT;
    // Resolved once per instance by passing the string None to the enum's fromValue lookup instead
    // of naming a constant; WaitingListBaseModel sets two of its defaults the same way.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("None");
    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    private Integer gameAmount = 0;
    // Starts as DISCOUNT, and rewardItemName below starts as an empty string rather than null, so
    // both keys appear in JSON for a fresh instance.
    @JsonProperty("rewardType")
    @PropertyName("rewardType")
    private RewardType rewardType = RewardType.DISCOUNT;
    @JsonProperty("rewardItemName")
    @PropertyName("rewardItemName")
    private String rewardItemName = "";

    // Same key on field, getter and setter; renaming only one of them would let Jackson or
    // Firestore see two different keys for this value.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public CommissionByType getCommissionByType() {
        return commissionByType;
    }

    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public DiscountMethod getDiscountMethod() {
        return discountMethod;
    }

    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    public Integer getGameAmount() {
        return gameAmount;
    }

    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    public Boolean getIsSpin() {
        return isSpin;
    }

    @JsonProperty("issuePoints")
    @PropertyName("issuePoints")
    public Integer getIssuePoints() {
        return issuePoints;
    }

    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    public Double getPaymentTotal() {
        return paymentTotal;
    }

    @JsonProperty("redeemAmount")
    @PropertyName("redeemAmount")
    public Double getRedeemAmount() {
        return redeemAmount;
    }

    @JsonProperty("redeemPoints")
    @PropertyName("redeemPoints")
    public Integer getRedeemPoints() {
        return redeemPoints;
    }

    @JsonProperty("rewardItemName")
    @PropertyName("rewardItemName")
    public String getRewardItemName() {
        return rewardItemName;
    }

    @JsonProperty("rewardType")
    @PropertyName("rewardType")
    public RewardType getRewardType() {
        return rewardType;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public void setDiscountMethod(DiscountMethod discountMethod) {
        this.discountMethod = discountMethod;
    }

    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    public void setGameAmount(Integer gameAmount) {
        this.gameAmount = gameAmount;
    }

    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    public void setIsSpin(Boolean isSpin) {
        this.isSpin = isSpin;
    }

    @JsonProperty("issuePoints")
    @PropertyName("issuePoints")
    public void setIssuePoints(Integer issuePoints) {
        this.issuePoints = issuePoints;
    }

    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    public void setPaymentTotal(Double paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    @JsonProperty("redeemAmount")
    @PropertyName("redeemAmount")
    public void setRedeemAmount(Double redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    @JsonProperty("redeemPoints")
    @PropertyName("redeemPoints")
    public void setRedeemPoints(Integer redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    @JsonProperty("rewardItemName")
    @PropertyName("rewardItemName")
    public void setRewardItemName(String rewardItemName) {
        this.rewardItemName = rewardItemName;
    }

    @JsonProperty("rewardType")
    @PropertyName("rewardType")
    public void setRewardType(RewardType rewardType) {
        this.rewardType = rewardType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this test as well, so equals(null) returns false without reading
        // any field.
        if ((other instanceof WaitTotalBaseModel) == false) {
            return false;
        }
        WaitTotalBaseModel rhs = ((WaitTotalBaseModel) other);
        // Fields are compared in declaration order, and the builder skips further checks once a
        // pair differs. Double fields use Double.equals, so a discountAmount of 0.0 against one of
        // -0.0 makes two totals unequal, even though 0.0 == -0.0 is true.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(issuePoints, rhs.issuePoints).append(redeemPoints, rhs.redeemPoints).append(redeemAmount, rhs.redeemAmount).append(paymentTotal, rhs.paymentTotal).append(discountAmount, rhs.discountAmount).append(isSpin, rhs.isSpin).append(discountMethod, rhs.discountMethod).append(commissionByType, rhs.commissionByType).append(gameAmount, rhs.gameAmount).append(rewardType, rhs.rewardType).append(rewardItemName, rhs.rewardItemName).isEquals();
    }

    // Hashes the same eleven fields as equals, so equal totals hash alike; since every field has a
    // setter, changing one after the object is stored in a hash set or map key leaves it in the
    // wrong bucket.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(issuePoints).append(redeemPoints).append(redeemAmount).append(paymentTotal).append(discountAmount).append(isSpin).append(discountMethod).append(commissionByType).append(gameAmount).append(rewardType).append(rewardItemName).toHashCode();
    }

    // Prints the superclass part first, then each field as name=value in the same order as equals,
    // which makes two printed totals easy to compare line by line.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("issuePoints", issuePoints).append("redeemPoints", redeemPoints).append("redeemAmount", redeemAmount).append("paymentTotal", paymentTotal).append("discountAmount", discountAmount).append("isSpin", isSpin).append("discountMethod", discountMethod).append("commissionByType", commissionByType).append("gameAmount", gameAmount).append("rewardType", rewardType).append("rewardItemName", rewardItemName).toString();
    }

}
