/*
 * Holds receipt settings as a nested record: eight message strings, flags for printing a logo and
 * a coupon, three tip guide numbers, and logo and coupon image strings. Jackson and Firestore read
 * and write each field under the same key, set by matching annotations on the field and both
 * accessors. Every field starts non-null, so with NON_NULL all fifteen keys are written unless a
 * setter stores null. Equality, hashing and the string form combine the parent's result with all
 * fifteen fields.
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
 * The key order here runs message1 through message8, then the print flags, tip guides and images,
 * matching the field declarations. The getters and setters are sorted alphabetically and do not
 * affect output order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "message1",
    "message2",
    "message3",
    "message4",
    "message5",
    "message6",
    "message7",
    "message8",
    "isPrintLogo",
    "isPrintCoupon",
    "tipGuide1",
    "tipGuide2",
    "tipGuide3",
    "logoImage",
    "couponImage"
})
public class ReceiptMessageBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 1596148887410560483L;

    // The eight message fields are independent strings, each defaulting to the empty string. That
    // default is distinct from null, which would drop the key from JSON output.
    @JsonProperty("message1")
    @PropertyName("message1")
    private String message1 = "";
    @JsonProperty("message2")
    @PropertyName("message2")
    private String message2 = "";
    @JsonProperty("message3")
    @PropertyName("message3")
    private String message3 = "";
    @JsonProperty("message4")
    @PropertyName("message4")
    private String message4 = "";
    @JsonProperty("message5")
    @PropertyName("message5")
    private String message5 = "";
    @JsonProperty("message6")
    @PropertyName("message6")
    private String message6 = "";
    @JsonProperty("message7")
    @PropertyName("message7")
    private String message7 = "";
    @JsonProperty("message8")
    @PropertyName("message8")
    private String message8 = "";
    // The boxed flags default to false, but getIsPrintLogo can still return null after
    // setIsPrintLogo(null). Callers that test it directly in a condition need a null check to
    // avoid an unboxing NullPointerException.
    @JsonProperty("isPrintLogo")
    @PropertyName("isPrintLogo")
    private Boolean isPrintLogo = false;
    @JsonProperty("isPrintCoupon")
    @PropertyName("isPrintCoupon")
    private Boolean isPrintCoupon = false;
    // The three tip guide values default to 0.0 and are stored exactly as given, with no range
    // check or rounding. They compare through Double.equals, so a value computed as 0.1 + 0.2 does
    // not equal one set to 0.3.
    @JsonProperty("tipGuide1")
    @PropertyName("tipGuide1")
    private Double tipGuide1 = 0.0D;
    @JsonProperty("tipGuide2")
    @PropertyName("tipGuide2")
    private Double tipGuide2 = 0.0D;
    @JsonProperty("tipGuide3")
    @PropertyName("tipGuide3")
    private Double tipGuide3 = 0.0D;
    // The image fields are plain strings defaulting to empty. This class never reads or checks
    // their contents.
    @JsonProperty("logoImage")
    @PropertyName("logoImage")
    private String logoImage = "";
    @JsonProperty("couponImage")
    @PropertyName("couponImage")
    private String couponImage = "";

    // Getters return the stored references directly. String and Boolean values are immutable, so
    // callers cannot change the record through them.
    @JsonProperty("couponImage")
    @PropertyName("couponImage")
    public String getCouponImage() {
        return couponImage;
    }

    @JsonProperty("isPrintCoupon")
    @PropertyName("isPrintCoupon")
    public Boolean getIsPrintCoupon() {
        return isPrintCoupon;
    }

    @JsonProperty("isPrintLogo")
    @PropertyName("isPrintLogo")
    public Boolean getIsPrintLogo() {
        return isPrintLogo;
    }

    @JsonProperty("logoImage")
    @PropertyName("logoImage")
    public String getLogoImage() {
        return logoImage;
    }

    @JsonProperty("message1")
    @PropertyName("message1")
    public String getMessage1() {
        return message1;
    }

    @JsonProperty("message2")
    @PropertyName("message2")
    public String getMessage2() {
        return message2;
    }

    @JsonProperty("message3")
    @PropertyName("message3")
    public String getMessage3() {
        return message3;
    }

    @JsonProperty("message4")
    @PropertyName("message4")
    public String getMessage4() {
        return message4;
    }

    @JsonProperty("message5")
    @PropertyName("message5")
    public String getMessage5() {
        return message5;
    }

    @JsonProperty("message6")
    @PropertyName("message6")
    public String getMessage6() {
        return message6;
    }

    @JsonProperty("message7")
    @PropertyName("message7")
    public String getMessage7() {
        return message7;
    }

    @JsonProperty("message8")
    @PropertyName("message8")
    public String getMessage8() {
        return message8;
    }

    @JsonProperty("tipGuide1")
    @PropertyName("tipGuide1")
    public Double getTipGuide1() {
        return tipGuide1;
    }

    @JsonProperty("tipGuide2")
    @PropertyName("tipGuide2")
    public Double getTipGuide2() {
        return tipGuide2;
    }

    @JsonProperty("tipGuide3")
    @PropertyName("tipGuide3")
    public Double getTipGuide3() {
        return tipGuide3;
    }

    // Setters store their argument without validation, so null, empty or very long text is kept as
    // given.
    @JsonProperty("couponImage")
    @PropertyName("couponImage")
    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    @JsonProperty("isPrintCoupon")
    @PropertyName("isPrintCoupon")
    public void setIsPrintCoupon(Boolean isPrintCoupon) {
        this.isPrintCoupon = isPrintCoupon;
    }

    @JsonProperty("isPrintLogo")
    @PropertyName("isPrintLogo")
    public void setIsPrintLogo(Boolean isPrintLogo) {
        this.isPrintLogo = isPrintLogo;
    }

    @JsonProperty("logoImage")
    @PropertyName("logoImage")
    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    @JsonProperty("message1")
    @PropertyName("message1")
    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    @JsonProperty("message2")
    @PropertyName("message2")
    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    @JsonProperty("message3")
    @PropertyName("message3")
    public void setMessage3(String message3) {
        this.message3 = message3;
    }

    @JsonProperty("message4")
    @PropertyName("message4")
    public void setMessage4(String message4) {
        this.message4 = message4;
    }

    @JsonProperty("message5")
    @PropertyName("message5")
    public void setMessage5(String message5) {
        this.message5 = message5;
    }

    @JsonProperty("message6")
    @PropertyName("message6")
    public void setMessage6(String message6) {
        this.message6 = message6;
    }

    @JsonProperty("message7")
    @PropertyName("message7")
    public void setMessage7(String message7) {
        this.message7 = message7;
    }

    @JsonProperty("message8")
    @PropertyName("message8")
    public void setMessage8(String message8) {
        this.message8 = message8;
    }

    // A negative, NaN or infinite tip guide is accepted. NaN still compares equal to NaN in equals
    // because Double.equals matches bit patterns.
    @JsonProperty("tipGuide1")
    @PropertyName("tipGuide1")
    public void setTipGuide1(Double tipGuide1) {
        this.tipGuide1 = tipGuide1;
    }

    @JsonProperty("tipGuide2")
    @PropertyName("tipGuide2")
    public void setTipGuide2(Double tipGuide2) {
        this.tipGuide2 = tipGuide2;
    }

    @JsonProperty("tipGuide3")
    @PropertyName("tipGuide3")
    public void setTipGuide3(Double tipGuide3) {
        this.tipGuide3 = tipGuide3;
    }

    // After the identity and type checks, the parent's equals must hold. Then every field must
    // match with Object.equals, with null matching only null.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptMessageBaseModel) == false) {
            return false;
        }
        ReceiptMessageBaseModel rhs = ((ReceiptMessageBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(message1, rhs.message1).append(message2, rhs.message2).append(message3, rhs.message3).append(message4, rhs.message4).append(message5, rhs.message5).append(message6, rhs.message6).append(message7, rhs.message7).append(message8, rhs.message8).append(isPrintLogo, rhs.isPrintLogo).append(isPrintCoupon, rhs.isPrintCoupon).append(tipGuide1, rhs.tipGuide1).append(tipGuide2, rhs.tipGuide2).append(tipGuide3, rhs.tipGuide3).append(logoImage, rhs.logoImage).append(couponImage, rhs.couponImage).isEquals();
    }

    // Uses the same fifteen fields as equals, seeded with the parent's hash. A field added to one
    // method has to be added to the other to keep equal receipts hashing alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(message1).append(message2).append(message3).append(message4).append(message5).append(message6).append(message7).append(message8).append(isPrintLogo).append(isPrintCoupon).append(tipGuide1).append(tipGuide2).append(tipGuide3).append(logoImage).append(couponImage).toHashCode();
    }

    // Prints the parent's text and then each field by name, so every message and image string
    // appears in full in logs.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("message1", message1).append("message2", message2).append("message3", message3).append("message4", message4).append("message5", message5).append("message6", message6).append("message7", message7).append("message8", message8).append("isPrintLogo", isPrintLogo).append("isPrintCoupon", isPrintCoupon).append("tipGuide1", tipGuide1).append("tipGuide2", tipGuide2).append("tipGuide3", tipGuide3).append("logoImage", logoImage).append("couponImage", couponImage).toString();
    }

}
