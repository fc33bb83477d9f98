/*
 * Records one applied discount or promotion as an embedded value that Jackson and Firestore map
 * under identical keys. It stores names and ids, several monetary amounts with their tax and
 * rounding differences, a quantity, commission settings, and a nested user record. No field is
 * computed from another: totals, taxes and rounding differences are kept exactly as set. Equality,
 * hashing and text form use the base class result plus all 24 fields in declaration order, so the
 * nested user record takes part through its own equals and hashCode.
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
 * JSON order follows this list. Null fields, such as a fresh createTime, userInfo, discountMethod
 * or taxOption, are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "discountId",
    "isPromotion",
    "isForItem",
    "name",
    "totalAmount",
    "ticketNum",
    "createTime",
    "promotionClaimLogId",
    "setupAmount",
    "amount",
    "tax",
    "totalTax",
    "roundAmountDiff",
    "qty",
    "discountMethod",
    "taxOption",
    "userInfo",
    "isMembership",
    "commissionByType",
    "commissionByTypeEmployeePct",
    "commissionTypeAmountDiscountPrice",
    "commissionTypeAmountPercent",
    "roundTaxDiff",
    "couponName"
})
public class DiscountInfoBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed serialization id: changing it breaks reading earlier serialized forms.
    private static final long serialVersionUID = -808536831597421936L;

    // Starts as an empty string, which is written to JSON. Only an explicit null removes the key.
    @JsonProperty("discountId")
    @PropertyName("discountId")
    private String discountId = "";
    // Starts false. isPromotion and isMembership are separate flags, and no code here links them
    // to each other or to promotionClaimLogId.
    @JsonProperty("isPromotion")
    @PropertyName("isPromotion")
    private Boolean isPromotion = false;
    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    private Boolean isForItem = false;
    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    // Stored as given rather than derived. For example, amount 5.0 and qty 2.0 do not make it 10.0
    // here.
    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    private Double totalAmount = 0.0D;
    // Boxed Integer starting at 0. Unlike the Double fields, it cannot hold a fraction.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    // Starts null, so a new instance writes no createTime key until one is set.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    // Starts empty even when isPromotion is true, since nothing here keeps the two in step.
    @JsonProperty("promotionClaimLogId")
    @PropertyName("promotionClaimLogId")
    private String promotionClaimLogId = "";
    // setupAmount and amount are separate stored values, and neither is recomputed from the other.
    @JsonProperty("setupAmount")
    @PropertyName("setupAmount")
    private Double setupAmount = 0.0D;
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    // tax and totalTax are stored side by side without any check that one matches the other.
    @JsonProperty("tax")
    @PropertyName("tax")
    private Double tax = 0.0D;
    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    private Double totalTax = 0.0D;
    // The two rounding differences, this one and roundTaxDiff, start at 0.0. They are applied to
    // no other field here, so any adjustment happens elsewhere.
    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    private Double roundAmountDiff = 0.0D;
    // A Double rather than an integer, so fractional quantities such as 1.5 can be stored.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;
    // Starts null and is omitted from JSON until set. The class does not interpret it.
    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    private DiscountMethod discountMethod;
    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    private ApplyTaxOption taxOption;
    // A nested model held by reference. It starts null and drops out of JSON until set. When set,
    // it takes part in equals, hashCode and toString through its own methods.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("isMembership")
    @PropertyName("isMembership")
    private Boolean isMembership = false;
    // Resolved through CommissionByType.fromValue each time an instance is built, rather than held
    // as a shared constant.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("None");
    // The three commission numbers all start at 0.0 and are stored independently of
    // commissionByType.
    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    private Double commissionByTypeEmployeePct = 0.0D;
    @JsonProperty("commissionTypeAmountDiscountPrice")
    @PropertyName("commissionTypeAmountDiscountPrice")
    private Double commissionTypeAmountDiscountPrice = 0.0D;
    @JsonProperty("commissionTypeAmountPercent")
    @PropertyName("commissionTypeAmountPercent")
    private Double commissionTypeAmountPercent = 0.0D;
    // Starts at 0.0, like roundAmountDiff, and is compared with Double.equals, so 0.0 and -0.0
    // differ.
    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    private Double roundTaxDiff = 0.0D;
    // Starts empty and is set separately from name.
    @JsonProperty("couponName")
    @PropertyName("couponName")
    private String couponName = "";

    // Accessors follow alphabetical order; JSON order comes from the annotation list.
    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public CommissionByType getCommissionByType() {
        return commissionByType;
    }

    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public Double getCommissionByTypeEmployeePct() {
        return commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionTypeAmountDiscountPrice")
    @PropertyName("commissionTypeAmountDiscountPrice")
    public Double getCommissionTypeAmountDiscountPrice() {
        return commissionTypeAmountDiscountPrice;
    }

    @JsonProperty("commissionTypeAmountPercent")
    @PropertyName("commissionTypeAmountPercent")
    public Double getCommissionTypeAmountPercent() {
        return commissionTypeAmountPercent;
    }

    @JsonProperty("couponName")
    @PropertyName("couponName")
    public String getCouponName() {
        return couponName;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    @JsonProperty("discountId")
    @PropertyName("discountId")
    public String getDiscountId() {
        return discountId;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public DiscountMethod getDiscountMethod() {
        return discountMethod;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public Boolean getIsForItem() {
        return isForItem;
    }

    @JsonProperty("isMembership")
    @PropertyName("isMembership")
    public Boolean getIsMembership() {
        return isMembership;
    }

    @JsonProperty("isPromotion")
    @PropertyName("isPromotion")
    public Boolean getIsPromotion() {
        return isPromotion;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("promotionClaimLogId")
    @PropertyName("promotionClaimLogId")
    public String getPromotionClaimLogId() {
        return promotionClaimLogId;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    public Double getRoundAmountDiff() {
        return roundAmountDiff;
    }

    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    public Double getRoundTaxDiff() {
        return roundTaxDiff;
    }

    @JsonProperty("setupAmount")
    @PropertyName("setupAmount")
    public Double getSetupAmount() {
        return setupAmount;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public Double getTax() {
        return tax;
    }

    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    public ApplyTaxOption getTaxOption() {
        return taxOption;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    public Double getTotalAmount() {
        return totalAmount;
    }

    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    public Double getTotalTax() {
        return totalTax;
    }

    // Returns the held object itself, so a change made to it through the returned reference alters
    // this model's equality and hash.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public void setCommissionByTypeEmployeePct(Double commissionByTypeEmployeePct) {
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionTypeAmountDiscountPrice")
    @PropertyName("commissionTypeAmountDiscountPrice")
    public void setCommissionTypeAmountDiscountPrice(Double commissionTypeAmountDiscountPrice) {
        this.commissionTypeAmountDiscountPrice = commissionTypeAmountDiscountPrice;
    }

    @JsonProperty("commissionTypeAmountPercent")
    @PropertyName("commissionTypeAmountPercent")
    public void setCommissionTypeAmountPercent(Double commissionTypeAmountPercent) {
        this.commissionTypeAmountPercent = commissionTypeAmountPercent;
    }

    @JsonProperty("couponName")
    @PropertyName("couponName")
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    // Keeps the caller's Date object rather than a copy.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("discountId")
    @PropertyName("discountId")
    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public void setDiscountMethod(DiscountMethod discountMethod) {
        this.discountMethod = discountMethod;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public void setIsForItem(Boolean isForItem) {
        this.isForItem = isForItem;
    }

    @JsonProperty("isMembership")
    @PropertyName("isMembership")
    public void setIsMembership(Boolean isMembership) {
        this.isMembership = isMembership;
    }

    @JsonProperty("isPromotion")
    @PropertyName("isPromotion")
    public void setIsPromotion(Boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("promotionClaimLogId")
    @PropertyName("promotionClaimLogId")
    public void setPromotionClaimLogId(String promotionClaimLogId) {
        this.promotionClaimLogId = promotionClaimLogId;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    public void setRoundAmountDiff(Double roundAmountDiff) {
        this.roundAmountDiff = roundAmountDiff;
    }

    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    public void setRoundTaxDiff(Double roundTaxDiff) {
        this.roundTaxDiff = roundTaxDiff;
    }

    @JsonProperty("setupAmount")
    @PropertyName("setupAmount")
    public void setSetupAmount(Double setupAmount) {
        this.setupAmount = setupAmount;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public void setTax(Double tax) {
        this.tax = tax;
    }

    @JsonProperty("taxOption")
    @PropertyName("taxOption")
    public void setTaxOption(ApplyTaxOption taxOption) {
        this.taxOption = taxOption;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }

    // Stores the given reference. Passing null removes the userInfo key from JSON output.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclass instances pass this test and are then compared field by field.
        if ((other instanceof DiscountInfoBaseModel) == false) {
            return false;
        }
        DiscountInfoBaseModel rhs = ((DiscountInfoBaseModel) other);
        // Compares 24 fields after the base result and stops at the first mismatch. Doubles
        // compare through Double.equals, Dates by milliseconds and userInfo through its own
        // equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(discountId, rhs.discountId).append(isPromotion, rhs.isPromotion).append(isForItem, rhs.isForItem).append(name, rhs.name).append(totalAmount, rhs.totalAmount).append(ticketNum, rhs.ticketNum).append(createTime, rhs.createTime).append(promotionClaimLogId, rhs.promotionClaimLogId).append(setupAmount, rhs.setupAmount).append(amount, rhs.amount).append(tax, rhs.tax).append(totalTax, rhs.totalTax).append(roundAmountDiff, rhs.roundAmountDiff).append(qty, rhs.qty).append(discountMethod, rhs.discountMethod).append(taxOption, rhs.taxOption).append(userInfo, rhs.userInfo).append(isMembership, rhs.isMembership).append(commissionByType, rhs.commissionByType).append(commissionByTypeEmployeePct, rhs.commissionByTypeEmployeePct).append(commissionTypeAmountDiscountPrice, rhs.commissionTypeAmountDiscountPrice).append(commissionTypeAmountPercent, rhs.commissionTypeAmountPercent).append(roundTaxDiff, rhs.roundTaxDiff).append(couponName, rhs.couponName).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals, so two equal objects hash alike. Mutating any
        // field, including one inside userInfo, changes the hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(discountId).append(isPromotion).append(isForItem).append(name).append(totalAmount).append(ticketNum).append(createTime).append(promotionClaimLogId).append(setupAmount).append(amount).append(tax).append(totalTax).append(roundAmountDiff).append(qty).append(discountMethod).append(taxOption).append(userInfo).append(isMembership).append(commissionByType).append(commissionByTypeEmployeePct).append(commissionTypeAmountDiscountPrice).append(commissionTypeAmountPercent).append(roundTaxDiff).append(couponName).toHashCode();
    }

    @Override
    public String toString() {
        // Puts the base class content first and then name=value for each field. userInfo is shown
        // through its own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("discountId", discountId).append("isPromotion", isPromotion).append("isForItem", isForItem).append("name", name).append("totalAmount", totalAmount).append("ticketNum", ticketNum).append("createTime", createTime).append("promotionClaimLogId", promotionClaimLogId).append("setupAmount", setupAmount).append("amount", amount).append("tax", tax).append("totalTax", totalTax).append("roundAmountDiff", roundAmountDiff).append("qty", qty).append("discountMethod", discountMethod).append("taxOption", taxOption).append("userInfo", userInfo).append("isMembership", isMembership).append("commissionByType", commissionByType).append("commissionByTypeEmployeePct", commissionByTypeEmployeePct).append("commissionTypeAmountDiscountPrice", commissionTypeAmountDiscountPrice).append("commissionTypeAmountPercent", commissionTypeAmountPercent).append("roundTaxDiff", roundTaxDiff).append("couponName", couponName).toString();
    }

}
