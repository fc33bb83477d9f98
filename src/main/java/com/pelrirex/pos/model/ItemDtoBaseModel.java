/*
 * Holds an item reference string together with lists of discount and request strings, as a bean
 * mapped by Jackson and Firestore through its annotated names. equals, hashCode and toString
 * combine the parent's result with these three properties.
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
    "discounts",
    "requests",
    "item"
})
public class ItemDtoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -1327708085055301852L;

    // Starts as an empty list; NON_NULL keeps empty lists, so a fresh object writes "discounts":
    // [] rather than omitting the key.
    @JsonProperty("discounts")
    @PropertyName("discounts")
    private List<String> discounts = new ArrayList<String>();
    @JsonProperty("requests")
    @PropertyName("requests")
    private List<String> requests = new ArrayList<String>();
    @JsonProperty("item")
    @PropertyName("item")
    private String item = "";

    // Returns the held list itself, so adding to it changes this object and its equals and
    // hashCode results.
    @JsonProperty("discounts")
    @PropertyName("discounts")
    public List<String> getDiscounts() {
        return discounts;
    }

    @JsonProperty("item")
    @PropertyName("item")
    public String getItem() {
        return item;
    }

    @JsonProperty("requests")
    @PropertyName("requests")
    public List<String> getRequests() {
        return requests;
    }

    // Stores the given reference without copying it; passing null removes the key from Jackson
    // output.
    @JsonProperty("discounts")
    @PropertyName("discounts")
    public void setDiscounts(List<String> discounts) {
        this.discounts = discounts;
    }

    @JsonProperty("item")
    @PropertyName("item")
    public void setItem(String item) {
        this.item = item;
    }

    @JsonProperty("requests")
    @PropertyName("requests")
    public void setRequests(List<String> requests) {
        this.requests = requests;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ItemDtoBaseModel) == false) {
            return false;
        }
        ItemDtoBaseModel rhs = ((ItemDtoBaseModel) other);
        // Lists compare element by element in order, so the same strings in a different order make
        // two objects unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(discounts, rhs.discounts).append(requests, rhs.requests).append(item, rhs.item).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(discounts).append(requests).append(item).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("discounts", discounts).append("requests", requests).append("item", item).toString();
    }

}
