/*
 * Holds redemption and commission settings as a flat bean that Jackson and the Firestore client
 * both map under the same property names. It has ten numbered groups of from-amount, to-amount,
 * points and minimum-spend values, then redemption type, points, percentage flag and amount, then
 * commission type and employee percentage. Each of its 46 fields has a getter and setter that only
 * read or assign it, so no validation or derived value lives here. equals, hashCode and toString
 * each walk the same field list after the superclass result, so a new field belongs in all three
 * and in the order list.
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
 * Null properties are left out of the JSON entirely, so a property set to null loses its key
 * rather than being written as null. The order list fixes the JSON key sequence to match the field
 * declarations, independent of accessor order. Each of the 46 fields appears exactly once in it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "fromAmountL1",
    "toAmountL1",
    "pointsL1",
    "minSpend1",
    "fromAmountL2",
    "toAmountL2",
    "pointsL2",
    "minSpend2",
    "fromAmountL3",
    "toAmountL3",
    "pointsL3",
    "minSpend3",
    "fromAmountL4",
    "toAmountL4",
    "pointsL4",
    "minSpend4",
    "fromAmountL5",
    "toAmountL5",
    "pointsL5",
    "minSpend5",
    "fromAmountL6",
    "toAmountL6",
    "pointsL6",
    "minSpend6",
    "fromAmountL7",
    "toAmountL7",
    "pointsL7",
    "minSpend7",
    "fromAmountL8",
    "toAmountL8",
    "pointsL8",
    "minSpend8",
    "fromAmountL9",
    "toAmountL9",
    "pointsL9",
    "minSpend9",
    "fromAmountL10",
    "toAmountL10",
    "pointsL10",
    "minSpend10",
    "redemptionType",
    "redemptionPoints",
    "isRedemptionPct",
    "redemptionAmount",
    "commissionByType",
    "commissionByTypeEmployeePct"
})
public class RedemptionBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed so that Java serialization of instances stays compatible across builds with the same
    // field set; changing it makes previously serialized streams fail to load.
    private static final long serialVersionUID = -8328803284833473516L;

    // First of ten groups, numbered 1 to 10, each holding a from-amount, to-amount and minimum
    // spend as Double and a point count as Integer, all starting at zero rather than null so a new
    // instance serializes every group. Spelling differs inside a group: amounts and points put an
    // L before the number (fromAmountL1) while minimum spend does not (minSpend1), and the JSON
    // and Firestore keys use those exact spellings.
    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    private Double fromAmountL1 = 0.0D;
    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    private Double toAmountL1 = 0.0D;
    @JsonProperty("pointsL1")
    @PropertyName("pointsL1")
    private Integer pointsL1 = 0;
    @JsonProperty("minSpend1")
    @PropertyName("minSpend1")
    private Double minSpend1 = 0.0D;
    // Group 2 repeats the layout of group 1; nothing in this class relates one group's values to
    // another's, such as toAmountL1 against fromAmountL2, so no ordering between groups is
    // enforced here.
    @JsonProperty("fromAmountL2")
    @PropertyName("fromAmountL2")
    private Double fromAmountL2 = 0.0D;
    @JsonProperty("toAmountL2")
    @PropertyName("toAmountL2")
    private Double toAmountL2 = 0.0D;
    @JsonProperty("pointsL2")
    @PropertyName("pointsL2")
    private Integer pointsL2 = 0;
    @JsonProperty("minSpend2")
    @PropertyName("minSpend2")
    private Double minSpend2 = 0.0D;
    // Groups 3 to 9 follow the same four-field pattern with only the number changed.
    @JsonProperty("fromAmountL3")
    @PropertyName("fromAmountL3")
    private Double fromAmountL3 = 0.0D;
    @JsonProperty("toAmountL3")
    @PropertyName("toAmountL3")
    private Double toAmountL3 = 0.0D;
    @JsonProperty("pointsL3")
    @PropertyName("pointsL3")
    private Integer pointsL3 = 0;
    @JsonProperty("minSpend3")
    @PropertyName("minSpend3")
    private Double minSpend3 = 0.0D;
    @JsonProperty("fromAmountL4")
    @PropertyName("fromAmountL4")
    private Double fromAmountL4 = 0.0D;
    @JsonProperty("toAmountL4")
    @PropertyName("toAmountL4")
    private Double toAmountL4 = 0.0D;
    @JsonProperty("pointsL4")
    @PropertyName("pointsL4")
    private Integer pointsL4 = 0;
    @JsonProperty("minSpend4")
    @PropertyName("minSpend4")
    private Double minSpend4 = 0.0D;
    @JsonProperty("fromAmountL5")
    @PropertyName("fromAmountL5")
    private Double fromAmountL5 = 0.0D;
    @JsonProperty("toAmountL5")
    @PropertyName("toAmountL5")
    private Double toAmountL5 = 0.0D;
    @JsonProperty("pointsL5")
    @PropertyName("pointsL5")
    private Integer pointsL5 = 0;
    @JsonProperty("minSpend5")
    @PropertyName("minSpend5")
    private Double minSpend5 = 0.0D;
    @JsonProperty("fromAmountL6")
    @PropertyName("fromAmountL6")
    private Double fromAmountL6 = 0.0D;
    @JsonProperty("toAmountL6")
    @PropertyName("toAmountL6")
    private Double toAmountL6 = 0.0D;
    @JsonProperty("pointsL6")
    @PropertyName("pointsL6")
    private Integer pointsL6 = 0;
    @JsonProperty("minSpend6")
    @PropertyName("minSpend6")
    private Double minSpend6 = 0.0D;
    @JsonProperty("fromAmountL7")
    @PropertyName("fromAmountL7")
    private Double fromAmountL7 = 0.0D;
    @JsonProperty("toAmountL7")
    @PropertyName("toAmountL7")
    private Double toAmountL7 = 0.0D;
    @JsonProperty("pointsL7")
    @PropertyName("pointsL7")
    private Integer pointsL7 = 0;
    @JsonProperty("minSpend7")
    @PropertyName("minSpend7")
    private Double minSpend7 = 0.0D;
    @JsonProperty("fromAmountL8")
    @PropertyName("fromAmountL8")
    private Double fromAmountL8 = 0.0D;
    @JsonProperty("toAmountL8")
    @PropertyName("toAmountL8")
    private Double toAmountL8 = 0.0D;
    @JsonProperty("pointsL8")
    @PropertyName("pointsL8")
    private Integer pointsL8 = 0;
    @JsonProperty("minSpend8")
    @PropertyName("minSpend8")
    private Double minSpend8 = 0.0D;
    @JsonProperty("fromAmountL9")
    @PropertyName("fromAmountL9")
    private Double fromAmountL9 = 0.0D;
    @JsonProperty("toAmountL9")
    @PropertyName("toAmountL9")
    private Double toAmountL9 = 0.0D;
    @JsonProperty("pointsL9")
    @PropertyName("pointsL9")
    private Integer pointsL9 = 0;
    @JsonProperty("minSpend9")
    @PropertyName("minSpend9")
    private Double minSpend9 = 0.0D;
    // Group 10 is the last; an eleventh would need a new field, getter, setter, order entry, and
    // entries in equals, hashCode and toString.
    @JsonProperty("fromAmountL10")
    @PropertyName("fromAmountL10")
    private Double fromAmountL10 = 0.0D;
    @JsonProperty("toAmountL10")
    @PropertyName("toAmountL10")
    private Double toAmountL10 = 0.0D;
    @JsonProperty("pointsL10")
    @PropertyName("pointsL10")
    private Integer pointsL10 = 0;
    @JsonProperty("minSpend10")
    @PropertyName("minSpend10")
    private Double minSpend10 = 0.0D;
    // No initializer, so unlike every other field this one starts null; it is therefore absent
    // from the JSON of a new instance, and equals treats two unset instances as matching on it.
    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    private LoyaltyRedemptionType redemptionType;
    // redemptionPoints, isRedemptionPct and redemptionAmount start at 0, false and 0.0, so a new
    // instance writes all three.
    @JsonProperty("redemptionPoints")
    @PropertyName("redemptionPoints")
    private Integer redemptionPoints = 0;
    // Boxed Boolean rather than boolean, so it can hold null; once null is set it drops out of the
    // JSON and readers of getIsRedemptionPct see null rather than false.
    @JsonProperty("isRedemptionPct")
    @PropertyName("isRedemptionPct")
    private Boolean isRedemptionPct = false;
    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    private Double redemptionAmount = 0.0D;
    // The default comes from CommissionByType.fromValue("None"), evaluated for every new instance
    // during field initialization; if that lookup threw, constructing this class would fail.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("None");
    // Starts at 0.0 and is stored as given, with no range check, so negative values are accepted.
    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    private Double commissionByTypeEmployeePct = 0.0D;

    // Getters return the field itself with no default substitution, so a field set to null comes
    // back null; the annotations repeated on each accessor pin the external key to the same string
    // as on its field.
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

    // Accessors are declared alphabetically, which puts L10 right after L1; this has no effect on
    // JSON key order, which the class-level list sets.
    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    public Double getFromAmountL1() {
        return fromAmountL1;
    }

    @JsonProperty("fromAmountL10")
    @PropertyName("fromAmountL10")
    public Double getFromAmountL10() {
        return fromAmountL10;
    }

    @JsonProperty("fromAmountL2")
    @PropertyName("fromAmountL2")
    public Double getFromAmountL2() {
        return fromAmountL2;
    }

    @JsonProperty("fromAmountL3")
    @PropertyName("fromAmountL3")
    public Double getFromAmountL3() {
        return fromAmountL3;
    }

    @JsonProperty("fromAmountL4")
    @PropertyName("fromAmountL4")
    public Double getFromAmountL4() {
        return fromAmountL4;
    }

    @JsonProperty("fromAmountL5")
    @PropertyName("fromAmountL5")
    public Double getFromAmountL5() {
        return fromAmountL5;
    }

    @JsonProperty("fromAmountL6")
    @PropertyName("fromAmountL6")
    public Double getFromAmountL6() {
        return fromAmountL6;
    }

    @JsonProperty("fromAmountL7")
    @PropertyName("fromAmountL7")
    public Double getFromAmountL7() {
        return fromAmountL7;
    }

    @JsonProperty("fromAmountL8")
    @PropertyName("fromAmountL8")
    public Double getFromAmountL8() {
        return fromAmountL8;
    }

    @JsonProperty("fromAmountL9")
    @PropertyName("fromAmountL9")
    public Double getFromAmountL9() {
        return fromAmountL9;
    }

    // The getter is named getIsRedemptionPct rather than isRedemptionPct; the explicit annotations
    // keep the key isRedemptionPct instead of leaving it to each mapper's name derivation.
    @JsonProperty("isRedemptionPct")
    @PropertyName("isRedemptionPct")
    public Boolean getIsRedemptionPct() {
        return isRedemptionPct;
    }

    @JsonProperty("minSpend1")
    @PropertyName("minSpend1")
    public Double getMinSpend1() {
        return minSpend1;
    }

    @JsonProperty("minSpend10")
    @PropertyName("minSpend10")
    public Double getMinSpend10() {
        return minSpend10;
    }

    @JsonProperty("minSpend2")
    @PropertyName("minSpend2")
    public Double getMinSpend2() {
        return minSpend2;
    }

    @JsonProperty("minSpend3")
    @PropertyName("minSpend3")
    public Double getMinSpend3() {
        return minSpend3;
    }

    @JsonProperty("minSpend4")
    @PropertyName("minSpend4")
    public Double getMinSpend4() {
        return minSpend4;
    }

    @JsonProperty("minSpend5")
    @PropertyName("minSpend5")
    public Double getMinSpend5() {
        return minSpend5;
    }

    @JsonProperty("minSpend6")
    @PropertyName("minSpend6")
    public Double getMinSpend6() {
        return minSpend6;
    }

    @JsonProperty("minSpend7")
    @PropertyName("minSpend7")
    public Double getMinSpend7() {
        return minSpend7;
    }

    @JsonProperty("minSpend8")
    @PropertyName("minSpend8")
    public Double getMinSpend8() {
        return minSpend8;
    }

    @JsonProperty("minSpend9")
    @PropertyName("minSpend9")
    public Double getMinSpend9() {
        return minSpend9;
    }

    @JsonProperty("pointsL1")
    @PropertyName("pointsL1")
    public Integer getPointsL1() {
        return pointsL1;
    }

    @JsonProperty("pointsL10")
    @PropertyName("pointsL10")
    public Integer getPointsL10() {
        return pointsL10;
    }

    @JsonProperty("pointsL2")
    @PropertyName("pointsL2")
    public Integer getPointsL2() {
        return pointsL2;
    }

    @JsonProperty("pointsL3")
    @PropertyName("pointsL3")
    public Integer getPointsL3() {
        return pointsL3;
    }

    @JsonProperty("pointsL4")
    @PropertyName("pointsL4")
    public Integer getPointsL4() {
        return pointsL4;
    }

    @JsonProperty("pointsL5")
    @PropertyName("pointsL5")
    public Integer getPointsL5() {
        return pointsL5;
    }

    @JsonProperty("pointsL6")
    @PropertyName("pointsL6")
    public Integer getPointsL6() {
        return pointsL6;
    }

    @JsonProperty("pointsL7")
    @PropertyName("pointsL7")
    public Integer getPointsL7() {
        return pointsL7;
    }

    @JsonProperty("pointsL8")
    @PropertyName("pointsL8")
    public Integer getPointsL8() {
        return pointsL8;
    }

    @JsonProperty("pointsL9")
    @PropertyName("pointsL9")
    public Integer getPointsL9() {
        return pointsL9;
    }

    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    public Double getRedemptionAmount() {
        return redemptionAmount;
    }

    @JsonProperty("redemptionPoints")
    @PropertyName("redemptionPoints")
    public Integer getRedemptionPoints() {
        return redemptionPoints;
    }

    // Returns null until a type is set, so a switch on the result throws NullPointerException for
    // a new instance.
    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    public LoyaltyRedemptionType getRedemptionType() {
        return redemptionType;
    }

    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    public Double getToAmountL1() {
        return toAmountL1;
    }

    @JsonProperty("toAmountL10")
    @PropertyName("toAmountL10")
    public Double getToAmountL10() {
        return toAmountL10;
    }

    @JsonProperty("toAmountL2")
    @PropertyName("toAmountL2")
    public Double getToAmountL2() {
        return toAmountL2;
    }

    @JsonProperty("toAmountL3")
    @PropertyName("toAmountL3")
    public Double getToAmountL3() {
        return toAmountL3;
    }

    @JsonProperty("toAmountL4")
    @PropertyName("toAmountL4")
    public Double getToAmountL4() {
        return toAmountL4;
    }

    @JsonProperty("toAmountL5")
    @PropertyName("toAmountL5")
    public Double getToAmountL5() {
        return toAmountL5;
    }

    @JsonProperty("toAmountL6")
    @PropertyName("toAmountL6")
    public Double getToAmountL6() {
        return toAmountL6;
    }

    @JsonProperty("toAmountL7")
    @PropertyName("toAmountL7")
    public Double getToAmountL7() {
        return toAmountL7;
    }

    @JsonProperty("toAmountL8")
    @PropertyName("toAmountL8")
    public Double getToAmountL8() {
        return toAmountL8;
    }

    @JsonProperty("toAmountL9")
    @PropertyName("toAmountL9")
    public Double getToAmountL9() {
        return toAmountL9;
    }

    // Setters assign without validation or null checks; a null argument is stored, is then omitted
    // from JSON output, and for defaulted fields replaces the zero, false or fromValue("None")
    // default.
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

    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    public void setFromAmountL1(Double fromAmountL1) {
        this.fromAmountL1 = fromAmountL1;
    }

    // Setting one bound of a group leaves the other bound, the points and the minimum spend of
    // that group unchanged; each of the four is written independently.
    @JsonProperty("fromAmountL10")
    @PropertyName("fromAmountL10")
    public void setFromAmountL10(Double fromAmountL10) {
        this.fromAmountL10 = fromAmountL10;
    }

    @JsonProperty("fromAmountL2")
    @PropertyName("fromAmountL2")
    public void setFromAmountL2(Double fromAmountL2) {
        this.fromAmountL2 = fromAmountL2;
    }

    @JsonProperty("fromAmountL3")
    @PropertyName("fromAmountL3")
    public void setFromAmountL3(Double fromAmountL3) {
        this.fromAmountL3 = fromAmountL3;
    }

    @JsonProperty("fromAmountL4")
    @PropertyName("fromAmountL4")
    public void setFromAmountL4(Double fromAmountL4) {
        this.fromAmountL4 = fromAmountL4;
    }

    @JsonProperty("fromAmountL5")
    @PropertyName("fromAmountL5")
    public void setFromAmountL5(Double fromAmountL5) {
        this.fromAmountL5 = fromAmountL5;
    }

    @JsonProperty("fromAmountL6")
    @PropertyName("fromAmountL6")
    public void setFromAmountL6(Double fromAmountL6) {
        this.fromAmountL6 = fromAmountL6;
    }

    @JsonProperty("fromAmountL7")
    @PropertyName("fromAmountL7")
    public void setFromAmountL7(Double fromAmountL7) {
        this.fromAmountL7 = fromAmountL7;
    }

    @JsonProperty("fromAmountL8")
    @PropertyName("fromAmountL8")
    public void setFromAmountL8(Double fromAmountL8) {
        this.fromAmountL8 = fromAmountL8;
    }

    @JsonProperty("fromAmountL9")
    @PropertyName("fromAmountL9")
    public void setFromAmountL9(Double fromAmountL9) {
        this.fromAmountL9 = fromAmountL9;
    }

    @JsonProperty("isRedemptionPct")
    @PropertyName("isRedemptionPct")
    public void setIsRedemptionPct(Boolean isRedemptionPct) {
        this.isRedemptionPct = isRedemptionPct;
    }

    // Minimum-spend setters take the number without an L, matching the field names minSpend1 to
    // minSpend10.
    @JsonProperty("minSpend1")
    @PropertyName("minSpend1")
    public void setMinSpend1(Double minSpend1) {
        this.minSpend1 = minSpend1;
    }

    @JsonProperty("minSpend10")
    @PropertyName("minSpend10")
    public void setMinSpend10(Double minSpend10) {
        this.minSpend10 = minSpend10;
    }

    @JsonProperty("minSpend2")
    @PropertyName("minSpend2")
    public void setMinSpend2(Double minSpend2) {
        this.minSpend2 = minSpend2;
    }

    @JsonProperty("minSpend3")
    @PropertyName("minSpend3")
    public void setMinSpend3(Double minSpend3) {
        this.minSpend3 = minSpend3;
    }

    @JsonProperty("minSpend4")
    @PropertyName("minSpend4")
    public void setMinSpend4(Double minSpend4) {
        this.minSpend4 = minSpend4;
    }

    @JsonProperty("minSpend5")
    @PropertyName("minSpend5")
    public void setMinSpend5(Double minSpend5) {
        this.minSpend5 = minSpend5;
    }

    @JsonProperty("minSpend6")
    @PropertyName("minSpend6")
    public void setMinSpend6(Double minSpend6) {
        this.minSpend6 = minSpend6;
    }

    @JsonProperty("minSpend7")
    @PropertyName("minSpend7")
    public void setMinSpend7(Double minSpend7) {
        this.minSpend7 = minSpend7;
    }

    @JsonProperty("minSpend8")
    @PropertyName("minSpend8")
    public void setMinSpend8(Double minSpend8) {
        this.minSpend8 = minSpend8;
    }

    @JsonProperty("minSpend9")
    @PropertyName("minSpend9")
    public void setMinSpend9(Double minSpend9) {
        this.minSpend9 = minSpend9;
    }

    // Points are Integer, so only whole counts can be stored; a Double amount must be converted by
    // the caller before it is set here.
    @JsonProperty("pointsL1")
    @PropertyName("pointsL1")
    public void setPointsL1(Integer pointsL1) {
        this.pointsL1 = pointsL1;
    }

    @JsonProperty("pointsL10")
    @PropertyName("pointsL10")
    public void setPointsL10(Integer pointsL10) {
        this.pointsL10 = pointsL10;
    }

    @JsonProperty("pointsL2")
    @PropertyName("pointsL2")
    public void setPointsL2(Integer pointsL2) {
        this.pointsL2 = pointsL2;
    }

    @JsonProperty("pointsL3")
    @PropertyName("pointsL3")
    public void setPointsL3(Integer pointsL3) {
        this.pointsL3 = pointsL3;
    }

    @JsonProperty("pointsL4")
    @PropertyName("pointsL4")
    public void setPointsL4(Integer pointsL4) {
        this.pointsL4 = pointsL4;
    }

    @JsonProperty("pointsL5")
    @PropertyName("pointsL5")
    public void setPointsL5(Integer pointsL5) {
        this.pointsL5 = pointsL5;
    }

    @JsonProperty("pointsL6")
    @PropertyName("pointsL6")
    public void setPointsL6(Integer pointsL6) {
        this.pointsL6 = pointsL6;
    }

    @JsonProperty("pointsL7")
    @PropertyName("pointsL7")
    public void setPointsL7(Integer pointsL7) {
        this.pointsL7 = pointsL7;
    }

    @JsonProperty("pointsL8")
    @PropertyName("pointsL8")
    public void setPointsL8(Integer pointsL8) {
        this.pointsL8 = pointsL8;
    }

    @JsonProperty("pointsL9")
    @PropertyName("pointsL9")
    public void setPointsL9(Integer pointsL9) {
        this.pointsL9 = pointsL9;
    }

    @JsonProperty("redemptionAmount")
    @PropertyName("redemptionAmount")
    public void setRedemptionAmount(Double redemptionAmount) {
        this.redemptionAmount = redemptionAmount;
    }

    @JsonProperty("redemptionPoints")
    @PropertyName("redemptionPoints")
    public void setRedemptionPoints(Integer redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

    // Passing null returns redemptionType to its initial unset state, which removes it from the
    // JSON again.
    @JsonProperty("redemptionType")
    @PropertyName("redemptionType")
    public void setRedemptionType(LoyaltyRedemptionType redemptionType) {
        this.redemptionType = redemptionType;
    }

    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    public void setToAmountL1(Double toAmountL1) {
        this.toAmountL1 = toAmountL1;
    }

    @JsonProperty("toAmountL10")
    @PropertyName("toAmountL10")
    public void setToAmountL10(Double toAmountL10) {
        this.toAmountL10 = toAmountL10;
    }

    @JsonProperty("toAmountL2")
    @PropertyName("toAmountL2")
    public void setToAmountL2(Double toAmountL2) {
        this.toAmountL2 = toAmountL2;
    }

    @JsonProperty("toAmountL3")
    @PropertyName("toAmountL3")
    public void setToAmountL3(Double toAmountL3) {
        this.toAmountL3 = toAmountL3;
    }

    @JsonProperty("toAmountL4")
    @PropertyName("toAmountL4")
    public void setToAmountL4(Double toAmountL4) {
        this.toAmountL4 = toAmountL4;
    }

    @JsonProperty("toAmountL5")
    @PropertyName("toAmountL5")
    public void setToAmountL5(Double toAmountL5) {
        this.toAmountL5 = toAmountL5;
    }

    @JsonProperty("toAmountL6")
    @PropertyName("toAmountL6")
    public void setToAmountL6(Double toAmountL6) {
        this.toAmountL6 = toAmountL6;
    }

    @JsonProperty("toAmountL7")
    @PropertyName("toAmountL7")
    public void setToAmountL7(Double toAmountL7) {
        this.toAmountL7 = toAmountL7;
    }

    @JsonProperty("toAmountL8")
    @PropertyName("toAmountL8")
    public void setToAmountL8(Double toAmountL8) {
        this.toAmountL8 = toAmountL8;
    }

    @JsonProperty("toAmountL9")
    @PropertyName("toAmountL9")
    public void setToAmountL9(Double toAmountL9) {
        this.toAmountL9 = toAmountL9;
    }

    // Two instances are equal only when the superclass equality holds and all 46 fields match
    // pairwise; EqualsBuilder compares boxed values with equals, so Double 0.0 and -0.0 differ,
    // two NaN values match, and null matches only null.
    @Override
    public boolean equals(Object other) {
        // Comparing an instance with itself returns at once without walking the field list.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; subclass instances
        // pass this check.
        if ((other instanceof RedemptionBaseModel) == false) {
            return false;
        }
        // The cast cannot fail after the instanceof check above.
        RedemptionBaseModel rhs = ((RedemptionBaseModel) other);
        // EqualsBuilder skips the remaining comparisons once a pair differs; the order of appends
        // does not change the result, but every field listed here must also be listed in hashCode
        // so equal instances get equal hash codes.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(fromAmountL1, rhs.fromAmountL1).append(toAmountL1, rhs.toAmountL1).append(pointsL1, rhs.pointsL1).append(minSpend1, rhs.minSpend1).append(fromAmountL2, rhs.fromAmountL2).append(toAmountL2, rhs.toAmountL2).append(pointsL2, rhs.pointsL2).append(minSpend2, rhs.minSpend2).append(fromAmountL3, rhs.fromAmountL3).append(toAmountL3, rhs.toAmountL3).append(pointsL3, rhs.pointsL3).append(minSpend3, rhs.minSpend3).append(fromAmountL4, rhs.fromAmountL4).append(toAmountL4, rhs.toAmountL4).append(pointsL4, rhs.pointsL4).append(minSpend4, rhs.minSpend4).append(fromAmountL5, rhs.fromAmountL5).append(toAmountL5, rhs.toAmountL5).append(pointsL5, rhs.pointsL5).append(minSpend5, rhs.minSpend5).append(fromAmountL6, rhs.fromAmountL6).append(toAmountL6, rhs.toAmountL6).append(pointsL6, rhs.pointsL6).append(minSpend6, rhs.minSpend6).append(fromAmountL7, rhs.fromAmountL7).append(toAmountL7, rhs.toAmountL7).append(pointsL7, rhs.pointsL7).append(minSpend7, rhs.minSpend7).append(fromAmountL8, rhs.fromAmountL8).append(toAmountL8, rhs.toAmountL8).append(pointsL8, rhs.pointsL8).append(minSpend8, rhs.minSpend8).append(fromAmountL9, rhs.fromAmountL9).append(toAmountL9, rhs.toAmountL9).append(pointsL9, rhs.pointsL9).append(minSpend9, rhs.minSpend9).append(fromAmountL10, rhs.fromAmountL10).append(toAmountL10, rhs.toAmountL10).append(pointsL10, rhs.pointsL10).append(minSpend10, rhs.minSpend10).append(redemptionType, rhs.redemptionType).append(redemptionPoints, rhs.redemptionPoints).append(isRedemptionPct, rhs.isRedemptionPct).append(redemptionAmount, rhs.redemptionAmount).append(commissionByType, rhs.commissionByType).append(commissionByTypeEmployeePct, rhs.commissionByTypeEmployeePct).isEquals();
    }

    // Folds the superclass hash and every field in a fixed order using HashCodeBuilder's defaults,
    // start 17 and multiplier 37: each append sets total = total * 37 + h, with h = 0 for null.
    // Starting from 17, a superclass hash of 5 gives 17 * 37 + 5 = 634, and a null first field
    // then gives 634 * 37 + 0 = 23458.
    @Override
    public int hashCode() {
        // Reordering these appends changes the numbers produced while staying consistent with
        // equals, since both methods still cover the same fields.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(fromAmountL1).append(toAmountL1).append(pointsL1).append(minSpend1).append(fromAmountL2).append(toAmountL2).append(pointsL2).append(minSpend2).append(fromAmountL3).append(toAmountL3).append(pointsL3).append(minSpend3).append(fromAmountL4).append(toAmountL4).append(pointsL4).append(minSpend4).append(fromAmountL5).append(toAmountL5).append(pointsL5).append(minSpend5).append(fromAmountL6).append(toAmountL6).append(pointsL6).append(minSpend6).append(fromAmountL7).append(toAmountL7).append(pointsL7).append(minSpend7).append(fromAmountL8).append(toAmountL8).append(pointsL8).append(minSpend8).append(fromAmountL9).append(toAmountL9).append(pointsL9).append(minSpend9).append(fromAmountL10).append(toAmountL10).append(pointsL10).append(minSpend10).append(redemptionType).append(redemptionPoints).append(isRedemptionPct).append(redemptionAmount).append(commissionByType).append(commissionByTypeEmployeePct).toHashCode();
    }

    // Produces text in ToStringBuilder's default style, the superclass text first and then each
    // field as name=value in declaration order, with null values shown as <null>.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("fromAmountL1", fromAmountL1).append("toAmountL1", toAmountL1).append("pointsL1", pointsL1).append("minSpend1", minSpend1).append("fromAmountL2", fromAmountL2).append("toAmountL2", toAmountL2).append("pointsL2", pointsL2).append("minSpend2", minSpend2).append("fromAmountL3", fromAmountL3).append("toAmountL3", toAmountL3).append("pointsL3", pointsL3).append("minSpend3", minSpend3).append("fromAmountL4", fromAmountL4).append("toAmountL4", toAmountL4).append("pointsL4", pointsL4).append("minSpend4", minSpend4).append("fromAmountL5", fromAmountL5).append("toAmountL5", toAmountL5).append("pointsL5", pointsL5).append("minSpend5", minSpend5).append("fromAmountL6", fromAmountL6).append("toAmountL6", toAmountL6).append("pointsL6", pointsL6).append("minSpend6", minSpend6).append("fromAmountL7", fromAmountL7).append("toAmountL7", toAmountL7).append("pointsL7", pointsL7).append("minSpend7", minSpend7).append("fromAmountL8", fromAmountL8).append("toAmountL8", toAmountL8).append("pointsL8", pointsL8).append("minSpend8", minSpend8).append("fromAmountL9", fromAmountL9).append("toAmountL9", toAmountL9).append("pointsL9", pointsL9).append("minSpend9", minSpend9).append("fromAmountL10", fromAmountL10).append("toAmountL10", toAmountL10).append("pointsL10", pointsL10).append("minSpend10", minSpend10).append("redemptionType", redemptionType).append("redemptionPoints", redemptionPoints).append("isRedemptionPct", isRedemptionPct).append("redemptionAmount", redemptionAmount).append("commissionByType", commissionByType).append("commissionByTypeEmployeePct", commissionByTypeEmployeePct).toString();
    }

}
