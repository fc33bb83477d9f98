/*
 * Describes one promotion: a code, a description, an active flag, optional start and end dates,
 * two redemption caps, and two rule lists, one keyed by product (EItemPromotionBaseModel) and one
 * by spend band (ESpentAmountPromotionBaseModel), together with the flags isApplyToItem and
 * isApplyToSpentAmount. The class only stores these values: none of its methods reads a flag to
 * pick a list, checks dates against the range or enforces a cap. Jackson and the Firestore mapper
 * move each field through the paired annotations. equals, hashCode and toString recurse into both
 * nested lists through the element classes' own overrides.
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
 * Only startDate and endDate start as null, so those two keys are the only ones missing from the
 * JSON of a new instance; the order list governs output order only.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isQuickPromotion",
    "spentAmounts",
    "promotionCode",
    "isApplyToItem",
    "isApplyToSpentAmount",
    "itemProducts",
    "isUseClaim",
    "limitRedemptionAmountPerCustomer",
    "limitTotalRedemptionAmount",
    "useDateRange",
    "description",
    "isActive",
    "startDate",
    "endDate",
    "schemaVersion",
    "type"
})
public class EPromotionBaseModel extends NoSqlBaseModel {

    // Fixed so that serialized forms stay readable across recompiles; changing it makes earlier
    // forms fail with InvalidClassException.
    private static final long serialVersionUID = 70678640547037346L;

    @JsonProperty("isQuickPromotion")
    @PropertyName("isQuickPromotion")
    private Boolean isQuickPromotion = false;
    // Empty and mutable by default. The getter and setter share this exact list with callers, so
    // adding a band through getSpentAmounts changes this promotion's equality and hash.
    @JsonProperty("spentAmounts")
    @PropertyName("spentAmounts")
    private List<ESpentAmountPromotionBaseModel> spentAmounts = new ArrayList<ESpentAmountPromotionBaseModel>();
    @JsonProperty("promotionCode")
    @PropertyName("promotionCode")
    private String promotionCode = "";
    @JsonProperty("isApplyToItem")
    @PropertyName("isApplyToItem")
    private Boolean isApplyToItem = false;
    @JsonProperty("isApplyToSpentAmount")
    @PropertyName("isApplyToSpentAmount")
    private Boolean isApplyToSpentAmount = false;
    // The same sharing applies here. Each element's equals includes its product id, kind and
    // amount, so editing an element inside the list also changes this promotion's equality.
    @JsonProperty("itemProducts")
    @PropertyName("itemProducts")
    private List<EItemPromotionBaseModel> itemProducts = new ArrayList<EItemPromotionBaseModel>();
    @JsonProperty("isUseClaim")
    @PropertyName("isUseClaim")
    private Boolean isUseClaim = false;
    // Both caps are boxed Integers starting at 0. The class stores any value, including negative
    // numbers and null, without checking it.
    @JsonProperty("limitRedemptionAmountPerCustomer")
    @PropertyName("limitRedemptionAmountPerCustomer")
    private Integer limitRedemptionAmountPerCustomer = 0;
    @JsonProperty("limitTotalRedemptionAmount")
    @PropertyName("limitTotalRedemptionAmount")
    private Integer limitTotalRedemptionAmount = 0;
    // Kept independently of startDate and endDate. Setting this to true does not require the
    // dates, setting it to false does not clear them, and nothing checks that startDate comes
    // before endDate.
    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    private Boolean useDateRange = false;
    @JsonProperty("description")
    @PropertyName("description")
    private String description = "";
    // Starts false, so a newly constructed promotion is inactive until setIsActive(true) is called
    // or a stored true value is read in.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // java.util.Date is mutable, and the getter returns this same instance, so changing the
    // returned Date changes the stored start date.
    @JsonProperty("startDate")
    @PropertyName("startDate")
    private Date startDate;
    @JsonProperty("endDate")
    @PropertyName("endDate")
    private Date endDate;
    // Overridden accessors below return this field, so its default is what a new promotion reports
    // until it is replaced.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // The type tag every new promotion carries unless a setter or deserialisation changes it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "EPromotionModel";

    @JsonProperty("description")
    @PropertyName("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isApplyToItem")
    @PropertyName("isApplyToItem")
    public Boolean getIsApplyToItem() {
        return isApplyToItem;
    }

    @JsonProperty("isApplyToSpentAmount")
    @PropertyName("isApplyToSpentAmount")
    public Boolean getIsApplyToSpentAmount() {
        return isApplyToSpentAmount;
    }

    @JsonProperty("isQuickPromotion")
    @PropertyName("isQuickPromotion")
    public Boolean getIsQuickPromotion() {
        return isQuickPromotion;
    }

    @JsonProperty("isUseClaim")
    @PropertyName("isUseClaim")
    public Boolean getIsUseClaim() {
        return isUseClaim;
    }

    @JsonProperty("itemProducts")
    @PropertyName("itemProducts")
    public List<EItemPromotionBaseModel> getItemProducts() {
        return itemProducts;
    }

    @JsonProperty("limitRedemptionAmountPerCustomer")
    @PropertyName("limitRedemptionAmountPerCustomer")
    public Integer getLimitRedemptionAmountPerCustomer() {
        return limitRedemptionAmountPerCustomer;
    }

    @JsonProperty("limitTotalRedemptionAmount")
    @PropertyName("limitTotalRedemptionAmount")
    public Integer getLimitTotalRedemptionAmount() {
        return limitTotalRedemptionAmount;
    }

    @JsonProperty("promotionCode")
    @PropertyName("promotionCode")
    public String getPromotionCode() {
        return promotionCode;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("spentAmounts")
    @PropertyName("spentAmounts")
    public List<ESpentAmountPromotionBaseModel> getSpentAmounts() {
        return spentAmounts;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    public Boolean getUseDateRange() {
        return useDateRange;
    }

    @JsonProperty("description")
    @PropertyName("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isApplyToItem")
    @PropertyName("isApplyToItem")
    public void setIsApplyToItem(Boolean isApplyToItem) {
        this.isApplyToItem = isApplyToItem;
    }

    @JsonProperty("isApplyToSpentAmount")
    @PropertyName("isApplyToSpentAmount")
    public void setIsApplyToSpentAmount(Boolean isApplyToSpentAmount) {
        this.isApplyToSpentAmount = isApplyToSpentAmount;
    }

    @JsonProperty("isQuickPromotion")
    @PropertyName("isQuickPromotion")
    public void setIsQuickPromotion(Boolean isQuickPromotion) {
        this.isQuickPromotion = isQuickPromotion;
    }

    @JsonProperty("isUseClaim")
    @PropertyName("isUseClaim")
    public void setIsUseClaim(Boolean isUseClaim) {
        this.isUseClaim = isUseClaim;
    }

    @JsonProperty("itemProducts")
    @PropertyName("itemProducts")
    public void setItemProducts(List<EItemPromotionBaseModel> itemProducts) {
        this.itemProducts = itemProducts;
    }

    @JsonProperty("limitRedemptionAmountPerCustomer")
    @PropertyName("limitRedemptionAmountPerCustomer")
    public void setLimitRedemptionAmountPerCustomer(Integer limitRedemptionAmountPerCustomer) {
        this.limitRedemptionAmountPerCustomer = limitRedemptionAmountPerCustomer;
    }

    @JsonProperty("limitTotalRedemptionAmount")
    @PropertyName("limitTotalRedemptionAmount")
    public void setLimitTotalRedemptionAmount(Integer limitTotalRedemptionAmount) {
        this.limitTotalRedemptionAmount = limitTotalRedemptionAmount;
    }

    @JsonProperty("promotionCode")
    @PropertyName("promotionCode")
    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("spentAmounts")
    @PropertyName("spentAmounts")
    public void setSpentAmounts(List<ESpentAmountPromotionBaseModel> spentAmounts) {
        // Stores the reference as given; passing null makes the key vanish from JSON output and
        // makes getSpentAmounts return null.
        this.spentAmounts = spentAmounts;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("useDateRange")
    @PropertyName("useDateRange")
    public void setUseDateRange(Boolean useDateRange) {
        this.useDateRange = useDateRange;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EPromotionBaseModel) == false) {
            return false;
        }
        EPromotionBaseModel rhs = ((EPromotionBaseModel) other);
        // Both nested lists compare element by element and in order through the element classes'
        // equals. For example, two promotions that are identical except that their spentAmounts
        // hold bands [A, B] versus [B, A] are unequal. Superclass equality is checked first.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isQuickPromotion, rhs.isQuickPromotion).append(spentAmounts, rhs.spentAmounts).append(promotionCode, rhs.promotionCode).append(isApplyToItem, rhs.isApplyToItem).append(isApplyToSpentAmount, rhs.isApplyToSpentAmount).append(itemProducts, rhs.itemProducts).append(isUseClaim, rhs.isUseClaim).append(limitRedemptionAmountPerCustomer, rhs.limitRedemptionAmountPerCustomer).append(limitTotalRedemptionAmount, rhs.limitTotalRedemptionAmount).append(useDateRange, rhs.useDateRange).append(description, rhs.description).append(isActive, rhs.isActive).append(startDate, rhs.startDate).append(endDate, rhs.endDate).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields as equals, including both lists, so the cost grows with
        // the number of rules, and any change to a nested element changes the result.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isQuickPromotion).append(spentAmounts).append(promotionCode).append(isApplyToItem).append(isApplyToSpentAmount).append(itemProducts).append(isUseClaim).append(limitRedemptionAmountPerCustomer).append(limitTotalRedemptionAmount).append(useDateRange).append(description).append(isActive).append(startDate).append(endDate).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Nested lists print each element through its own ToStringBuilder output, and redemption
        // kinds inside them print as their labels. An item rule left at its defaults therefore
        // shows redemptionType=None and redemptionAmount=0.0.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isQuickPromotion", isQuickPromotion).append("spentAmounts", spentAmounts).append("promotionCode", promotionCode).append("isApplyToItem", isApplyToItem).append("isApplyToSpentAmount", isApplyToSpentAmount).append("itemProducts", itemProducts).append("isUseClaim", isUseClaim).append("limitRedemptionAmountPerCustomer", limitRedemptionAmountPerCustomer).append("limitTotalRedemptionAmount", limitTotalRedemptionAmount).append("useDateRange", useDateRange).append("description", description).append("isActive", isActive).append("startDate", startDate).append("endDate", endDate).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
