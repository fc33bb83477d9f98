/*
 * Describes one print-queue entry: a creation number, an appointment id, a spin flag, a game
 * amount, a discount method, customer info, a list of item entries of the class above and two
 * integer counters, all mapped for Jackson and Firestore under the annotated names. Getters return
 * fields directly, and setters store what they are given, except for createDateNum, whose setter
 * takes a double and truncates it into a Long. Equality, hashing and toString cover every field
 * after the superclass and compare the item list element by element, in order, using each item's
 * own equals.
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

/**
 * discountMethod and customerInfo start null, so with NON_NULL they are left out of the JSON until
 * set, while the defaulted fields always appear on a fresh entry.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "createDateNum",
    "appointmentId",
    "isSpin",
    "gameAmount",
    "discountMethod",
    "customerInfo",
    "waitingListItems",
    "waitListNum",
    "copies"
})
public class WaitingListPrintQueueModel extends RTBaseModel {

    // Fixed stream version id for Java serialization of this class; keep it unchanged while the
    // serialized form stays compatible.
    private static final long serialVersionUID = 8940421046486215436L;

    // Boxed Long starting at 0; the getter hands out a Long but the setter accepts a double, so
    // the property's type differs between reading and writing.
    @JsonProperty("createDateNum")
    @PropertyName("createDateNum")
    private Long createDateNum = 0L;
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    private Boolean isSpin = false;
    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    private Double gameAmount = 0.0D;
    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    private DiscountMethod discountMethod;
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    // Starts as an empty ArrayList, so a new entry serializes an empty array instead of omitting
    // the key; setWaitingListItems(null) replaces it and drops the key.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    private List<WaitingListItemBaseModel> waitingListItems = new ArrayList<WaitingListItemBaseModel>();
    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    private Integer waitListNum = 0;
    @JsonProperty("copies")
    @PropertyName("copies")
    private Integer copies = 0;

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    @JsonProperty("copies")
    @PropertyName("copies")
    public Integer getCopies() {
        return copies;
    }

    @JsonProperty("createDateNum")
    @PropertyName("createDateNum")
    public Long getCreateDateNum() {
        return createDateNum;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public CustomerInfoBaseModel getCustomerInfo() {
        return customerInfo;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public DiscountMethod getDiscountMethod() {
        return discountMethod;
    }

    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    public Double getGameAmount() {
        return gameAmount;
    }

    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    public Boolean getIsSpin() {
        return isSpin;
    }

    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    public Integer getWaitListNum() {
        return waitListNum;
    }

    // Returns the stored list itself, so adding or removing items through the result changes this
    // entry, including its equals and hashCode results.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    public List<WaitingListItemBaseModel> getWaitingListItems() {
        return waitingListItems;
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("copies")
    @PropertyName("copies")
    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    // The cast truncates toward zero: 1700000000000.9 becomes 1700000000000L and -2.5 becomes -2L,
    // NaN becomes 0, and values outside the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
    // A long above 2^53 (9007199254740992) may arrive here already rounded, because a double
    // cannot hold every integer past that point.
    @JsonProperty("createDateNum")
    @PropertyName("createDateNum")
    public void setCreateDateNum(double createDateNum) {
        this.createDateNum = Long.valueOf((long)createDateNum);
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    @JsonProperty("discountMethod")
    @PropertyName("discountMethod")
    public void setDiscountMethod(DiscountMethod discountMethod) {
        this.discountMethod = discountMethod;
    }

    @JsonProperty("gameAmount")
    @PropertyName("gameAmount")
    public void setGameAmount(Double gameAmount) {
        this.gameAmount = gameAmount;
    }

    @JsonProperty("isSpin")
    @PropertyName("isSpin")
    public void setIsSpin(Boolean isSpin) {
        this.isSpin = isSpin;
    }

    @JsonProperty("waitListNum")
    @PropertyName("waitListNum")
    public void setWaitListNum(Integer waitListNum) {
        this.waitListNum = waitListNum;
    }

    // Stores the caller's list reference rather than a copy, so later changes the caller makes to
    // that list show up in this entry.
    @JsonProperty("waitingListItems")
    @PropertyName("waitingListItems")
    public void setWaitingListItems(List<WaitingListItemBaseModel> waitingListItems) {
        this.waitingListItems = waitingListItems;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof WaitingListPrintQueueModel) == false) {
            return false;
        }
        WaitingListPrintQueueModel rhs = ((WaitingListPrintQueueModel) other);
        // The item list is compared with List.equals, so the same items in a different order make
        // two entries unequal; hashCode below follows the same order rule.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(createDateNum, rhs.createDateNum).append(appointmentId, rhs.appointmentId).append(isSpin, rhs.isSpin).append(gameAmount, rhs.gameAmount).append(discountMethod, rhs.discountMethod).append(customerInfo, rhs.customerInfo).append(waitingListItems, rhs.waitingListItems).append(waitListNum, rhs.waitListNum).append(copies, rhs.copies).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(createDateNum).append(appointmentId).append(isSpin).append(gameAmount).append(discountMethod).append(customerInfo).append(waitingListItems).append(waitListNum).append(copies).toHashCode();
    }

    // Prints the superclass text followed by every field by name, including the nested customer
    // info and each item's own toString output.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("createDateNum", createDateNum).append("appointmentId", appointmentId).append("isSpin", isSpin).append("gameAmount", gameAmount).append("discountMethod", discountMethod).append("customerInfo", customerInfo).append("waitingListItems", waitingListItems).append("waitListNum", waitListNum).append("copies", copies).toString();
    }

}
