/*
 * Groups eleven Boolean switches, all false on construction, that Jackson carries to JSON and the
 * Firestore mapper carries to documents, under keys equal to the field names. Callers change state
 * only through the per-flag setters and read it back through the getters. The flags do not depend
 * on each other, and there is no required call sequence. Equality, hashing and text output combine
 * the superclass result with the flags in the order of the JSON property list.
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
 * With NON_NULL, a flag reaches JSON unless it holds null. A false flag is still written, so an
 * all-false instance still emits all eleven flag keys. Key order follows this list, so
 * isCashForDrawers is written first and isActivatedGiftCard last.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isCashForDrawers",
    "isPaymentTypeDetails",
    "isCashReconciliation",
    "isDiscountSummary",
    "isVoidSummary",
    "isAverageCheck",
    "isSaleByType",
    "isCashReceived",
    "isDiscountDetails",
    "isVoidDetails",
    "isActivatedGiftCard"
})
public class EodReportBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed serialization version; altering it breaks reading Java-serialized instances written
    // with the previous value.
    private static final long serialVersionUID = 1020344598813212775L;

    // The field initializers give false, so an instance built by the implicit no-argument
    // constructor and never touched reads false for every switch, not null.
    @JsonProperty("isCashForDrawers")
    @PropertyName("isCashForDrawers")
    private Boolean isCashForDrawers = false;
    @JsonProperty("isPaymentTypeDetails")
    @PropertyName("isPaymentTypeDetails")
    private Boolean isPaymentTypeDetails = false;
    @JsonProperty("isCashReconciliation")
    @PropertyName("isCashReconciliation")
    private Boolean isCashReconciliation = false;
    @JsonProperty("isDiscountSummary")
    @PropertyName("isDiscountSummary")
    private Boolean isDiscountSummary = false;
    @JsonProperty("isVoidSummary")
    @PropertyName("isVoidSummary")
    private Boolean isVoidSummary = false;
    @JsonProperty("isAverageCheck")
    @PropertyName("isAverageCheck")
    private Boolean isAverageCheck = false;
    @JsonProperty("isSaleByType")
    @PropertyName("isSaleByType")
    private Boolean isSaleByType = false;
    @JsonProperty("isCashReceived")
    @PropertyName("isCashReceived")
    private Boolean isCashReceived = false;
    @JsonProperty("isDiscountDetails")
    @PropertyName("isDiscountDetails")
    private Boolean isDiscountDetails = false;
    @JsonProperty("isVoidDetails")
    @PropertyName("isVoidDetails")
    private Boolean isVoidDetails = false;
    @JsonProperty("isActivatedGiftCard")
    @PropertyName("isActivatedGiftCard")
    private Boolean isActivatedGiftCard = false;

    // Accessors are declared alphabetically, so isActivatedGiftCard comes first here although it
    // is last in JSON order. The key lives in the annotations on field, getter and setter, which
    // must change together.
    @JsonProperty("isActivatedGiftCard")
    @PropertyName("isActivatedGiftCard")
    public Boolean getIsActivatedGiftCard() {
        return isActivatedGiftCard;
    }

    @JsonProperty("isAverageCheck")
    @PropertyName("isAverageCheck")
    public Boolean getIsAverageCheck() {
        return isAverageCheck;
    }

    @JsonProperty("isCashForDrawers")
    @PropertyName("isCashForDrawers")
    public Boolean getIsCashForDrawers() {
        return isCashForDrawers;
    }

    @JsonProperty("isCashReceived")
    @PropertyName("isCashReceived")
    public Boolean getIsCashReceived() {
        return isCashReceived;
    }

    @JsonProperty("isCashReconciliation")
    @PropertyName("isCashReconciliation")
    public Boolean getIsCashReconciliation() {
        return isCashReconciliation;
    }

    @JsonProperty("isDiscountDetails")
    @PropertyName("isDiscountDetails")
    public Boolean getIsDiscountDetails() {
        return isDiscountDetails;
    }

    @JsonProperty("isDiscountSummary")
    @PropertyName("isDiscountSummary")
    public Boolean getIsDiscountSummary() {
        return isDiscountSummary;
    }

    @JsonProperty("isPaymentTypeDetails")
    @PropertyName("isPaymentTypeDetails")
    public Boolean getIsPaymentTypeDetails() {
        return isPaymentTypeDetails;
    }

    @JsonProperty("isSaleByType")
    @PropertyName("isSaleByType")
    public Boolean getIsSaleByType() {
        return isSaleByType;
    }

    @JsonProperty("isVoidDetails")
    @PropertyName("isVoidDetails")
    public Boolean getIsVoidDetails() {
        return isVoidDetails;
    }

    @JsonProperty("isVoidSummary")
    @PropertyName("isVoidSummary")
    public Boolean getIsVoidSummary() {
        return isVoidSummary;
    }

    // Assigns without validation. Passing null makes the getter return null, drops the key from
    // JSON and makes this object unequal to an otherwise identical one holding false.
    @JsonProperty("isActivatedGiftCard")
    @PropertyName("isActivatedGiftCard")
    public void setIsActivatedGiftCard(Boolean isActivatedGiftCard) {
        this.isActivatedGiftCard = isActivatedGiftCard;
    }

    @JsonProperty("isAverageCheck")
    @PropertyName("isAverageCheck")
    public void setIsAverageCheck(Boolean isAverageCheck) {
        this.isAverageCheck = isAverageCheck;
    }

    @JsonProperty("isCashForDrawers")
    @PropertyName("isCashForDrawers")
    public void setIsCashForDrawers(Boolean isCashForDrawers) {
        this.isCashForDrawers = isCashForDrawers;
    }

    @JsonProperty("isCashReceived")
    @PropertyName("isCashReceived")
    public void setIsCashReceived(Boolean isCashReceived) {
        this.isCashReceived = isCashReceived;
    }

    @JsonProperty("isCashReconciliation")
    @PropertyName("isCashReconciliation")
    public void setIsCashReconciliation(Boolean isCashReconciliation) {
        this.isCashReconciliation = isCashReconciliation;
    }

    @JsonProperty("isDiscountDetails")
    @PropertyName("isDiscountDetails")
    public void setIsDiscountDetails(Boolean isDiscountDetails) {
        this.isDiscountDetails = isDiscountDetails;
    }

    @JsonProperty("isDiscountSummary")
    @PropertyName("isDiscountSummary")
    public void setIsDiscountSummary(Boolean isDiscountSummary) {
        this.isDiscountSummary = isDiscountSummary;
    }

    @JsonProperty("isPaymentTypeDetails")
    @PropertyName("isPaymentTypeDetails")
    public void setIsPaymentTypeDetails(Boolean isPaymentTypeDetails) {
        this.isPaymentTypeDetails = isPaymentTypeDetails;
    }

    @JsonProperty("isSaleByType")
    @PropertyName("isSaleByType")
    public void setIsSaleByType(Boolean isSaleByType) {
        this.isSaleByType = isSaleByType;
    }

    @JsonProperty("isVoidDetails")
    @PropertyName("isVoidDetails")
    public void setIsVoidDetails(Boolean isVoidDetails) {
        this.isVoidDetails = isVoidDetails;
    }

    @JsonProperty("isVoidSummary")
    @PropertyName("isVoidSummary")
    public void setIsVoidSummary(Boolean isVoidSummary) {
        this.isVoidSummary = isVoidSummary;
    }

    @Override
    public boolean equals(Object other) {
        // The same-reference check returns true before any field is compared.
        if (other == this) {
            return true;
        }
        // Rejects null and unrelated types. Instances of a subclass pass and are compared on these
        // fields plus whatever the superclass compares.
        if ((other instanceof EodReportBaseModel) == false) {
            return false;
        }
        EodReportBaseModel rhs = ((EodReportBaseModel) other);
        // Each Boolean pair is compared with equals, and two nulls count as equal. Once a pair
        // differs, the later appends skip their comparisons and the result stays false.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isCashForDrawers, rhs.isCashForDrawers).append(isPaymentTypeDetails, rhs.isPaymentTypeDetails).append(isCashReconciliation, rhs.isCashReconciliation).append(isDiscountSummary, rhs.isDiscountSummary).append(isVoidSummary, rhs.isVoidSummary).append(isAverageCheck, rhs.isAverageCheck).append(isSaleByType, rhs.isSaleByType).append(isCashReceived, rhs.isCashReceived).append(isDiscountDetails, rhs.isDiscountDetails).append(isVoidDetails, rhs.isVoidDetails).append(isActivatedGiftCard, rhs.isActivatedGiftCard).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash chain mirrors equals field for field. Starting at 17, appendSuper gives 17*37 +
        // s = 629 + s for a superclass hash s. Each flag then multiplies by 37 and adds 1231 for
        // true, 1237 for false or 0 for null. The twelve multiplications overflow int and wrap,
        // and the value stays deterministic.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isCashForDrawers).append(isPaymentTypeDetails).append(isCashReconciliation).append(isDiscountSummary).append(isVoidSummary).append(isAverageCheck).append(isSaleByType).append(isCashReceived).append(isDiscountDetails).append(isVoidDetails).append(isActivatedGiftCard).toHashCode();
    }

    @Override
    public String toString() {
        // The text form lists the superclass content, then every switch as name=value in JSON
        // order, with null shown as <null> by the default style.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isCashForDrawers", isCashForDrawers).append("isPaymentTypeDetails", isPaymentTypeDetails).append("isCashReconciliation", isCashReconciliation).append("isDiscountSummary", isDiscountSummary).append("isVoidSummary", isVoidSummary).append("isAverageCheck", isAverageCheck).append("isSaleByType", isSaleByType).append("isCashReceived", isCashReceived).append("isDiscountDetails", isDiscountDetails).append("isVoidDetails", isVoidDetails).append("isActivatedGiftCard", isActivatedGiftCard).toString();
    }

}
