/*
 * Holds one counter value, ticketNum, under the same key for Jackson and Firestore, and adds it to
 * the equality, hash and text output inherited from RTBaseModel.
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
    "ticketNum"
})
public class TranCounterModel extends RTBaseModel {

    private static final long serialVersionUID = -1804557397330528445L;

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also admits subclasses; the superclass comparison comes first, so two
        // counters with equal ticketNum still differ if their inherited fields differ.
        if ((other instanceof TranCounterModel) == false) {
            return false;
        }
        TranCounterModel rhs = ((TranCounterModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketNum, rhs.ticketNum).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketNum).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketNum", ticketNum).toString();
    }

}
