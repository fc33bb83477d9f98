/*
 * Adds one nullable ticket date to the superclass state, serialized under the key ticketDate by
 * both Jackson and Firestore. The date stays null, and so absent from JSON, until it is set.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketDate"
})
public class TicketRecBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2827972700284079620L;

    // Has no default. The setter stores the caller's Date and the getter returns it without
    // copying.
    @JsonProperty("ticketDate")
    @PropertyName("ticketDate")
    private Date ticketDate;

    @JsonProperty("ticketDate")
    @PropertyName("ticketDate")
    public Date getTicketDate() {
        return ticketDate;
    }

    @JsonProperty("ticketDate")
    @PropertyName("ticketDate")
    public void setTicketDate(Date ticketDate) {
        this.ticketDate = ticketDate;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketRecBaseModel) == false) {
            return false;
        }
        TicketRecBaseModel rhs = ((TicketRecBaseModel) other);
        // Compares dates with Date.equals, which checks the millisecond value, after the
        // superclass comparison. A null date matches only another null date.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketDate, rhs.ticketDate).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same field and order as equals, so equal records hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketDate).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketDate", ticketDate).toString();
    }

}
