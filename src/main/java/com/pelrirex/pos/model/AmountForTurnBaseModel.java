/*
 * Holds four numbers, fromAmount, toAmount, turnValue and position, each bound to one name for
 * Jackson and Firestore through paired annotations. All four default to zero, and equality,
 * hashing and the string form cover them on top of the superclass result.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "fromAmount",
    "toAmount",
    "turnValue",
    "position"
})
public class AmountForTurnBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 5454466867350346368L;

    // Amounts and turn value are boxed Doubles defaulting to 0.0. No check here keeps fromAmount
    // at or below toAmount, and the setters accept negative values and null.
    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    private Double fromAmount = 0.0D;
    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    private Double toAmount = 0.0D;
    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    private Double turnValue = 0.0D;
    // A plain stored integer; nothing here sorts rows by it or keeps its values unique.
    @JsonProperty("position")
    @PropertyName("position")
    private Integer position = 0;

    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    public Double getFromAmount() {
        return fromAmount;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public Integer getPosition() {
        return position;
    }

    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    public Double getToAmount() {
        return toAmount;
    }

    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    public Double getTurnValue() {
        return turnValue;
    }

    @JsonProperty("fromAmount")
    @PropertyName("fromAmount")
    public void setFromAmount(Double fromAmount) {
        this.fromAmount = fromAmount;
    }

    @JsonProperty("position")
    @PropertyName("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @JsonProperty("toAmount")
    @PropertyName("toAmount")
    public void setToAmount(Double toAmount) {
        this.toAmount = toAmount;
    }

    @JsonProperty("turnValue")
    @PropertyName("turnValue")
    public void setTurnValue(Double turnValue) {
        this.turnValue = turnValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AmountForTurnBaseModel) == false) {
            return false;
        }
        AmountForTurnBaseModel rhs = ((AmountForTurnBaseModel) other);
        // EqualsBuilder compares Doubles with Double.equals, so 0.0 and -0.0 differ, NaN equals
        // NaN, and 0.1+0.2 is not equal to 0.3.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(fromAmount, rhs.fromAmount).append(toAmount, rhs.toAmount).append(turnValue, rhs.turnValue).append(position, rhs.position).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals in the same order.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(fromAmount).append(toAmount).append(turnValue).append(position).toHashCode();
    }

    @Override
    public String toString() {
        // Lists all four values by name after the superclass part.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("fromAmount", fromAmount).append("toAmount", toAmount).append("turnValue", turnValue).append("position", position).toString();
    }

}
