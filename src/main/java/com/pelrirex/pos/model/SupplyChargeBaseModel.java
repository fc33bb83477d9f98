/*
 * Stores ten numbered tiers plus an isSupplyCharge flag; each tier is a triple of
 * supplyFromAmount, supplyToAmount and supplyCharge doubles, and Jackson and Firestore map all of
 * them under identical keys. Every value starts at 0.0 or false, so a fresh instance serializes
 * all 31 keys. The class does no arithmetic or lookup over the tiers, and accessors only read and
 * write fields. equals, hashCode and toString fold in the superclass result, then walk tier 1 to
 * tier 10 followed by the flag.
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
 * Fixes JSON key order as from, to, charge for tier 1 through tier 10, then the flag. This is
 * independent of the name-sorted order in which the accessors below are declared, and superclass
 * keys that are not listed come after these.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "supplyFromAmount1",
    "supplyToAmount1",
    "supplyCharge1",
    "supplyFromAmount2",
    "supplyToAmount2",
    "supplyCharge2",
    "supplyFromAmount3",
    "supplyToAmount3",
    "supplyCharge3",
    "supplyFromAmount4",
    "supplyToAmount4",
    "supplyCharge4",
    "supplyFromAmount5",
    "supplyToAmount5",
    "supplyCharge5",
    "supplyFromAmount6",
    "supplyToAmount6",
    "supplyCharge6",
    "supplyFromAmount7",
    "supplyToAmount7",
    "supplyCharge7",
    "supplyFromAmount8",
    "supplyToAmount8",
    "supplyCharge8",
    "supplyFromAmount9",
    "supplyToAmount9",
    "supplyCharge9",
    "supplyFromAmount10",
    "supplyToAmount10",
    "supplyCharge10",
    "isSupplyCharge"
})
public class SupplyChargeBaseModel extends NoSqlSubBaseEmptyModel {

    // Changing this value breaks Java deserialization of instances serialized under the current
    // one.
    private static final long serialVersionUID = -7050441436008557641L;

    // Tier 1 begins here; each tier is three consecutive Double fields whose names differ only by
    // their numeric suffix. Adding an eleventh tier needs three fields, their getters and setters,
    // @JsonPropertyOrder entries, and terms in equals, hashCode and toString.
    @JsonProperty("supplyFromAmount1")
    @PropertyName("supplyFromAmount1")
    private Double supplyFromAmount1 = 0.0D;
    @JsonProperty("supplyToAmount1")
    @PropertyName("supplyToAmount1")
    private Double supplyToAmount1 = 0.0D;
    // Boxed Double, so a tier value can be null; a null is omitted from JSON output and compares
    // equal only to another null.
    @JsonProperty("supplyCharge1")
    @PropertyName("supplyCharge1")
    private Double supplyCharge1 = 0.0D;
    // Tier 2 is independent of tier 1: setting it leaves tier 1 untouched, and no ordering between
    // tiers is checked.
    @JsonProperty("supplyFromAmount2")
    @PropertyName("supplyFromAmount2")
    private Double supplyFromAmount2 = 0.0D;
    @JsonProperty("supplyToAmount2")
    @PropertyName("supplyToAmount2")
    private Double supplyToAmount2 = 0.0D;
    @JsonProperty("supplyCharge2")
    @PropertyName("supplyCharge2")
    private Double supplyCharge2 = 0.0D;
    // Tier 3 defaults to 0.0 like every tier, so a tier that was never set still serializes as
    // three zeros rather than being omitted.
    @JsonProperty("supplyFromAmount3")
    @PropertyName("supplyFromAmount3")
    private Double supplyFromAmount3 = 0.0D;
    @JsonProperty("supplyToAmount3")
    @PropertyName("supplyToAmount3")
    private Double supplyToAmount3 = 0.0D;
    @JsonProperty("supplyCharge3")
    @PropertyName("supplyCharge3")
    private Double supplyCharge3 = 0.0D;
    // Tiers 4 through 9 repeat the same from, to, charge pattern, each with its own accessor
    // pairs.
    @JsonProperty("supplyFromAmount4")
    @PropertyName("supplyFromAmount4")
    private Double supplyFromAmount4 = 0.0D;
    @JsonProperty("supplyToAmount4")
    @PropertyName("supplyToAmount4")
    private Double supplyToAmount4 = 0.0D;
    @JsonProperty("supplyCharge4")
    @PropertyName("supplyCharge4")
    private Double supplyCharge4 = 0.0D;
    @JsonProperty("supplyFromAmount5")
    @PropertyName("supplyFromAmount5")
    private Double supplyFromAmount5 = 0.0D;
    @JsonProperty("supplyToAmount5")
    @PropertyName("supplyToAmount5")
    private Double supplyToAmount5 = 0.0D;
    @JsonProperty("supplyCharge5")
    @PropertyName("supplyCharge5")
    private Double supplyCharge5 = 0.0D;
    @JsonProperty("supplyFromAmount6")
    @PropertyName("supplyFromAmount6")
    private Double supplyFromAmount6 = 0.0D;
    @JsonProperty("supplyToAmount6")
    @PropertyName("supplyToAmount6")
    private Double supplyToAmount6 = 0.0D;
    @JsonProperty("supplyCharge6")
    @PropertyName("supplyCharge6")
    private Double supplyCharge6 = 0.0D;
    @JsonProperty("supplyFromAmount7")
    @PropertyName("supplyFromAmount7")
    private Double supplyFromAmount7 = 0.0D;
    @JsonProperty("supplyToAmount7")
    @PropertyName("supplyToAmount7")
    private Double supplyToAmount7 = 0.0D;
    @JsonProperty("supplyCharge7")
    @PropertyName("supplyCharge7")
    private Double supplyCharge7 = 0.0D;
    @JsonProperty("supplyFromAmount8")
    @PropertyName("supplyFromAmount8")
    private Double supplyFromAmount8 = 0.0D;
    @JsonProperty("supplyToAmount8")
    @PropertyName("supplyToAmount8")
    private Double supplyToAmount8 = 0.0D;
    @JsonProperty("supplyCharge8")
    @PropertyName("supplyCharge8")
    private Double supplyCharge8 = 0.0D;
    @JsonProperty("supplyFromAmount9")
    @PropertyName("supplyFromAmount9")
    private Double supplyFromAmount9 = 0.0D;
    @JsonProperty("supplyToAmount9")
    @PropertyName("supplyToAmount9")
    private Double supplyToAmount9 = 0.0D;
    @JsonProperty("supplyCharge9")
    @PropertyName("supplyCharge9")
    private Double supplyCharge9 = 0.0D;
    // Tier 10 is the last. Its accessors sort between those for 1 and 2 in the listings below, not
    // at the end.
    @JsonProperty("supplyFromAmount10")
    @PropertyName("supplyFromAmount10")
    private Double supplyFromAmount10 = 0.0D;
    @JsonProperty("supplyToAmount10")
    @PropertyName("supplyToAmount10")
    private Double supplyToAmount10 = 0.0D;
    @JsonProperty("supplyCharge10")
    @PropertyName("supplyCharge10")
    private Double supplyCharge10 = 0.0D;
    // Boxed Boolean flag, default false. It is stored independently of the tier values, so setting
    // it true leaves every amount as it was. An explicit null is omitted from JSON and throws if
    // unboxed.
    @JsonProperty("isSupplyCharge")
    @PropertyName("isSupplyCharge")
    private Boolean isSupplyCharge = false;

    // The getter keeps the "get" prefix even though it returns a Boolean, and the annotations pin
    // the key to "isSupplyCharge" for both mappers.
    @JsonProperty("isSupplyCharge")
    @PropertyName("isSupplyCharge")
    public Boolean getIsSupplyCharge() {
        return isSupplyCharge;
    }

    // Accessors are declared in name order as strings, so supplyCharge10 follows supplyCharge1;
    // JSON output order is controlled by @JsonPropertyOrder instead.
    @JsonProperty("supplyCharge1")
    @PropertyName("supplyCharge1")
    public Double getSupplyCharge1() {
        return supplyCharge1;
    }

    // Returns the stored object as is, which may be null after setSupplyCharge10(null); callers
    // doing arithmetic unbox it and so must guard against null.
    @JsonProperty("supplyCharge10")
    @PropertyName("supplyCharge10")
    public Double getSupplyCharge10() {
        return supplyCharge10;
    }

    // Charges for tiers 2 through 9 follow; each getter returns only its own field, with no
    // fallback to another tier.
    @JsonProperty("supplyCharge2")
    @PropertyName("supplyCharge2")
    public Double getSupplyCharge2() {
        return supplyCharge2;
    }

    @JsonProperty("supplyCharge3")
    @PropertyName("supplyCharge3")
    public Double getSupplyCharge3() {
        return supplyCharge3;
    }

    @JsonProperty("supplyCharge4")
    @PropertyName("supplyCharge4")
    public Double getSupplyCharge4() {
        return supplyCharge4;
    }

    @JsonProperty("supplyCharge5")
    @PropertyName("supplyCharge5")
    public Double getSupplyCharge5() {
        return supplyCharge5;
    }

    @JsonProperty("supplyCharge6")
    @PropertyName("supplyCharge6")
    public Double getSupplyCharge6() {
        return supplyCharge6;
    }

    @JsonProperty("supplyCharge7")
    @PropertyName("supplyCharge7")
    public Double getSupplyCharge7() {
        return supplyCharge7;
    }

    @JsonProperty("supplyCharge8")
    @PropertyName("supplyCharge8")
    public Double getSupplyCharge8() {
        return supplyCharge8;
    }

    @JsonProperty("supplyCharge9")
    @PropertyName("supplyCharge9")
    public Double getSupplyCharge9() {
        return supplyCharge9;
    }

    // Getters for each tier's supplyFromAmount add no defaulting, so a null read from input stays
    // null rather than reverting to 0.0.
    @JsonProperty("supplyFromAmount1")
    @PropertyName("supplyFromAmount1")
    public Double getSupplyFromAmount1() {
        return supplyFromAmount1;
    }

    // supplyFromAmount10 sits second in this group because of the name ordering.
    @JsonProperty("supplyFromAmount10")
    @PropertyName("supplyFromAmount10")
    public Double getSupplyFromAmount10() {
        return supplyFromAmount10;
    }

    @JsonProperty("supplyFromAmount2")
    @PropertyName("supplyFromAmount2")
    public Double getSupplyFromAmount2() {
        return supplyFromAmount2;
    }

    @JsonProperty("supplyFromAmount3")
    @PropertyName("supplyFromAmount3")
    public Double getSupplyFromAmount3() {
        return supplyFromAmount3;
    }

    @JsonProperty("supplyFromAmount4")
    @PropertyName("supplyFromAmount4")
    public Double getSupplyFromAmount4() {
        return supplyFromAmount4;
    }

    @JsonProperty("supplyFromAmount5")
    @PropertyName("supplyFromAmount5")
    public Double getSupplyFromAmount5() {
        return supplyFromAmount5;
    }

    @JsonProperty("supplyFromAmount6")
    @PropertyName("supplyFromAmount6")
    public Double getSupplyFromAmount6() {
        return supplyFromAmount6;
    }

    @JsonProperty("supplyFromAmount7")
    @PropertyName("supplyFromAmount7")
    public Double getSupplyFromAmount7() {
        return supplyFromAmount7;
    }

    @JsonProperty("supplyFromAmount8")
    @PropertyName("supplyFromAmount8")
    public Double getSupplyFromAmount8() {
        return supplyFromAmount8;
    }

    @JsonProperty("supplyFromAmount9")
    @PropertyName("supplyFromAmount9")
    public Double getSupplyFromAmount9() {
        return supplyFromAmount9;
    }

    // Getters for each tier's supplyToAmount, again ordered 1, 10, then 2 through 9.
    @JsonProperty("supplyToAmount1")
    @PropertyName("supplyToAmount1")
    public Double getSupplyToAmount1() {
        return supplyToAmount1;
    }

    @JsonProperty("supplyToAmount10")
    @PropertyName("supplyToAmount10")
    public Double getSupplyToAmount10() {
        return supplyToAmount10;
    }

    @JsonProperty("supplyToAmount2")
    @PropertyName("supplyToAmount2")
    public Double getSupplyToAmount2() {
        return supplyToAmount2;
    }

    @JsonProperty("supplyToAmount3")
    @PropertyName("supplyToAmount3")
    public Double getSupplyToAmount3() {
        return supplyToAmount3;
    }

    @JsonProperty("supplyToAmount4")
    @PropertyName("supplyToAmount4")
    public Double getSupplyToAmount4() {
        return supplyToAmount4;
    }

    @JsonProperty("supplyToAmount5")
    @PropertyName("supplyToAmount5")
    public Double getSupplyToAmount5() {
        return supplyToAmount5;
    }

    @JsonProperty("supplyToAmount6")
    @PropertyName("supplyToAmount6")
    public Double getSupplyToAmount6() {
        return supplyToAmount6;
    }

    @JsonProperty("supplyToAmount7")
    @PropertyName("supplyToAmount7")
    public Double getSupplyToAmount7() {
        return supplyToAmount7;
    }

    @JsonProperty("supplyToAmount8")
    @PropertyName("supplyToAmount8")
    public Double getSupplyToAmount8() {
        return supplyToAmount8;
    }

    @JsonProperty("supplyToAmount9")
    @PropertyName("supplyToAmount9")
    public Double getSupplyToAmount9() {
        return supplyToAmount9;
    }

    // Jackson calls these setters only for keys present in the input; an absent key leaves the
    // field at its 0.0 or false default.
    @JsonProperty("isSupplyCharge")
    @PropertyName("isSupplyCharge")
    public void setIsSupplyCharge(Boolean isSupplyCharge) {
        this.isSupplyCharge = isSupplyCharge;
    }

    // Replaces only tier 1's charge. For example, after setSupplyCharge1(2.5) on a fresh instance,
    // toString shows supplyCharge1=2.5 while every other tier value stays 0.0.
    @JsonProperty("supplyCharge1")
    @PropertyName("supplyCharge1")
    public void setSupplyCharge1(Double supplyCharge1) {
        this.supplyCharge1 = supplyCharge1;
    }

    // Setting supplyCharge10 to null makes Jackson drop "supplyCharge10" from output under
    // NON_NULL, while the other 30 keys remain.
    @JsonProperty("supplyCharge10")
    @PropertyName("supplyCharge10")
    public void setSupplyCharge10(Double supplyCharge10) {
        this.supplyCharge10 = supplyCharge10;
    }

    @JsonProperty("supplyCharge2")
    @PropertyName("supplyCharge2")
    public void setSupplyCharge2(Double supplyCharge2) {
        this.supplyCharge2 = supplyCharge2;
    }

    @JsonProperty("supplyCharge3")
    @PropertyName("supplyCharge3")
    public void setSupplyCharge3(Double supplyCharge3) {
        this.supplyCharge3 = supplyCharge3;
    }

    @JsonProperty("supplyCharge4")
    @PropertyName("supplyCharge4")
    public void setSupplyCharge4(Double supplyCharge4) {
        this.supplyCharge4 = supplyCharge4;
    }

    @JsonProperty("supplyCharge5")
    @PropertyName("supplyCharge5")
    public void setSupplyCharge5(Double supplyCharge5) {
        this.supplyCharge5 = supplyCharge5;
    }

    @JsonProperty("supplyCharge6")
    @PropertyName("supplyCharge6")
    public void setSupplyCharge6(Double supplyCharge6) {
        this.supplyCharge6 = supplyCharge6;
    }

    @JsonProperty("supplyCharge7")
    @PropertyName("supplyCharge7")
    public void setSupplyCharge7(Double supplyCharge7) {
        this.supplyCharge7 = supplyCharge7;
    }

    @JsonProperty("supplyCharge8")
    @PropertyName("supplyCharge8")
    public void setSupplyCharge8(Double supplyCharge8) {
        this.supplyCharge8 = supplyCharge8;
    }

    @JsonProperty("supplyCharge9")
    @PropertyName("supplyCharge9")
    public void setSupplyCharge9(Double supplyCharge9) {
        this.supplyCharge9 = supplyCharge9;
    }

    // Setters for each tier's supplyFromAmount accept any Double, including negatives, NaN or
    // null, and store it unchanged.
    @JsonProperty("supplyFromAmount1")
    @PropertyName("supplyFromAmount1")
    public void setSupplyFromAmount1(Double supplyFromAmount1) {
        this.supplyFromAmount1 = supplyFromAmount1;
    }

    // Tier 10's supplyFromAmount; input that lacks this key leaves the 0.0 default in place.
    @JsonProperty("supplyFromAmount10")
    @PropertyName("supplyFromAmount10")
    public void setSupplyFromAmount10(Double supplyFromAmount10) {
        this.supplyFromAmount10 = supplyFromAmount10;
    }

    @JsonProperty("supplyFromAmount2")
    @PropertyName("supplyFromAmount2")
    public void setSupplyFromAmount2(Double supplyFromAmount2) {
        this.supplyFromAmount2 = supplyFromAmount2;
    }

    @JsonProperty("supplyFromAmount3")
    @PropertyName("supplyFromAmount3")
    public void setSupplyFromAmount3(Double supplyFromAmount3) {
        this.supplyFromAmount3 = supplyFromAmount3;
    }

    @JsonProperty("supplyFromAmount4")
    @PropertyName("supplyFromAmount4")
    public void setSupplyFromAmount4(Double supplyFromAmount4) {
        this.supplyFromAmount4 = supplyFromAmount4;
    }

    @JsonProperty("supplyFromAmount5")
    @PropertyName("supplyFromAmount5")
    public void setSupplyFromAmount5(Double supplyFromAmount5) {
        this.supplyFromAmount5 = supplyFromAmount5;
    }

    @JsonProperty("supplyFromAmount6")
    @PropertyName("supplyFromAmount6")
    public void setSupplyFromAmount6(Double supplyFromAmount6) {
        this.supplyFromAmount6 = supplyFromAmount6;
    }

    @JsonProperty("supplyFromAmount7")
    @PropertyName("supplyFromAmount7")
    public void setSupplyFromAmount7(Double supplyFromAmount7) {
        this.supplyFromAmount7 = supplyFromAmount7;
    }

    @JsonProperty("supplyFromAmount8")
    @PropertyName("supplyFromAmount8")
    public void setSupplyFromAmount8(Double supplyFromAmount8) {
        this.supplyFromAmount8 = supplyFromAmount8;
    }

    @JsonProperty("supplyFromAmount9")
    @PropertyName("supplyFromAmount9")
    public void setSupplyFromAmount9(Double supplyFromAmount9) {
        this.supplyFromAmount9 = supplyFromAmount9;
    }

    // Setters for each tier's supplyToAmount store the value as given, with no check against the
    // tier's supplyFromAmount. For example, supplyToAmount3 of 5.0 can be stored alongside
    // supplyFromAmount3 of 8.0.
    @JsonProperty("supplyToAmount1")
    @PropertyName("supplyToAmount1")
    public void setSupplyToAmount1(Double supplyToAmount1) {
        this.supplyToAmount1 = supplyToAmount1;
    }

    // Each setter writes a single field and there is no bulk setter, so filling tier 10 takes
    // three calls: setSupplyFromAmount10, setSupplyToAmount10 and setSupplyCharge10.
    @JsonProperty("supplyToAmount10")
    @PropertyName("supplyToAmount10")
    public void setSupplyToAmount10(Double supplyToAmount10) {
        this.supplyToAmount10 = supplyToAmount10;
    }

    @JsonProperty("supplyToAmount2")
    @PropertyName("supplyToAmount2")
    public void setSupplyToAmount2(Double supplyToAmount2) {
        this.supplyToAmount2 = supplyToAmount2;
    }

    @JsonProperty("supplyToAmount3")
    @PropertyName("supplyToAmount3")
    public void setSupplyToAmount3(Double supplyToAmount3) {
        this.supplyToAmount3 = supplyToAmount3;
    }

    @JsonProperty("supplyToAmount4")
    @PropertyName("supplyToAmount4")
    public void setSupplyToAmount4(Double supplyToAmount4) {
        this.supplyToAmount4 = supplyToAmount4;
    }

    @JsonProperty("supplyToAmount5")
    @PropertyName("supplyToAmount5")
    public void setSupplyToAmount5(Double supplyToAmount5) {
        this.supplyToAmount5 = supplyToAmount5;
    }

    @JsonProperty("supplyToAmount6")
    @PropertyName("supplyToAmount6")
    public void setSupplyToAmount6(Double supplyToAmount6) {
        this.supplyToAmount6 = supplyToAmount6;
    }

    @JsonProperty("supplyToAmount7")
    @PropertyName("supplyToAmount7")
    public void setSupplyToAmount7(Double supplyToAmount7) {
        this.supplyToAmount7 = supplyToAmount7;
    }

    @JsonProperty("supplyToAmount8")
    @PropertyName("supplyToAmount8")
    public void setSupplyToAmount8(Double supplyToAmount8) {
        this.supplyToAmount8 = supplyToAmount8;
    }

    @JsonProperty("supplyToAmount9")
    @PropertyName("supplyToAmount9")
    public void setSupplyToAmount9(Double supplyToAmount9) {
        this.supplyToAmount9 = supplyToAmount9;
    }

    // Returns true for the same reference, and false for null or any object that is not a
    // SupplyChargeBaseModel. Otherwise superclass equality and all 31 fields must match by
    // Double.equals or Boolean.equals. Because Double.equals treats 0.0 and -0.0 as different, a
    // tier charge set to -0.0 makes the object unequal to a fresh instance.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SupplyChargeBaseModel) == false) {
            return false;
        }
        SupplyChargeBaseModel rhs = ((SupplyChargeBaseModel) other);
        // EqualsBuilder skips the remaining comparisons after the first mismatch, so when
        // supplyFromAmount1 differs, the other 29 numbers and the flag are never compared.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(supplyFromAmount1, rhs.supplyFromAmount1).append(supplyToAmount1, rhs.supplyToAmount1).append(supplyCharge1, rhs.supplyCharge1).append(supplyFromAmount2, rhs.supplyFromAmount2).append(supplyToAmount2, rhs.supplyToAmount2).append(supplyCharge2, rhs.supplyCharge2).append(supplyFromAmount3, rhs.supplyFromAmount3).append(supplyToAmount3, rhs.supplyToAmount3).append(supplyCharge3, rhs.supplyCharge3).append(supplyFromAmount4, rhs.supplyFromAmount4).append(supplyToAmount4, rhs.supplyToAmount4).append(supplyCharge4, rhs.supplyCharge4).append(supplyFromAmount5, rhs.supplyFromAmount5).append(supplyToAmount5, rhs.supplyToAmount5).append(supplyCharge5, rhs.supplyCharge5).append(supplyFromAmount6, rhs.supplyFromAmount6).append(supplyToAmount6, rhs.supplyToAmount6).append(supplyCharge6, rhs.supplyCharge6).append(supplyFromAmount7, rhs.supplyFromAmount7).append(supplyToAmount7, rhs.supplyToAmount7).append(supplyCharge7, rhs.supplyCharge7).append(supplyFromAmount8, rhs.supplyFromAmount8).append(supplyToAmount8, rhs.supplyToAmount8).append(supplyCharge8, rhs.supplyCharge8).append(supplyFromAmount9, rhs.supplyFromAmount9).append(supplyToAmount9, rhs.supplyToAmount9).append(supplyCharge9, rhs.supplyCharge9).append(supplyFromAmount10, rhs.supplyFromAmount10).append(supplyToAmount10, rhs.supplyToAmount10).append(supplyCharge10, rhs.supplyCharge10).append(isSupplyCharge, rhs.isSupplyCharge).isEquals();
    }

    // Feeds the same 31 fields as equals, in the same order, after the superclass hash. An
    // instance used as a HashMap key must not be changed through its setters while it is stored.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(supplyFromAmount1).append(supplyToAmount1).append(supplyCharge1).append(supplyFromAmount2).append(supplyToAmount2).append(supplyCharge2).append(supplyFromAmount3).append(supplyToAmount3).append(supplyCharge3).append(supplyFromAmount4).append(supplyToAmount4).append(supplyCharge4).append(supplyFromAmount5).append(supplyToAmount5).append(supplyCharge5).append(supplyFromAmount6).append(supplyToAmount6).append(supplyCharge6).append(supplyFromAmount7).append(supplyToAmount7).append(supplyCharge7).append(supplyFromAmount8).append(supplyToAmount8).append(supplyCharge8).append(supplyFromAmount9).append(supplyToAmount9).append(supplyCharge9).append(supplyFromAmount10).append(supplyToAmount10).append(supplyCharge10).append(isSupplyCharge).toHashCode();
    }

    // Uses ToStringBuilder's default style: class name and identity hash, then bracketed
    // name=value pairs. Superclass content comes first, then tier 1 to tier 10 and the flag, and
    // null fields print as <null>.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("supplyFromAmount1", supplyFromAmount1).append("supplyToAmount1", supplyToAmount1).append("supplyCharge1", supplyCharge1).append("supplyFromAmount2", supplyFromAmount2).append("supplyToAmount2", supplyToAmount2).append("supplyCharge2", supplyCharge2).append("supplyFromAmount3", supplyFromAmount3).append("supplyToAmount3", supplyToAmount3).append("supplyCharge3", supplyCharge3).append("supplyFromAmount4", supplyFromAmount4).append("supplyToAmount4", supplyToAmount4).append("supplyCharge4", supplyCharge4).append("supplyFromAmount5", supplyFromAmount5).append("supplyToAmount5", supplyToAmount5).append("supplyCharge5", supplyCharge5).append("supplyFromAmount6", supplyFromAmount6).append("supplyToAmount6", supplyToAmount6).append("supplyCharge6", supplyCharge6).append("supplyFromAmount7", supplyFromAmount7).append("supplyToAmount7", supplyToAmount7).append("supplyCharge7", supplyCharge7).append("supplyFromAmount8", supplyFromAmount8).append("supplyToAmount8", supplyToAmount8).append("supplyCharge8", supplyCharge8).append("supplyFromAmount9", supplyFromAmount9).append("supplyToAmount9", supplyToAmount9).append("supplyCharge9", supplyCharge9).append("supplyFromAmount10", supplyFromAmount10).append("supplyToAmount10", supplyToAmount10).append("supplyCharge10", supplyCharge10).append("isSupplyCharge", isSupplyCharge).toString();
    }

}
