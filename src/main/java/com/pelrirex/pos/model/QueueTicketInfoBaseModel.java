/*
 * Holds one ticket's place in a queue as a nested record. It has a service count and four totals
 * as Doubles, a ticket number and order as Integers, start and done times, an appointment id, a
 * ticket id, a retention type and a list of item details. Jackson and Firestore read and write
 * each field under the same key, set by matching annotations on the field, getter and setter.
 * Equality, hashing and the string form combine the parent's result with all fourteen fields. Most
 * fields start empty or zero, but the two times and the retention type start null.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Because of NON_NULL, doneTime, startTime and retentionType are left out of JSON output until
 * they are set. The other keys are always written unless a setter stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "serviceCount",
    "appointmentId",
    "isGoAgain",
    "ticketNum",
    "regularItemTotal",
    "bonusItemTotal",
    "totalSale",
    "leftOver",
    "doneTime",
    "itemDetails",
    "ticketId",
    "retentionType",
    "startTime",
    "order"
})
public class QueueTicketInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -774943349376183371L;

    // Boxed Double fields compare through Double.equals in equals, which matches bit patterns. So
    // 0.0 and -0.0 differ and NaN equals NaN, unlike with the == operator.
    @JsonProperty("serviceCount")
    @PropertyName("serviceCount")
    private Double serviceCount = 0.0D;
    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    private String appointmentId = "";
    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    private Boolean isGoAgain = false;
    // Both ticketNum and order default to 0, so a fresh record cannot be told apart from one
    // explicitly numbered 0.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("regularItemTotal")
    @PropertyName("regularItemTotal")
    private Double regularItemTotal = 0.0D;
    @JsonProperty("bonusItemTotal")
    @PropertyName("bonusItemTotal")
    private Double bonusItemTotal = 0.0D;
    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    private Double totalSale = 0.0D;
    @JsonProperty("leftOver")
    @PropertyName("leftOver")
    private Double leftOver = 0.0D;
    // Left null until set. The getter and setter pass the same mutable Date instance, so changing
    // it with setTime after storing also changes this record's equality and hash.
    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    private Date doneTime;
    // Starts as an empty list and is replaced by reference in setItemDetails. Equality compares
    // elements in order through ItemDetailBaseModel.equals.
    @JsonProperty("itemDetails")
    @PropertyName("itemDetails")
    private List<ItemDetailBaseModel> itemDetails = new ArrayList<ItemDetailBaseModel>();
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    // Has no default: the record carries no retention type until setRetentionType is called.
    // Equality then compares with RetentionType's own equals.
    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    private RetentionType retentionType;
    // Left null like doneTime and set independently of it. The two times are only stored, never
    // compared or computed from one another.
    @JsonProperty("startTime")
    @PropertyName("startTime")
    private Date startTime;
    @JsonProperty("order")
    @PropertyName("order")
    private Integer order = 0;

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public String getAppointmentId() {
        return appointmentId;
    }

    @JsonProperty("bonusItemTotal")
    @PropertyName("bonusItemTotal")
    public Double getBonusItemTotal() {
        return bonusItemTotal;
    }

    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    public Date getDoneTime() {
        return doneTime;
    }

    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    public Boolean getIsGoAgain() {
        return isGoAgain;
    }

    @JsonProperty("itemDetails")
    @PropertyName("itemDetails")
    public List<ItemDetailBaseModel> getItemDetails() {
        return itemDetails;
    }

    @JsonProperty("leftOver")
    @PropertyName("leftOver")
    public Double getLeftOver() {
        return leftOver;
    }

    @JsonProperty("order")
    @PropertyName("order")
    public Integer getOrder() {
        return order;
    }

    @JsonProperty("regularItemTotal")
    @PropertyName("regularItemTotal")
    public Double getRegularItemTotal() {
        return regularItemTotal;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public RetentionType getRetentionType() {
        return retentionType;
    }

    @JsonProperty("serviceCount")
    @PropertyName("serviceCount")
    public Double getServiceCount() {
        return serviceCount;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public Date getStartTime() {
        return startTime;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public Double getTotalSale() {
        return totalSale;
    }

    @JsonProperty("appointmentId")
    @PropertyName("appointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("bonusItemTotal")
    @PropertyName("bonusItemTotal")
    public void setBonusItemTotal(Double bonusItemTotal) {
        this.bonusItemTotal = bonusItemTotal;
    }

    @JsonProperty("doneTime")
    @PropertyName("doneTime")
    public void setDoneTime(Date doneTime) {
        this.doneTime = doneTime;
    }

    @JsonProperty("isGoAgain")
    @PropertyName("isGoAgain")
    public void setIsGoAgain(Boolean isGoAgain) {
        this.isGoAgain = isGoAgain;
    }

    @JsonProperty("itemDetails")
    @PropertyName("itemDetails")
    public void setItemDetails(List<ItemDetailBaseModel> itemDetails) {
        this.itemDetails = itemDetails;
    }

    @JsonProperty("leftOver")
    @PropertyName("leftOver")
    public void setLeftOver(Double leftOver) {
        this.leftOver = leftOver;
    }

    @JsonProperty("order")
    @PropertyName("order")
    public void setOrder(Integer order) {
        this.order = order;
    }

    @JsonProperty("regularItemTotal")
    @PropertyName("regularItemTotal")
    public void setRegularItemTotal(Double regularItemTotal) {
        this.regularItemTotal = regularItemTotal;
    }

    @JsonProperty("retentionType")
    @PropertyName("retentionType")
    public void setRetentionType(RetentionType retentionType) {
        this.retentionType = retentionType;
    }

    @JsonProperty("serviceCount")
    @PropertyName("serviceCount")
    public void setServiceCount(Double serviceCount) {
        this.serviceCount = serviceCount;
    }

    @JsonProperty("startTime")
    @PropertyName("startTime")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        // Accepts null. NON_NULL then leaves the key out of JSON output, and equals treats it as
        // matching only another null.
        this.ticketNum = ticketNum;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public void setTotalSale(Double totalSale) {
        this.totalSale = totalSale;
    }

    // Returns false for any object not of this type. Otherwise it requires the parent's equals and
    // all fourteen fields to match, with null fields matching only null.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof QueueTicketInfoBaseModel) == false) {
            return false;
        }
        QueueTicketInfoBaseModel rhs = ((QueueTicketInfoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(serviceCount, rhs.serviceCount).append(appointmentId, rhs.appointmentId).append(isGoAgain, rhs.isGoAgain).append(ticketNum, rhs.ticketNum).append(regularItemTotal, rhs.regularItemTotal).append(bonusItemTotal, rhs.bonusItemTotal).append(totalSale, rhs.totalSale).append(leftOver, rhs.leftOver).append(doneTime, rhs.doneTime).append(itemDetails, rhs.itemDetails).append(ticketId, rhs.ticketId).append(retentionType, rhs.retentionType).append(startTime, rhs.startTime).append(order, rhs.order).isEquals();
    }

    // Hashes the same fourteen fields as equals in the same order, seeded with the parent's hash,
    // so records that are equal produce the same value. Mutating a list or Date while the record
    // sits in a HashSet leaves it under a stale hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(serviceCount).append(appointmentId).append(isGoAgain).append(ticketNum).append(regularItemTotal).append(bonusItemTotal).append(totalSale).append(leftOver).append(doneTime).append(itemDetails).append(ticketId).append(retentionType).append(startTime).append(order).toHashCode();
    }

    // Lists the parent's text followed by every field name and value, including the nested item
    // details through their own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("serviceCount", serviceCount).append("appointmentId", appointmentId).append("isGoAgain", isGoAgain).append("ticketNum", ticketNum).append("regularItemTotal", regularItemTotal).append("bonusItemTotal", bonusItemTotal).append("totalSale", totalSale).append("leftOver", leftOver).append("doneTime", doneTime).append("itemDetails", itemDetails).append("ticketId", ticketId).append("retentionType", retentionType).append("startTime", startTime).append("order", order).toString();
    }

}
