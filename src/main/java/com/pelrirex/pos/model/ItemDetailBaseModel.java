/*
 * Holds the figures for one ticket item as a bean that Jackson and Firestore map by the names on
 * its fields and accessors: item id, bonus and regular amounts, a turn flag, a turn level id and
 * the item name. Values are only stored and returned, with no checks or derived fields. equals,
 * hashCode and toString combine the parent's result with each field in declaration order.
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
 * NON_NULL omits only nulls. Because every field has a non-null default, a fresh instance writes
 * all keys, with strings as "" and amounts as 0.0, in the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketItemId",
    "bonusAmount",
    "regularAmount",
    "isNotCountTurn",
    "turnLevelId",
    "itemName"
})
public class ItemDetailBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 8600361570113177740L;

    // Starts as "" instead of null, so an unset id is serialized as an empty string rather than
    // omitted.
    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    private String ticketItemId = "";
    // Kept apart from regularAmount; nothing here sums the two or keeps either non-negative.
    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    private Double bonusAmount = 0.0D;
    @JsonProperty("regularAmount")
    @PropertyName("regularAmount")
    private Double regularAmount = 0.0D;
    // Boxed flag defaulting to false; a null passed to the setter is stored, then omitted from
    // Jackson output and treated as different from false by equals.
    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    private Boolean isNotCountTurn = false;
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    @JsonProperty("itemName")
    @PropertyName("itemName")
    private String itemName = "";

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public Double getBonusAmount() {
        return bonusAmount;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public Boolean getIsNotCountTurn() {
        return isNotCountTurn;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("regularAmount")
    @PropertyName("regularAmount")
    public Double getRegularAmount() {
        return regularAmount;
    }

    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    public String getTicketItemId() {
        return ticketItemId;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public void setBonusAmount(Double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    @JsonProperty("isNotCountTurn")
    @PropertyName("isNotCountTurn")
    public void setIsNotCountTurn(Boolean isNotCountTurn) {
        this.isNotCountTurn = isNotCountTurn;
    }

    @JsonProperty("itemName")
    @PropertyName("itemName")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("regularAmount")
    @PropertyName("regularAmount")
    public void setRegularAmount(Double regularAmount) {
        this.regularAmount = regularAmount;
    }

    @JsonProperty("ticketItemId")
    @PropertyName("ticketItemId")
    public void setTicketItemId(String ticketItemId) {
        this.ticketItemId = ticketItemId;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ItemDetailBaseModel) == false) {
            return false;
        }
        ItemDetailBaseModel rhs = ((ItemDetailBaseModel) other);
        // Doubles compare by exact value, so a bonusAmount computed as 0.1 + 0.2
        // (0.30000000000000004) does not equal one stored as 0.3.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketItemId, rhs.ticketItemId).append(bonusAmount, rhs.bonusAmount).append(regularAmount, rhs.regularAmount).append(isNotCountTurn, rhs.isNotCountTurn).append(turnLevelId, rhs.turnLevelId).append(itemName, rhs.itemName).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, in the same order, so equal objects give
        // equal hash codes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketItemId).append(bonusAmount).append(regularAmount).append(isNotCountTurn).append(turnLevelId).append(itemName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketItemId", ticketItemId).append("bonusAmount", bonusAmount).append("regularAmount", regularAmount).append("isNotCountTurn", isNotCountTurn).append("turnLevelId", turnLevelId).append("itemName", itemName).toString();
    }

}
