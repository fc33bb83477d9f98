/*
 * Holds the money and points totals of one ticket as Double and Integer fields that start at zero
 * and are mapped by Jackson and Firestore under the listed keys. Nothing here computes one total
 * from another: subTotal, tax, total and the roll-up amounts are each set separately by callers.
 * Most setters take a primitive double and box it on assignment. rollUpGiftCardTotal,
 * rollUpSurcharge and taxAmt take Double and the two point counts take Integer, so only those five
 * can be cleared to null through a setter. equals, hashCode and toString combine the superclass
 * result with every field in declaration order.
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
 * Every field starts non-null, so under NON_NULL a key drops out only after one of the five boxed
 * setters stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "paymentTotal",
    "tipAmt",
    "subTotal",
    "tax",
    "rollUpRedeemPoints",
    "rollUpIssuePoints",
    "rollUpTicketDiscountAmount",
    "rollUpTicketDiscountTax",
    "rollUpGiftCardTotal",
    "total",
    "tipPct",
    "changeTotal",
    "rollUpSurcharge",
    "taxAmt"
})
public class TicketTotalBaseModel extends NoSqlSubBaseEmptyModel {

    // Pins the Java serialization version; changing it stops older serialized totals from reading
    // back.
    private static final long serialVersionUID = -4656818815165341852L;

    // paymentTotal and changeTotal are stored as given. changeTotal is not worked out here from
    // paymentTotal minus total.
    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    private Double paymentTotal = 0.0D;
    // tipAmt and tipPct are stored separately, and neither is derived from the other or from
    // subTotal. A tipPct of 0.15 with a subTotal of 20.0 leaves tipAmt at 0.0 until a caller sets
    // it to 3.0.
    @JsonProperty("tipAmt")
    @PropertyName("tipAmt")
    private Double tipAmt = 0.0D;
    @JsonProperty("subTotal")
    @PropertyName("subTotal")
    private Double subTotal = 0.0D;
    // tax has a primitive setter and taxAmt a Double setter; they are two separate fields that
    // nothing here keeps equal.
    @JsonProperty("tax")
    @PropertyName("tax")
    private Double tax = 0.0D;
    // The redeemed and issued point roll-ups are independent Integer counts that can be set to
    // null, unlike the amount fields with primitive setters.
    @JsonProperty("rollUpRedeemPoints")
    @PropertyName("rollUpRedeemPoints")
    private Integer rollUpRedeemPoints = 0;
    @JsonProperty("rollUpIssuePoints")
    @PropertyName("rollUpIssuePoints")
    private Integer rollUpIssuePoints = 0;
    // The discount amount and discount tax roll-ups are not subtracted from total or tax in this
    // class.
    @JsonProperty("rollUpTicketDiscountAmount")
    @PropertyName("rollUpTicketDiscountAmount")
    private Double rollUpTicketDiscountAmount = 0.0D;
    @JsonProperty("rollUpTicketDiscountTax")
    @PropertyName("rollUpTicketDiscountTax")
    private Double rollUpTicketDiscountTax = 0.0D;
    @JsonProperty("rollUpGiftCardTotal")
    @PropertyName("rollUpGiftCardTotal")
    private Double rollUpGiftCardTotal = 0.0D;
    // Not recomputed when subTotal, tax or tipAmt change. With a subTotal of 10.0 and tax of 0.8
    // it stays 0.0 until setTotal(10.8) is called.
    @JsonProperty("total")
    @PropertyName("total")
    private Double total = 0.0D;
    @JsonProperty("tipPct")
    @PropertyName("tipPct")
    private Double tipPct = 0.0D;
    @JsonProperty("changeTotal")
    @PropertyName("changeTotal")
    private Double changeTotal = 0.0D;
    @JsonProperty("rollUpSurcharge")
    @PropertyName("rollUpSurcharge")
    private Double rollUpSurcharge = 0.0D;
    @JsonProperty("taxAmt")
    @PropertyName("taxAmt")
    private Double taxAmt = 0.0D;

    // Getters return the stored boxed value. A caller that unboxes it into a double gets a
    // NullPointerException if a boxed setter stored null.
    @JsonProperty("changeTotal")
    @PropertyName("changeTotal")
    public Double getChangeTotal() {
        return changeTotal;
    }

    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    public Double getPaymentTotal() {
        return paymentTotal;
    }

    @JsonProperty("rollUpGiftCardTotal")
    @PropertyName("rollUpGiftCardTotal")
    public Double getRollUpGiftCardTotal() {
        return rollUpGiftCardTotal;
    }

    @JsonProperty("rollUpIssuePoints")
    @PropertyName("rollUpIssuePoints")
    public Integer getRollUpIssuePoints() {
        return rollUpIssuePoints;
    }

    @JsonProperty("rollUpRedeemPoints")
    @PropertyName("rollUpRedeemPoints")
    public Integer getRollUpRedeemPoints() {
        return rollUpRedeemPoints;
    }

    @JsonProperty("rollUpSurcharge")
    @PropertyName("rollUpSurcharge")
    public Double getRollUpSurcharge() {
        return rollUpSurcharge;
    }

    @JsonProperty("rollUpTicketDiscountAmount")
    @PropertyName("rollUpTicketDiscountAmount")
    public Double getRollUpTicketDiscountAmount() {
        return rollUpTicketDiscountAmount;
    }

    @JsonProperty("rollUpTicketDiscountTax")
    @PropertyName("rollUpTicketDiscountTax")
    public Double getRollUpTicketDiscountTax() {
        return rollUpTicketDiscountTax;
    }

    @JsonProperty("subTotal")
    @PropertyName("subTotal")
    public Double getSubTotal() {
        return subTotal;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public Double getTax() {
        return tax;
    }

    @JsonProperty("taxAmt")
    @PropertyName("taxAmt")
    public Double getTaxAmt() {
        return taxAmt;
    }

    @JsonProperty("tipAmt")
    @PropertyName("tipAmt")
    public Double getTipAmt() {
        return tipAmt;
    }

    @JsonProperty("tipPct")
    @PropertyName("tipPct")
    public Double getTipPct() {
        return tipPct;
    }

    @JsonProperty("total")
    @PropertyName("total")
    public Double getTotal() {
        return total;
    }

    // Takes a primitive double, so a null Double argument throws NullPointerException while
    // unboxing at the call. The value is boxed again on assignment, so this field cannot become
    // null through its setter.
    @JsonProperty("changeTotal")
    @PropertyName("changeTotal")
    public void setChangeTotal(double changeTotal) {
        this.changeTotal = changeTotal;
    }

    @JsonProperty("paymentTotal")
    @PropertyName("paymentTotal")
    public void setPaymentTotal(double paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    // Accepts Double, so null is stored, and under NON_NULL the key then disappears from JSON.
    @JsonProperty("rollUpGiftCardTotal")
    @PropertyName("rollUpGiftCardTotal")
    public void setRollUpGiftCardTotal(Double rollUpGiftCardTotal) {
        this.rollUpGiftCardTotal = rollUpGiftCardTotal;
    }

    // Stores the Integer as given; a null argument removes the key from JSON output.
    @JsonProperty("rollUpIssuePoints")
    @PropertyName("rollUpIssuePoints")
    public void setRollUpIssuePoints(Integer rollUpIssuePoints) {
        this.rollUpIssuePoints = rollUpIssuePoints;
    }

    @JsonProperty("rollUpRedeemPoints")
    @PropertyName("rollUpRedeemPoints")
    public void setRollUpRedeemPoints(Integer rollUpRedeemPoints) {
        this.rollUpRedeemPoints = rollUpRedeemPoints;
    }

    @JsonProperty("rollUpSurcharge")
    @PropertyName("rollUpSurcharge")
    public void setRollUpSurcharge(Double rollUpSurcharge) {
        this.rollUpSurcharge = rollUpSurcharge;
    }

    @JsonProperty("rollUpTicketDiscountAmount")
    @PropertyName("rollUpTicketDiscountAmount")
    public void setRollUpTicketDiscountAmount(double rollUpTicketDiscountAmount) {
        this.rollUpTicketDiscountAmount = rollUpTicketDiscountAmount;
    }

    @JsonProperty("rollUpTicketDiscountTax")
    @PropertyName("rollUpTicketDiscountTax")
    public void setRollUpTicketDiscountTax(double rollUpTicketDiscountTax) {
        this.rollUpTicketDiscountTax = rollUpTicketDiscountTax;
    }

    @JsonProperty("subTotal")
    @PropertyName("subTotal")
    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public void setTax(double tax) {
        this.tax = tax;
    }

    // Takes Double, unlike setTax, so taxAmt can be cleared to null while tax cannot.
    @JsonProperty("taxAmt")
    @PropertyName("taxAmt")
    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    @JsonProperty("tipAmt")
    @PropertyName("tipAmt")
    public void setTipAmt(double tipAmt) {
        this.tipAmt = tipAmt;
    }

    @JsonProperty("tipPct")
    @PropertyName("tipPct")
    public void setTipPct(double tipPct) {
        this.tipPct = tipPct;
    }

    // The primitive parameter means a plain double like 10.8 is boxed into the field; no other
    // total is updated.
    @JsonProperty("total")
    @PropertyName("total")
    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any object that is not a TicketTotalBaseModel is rejected before the superclass or the
        // fields are compared.
        if ((other instanceof TicketTotalBaseModel) == false) {
            return false;
        }
        TicketTotalBaseModel rhs = ((TicketTotalBaseModel) other);
        // Double fields compare with Double.equals, so a changeTotal of -0.0 differs from 0.0 even
        // though the two are == in arithmetic, and a NaN total equals another NaN total.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(paymentTotal, rhs.paymentTotal).append(tipAmt, rhs.tipAmt).append(subTotal, rhs.subTotal).append(tax, rhs.tax).append(rollUpRedeemPoints, rhs.rollUpRedeemPoints).append(rollUpIssuePoints, rhs.rollUpIssuePoints).append(rollUpTicketDiscountAmount, rhs.rollUpTicketDiscountAmount).append(rollUpTicketDiscountTax, rhs.rollUpTicketDiscountTax).append(rollUpGiftCardTotal, rhs.rollUpGiftCardTotal).append(total, rhs.total).append(tipPct, rhs.tipPct).append(changeTotal, rhs.changeTotal).append(rollUpSurcharge, rhs.rollUpSurcharge).append(taxAmt, rhs.taxAmt).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals. The fields are mutable, so changing
        // a total while the object is a HashMap key or HashSet member makes it unfindable there.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(paymentTotal).append(tipAmt).append(subTotal).append(tax).append(rollUpRedeemPoints).append(rollUpIssuePoints).append(rollUpTicketDiscountAmount).append(rollUpTicketDiscountTax).append(rollUpGiftCardTotal).append(total).append(tipPct).append(changeTotal).append(rollUpSurcharge).append(taxAmt).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the class name, identity hash and superclass content, followed by every total as
        // name=value in declaration order.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("paymentTotal", paymentTotal).append("tipAmt", tipAmt).append("subTotal", subTotal).append("tax", tax).append("rollUpRedeemPoints", rollUpRedeemPoints).append("rollUpIssuePoints", rollUpIssuePoints).append("rollUpTicketDiscountAmount", rollUpTicketDiscountAmount).append("rollUpTicketDiscountTax", rollUpTicketDiscountTax).append("rollUpGiftCardTotal", rollUpGiftCardTotal).append("total", total).append("tipPct", tipPct).append("changeTotal", changeTotal).append("rollUpSurcharge", rollUpSurcharge).append("taxAmt", taxAmt).toString();
    }

}
