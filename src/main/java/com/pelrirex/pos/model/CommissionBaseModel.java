/*
 * Holds one commission rule as a mutable bean mapped by Jackson and Firestore: a commission type,
 * a flat amount per sale, a whole-number percent per sale, five flat tiers (f1 to f5) each with a
 * from price, to price and amount, and five percent tiers (p1 to p5) each with a from price, to
 * price and whole-number percent. Every numeric field starts at zero and isActive at false, so an
 * untouched rule serializes with all tiers present but zeroed. The class only stores these values;
 * no method here picks a tier or computes a commission. equals, hashCode and toString cover all
 * thirty-six fields after the superclass.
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
 * Non-null fields are written in this order, grouped by tier, whatever order the accessors below
 * appear in; only commissionType starts null, so it is the one key missing from a freshly built
 * rule.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commissionType",
    "flatAmountSale",
    "percentAmountSale",
    "f1FromPriceRange",
    "f1ToPriceRange",
    "f1AmountRange",
    "f2FromPriceRange",
    "f2ToPriceRange",
    "f2AmountRange",
    "f3FromPriceRange",
    "f3ToPriceRange",
    "f3AmountRange",
    "f4FromPriceRange",
    "f4ToPriceRange",
    "f4AmountRange",
    "f5FromPriceRange",
    "f5ToPriceRange",
    "f5AmountRange",
    "p1FromPriceRange",
    "p1ToPriceRange",
    "p1PercentRange",
    "p2FromPriceRange",
    "p2ToPriceRange",
    "p2PercentRange",
    "p3FromPriceRange",
    "p3ToPriceRange",
    "p3PercentRange",
    "p4FromPriceRange",
    "p4ToPriceRange",
    "p4PercentRange",
    "p5FromPriceRange",
    "p5ToPriceRange",
    "p5PercentRange",
    "isActive",
    "schemaVersion",
    "type"
})
public class CommissionBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 1683859153931535782L;

    // The only field without a default, so it stays null, and absent from JSON, until set.
    @JsonProperty("commissionType")
    @PropertyName("commissionType")
    private CommissionType commissionType;
    // Double amount, 0.0 by default, so an untouched rule carries a flat amount of zero.
    @JsonProperty("flatAmountSale")
    @PropertyName("flatAmountSale")
    private Double flatAmountSale = 0.0D;
    // Integer rather than Double, so only whole numbers fit: 10 can be stored, but a fractional
    // value such as 10.5 cannot be held here.
    @JsonProperty("percentAmountSale")
    @PropertyName("percentAmountSale")
    private Integer percentAmountSale = 0;
    // First of five flat tiers, each a from price, to price and amount, all Double and 0.0 by
    // default; the setters store any values, so from greater than to, overlapping tiers or null
    // are all accepted.
    @JsonProperty("f1FromPriceRange")
    @PropertyName("f1FromPriceRange")
    private Double f1FromPriceRange = 0.0D;
    @JsonProperty("f1ToPriceRange")
    @PropertyName("f1ToPriceRange")
    private Double f1ToPriceRange = 0.0D;
    @JsonProperty("f1AmountRange")
    @PropertyName("f1AmountRange")
    private Double f1AmountRange = 0.0D;
    // Second flat tier, laid out like the first; all five share one pattern, so a new tier would
    // need a field triple, accessors, an entry in the order list and entries in equals, hashCode
    // and toString.
    @JsonProperty("f2FromPriceRange")
    @PropertyName("f2FromPriceRange")
    private Double f2FromPriceRange = 0.0D;
    @JsonProperty("f2ToPriceRange")
    @PropertyName("f2ToPriceRange")
    private Double f2ToPriceRange = 0.0D;
    @JsonProperty("f2AmountRange")
    @PropertyName("f2AmountRange")
    private Double f2AmountRange = 0.0D;
    // Third flat tier; with every tier defaulting to 0.0 to 0.0, an unused tier cannot be told
    // apart from one set to zero.
    @JsonProperty("f3FromPriceRange")
    @PropertyName("f3FromPriceRange")
    private Double f3FromPriceRange = 0.0D;
    @JsonProperty("f3ToPriceRange")
    @PropertyName("f3ToPriceRange")
    private Double f3ToPriceRange = 0.0D;
    @JsonProperty("f3AmountRange")
    @PropertyName("f3AmountRange")
    private Double f3AmountRange = 0.0D;
    // Fourth flat tier, the same Double triple as the others.
    @JsonProperty("f4FromPriceRange")
    @PropertyName("f4FromPriceRange")
    private Double f4FromPriceRange = 0.0D;
    @JsonProperty("f4ToPriceRange")
    @PropertyName("f4ToPriceRange")
    private Double f4ToPriceRange = 0.0D;
    @JsonProperty("f4AmountRange")
    @PropertyName("f4AmountRange")
    private Double f4AmountRange = 0.0D;
    // Fifth and last flat tier; no sixth exists, so a rule can describe at most five flat ranges.
    @JsonProperty("f5FromPriceRange")
    @PropertyName("f5FromPriceRange")
    private Double f5FromPriceRange = 0.0D;
    @JsonProperty("f5ToPriceRange")
    @PropertyName("f5ToPriceRange")
    private Double f5ToPriceRange = 0.0D;
    @JsonProperty("f5AmountRange")
    @PropertyName("f5AmountRange")
    private Double f5AmountRange = 0.0D;
    // First of five percent tiers: from and to prices are Double, but the percent is Integer,
    // matching percentAmountSale, so each tier holds whole percentages only, such as 15 but not
    // 12.5.
    @JsonProperty("p1FromPriceRange")
    @PropertyName("p1FromPriceRange")
    private Double p1FromPriceRange = 0.0D;
    @JsonProperty("p1ToPriceRange")
    @PropertyName("p1ToPriceRange")
    private Double p1ToPriceRange = 0.0D;
    @JsonProperty("p1PercentRange")
    @PropertyName("p1PercentRange")
    private Integer p1PercentRange = 0;
    // Second percent tier, with the same Double, Double, Integer layout.
    @JsonProperty("p2FromPriceRange")
    @PropertyName("p2FromPriceRange")
    private Double p2FromPriceRange = 0.0D;
    @JsonProperty("p2ToPriceRange")
    @PropertyName("p2ToPriceRange")
    private Double p2ToPriceRange = 0.0D;
    @JsonProperty("p2PercentRange")
    @PropertyName("p2PercentRange")
    private Integer p2PercentRange = 0;
    // Third percent tier; its fields, like all tier fields, start at zero rather than null, so
    // they are always written to JSON unless explicitly set to null.
    @JsonProperty("p3FromPriceRange")
    @PropertyName("p3FromPriceRange")
    private Double p3FromPriceRange = 0.0D;
    @JsonProperty("p3ToPriceRange")
    @PropertyName("p3ToPriceRange")
    private Double p3ToPriceRange = 0.0D;
    @JsonProperty("p3PercentRange")
    @PropertyName("p3PercentRange")
    private Integer p3PercentRange = 0;
    // Fourth percent tier, stored the same way as the third.
    @JsonProperty("p4FromPriceRange")
    @PropertyName("p4FromPriceRange")
    private Double p4FromPriceRange = 0.0D;
    @JsonProperty("p4ToPriceRange")
    @PropertyName("p4ToPriceRange")
    private Double p4ToPriceRange = 0.0D;
    @JsonProperty("p4PercentRange")
    @PropertyName("p4PercentRange")
    private Integer p4PercentRange = 0;
    // Fifth and last percent tier, giving at most five percentage ranges.
    @JsonProperty("p5FromPriceRange")
    @PropertyName("p5FromPriceRange")
    private Double p5FromPriceRange = 0.0D;
    @JsonProperty("p5ToPriceRange")
    @PropertyName("p5ToPriceRange")
    private Double p5ToPriceRange = 0.0D;
    @JsonProperty("p5PercentRange")
    @PropertyName("p5PercentRange")
    private Integer p5PercentRange = 0;
    // Defaults to false, so a newly created rule is inactive until setIsActive(true); null is also
    // accepted and is then omitted from JSON.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    // Written with each rule; the accessors override NoSqlBaseModel's, so base-type callers use
    // this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag defaulting to "CommissionModel".
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "CommissionModel";

    // Accessors are in alphabetical order rather than field order; JSON output order comes from
    // the order list above, not from here.
    @JsonProperty("commissionType")
    @PropertyName("commissionType")
    public CommissionType getCommissionType() {
        return commissionType;
    }

    // Getters return the stored Double as is, which may be null if a setter was given null, so
    // callers unboxing to double should check first.
    @JsonProperty("f1AmountRange")
    @PropertyName("f1AmountRange")
    public Double getF1AmountRange() {
        return f1AmountRange;
    }

    // Lower price of flat tier one; 0.0 until set.
    @JsonProperty("f1FromPriceRange")
    @PropertyName("f1FromPriceRange")
    public Double getF1FromPriceRange() {
        return f1FromPriceRange;
    }

    @JsonProperty("f1ToPriceRange")
    @PropertyName("f1ToPriceRange")
    public Double getF1ToPriceRange() {
        return f1ToPriceRange;
    }

    @JsonProperty("f2AmountRange")
    @PropertyName("f2AmountRange")
    public Double getF2AmountRange() {
        return f2AmountRange;
    }

    @JsonProperty("f2FromPriceRange")
    @PropertyName("f2FromPriceRange")
    public Double getF2FromPriceRange() {
        return f2FromPriceRange;
    }

    @JsonProperty("f2ToPriceRange")
    @PropertyName("f2ToPriceRange")
    public Double getF2ToPriceRange() {
        return f2ToPriceRange;
    }

    @JsonProperty("f3AmountRange")
    @PropertyName("f3AmountRange")
    public Double getF3AmountRange() {
        return f3AmountRange;
    }

    @JsonProperty("f3FromPriceRange")
    @PropertyName("f3FromPriceRange")
    public Double getF3FromPriceRange() {
        return f3FromPriceRange;
    }

    @JsonProperty("f3ToPriceRange")
    @PropertyName("f3ToPriceRange")
    public Double getF3ToPriceRange() {
        return f3ToPriceRange;
    }

    // Getters for tiers two through four repeat the tier-one pattern; only the field read differs.
    @JsonProperty("f4AmountRange")
    @PropertyName("f4AmountRange")
    public Double getF4AmountRange() {
        return f4AmountRange;
    }

    @JsonProperty("f4FromPriceRange")
    @PropertyName("f4FromPriceRange")
    public Double getF4FromPriceRange() {
        return f4FromPriceRange;
    }

    @JsonProperty("f4ToPriceRange")
    @PropertyName("f4ToPriceRange")
    public Double getF4ToPriceRange() {
        return f4ToPriceRange;
    }

    // Last flat tier's amount; like the other tier getters it computes nothing and just returns
    // the stored field.
    @JsonProperty("f5AmountRange")
    @PropertyName("f5AmountRange")
    public Double getF5AmountRange() {
        return f5AmountRange;
    }

    @JsonProperty("f5FromPriceRange")
    @PropertyName("f5FromPriceRange")
    public Double getF5FromPriceRange() {
        return f5FromPriceRange;
    }

    @JsonProperty("f5ToPriceRange")
    @PropertyName("f5ToPriceRange")
    public Double getF5ToPriceRange() {
        return f5ToPriceRange;
    }

    // Returns the flat sale amount; with the default 0.0 an untouched rule yields zero, not null.
    @JsonProperty("flatAmountSale")
    @PropertyName("flatAmountSale")
    public Double getFlatAmountSale() {
        return flatAmountSale;
    }

    // Boxed Boolean that may be null after setIsActive(null), so
    // Boolean.TRUE.equals(getIsActive()) avoids an unboxing failure.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("p1FromPriceRange")
    @PropertyName("p1FromPriceRange")
    public Double getP1FromPriceRange() {
        return p1FromPriceRange;
    }

    // Percent getters return Integer, so a caller dividing by 100 must convert to a floating type
    // first, or 15 / 100 gives 0.
    @JsonProperty("p1PercentRange")
    @PropertyName("p1PercentRange")
    public Integer getP1PercentRange() {
        return p1PercentRange;
    }

    @JsonProperty("p1ToPriceRange")
    @PropertyName("p1ToPriceRange")
    public Double getP1ToPriceRange() {
        return p1ToPriceRange;
    }

    @JsonProperty("p2FromPriceRange")
    @PropertyName("p2FromPriceRange")
    public Double getP2FromPriceRange() {
        return p2FromPriceRange;
    }

    @JsonProperty("p2PercentRange")
    @PropertyName("p2PercentRange")
    public Integer getP2PercentRange() {
        return p2PercentRange;
    }

    @JsonProperty("p2ToPriceRange")
    @PropertyName("p2ToPriceRange")
    public Double getP2ToPriceRange() {
        return p2ToPriceRange;
    }

    // Percent tier three getters, like the others, return null if a null was set.
    @JsonProperty("p3FromPriceRange")
    @PropertyName("p3FromPriceRange")
    public Double getP3FromPriceRange() {
        return p3FromPriceRange;
    }

    @JsonProperty("p3PercentRange")
    @PropertyName("p3PercentRange")
    public Integer getP3PercentRange() {
        return p3PercentRange;
    }

    @JsonProperty("p3ToPriceRange")
    @PropertyName("p3ToPriceRange")
    public Double getP3ToPriceRange() {
        return p3ToPriceRange;
    }

    @JsonProperty("p4FromPriceRange")
    @PropertyName("p4FromPriceRange")
    public Double getP4FromPriceRange() {
        return p4FromPriceRange;
    }

    @JsonProperty("p4PercentRange")
    @PropertyName("p4PercentRange")
    public Integer getP4PercentRange() {
        return p4PercentRange;
    }

    @JsonProperty("p4ToPriceRange")
    @PropertyName("p4ToPriceRange")
    public Double getP4ToPriceRange() {
        return p4ToPriceRange;
    }

    // Start of the last percent tier; tiers are separate fields, not a list, so code that walks
    // the tiers must name all five explicitly.
    @JsonProperty("p5FromPriceRange")
    @PropertyName("p5FromPriceRange")
    public Double getP5FromPriceRange() {
        return p5FromPriceRange;
    }

    @JsonProperty("p5PercentRange")
    @PropertyName("p5PercentRange")
    public Integer getP5PercentRange() {
        return p5PercentRange;
    }

    @JsonProperty("p5ToPriceRange")
    @PropertyName("p5ToPriceRange")
    public Double getP5ToPriceRange() {
        return p5ToPriceRange;
    }

    // Returns the whole-number sale percentage; 0 by default.
    @JsonProperty("percentAmountSale")
    @PropertyName("percentAmountSale")
    public Integer getPercentAmountSale() {
        return percentAmountSale;
    }

    // Overrides NoSqlBaseModel, so code holding the base type reads this class's schema version.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    // Returns "CommissionModel" unless setType changed it; the override means a caller holding a
    // NoSqlBaseModel gets this value.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Setters assign directly with no range or ordering checks, and Jackson uses these setters
    // when reading a document, so whatever the document holds is kept.
    @JsonProperty("commissionType")
    @PropertyName("commissionType")
    public void setCommissionType(CommissionType commissionType) {
        this.commissionType = commissionType;
    }

    // Accepts null, which NON_NULL then drops from output and which equals treats as different
    // from 0.0.
    @JsonProperty("f1AmountRange")
    @PropertyName("f1AmountRange")
    public void setF1AmountRange(Double f1AmountRange) {
        this.f1AmountRange = f1AmountRange;
    }

    // Sets tier one's lower price; a value above the tier's to price is kept unchanged.
    @JsonProperty("f1FromPriceRange")
    @PropertyName("f1FromPriceRange")
    public void setF1FromPriceRange(Double f1FromPriceRange) {
        this.f1FromPriceRange = f1FromPriceRange;
    }

    // Upper price of flat tier one; whether a price equal to it belongs to the tier is not decided
    // in this class.
    @JsonProperty("f1ToPriceRange")
    @PropertyName("f1ToPriceRange")
    public void setF1ToPriceRange(Double f1ToPriceRange) {
        this.f1ToPriceRange = f1ToPriceRange;
    }

    @JsonProperty("f2AmountRange")
    @PropertyName("f2AmountRange")
    public void setF2AmountRange(Double f2AmountRange) {
        this.f2AmountRange = f2AmountRange;
    }

    @JsonProperty("f2FromPriceRange")
    @PropertyName("f2FromPriceRange")
    public void setF2FromPriceRange(Double f2FromPriceRange) {
        this.f2FromPriceRange = f2FromPriceRange;
    }

    @JsonProperty("f2ToPriceRange")
    @PropertyName("f2ToPriceRange")
    public void setF2ToPriceRange(Double f2ToPriceRange) {
        this.f2ToPriceRange = f2ToPriceRange;
    }

    @JsonProperty("f3AmountRange")
    @PropertyName("f3AmountRange")
    public void setF3AmountRange(Double f3AmountRange) {
        this.f3AmountRange = f3AmountRange;
    }

    @JsonProperty("f3FromPriceRange")
    @PropertyName("f3FromPriceRange")
    public void setF3FromPriceRange(Double f3FromPriceRange) {
        this.f3FromPriceRange = f3FromPriceRange;
    }

    @JsonProperty("f3ToPriceRange")
    @PropertyName("f3ToPriceRange")
    public void setF3ToPriceRange(Double f3ToPriceRange) {
        this.f3ToPriceRange = f3ToPriceRange;
    }

    @JsonProperty("f4AmountRange")
    @PropertyName("f4AmountRange")
    public void setF4AmountRange(Double f4AmountRange) {
        this.f4AmountRange = f4AmountRange;
    }

    @JsonProperty("f4FromPriceRange")
    @PropertyName("f4FromPriceRange")
    public void setF4FromPriceRange(Double f4FromPriceRange) {
        this.f4FromPriceRange = f4FromPriceRange;
    }

    @JsonProperty("f4ToPriceRange")
    @PropertyName("f4ToPriceRange")
    public void setF4ToPriceRange(Double f4ToPriceRange) {
        this.f4ToPriceRange = f4ToPriceRange;
    }

    @JsonProperty("f5AmountRange")
    @PropertyName("f5AmountRange")
    public void setF5AmountRange(Double f5AmountRange) {
        this.f5AmountRange = f5AmountRange;
    }

    // Sets the last flat tier's lower price; from and to are set separately, so a tier can be
    // briefly inconsistent between the two calls.
    @JsonProperty("f5FromPriceRange")
    @PropertyName("f5FromPriceRange")
    public void setF5FromPriceRange(Double f5FromPriceRange) {
        this.f5FromPriceRange = f5FromPriceRange;
    }

    @JsonProperty("f5ToPriceRange")
    @PropertyName("f5ToPriceRange")
    public void setF5ToPriceRange(Double f5ToPriceRange) {
        this.f5ToPriceRange = f5ToPriceRange;
    }

    // Accepts any Double, including negative values or null; nothing here clamps it.
    @JsonProperty("flatAmountSale")
    @PropertyName("flatAmountSale")
    public void setFlatAmountSale(Double flatAmountSale) {
        this.flatAmountSale = flatAmountSale;
    }

    // Toggles the rule; the default false means a rule must be switched on explicitly.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("p1FromPriceRange")
    @PropertyName("p1FromPriceRange")
    public void setP1FromPriceRange(Double p1FromPriceRange) {
        this.p1FromPriceRange = p1FromPriceRange;
    }

    // Takes an Integer, so a percentage such as 12.5 cannot be passed without rounding first.
    @JsonProperty("p1PercentRange")
    @PropertyName("p1PercentRange")
    public void setP1PercentRange(Integer p1PercentRange) {
        this.p1PercentRange = p1PercentRange;
    }

    @JsonProperty("p1ToPriceRange")
    @PropertyName("p1ToPriceRange")
    public void setP1ToPriceRange(Double p1ToPriceRange) {
        this.p1ToPriceRange = p1ToPriceRange;
    }

    // Percent tier setters follow the flat ones: plain assignment of the boxed value.
    @JsonProperty("p2FromPriceRange")
    @PropertyName("p2FromPriceRange")
    public void setP2FromPriceRange(Double p2FromPriceRange) {
        this.p2FromPriceRange = p2FromPriceRange;
    }

    @JsonProperty("p2PercentRange")
    @PropertyName("p2PercentRange")
    public void setP2PercentRange(Integer p2PercentRange) {
        this.p2PercentRange = p2PercentRange;
    }

    @JsonProperty("p2ToPriceRange")
    @PropertyName("p2ToPriceRange")
    public void setP2ToPriceRange(Double p2ToPriceRange) {
        this.p2ToPriceRange = p2ToPriceRange;
    }

    @JsonProperty("p3FromPriceRange")
    @PropertyName("p3FromPriceRange")
    public void setP3FromPriceRange(Double p3FromPriceRange) {
        this.p3FromPriceRange = p3FromPriceRange;
    }

    @JsonProperty("p3PercentRange")
    @PropertyName("p3PercentRange")
    public void setP3PercentRange(Integer p3PercentRange) {
        this.p3PercentRange = p3PercentRange;
    }

    @JsonProperty("p3ToPriceRange")
    @PropertyName("p3ToPriceRange")
    public void setP3ToPriceRange(Double p3ToPriceRange) {
        this.p3ToPriceRange = p3ToPriceRange;
    }

    @JsonProperty("p4FromPriceRange")
    @PropertyName("p4FromPriceRange")
    public void setP4FromPriceRange(Double p4FromPriceRange) {
        this.p4FromPriceRange = p4FromPriceRange;
    }

    @JsonProperty("p4PercentRange")
    @PropertyName("p4PercentRange")
    public void setP4PercentRange(Integer p4PercentRange) {
        this.p4PercentRange = p4PercentRange;
    }

    @JsonProperty("p4ToPriceRange")
    @PropertyName("p4ToPriceRange")
    public void setP4ToPriceRange(Double p4ToPriceRange) {
        this.p4ToPriceRange = p4ToPriceRange;
    }

    // Same for the last percent tier: setting from and to takes two calls, and the model stores
    // each without comparing them.
    @JsonProperty("p5FromPriceRange")
    @PropertyName("p5FromPriceRange")
    public void setP5FromPriceRange(Double p5FromPriceRange) {
        this.p5FromPriceRange = p5FromPriceRange;
    }

    @JsonProperty("p5PercentRange")
    @PropertyName("p5PercentRange")
    public void setP5PercentRange(Integer p5PercentRange) {
        this.p5PercentRange = p5PercentRange;
    }

    @JsonProperty("p5ToPriceRange")
    @PropertyName("p5ToPriceRange")
    public void setP5ToPriceRange(Double p5ToPriceRange) {
        this.p5ToPriceRange = p5ToPriceRange;
    }

    // Accepts any Integer, including values above 100 or below 0; nothing here clamps it.
    @JsonProperty("percentAmountSale")
    @PropertyName("percentAmountSale")
    public void setPercentAmountSale(Integer percentAmountSale) {
        this.percentAmountSale = percentAmountSale;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    // Changing the tag alters the "type" key written out, and equals then treats the rule as
    // different from one with the default tag.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once, skipping the field-by-field comparison.
        if (other == this) {
            return true;
        }
        // Anything that is not a CommissionBaseModel, including null, is unequal.
        if ((other instanceof CommissionBaseModel) == false) {
            return false;
        }
        CommissionBaseModel rhs = ((CommissionBaseModel) other);
        // Checks the superclass result, then all thirty-six fields in the same order as the
        // property list; Double fields compare with Double.equals, so 0.0 and -0.0 differ, and
        // null differs from 0.0 or 0.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(commissionType, rhs.commissionType).append(flatAmountSale, rhs.flatAmountSale).append(percentAmountSale, rhs.percentAmountSale).append(f1FromPriceRange, rhs.f1FromPriceRange).append(f1ToPriceRange, rhs.f1ToPriceRange).append(f1AmountRange, rhs.f1AmountRange).append(f2FromPriceRange, rhs.f2FromPriceRange).append(f2ToPriceRange, rhs.f2ToPriceRange).append(f2AmountRange, rhs.f2AmountRange).append(f3FromPriceRange, rhs.f3FromPriceRange).append(f3ToPriceRange, rhs.f3ToPriceRange).append(f3AmountRange, rhs.f3AmountRange).append(f4FromPriceRange, rhs.f4FromPriceRange).append(f4ToPriceRange, rhs.f4ToPriceRange).append(f4AmountRange, rhs.f4AmountRange).append(f5FromPriceRange, rhs.f5FromPriceRange).append(f5ToPriceRange, rhs.f5ToPriceRange).append(f5AmountRange, rhs.f5AmountRange).append(p1FromPriceRange, rhs.p1FromPriceRange).append(p1ToPriceRange, rhs.p1ToPriceRange).append(p1PercentRange, rhs.p1PercentRange).append(p2FromPriceRange, rhs.p2FromPriceRange).append(p2ToPriceRange, rhs.p2ToPriceRange).append(p2PercentRange, rhs.p2PercentRange).append(p3FromPriceRange, rhs.p3FromPriceRange).append(p3ToPriceRange, rhs.p3ToPriceRange).append(p3PercentRange, rhs.p3PercentRange).append(p4FromPriceRange, rhs.p4FromPriceRange).append(p4ToPriceRange, rhs.p4ToPriceRange).append(p4PercentRange, rhs.p4PercentRange).append(p5FromPriceRange, rhs.p5FromPriceRange).append(p5ToPriceRange, rhs.p5ToPriceRange).append(p5PercentRange, rhs.p5PercentRange).append(isActive, rhs.isActive).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same thirty-six fields in the same order as equals, keeping equal rules'
        // hashes equal; any field added to one method must be added to both, and a rule should not
        // be changed while used as a hash key.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(commissionType).append(flatAmountSale).append(percentAmountSale).append(f1FromPriceRange).append(f1ToPriceRange).append(f1AmountRange).append(f2FromPriceRange).append(f2ToPriceRange).append(f2AmountRange).append(f3FromPriceRange).append(f3ToPriceRange).append(f3AmountRange).append(f4FromPriceRange).append(f4ToPriceRange).append(f4AmountRange).append(f5FromPriceRange).append(f5ToPriceRange).append(f5AmountRange).append(p1FromPriceRange).append(p1ToPriceRange).append(p1PercentRange).append(p2FromPriceRange).append(p2ToPriceRange).append(p2PercentRange).append(p3FromPriceRange).append(p3ToPriceRange).append(p3PercentRange).append(p4FromPriceRange).append(p4ToPriceRange).append(p4PercentRange).append(p5FromPriceRange).append(p5ToPriceRange).append(p5PercentRange).append(isActive).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Renders the superclass output followed by every field under its JSON name, so the string
        // is long but complete for logs.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("commissionType", commissionType).append("flatAmountSale", flatAmountSale).append("percentAmountSale", percentAmountSale).append("f1FromPriceRange", f1FromPriceRange).append("f1ToPriceRange", f1ToPriceRange).append("f1AmountRange", f1AmountRange).append("f2FromPriceRange", f2FromPriceRange).append("f2ToPriceRange", f2ToPriceRange).append("f2AmountRange", f2AmountRange).append("f3FromPriceRange", f3FromPriceRange).append("f3ToPriceRange", f3ToPriceRange).append("f3AmountRange", f3AmountRange).append("f4FromPriceRange", f4FromPriceRange).append("f4ToPriceRange", f4ToPriceRange).append("f4AmountRange", f4AmountRange).append("f5FromPriceRange", f5FromPriceRange).append("f5ToPriceRange", f5ToPriceRange).append("f5AmountRange", f5AmountRange).append("p1FromPriceRange", p1FromPriceRange).append("p1ToPriceRange", p1ToPriceRange).append("p1PercentRange", p1PercentRange).append("p2FromPriceRange", p2FromPriceRange).append("p2ToPriceRange", p2ToPriceRange).append("p2PercentRange", p2PercentRange).append("p3FromPriceRange", p3FromPriceRange).append("p3ToPriceRange", p3ToPriceRange).append("p3PercentRange", p3PercentRange).append("p4FromPriceRange", p4FromPriceRange).append("p4ToPriceRange", p4ToPriceRange).append("p4PercentRange", p4PercentRange).append("p5FromPriceRange", p5FromPriceRange).append("p5ToPriceRange", p5ToPriceRange).append("p5PercentRange", p5PercentRange).append("isActive", isActive).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
