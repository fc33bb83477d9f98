/*
 * Pairs a menu item id with an integer monthly limit. MembershipProgramBaseModel keeps these
 * entries in both its monthlyFree and monthlyLimits lists. Jackson and Firestore map the two
 * fields through the annotated accessors, and equals, hashCode and toString combine them with the
 * parent's results.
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
    "monthlyLimit",
    "menuItemId"
})
public class MembershipLimitLimitBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 433212127056649028L;

    @JsonProperty("monthlyLimit")
    @PropertyName("monthlyLimit")
    private Integer monthlyLimit = 0;
    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    private String menuItemId = "";

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public String getMenuItemId() {
        return menuItemId;
    }

    @JsonProperty("monthlyLimit")
    @PropertyName("monthlyLimit")
    public Integer getMonthlyLimit() {
        return monthlyLimit;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    @JsonProperty("monthlyLimit")
    @PropertyName("monthlyLimit")
    public void setMonthlyLimit(Integer monthlyLimit) {
        // Any Integer is stored as given, including negatives or null; null leaves the field out
        // of JSON.
        this.monthlyLimit = monthlyLimit;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MembershipLimitLimitBaseModel) == false) {
            return false;
        }
        MembershipLimitLimitBaseModel rhs = ((MembershipLimitLimitBaseModel) other);
        // Two entries are equal only when the parent's equals agrees and both limit and id match.
        // Equal entries can still sit side by side in a list as separate elements.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(monthlyLimit, rhs.monthlyLimit).append(menuItemId, rhs.menuItemId).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(monthlyLimit).append(menuItemId).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("monthlyLimit", monthlyLimit).append("menuItemId", menuItemId).toString();
    }

}
