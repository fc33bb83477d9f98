/*
 * Holds one used-item record (ticket item id, menu item id, menu name and a use date) as a nested
 * object that Jackson and Firestore map field by field. Each property carries the same name in
 * @JsonProperty and @PropertyName on its field, getter and setter, so a rename has to touch all
 * three. equals, hashCode and toString each fold in the superclass result and then the same four
 * fields.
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

/**
 * NON_NULL drops null properties from JSON output; the three strings start as empty strings and
 * are always written unless set to null, while usedDt starts null and is left out until set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketItemId",
    "menuItemId",
    "menuName",
    "usedDt"
})
public class MonthlyUsedItemsBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 155779939629570175L;

    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    private String ticketItemId = "";
    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    private String menuItemId = "";
    @JsonProperty("menuName")
    @PropertyName("menuName")
    private String menuName = "";
    @JsonProperty("usedDt")
    @PropertyName("usedDt")
    private Date usedDt;

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public String getMenuItemId() {
        return menuItemId;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public String getMenuName() {
        return menuName;
    }

    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    public String getTicketItemId() {
        return ticketItemId;
    }

    @JsonProperty("usedDt")
    @PropertyName("usedDt")
    public Date getUsedDt() {
        return usedDt;
    }

    @JsonProperty("menuItemId")
    @PropertyName("menuItemId")
    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    @JsonProperty("menuName")
    @PropertyName("menuName")
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    public void setTicketItemId(String ticketItemId) {
        this.ticketItemId = ticketItemId;
    }

    @JsonProperty("usedDt")
    @PropertyName("usedDt")
    public void setUsedDt(Date usedDt) {
        this.usedDt = usedDt;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MonthlyUsedItemsBaseModel) == false) {
            return false;
        }
        MonthlyUsedItemsBaseModel rhs = ((MonthlyUsedItemsBaseModel) other);
        // Two records are equal only when the superclass check and all four fields match;
        // EqualsBuilder treats two nulls as equal and one null as unequal, and compares the dates
        // through Date.equals, that is to the millisecond.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketItemId, rhs.ticketItemId).append(menuItemId, rhs.menuItemId).append(menuName, rhs.menuName).append(usedDt, rhs.usedDt).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals so equal records hash alike; a field added to one of
        // these methods has to be added to the other.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketItemId).append(menuItemId).append(menuName).append(usedDt).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketItemId", ticketItemId).append("menuItemId", menuItemId).append("menuName", menuName).append("usedDt", usedDt).toString();
    }

}
