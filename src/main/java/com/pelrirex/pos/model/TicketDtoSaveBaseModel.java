/*
 * Holds one ticket in the form saved to the NoSQL store, with Jackson and the Firestore mapper
 * reading and writing each property under the same name given on its field, getter and setter.
 * Compared with TicketDtoModel, it adds a ticket id and a lock station number and keeps the
 * business date as a Date. It overrides the base class's schema version and type accessors, so
 * calls through a NoSqlBaseModel reference reach this class's own fields. equals, hashCode and
 * toString each walk all fifteen fields after folding in the superclass result.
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
 * Under NON_NULL, businessDate is left out of JSON until it is set, because it is the only field
 * here without a default; the order list governs output key order, and unlisted properties follow
 * the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketPayments",
    "ticketId",
    "ticketInfo",
    "customerId",
    "businessDate",
    "ticketNum",
    "lockStationNum",
    "isClose",
    "isReturn",
    "isVoid",
    "fromStationNum",
    "ticketDiscounts",
    "ticketItems",
    "schemaVersion",
    "type"
})
public class TicketDtoSaveBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 264003908249237077L;

    @JsonProperty("ticketPayments")
    @PropertyName("ticketPayments")
    private List<String> ticketPayments = new ArrayList<String>();
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    private String ticketInfo = "";
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    // Has no initializer, so a new instance holds null; the setter keeps the caller's Date object
    // rather than a copy.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    // Has no counterpart in TicketDtoModel, so converting between the two models has nowhere to
    // put this value; it defaults to 0 like fromStationNum.
    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    private Integer lockStationNum = 0;
    @JsonProperty("isClose")
    @PropertyName("isClose")
    private Boolean isClose = false;
    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    private Boolean isReturn = false;
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    private Integer fromStationNum = 0;
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    private List<String> ticketDiscounts = new ArrayList<String>();
    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    private List<ItemDtoBaseModel> ticketItems = new ArrayList<ItemDtoBaseModel>();
    // Default version tag for each new record; the overriding accessors below read and write this
    // field, so code holding the object through the base type sees this value.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Default type tag for saved tickets; setType can replace it, and a null stored there makes
    // the key disappear from JSON output.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TicketDtoSaveModel";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public Integer getFromStationNum() {
        return fromStationNum;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public Boolean getIsClose() {
        return isClose;
    }

    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    public Boolean getIsReturn() {
        return isReturn;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    public Integer getLockStationNum() {
        return lockStationNum;
    }

    // Overrides the base accessor, so code holding this object as a NoSqlBaseModel gets the
    // version stored in this class.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public List<String> getTicketDiscounts() {
        return ticketDiscounts;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    public String getTicketInfo() {
        return ticketInfo;
    }

    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    public List<ItemDtoBaseModel> getTicketItems() {
        return ticketItems;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("ticketPayments")
    @PropertyName("ticketPayments")
    public List<String> getTicketPayments() {
        return ticketPayments;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Keeps the caller's Date reference, and because Date is mutable, a later setTime on that
    // object changes this record and its hash as well.
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    public void setFromStationNum(Integer fromStationNum) {
        this.fromStationNum = fromStationNum;
    }

    @JsonProperty("isClose")
    @PropertyName("isClose")
    public void setIsClose(Boolean isClose) {
        this.isClose = isClose;
    }

    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    public void setIsReturn(Boolean isReturn) {
        this.isReturn = isReturn;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    public void setLockStationNum(Integer lockStationNum) {
        this.lockStationNum = lockStationNum;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public void setTicketDiscounts(List<String> ticketDiscounts) {
        this.ticketDiscounts = ticketDiscounts;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    // Replaces the item list wholesale; its elements are ItemDtoBaseModel, the same element type
    // TicketDtoModel uses, so one list object can be handed between the two models.
    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    public void setTicketItems(List<ItemDtoBaseModel> ticketItems) {
        this.ticketItems = ticketItems;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("ticketPayments")
    @PropertyName("ticketPayments")
    public void setTicketPayments(List<String> ticketPayments) {
        this.ticketPayments = ticketPayments;
    }

    // Overrides the base setter, so a write through a NoSqlBaseModel reference lands in this
    // class's type field.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Equality needs the superclass equals to agree and then all fifteen fields to match in order;
    // EqualsBuilder stops once a pair differs and treats two nulls as equal. Two Dates match only
    // when their millisecond values are the same, and lists match only when their elements match
    // in the same order.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketDtoSaveBaseModel) == false) {
            return false;
        }
        TicketDtoSaveBaseModel rhs = ((TicketDtoSaveBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketPayments, rhs.ticketPayments).append(ticketId, rhs.ticketId).append(ticketInfo, rhs.ticketInfo).append(customerId, rhs.customerId).append(businessDate, rhs.businessDate).append(ticketNum, rhs.ticketNum).append(lockStationNum, rhs.lockStationNum).append(isClose, rhs.isClose).append(isReturn, rhs.isReturn).append(isVoid, rhs.isVoid).append(fromStationNum, rhs.fromStationNum).append(ticketDiscounts, rhs.ticketDiscounts).append(ticketItems, rhs.ticketItems).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Starts the total at 17 and, for the superclass hash and then each field in equals order,
    // multiplies by 37 and adds that hash, so changing any field, including a list's contents,
    // changes the result.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketPayments).append(ticketId).append(ticketInfo).append(customerId).append(businessDate).append(ticketNum).append(lockStationNum).append(isClose).append(isReturn).append(isVoid).append(fromStationNum).append(ticketDiscounts).append(ticketItems).append(schemaVersion).append(type).toHashCode();
    }

    // Prints the class name and identity hash followed by the superclass's contribution and each
    // field as name=value in declaration order.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketPayments", ticketPayments).append("ticketId", ticketId).append("ticketInfo", ticketInfo).append("customerId", customerId).append("businessDate", businessDate).append("ticketNum", ticketNum).append("lockStationNum", lockStationNum).append("isClose", isClose).append("isReturn", isReturn).append("isVoid", isVoid).append("fromStationNum", fromStationNum).append("ticketDiscounts", ticketDiscounts).append("ticketItems", ticketItems).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
