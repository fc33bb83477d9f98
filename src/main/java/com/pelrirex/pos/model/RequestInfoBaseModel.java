/*
 * Carries request details, a name and id plus amount, tax, rounding-difference, quantity, price,
 * position and ticket-number values, as a bean that Jackson and the Firestore client map under
 * identical property names. Every accessor only reads or assigns its field, so totals and rounding
 * differences are stored as given rather than derived from amount, tax, qty or price here. Strings
 * start empty and numbers at zero, so null-omitting inclusion still writes every property of a new
 * instance. equals, hashCode and toString cover the superclass state and all twelve fields in the
 * same order.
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
 * The listed order sets the JSON key sequence to match the field declarations rather than the
 * alphabetical order of the accessors.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "amount",
    "totalAmount",
    "tax",
    "totalTax",
    "roundAmountDiff",
    "roundTaxDiff",
    "qty",
    "id",
    "price",
    "pos",
    "ticketNumber"
})
public class RequestInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 741224236557190008L;

    // The empty-string defaults for name and id are not null, so they are written as "" rather
    // than dropped; only an explicit null removes these keys from the JSON.
    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    private Double totalAmount = 0.0D;
    @JsonProperty("tax")
    @PropertyName("tax")
    private Double tax = 0.0D;
    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    private Double totalTax = 0.0D;
    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    private Double roundAmountDiff = 0.0D;
    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    private Double roundTaxDiff = 0.0D;
    // qty is a Double, so fractional quantities such as 0.5 can be held, unlike pos and
    // ticketNumber, which are Integer.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("pos")
    @PropertyName("pos")
    private Integer pos = 0;
    @JsonProperty("ticketNumber")
    @PropertyName("ticketNumber")
    private Integer ticketNumber = 0;

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("pos")
    @PropertyName("pos")
    public Integer getPos() {
        return pos;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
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

    @JsonProperty("tax")
    @PropertyName("tax")
    public Double getTax() {
        return tax;
    }

    @JsonProperty("ticketNumber")
    @PropertyName("ticketNumber")
    public Integer getTicketNumber() {
        return ticketNumber;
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

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("pos")
    @PropertyName("pos")
    public void setPos(Integer pos) {
        this.pos = pos;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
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

    // Takes a primitive double, unlike every other setter here; the value is boxed on assignment,
    // so tax cannot be set to null through this method, and a caller passing a null Double gets a
    // NullPointerException from unboxing before the call runs.
    @JsonProperty("tax")
    @PropertyName("tax")
    public void setTax(double tax) {
        this.tax = tax;
    }

    @JsonProperty("ticketNumber")
    @PropertyName("ticketNumber")
    public void setTicketNumber(Integer ticketNumber) {
        this.ticketNumber = ticketNumber;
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

    // Equal only when the superclass equality holds and all twelve fields match by equals, so ""
    // and null differ for name and id, and Double 0.0 and -0.0 differ for the amounts.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof RequestInfoBaseModel) == false) {
            return false;
        }
        RequestInfoBaseModel rhs = ((RequestInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(amount, rhs.amount).append(totalAmount, rhs.totalAmount).append(tax, rhs.tax).append(totalTax, rhs.totalTax).append(roundAmountDiff, rhs.roundAmountDiff).append(roundTaxDiff, rhs.roundTaxDiff).append(qty, rhs.qty).append(id, rhs.id).append(price, rhs.price).append(pos, rhs.pos).append(ticketNumber, rhs.ticketNumber).isEquals();
    }

    // Covers the same twelve fields as equals, so equal instances hash alike; HashCodeBuilder
    // folds them as total * 37 + h starting from 17, with h = 0 for null.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(amount).append(totalAmount).append(tax).append(totalTax).append(roundAmountDiff).append(roundTaxDiff).append(qty).append(id).append(price).append(pos).append(ticketNumber).toHashCode();
    }

    // Lists the superclass text, then each field as name=value, with null shown as <null>.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("amount", amount).append("totalAmount", totalAmount).append("tax", tax).append("totalTax", totalTax).append("roundAmountDiff", roundAmountDiff).append("roundTaxDiff", roundTaxDiff).append("qty", qty).append("id", id).append("price", price).append("pos", pos).append("ticketNumber", ticketNumber).toString();
    }

}
