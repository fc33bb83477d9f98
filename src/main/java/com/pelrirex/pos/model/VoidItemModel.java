/*
 * Groups a list of ItemDtoBaseModel ticket items with a business date held as a string and as a
 * Long. The numeric date enters through a setter taking double and is truncated to a whole number;
 * the list is held by reference both ways. equals, hashCode and toString add the three fields
 * after RTBaseModel's own.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketItems",
    "businessDateNum",
    "businessDate"
})
public class VoidItemModel extends RTBaseModel {

    private static final long serialVersionUID = 7457093840887614021L;

    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    private List<ItemDtoBaseModel> ticketItems = new ArrayList<ItemDtoBaseModel>();
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public String getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public Long getBusinessDateNum() {
        return businessDateNum;
    }

    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    public List<ItemDtoBaseModel> getTicketItems() {
        // Returns the stored list itself, so adding items through the result changes this model
        // without calling the setter.
        return ticketItems;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        // Keeps only the whole part: 45.6 becomes 45; NaN becomes 0 and out-of-range values clamp
        // to the long limits.
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    public void setTicketItems(List<ItemDtoBaseModel> ticketItems) {
        this.ticketItems = ticketItems;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VoidItemModel) == false) {
            return false;
        }
        VoidItemModel rhs = ((VoidItemModel) other);
        // Lists compare with List.equals, element by element in order, so two models holding the
        // same items in a different order are not equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketItems, rhs.ticketItems).append(businessDateNum, rhs.businessDateNum).append(businessDate, rhs.businessDate).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketItems).append(businessDateNum).append(businessDate).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketItems", ticketItems).append("businessDateNum", businessDateNum).append("businessDate", businessDate).toString();
    }

}
