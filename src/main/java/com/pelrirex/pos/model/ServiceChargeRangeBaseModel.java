/*
 * Holds five numbered amount bands, each a from and a to Double (L1 to L5), and five numbered
 * price and ServiceChargeType slots, as a nested value that Jackson and Firestore map by the exact
 * key in each annotation. Every field starts non-null, at 0.0 or NONE, so a new instance writes
 * all twenty keys, while a field later set to null is left out of Jackson output. No method links
 * a band to a slot or checks bounds. equals, hashCode and toString fold in the parent's result,
 * then run over the twenty fields in declaration order.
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
 * Jackson drops a property only when it is null, not when it is zero, so a band of 0.0 to 0.0 is
 * still written. The order list puts the ten bounds before the five price and type pairs in the
 * JSON, whatever order the accessors below are declared in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "fromAmountL1",
    "toAmountL1",
    "fromAmountL2",
    "toAmountL2",
    "fromAmountL3",
    "toAmountL3",
    "fromAmountL4",
    "toAmountL4",
    "fromAmountL5",
    "toAmountL5",
    "serviceChargePrice1",
    "serviceChargeType1",
    "serviceChargePrice2",
    "serviceChargeType2",
    "serviceChargePrice3",
    "serviceChargeType3",
    "serviceChargePrice4",
    "serviceChargeType4",
    "serviceChargePrice5",
    "serviceChargeType5"
})
public class ServiceChargeRangeBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixes the class version for Java serialization; changing it makes bytes written under the
    // old value fail to load with InvalidClassException.
    private static final long serialVersionUID = 2680845427535346623L;

    // Field, getter and setter all carry the same key for Jackson (@JsonProperty) and Firestore
    // (@PropertyName). A rename must change all three, plus the order list and the equals,
    // hashCode and toString chains, so that both mappings keep the same stored key.
    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    private Double fromAmountL1 = 0.0D;
    // Nothing requires this bound to be at or above fromAmountL1: setting 50.0 here and 10.0 there
    // stores exactly those values, so keeping the bounds in order is up to the caller.
    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    private Double toAmountL1 = 0.0D;
    // Bands 2 to 5 repeat the band 1 pattern as separate fields rather than a list, so a sixth
    // band needs a new field pair, accessors, order entries and appends in equals, hashCode and
    // toString.
    @JsonProperty("fromAmountL2")
    @PropertyName("fromAmountL2")
    private Double fromAmountL2 = 0.0D;
    @JsonProperty("toAmountL2")
    @PropertyName("toAmountL2")
    private Double toAmountL2 = 0.0D;
    @JsonProperty("fromAmountL3")
    @PropertyName("fromAmountL3")
    private Double fromAmountL3 = 0.0D;
    @JsonProperty("toAmountL3")
    @PropertyName("toAmountL3")
    private Double toAmountL3 = 0.0D;
    @JsonProperty("fromAmountL4")
    @PropertyName("fromAmountL4")
    private Double fromAmountL4 = 0.0D;
    @JsonProperty("toAmountL4")
    @PropertyName("toAmountL4")
    private Double toAmountL4 = 0.0D;
    @JsonProperty("fromAmountL5")
    @PropertyName("fromAmountL5")
    private Double fromAmountL5 = 0.0D;
    @JsonProperty("toAmountL5")
    @PropertyName("toAmountL5")
    private Double toAmountL5 = 0.0D;
    // Price for slot 1, defaulting to 0.0; it sits beside serviceChargeType1 in the key order, but
    // no code in this class reads the two together.
    @JsonProperty("serviceChargePrice1")
    @PropertyName("serviceChargePrice1")
    private Double serviceChargePrice1 = 0.0D;
    // Set through fromValue on each construction instead of naming the constant. The lookup of
    // None yields NONE; if the enum's text for NONE were changed, every constructor call here
    // would throw IllegalArgumentException.
    @JsonProperty("serviceChargeType1")
    @PropertyName("serviceChargeType1")
    private ServiceChargeType serviceChargeType1 = ServiceChargeType.fromValue("None");
    @JsonProperty("serviceChargePrice2")
    @PropertyName("serviceChargePrice2")
    private Double serviceChargePrice2 = 0.0D;
    @JsonProperty("serviceChargeType2")
    @PropertyName("serviceChargeType2")
    private ServiceChargeType serviceChargeType2 = ServiceChargeType.fromValue("None");
    @JsonProperty("serviceChargePrice3")
    @PropertyName("serviceChargePrice3")
    private Double serviceChargePrice3 = 0.0D;
    @JsonProperty("serviceChargeType3")
    @PropertyName("serviceChargeType3")
    private ServiceChargeType serviceChargeType3 = ServiceChargeType.fromValue("None");
    @JsonProperty("serviceChargePrice4")
    @PropertyName("serviceChargePrice4")
    private Double serviceChargePrice4 = 0.0D;
    @JsonProperty("serviceChargeType4")
    @PropertyName("serviceChargeType4")
    private ServiceChargeType serviceChargeType4 = ServiceChargeType.fromValue("None");
    @JsonProperty("serviceChargePrice5")
    @PropertyName("serviceChargePrice5")
    private Double serviceChargePrice5 = 0.0D;
    @JsonProperty("serviceChargeType5")
    @PropertyName("serviceChargeType5")
    private ServiceChargeType serviceChargeType5 = ServiceChargeType.fromValue("None");

    // Getters hand back the stored wrapper as is, so after a setter stores null the result is
    // null, and unboxing it to double throws NullPointerException.
    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    public Double getFromAmountL1() {
        return fromAmountL1;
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

    @JsonProperty("serviceChargePrice1")
    @PropertyName("serviceChargePrice1")
    public Double getServiceChargePrice1() {
        return serviceChargePrice1;
    }

    @JsonProperty("serviceChargePrice2")
    @PropertyName("serviceChargePrice2")
    public Double getServiceChargePrice2() {
        return serviceChargePrice2;
    }

    @JsonProperty("serviceChargePrice3")
    @PropertyName("serviceChargePrice3")
    public Double getServiceChargePrice3() {
        return serviceChargePrice3;
    }

    @JsonProperty("serviceChargePrice4")
    @PropertyName("serviceChargePrice4")
    public Double getServiceChargePrice4() {
        return serviceChargePrice4;
    }

    @JsonProperty("serviceChargePrice5")
    @PropertyName("serviceChargePrice5")
    public Double getServiceChargePrice5() {
        return serviceChargePrice5;
    }

    @JsonProperty("serviceChargeType1")
    @PropertyName("serviceChargeType1")
    public ServiceChargeType getServiceChargeType1() {
        return serviceChargeType1;
    }

    @JsonProperty("serviceChargeType2")
    @PropertyName("serviceChargeType2")
    public ServiceChargeType getServiceChargeType2() {
        return serviceChargeType2;
    }

    @JsonProperty("serviceChargeType3")
    @PropertyName("serviceChargeType3")
    public ServiceChargeType getServiceChargeType3() {
        return serviceChargeType3;
    }

    @JsonProperty("serviceChargeType4")
    @PropertyName("serviceChargeType4")
    public ServiceChargeType getServiceChargeType4() {
        return serviceChargeType4;
    }

    @JsonProperty("serviceChargeType5")
    @PropertyName("serviceChargeType5")
    public ServiceChargeType getServiceChargeType5() {
        return serviceChargeType5;
    }

    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    public Double getToAmountL1() {
        return toAmountL1;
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

    // Setters store the argument without any check; null is accepted, after which Jackson omits
    // the key and equals treats it as equal only to another null.
    @JsonProperty("fromAmountL1")
    @PropertyName("fromAmountL1")
    public void setFromAmountL1(Double fromAmountL1) {
        this.fromAmountL1 = fromAmountL1;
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

    @JsonProperty("serviceChargePrice1")
    @PropertyName("serviceChargePrice1")
    public void setServiceChargePrice1(Double serviceChargePrice1) {
        this.serviceChargePrice1 = serviceChargePrice1;
    }

    @JsonProperty("serviceChargePrice2")
    @PropertyName("serviceChargePrice2")
    public void setServiceChargePrice2(Double serviceChargePrice2) {
        this.serviceChargePrice2 = serviceChargePrice2;
    }

    @JsonProperty("serviceChargePrice3")
    @PropertyName("serviceChargePrice3")
    public void setServiceChargePrice3(Double serviceChargePrice3) {
        this.serviceChargePrice3 = serviceChargePrice3;
    }

    @JsonProperty("serviceChargePrice4")
    @PropertyName("serviceChargePrice4")
    public void setServiceChargePrice4(Double serviceChargePrice4) {
        this.serviceChargePrice4 = serviceChargePrice4;
    }

    @JsonProperty("serviceChargePrice5")
    @PropertyName("serviceChargePrice5")
    public void setServiceChargePrice5(Double serviceChargePrice5) {
        this.serviceChargePrice5 = serviceChargePrice5;
    }

    @JsonProperty("serviceChargeType1")
    @PropertyName("serviceChargeType1")
    public void setServiceChargeType1(ServiceChargeType serviceChargeType1) {
        this.serviceChargeType1 = serviceChargeType1;
    }

    @JsonProperty("serviceChargeType2")
    @PropertyName("serviceChargeType2")
    public void setServiceChargeType2(ServiceChargeType serviceChargeType2) {
        this.serviceChargeType2 = serviceChargeType2;
    }

    @JsonProperty("serviceChargeType3")
    @PropertyName("serviceChargeType3")
    public void setServiceChargeType3(ServiceChargeType serviceChargeType3) {
        this.serviceChargeType3 = serviceChargeType3;
    }

    @JsonProperty("serviceChargeType4")
    @PropertyName("serviceChargeType4")
    public void setServiceChargeType4(ServiceChargeType serviceChargeType4) {
        this.serviceChargeType4 = serviceChargeType4;
    }

    @JsonProperty("serviceChargeType5")
    @PropertyName("serviceChargeType5")
    public void setServiceChargeType5(ServiceChargeType serviceChargeType5) {
        this.serviceChargeType5 = serviceChargeType5;
    }

    @JsonProperty("toAmountL1")
    @PropertyName("toAmountL1")
    public void setToAmountL1(Double toAmountL1) {
        this.toAmountL1 = toAmountL1;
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

    @Override
    public boolean equals(Object other) {
        // Identity shortcut skips the twenty comparisons when an object is compared with itself.
        if (other == this) {
            return true;
        }
        // instanceof is false for null and for unrelated types, so both return false here; a
        // subclass instance passes and is then judged only on the parent's equals and these
        // fields.
        if ((other instanceof ServiceChargeRangeBaseModel) == false) {
            return false;
        }
        ServiceChargeRangeBaseModel rhs = ((ServiceChargeRangeBaseModel) other);
        // super.equals is folded in first, then each pair is compared with Double.equals or enum
        // identity, and two nulls count as equal. Double.equals compares bit patterns, so 0.0 and
        // -0.0 are unequal while two NaN values are equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(fromAmountL1, rhs.fromAmountL1).append(toAmountL1, rhs.toAmountL1).append(fromAmountL2, rhs.fromAmountL2).append(toAmountL2, rhs.toAmountL2).append(fromAmountL3, rhs.fromAmountL3).append(toAmountL3, rhs.toAmountL3).append(fromAmountL4, rhs.fromAmountL4).append(toAmountL4, rhs.toAmountL4).append(fromAmountL5, rhs.fromAmountL5).append(toAmountL5, rhs.toAmountL5).append(serviceChargePrice1, rhs.serviceChargePrice1).append(serviceChargeType1, rhs.serviceChargeType1).append(serviceChargePrice2, rhs.serviceChargePrice2).append(serviceChargeType2, rhs.serviceChargeType2).append(serviceChargePrice3, rhs.serviceChargePrice3).append(serviceChargeType3, rhs.serviceChargeType3).append(serviceChargePrice4, rhs.serviceChargePrice4).append(serviceChargeType4, rhs.serviceChargeType4).append(serviceChargePrice5, rhs.serviceChargePrice5).append(serviceChargeType5, rhs.serviceChargeType5).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals, so equal objects hash alike.
        // Starting at 17, each step is total * 37 + the value's hash, with 0 for null;
        // Double.hashCode(0.0) is 0, so a default bound only multiplies the total by 37. Enum
        // hashes are identity-based, so the type fields make the result vary between JVM runs.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(fromAmountL1).append(toAmountL1).append(fromAmountL2).append(toAmountL2).append(fromAmountL3).append(toAmountL3).append(fromAmountL4).append(toAmountL4).append(fromAmountL5).append(toAmountL5).append(serviceChargePrice1).append(serviceChargeType1).append(serviceChargePrice2).append(serviceChargeType2).append(serviceChargePrice3).append(serviceChargeType3).append(serviceChargePrice4).append(serviceChargeType4).append(serviceChargePrice5).append(serviceChargeType5).toHashCode();
    }

    @Override
    public String toString() {
        // ToStringBuilder writes the class name and identity hash, then name=value pairs in
        // brackets. appendSuper splices in the content between the brackets of the parent's
        // toString. Type fields print as their text, such as None, because
        // ServiceChargeType.toString returns value.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("fromAmountL1", fromAmountL1).append("toAmountL1", toAmountL1).append("fromAmountL2", fromAmountL2).append("toAmountL2", toAmountL2).append("fromAmountL3", fromAmountL3).append("toAmountL3", toAmountL3).append("fromAmountL4", fromAmountL4).append("toAmountL4", toAmountL4).append("fromAmountL5", fromAmountL5).append("toAmountL5", toAmountL5).append("serviceChargePrice1", serviceChargePrice1).append("serviceChargeType1", serviceChargeType1).append("serviceChargePrice2", serviceChargePrice2).append("serviceChargeType2", serviceChargeType2).append("serviceChargePrice3", serviceChargePrice3).append("serviceChargeType3", serviceChargeType3).append("serviceChargePrice4", serviceChargePrice4).append("serviceChargeType4", serviceChargeType4).append("serviceChargePrice5", serviceChargePrice5).append("serviceChargeType5", serviceChargeType5).toString();
    }

}
