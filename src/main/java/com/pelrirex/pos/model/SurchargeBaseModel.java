/*
 * Holds surcharge and cash-rebate settings as a nested record that Jackson maps to JSON and the
 * Firestore mapper maps to document fields, with each key named explicitly on the field, the
 * getter and the setter. Every property starts with a non-null default (empty strings, false or
 * 0.0). Because of NON_NULL inclusion, a property drops out of written JSON only after a setter
 * stores null. Equality, hashing and string form each call the NoSqlSubBaseEmptyModel version
 * first and then cover the same nine properties in the same order, which keeps the three
 * consistent.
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
 * NON_NULL makes Jackson skip any property whose value is null when writing. The order list fixes
 * the key order of the written JSON, not the order of the Java members.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "surchargeName",
    "cashRebateName",
    "isPercent",
    "isPrintCashRebate",
    "isSurchargeOnTax",
    "surchargeAmount",
    "isGetSurchargeFromTerm",
    "isDualPriceReceipt",
    "isSurchargeForRefund"
})
public class SurchargeBaseModel extends NoSqlSubBaseEmptyModel {

    // Pins the Java serialization version identifier; reading a stream written with a different
    // identifier is rejected.
    private static final long serialVersionUID = -6087371158893700596L;

    // Each key is spelled out on the field, the getter and the setter in both annotation sets, so
    // renaming a key means changing all six annotations together, or the mappers see two different
    // names.
    @JsonProperty("surchargeName")
    @PropertyName("surchargeName")
    private String surchargeName = "";
    @JsonProperty("cashRebateName")
    @PropertyName("cashRebateName")
    private String cashRebateName = "";
    // Boxed Boolean rather than boolean, so a setter can store null as a third state; unboxing a
    // null result throws NullPointerException.
    @JsonProperty("isPercent")
    @PropertyName("isPercent")
    private Boolean isPercent = false;
    @JsonProperty("isPrintCashRebate")
    @PropertyName("isPrintCashRebate")
    private Boolean isPrintCashRebate = false;
    @JsonProperty("isSurchargeOnTax")
    @PropertyName("isSurchargeOnTax")
    private Boolean isSurchargeOnTax = false;
    // Compared in equals through Double.equals, which compares bit patterns: 0.0 and -0.0 are
    // unequal, while two NaN values are equal.
    @JsonProperty("surchargeAmount")
    @PropertyName("surchargeAmount")
    private Double surchargeAmount = 0.0D;
    @JsonProperty("isGetSurchargeFromTerm")
    @PropertyName("isGetSurchargeFromTerm")
    private Boolean isGetSurchargeFromTerm = false;
    @JsonProperty("isDualPriceReceipt")
    @PropertyName("isDualPriceReceipt")
    private Boolean isDualPriceReceipt = false;
    @JsonProperty("isSurchargeForRefund")
    @PropertyName("isSurchargeForRefund")
    private Boolean isSurchargeForRefund = false;

    @JsonProperty("cashRebateName")
    @PropertyName("cashRebateName")
    public String getCashRebateName() {
        return cashRebateName;
    }

    @JsonProperty("isDualPriceReceipt")
    @PropertyName("isDualPriceReceipt")
    public Boolean getIsDualPriceReceipt() {
        return isDualPriceReceipt;
    }

    @JsonProperty("isGetSurchargeFromTerm")
    @PropertyName("isGetSurchargeFromTerm")
    public Boolean getIsGetSurchargeFromTerm() {
        return isGetSurchargeFromTerm;
    }

    @JsonProperty("isPercent")
    @PropertyName("isPercent")
    public Boolean getIsPercent() {
        return isPercent;
    }

    @JsonProperty("isPrintCashRebate")
    @PropertyName("isPrintCashRebate")
    public Boolean getIsPrintCashRebate() {
        return isPrintCashRebate;
    }

    @JsonProperty("isSurchargeForRefund")
    @PropertyName("isSurchargeForRefund")
    public Boolean getIsSurchargeForRefund() {
        return isSurchargeForRefund;
    }

    @JsonProperty("isSurchargeOnTax")
    @PropertyName("isSurchargeOnTax")
    public Boolean getIsSurchargeOnTax() {
        return isSurchargeOnTax;
    }

    @JsonProperty("surchargeAmount")
    @PropertyName("surchargeAmount")
    public Double getSurchargeAmount() {
        return surchargeAmount;
    }

    @JsonProperty("surchargeName")
    @PropertyName("surchargeName")
    public String getSurchargeName() {
        return surchargeName;
    }

    @JsonProperty("cashRebateName")
    @PropertyName("cashRebateName")
    public void setCashRebateName(String cashRebateName) {
        this.cashRebateName = cashRebateName;
    }

    @JsonProperty("isDualPriceReceipt")
    @PropertyName("isDualPriceReceipt")
    public void setIsDualPriceReceipt(Boolean isDualPriceReceipt) {
        this.isDualPriceReceipt = isDualPriceReceipt;
    }

    @JsonProperty("isGetSurchargeFromTerm")
    @PropertyName("isGetSurchargeFromTerm")
    public void setIsGetSurchargeFromTerm(Boolean isGetSurchargeFromTerm) {
        this.isGetSurchargeFromTerm = isGetSurchargeFromTerm;
    }

    @JsonProperty("isPercent")
    @PropertyName("isPercent")
    public void setIsPercent(Boolean isPercent) {
        this.isPercent = isPercent;
    }

    @JsonProperty("isPrintCashRebate")
    @PropertyName("isPrintCashRebate")
    public void setIsPrintCashRebate(Boolean isPrintCashRebate) {
        this.isPrintCashRebate = isPrintCashRebate;
    }

    @JsonProperty("isSurchargeForRefund")
    @PropertyName("isSurchargeForRefund")
    public void setIsSurchargeForRefund(Boolean isSurchargeForRefund) {
        this.isSurchargeForRefund = isSurchargeForRefund;
    }

    @JsonProperty("isSurchargeOnTax")
    @PropertyName("isSurchargeOnTax")
    public void setIsSurchargeOnTax(Boolean isSurchargeOnTax) {
        this.isSurchargeOnTax = isSurchargeOnTax;
    }

    @JsonProperty("surchargeAmount")
    @PropertyName("surchargeAmount")
    public void setSurchargeAmount(Double surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    @JsonProperty("surchargeName")
    @PropertyName("surchargeName")
    public void setSurchargeName(String surchargeName) {
        this.surchargeName = surchargeName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SurchargeBaseModel) == false) {
            return false;
        }
        SurchargeBaseModel rhs = ((SurchargeBaseModel) other);
        // super.equals receives the same object and runs first. Each property is then compared
        // with null-aware equals: two nulls count as equal, one null does not, and once any
        // comparison fails the later ones are skipped.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(surchargeName, rhs.surchargeName).append(cashRebateName, rhs.cashRebateName).append(isPercent, rhs.isPercent).append(isPrintCashRebate, rhs.isPrintCashRebate).append(isSurchargeOnTax, rhs.isSurchargeOnTax).append(surchargeAmount, rhs.surchargeAmount).append(isGetSurchargeFromTerm, rhs.isGetSurchargeFromTerm).append(isDualPriceReceipt, rhs.isDualPriceReceipt).append(isSurchargeForRefund, rhs.isSurchargeForRefund).isEquals();
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash and the same nine properties that equals compares, so equal
        // objects get equal hashes. HashCodeBuilder starts at 17 and for each value computes
        // total*37 plus that value's hash, with null adding 0; for example, a super hash of 5
        // gives 17*37+5 = 634 before the first property.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(surchargeName).append(cashRebateName).append(isPercent).append(isPrintCashRebate).append(isSurchargeOnTax).append(surchargeAmount).append(isGetSurchargeFromTerm).append(isDualPriceReceipt).append(isSurchargeForRefund).toHashCode();
    }

    @Override
    public String toString() {
        // The default ToStringBuilder style prints the class name, the identity hash and bracketed
        // name=value pairs. appendSuper splices in only the bracketed field part of
        // super.toString(), so the parent's fields appear first inside the same brackets.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("surchargeName", surchargeName).append("cashRebateName", cashRebateName).append("isPercent", isPercent).append("isPrintCashRebate", isPrintCashRebate).append("isSurchargeOnTax", isSurchargeOnTax).append("surchargeAmount", surchargeAmount).append("isGetSurchargeFromTerm", isGetSurchargeFromTerm).append("isDualPriceReceipt", isDualPriceReceipt).append("isSurchargeForRefund", isSurchargeForRefund).toString();
    }

}
