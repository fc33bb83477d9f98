/*
 * Wraps an ordered list of section revenue item prices as a nested object. The list starts empty,
 * and equals, hashCode and toString add the superclass result to the list's own results.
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
    "sectionRevenueItems"
})
public class ParentGroupBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2944248383381021088L;

    // The getter returns this same list and the setter keeps the caller's list without copying, so
    // edits through either reference change this object's equality and hash code.
    @JsonProperty("sectionRevenueItems")
    @PropertyName("sectionRevenueItems")
    private List<SectionRevenueItemPriceBaseModel> sectionRevenueItems = new ArrayList<SectionRevenueItemPriceBaseModel>();

    @JsonProperty("sectionRevenueItems")
    @PropertyName("sectionRevenueItems")
    public List<SectionRevenueItemPriceBaseModel> getSectionRevenueItems() {
        return sectionRevenueItems;
    }

    @JsonProperty("sectionRevenueItems")
    @PropertyName("sectionRevenueItems")
    public void setSectionRevenueItems(List<SectionRevenueItemPriceBaseModel> sectionRevenueItems) {
        // A null argument is stored as is; NON_NULL then leaves the property out of JSON, and
        // getSectionRevenueItems returns null.
        this.sectionRevenueItems = sectionRevenueItems;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ParentGroupBaseModel) == false) {
            return false;
        }
        ParentGroupBaseModel rhs = ((ParentGroupBaseModel) other);
        // List equality is element by element in order, so the same items in another order make
        // two groups unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(sectionRevenueItems, rhs.sectionRevenueItems).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(sectionRevenueItems).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("sectionRevenueItems", sectionRevenueItems).toString();
    }

}
