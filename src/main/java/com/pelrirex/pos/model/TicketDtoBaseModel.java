/*
 * Carries a ticket in transfer form: flags, number, station numbers, business date, customer id, a
 * list of item records, and payment and discount lists held as strings. It also has ticketInfo and
 * servicePicUrl strings and an optional nested TicketBaseModel. Jackson and Firestore map each
 * field by one key, and null fields are left out of JSON; at first only businessDate and the
 * nested ticket are null. equals, hashCode and toString take the superclass result and then the
 * sixteen fields in declaration order, so comparing two of these also compares their nested
 * tickets field by field.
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
 * NON_NULL leaves null fields out of the JSON, and the order list matches the field order used by
 * equals, hashCode and toString. A new field has to be added to all of them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isVoid",
    "customerId",
    "businessDate",
    "ticketNum",
    "lockStationNum",
    "ticketItems",
    "ticketPayments",
    "ticketDiscounts",
    "fromStationNum",
    "isClose",
    "isReturn",
    "ticketInfo",
    "servicePicUrl",
    "ticketBaseModel",
    "schemaVersion",
    "type"
})
public class TicketDtoBaseModel extends NoSqlBaseModel {

    // A fixed serialVersionUID keeps Java serialization identity stable; changing it makes streams
    // written with the old value fail with InvalidClassException.
    private static final long serialVersionUID = 7565553603557059889L;

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    // A plain string id rather than the nested customer record that TicketBaseModel holds. It
    // starts empty, so it is always written unless a setter stores null.
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("lockStationNum")
    @PropertyName("lockStationNum")
    private Integer lockStationNum = 0;
    // Starts as an empty mutable ArrayList, so it is written as an empty array. It is compared
    // with List.equals, which depends on element order.
    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    private List<ItemDtoBaseModel> ticketItems = new ArrayList<ItemDtoBaseModel>();
    // ticketPayments and ticketDiscounts are lists of strings, whereas TicketBaseModel's
    // ticketDiscounts holds DiscountInfoBaseModel objects, so the two same-named lists are not
    // interchangeable.
    @JsonProperty("ticketPayments")
    @PropertyName("ticketPayments")
    private List<String> ticketPayments = new ArrayList<String>();
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    private List<String> ticketDiscounts = new ArrayList<String>();
    @JsonProperty("fromStationNum")
    @PropertyName("fromStationNum")
    private Integer fromStationNum = 0;
    @JsonProperty("isClose")
    @PropertyName("isClose")
    private Boolean isClose = false;
    @JsonProperty("isReturn")
    @PropertyName("isReturn")
    private Boolean isReturn = false;
    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    private String ticketInfo = "";
    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    private String servicePicUrl = "";
    // Null and omitted until set. When present, the whole nested ticket is written under this key
    // with its own NON_NULL rules and takes part in this object's equals, hashCode and toString.
    @JsonProperty("ticketBaseModel")
    @PropertyName("ticketBaseModel")
    private TicketBaseModel ticketBaseModel;
    // Defaults to the same schema string as TicketBaseModel, while type defaults to
    // "TicketDtoModel". Setters or deserialization can overwrite both.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TicketDtoModel";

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

    // Overrides the base-class accessor, so code holding a NoSqlBaseModel reference reads this
    // object's own schemaVersion.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    public String getServicePicUrl() {
        return servicePicUrl;
    }

    // Returns the nested ticket itself, so changing it through the result changes this object's
    // equality and hash as well.
    @JsonProperty("ticketBaseModel")
    @PropertyName("ticketBaseModel")
    public TicketBaseModel getTicketBaseModel() {
        return ticketBaseModel;
    }

    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public List<String> getTicketDiscounts() {
        return ticketDiscounts;
    }

    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    public String getTicketInfo() {
        return ticketInfo;
    }

    // Returns the stored list, not a copy, so edits through the result change this object.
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

    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    public void setServicePicUrl(String servicePicUrl) {
        this.servicePicUrl = servicePicUrl;
    }

    // Keeps a reference to the given ticket without copying, so later changes to that ticket show
    // up here. Null removes the key from JSON.
    @JsonProperty("ticketBaseModel")
    @PropertyName("ticketBaseModel")
    public void setTicketBaseModel(TicketBaseModel ticketBaseModel) {
        this.ticketBaseModel = ticketBaseModel;
    }

    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    public void setTicketDiscounts(List<String> ticketDiscounts) {
        this.ticketDiscounts = ticketDiscounts;
    }

    @JsonProperty("ticketInfo")
    @PropertyName("ticketInfo")
    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    // Stores the caller's list as is, and null is accepted. The payment and discount setters below
    // behave the same way.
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

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Same reference returns true, and null or a non-TicketDtoBaseModel returns false. Otherwise
    // super.equals and all sixteen fields must match, with the nested ticket compared through its
    // own field-by-field equals.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketDtoBaseModel) == false) {
            return false;
        }
        TicketDtoBaseModel rhs = ((TicketDtoBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isVoid, rhs.isVoid).append(customerId, rhs.customerId).append(businessDate, rhs.businessDate).append(ticketNum, rhs.ticketNum).append(lockStationNum, rhs.lockStationNum).append(ticketItems, rhs.ticketItems).append(ticketPayments, rhs.ticketPayments).append(ticketDiscounts, rhs.ticketDiscounts).append(fromStationNum, rhs.fromStationNum).append(isClose, rhs.isClose).append(isReturn, rhs.isReturn).append(ticketInfo, rhs.ticketInfo).append(servicePicUrl, rhs.servicePicUrl).append(ticketBaseModel, rhs.ticketBaseModel).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Folds the super hash and the same sixteen fields as equals into 17 * 37 steps, with null
    // adding 0. Because the nested ticket's hash is included, changing that ticket while this
    // object sits in a HashSet or HashMap key leaves it filed under its old hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isVoid).append(customerId).append(businessDate).append(ticketNum).append(lockStationNum).append(ticketItems).append(ticketPayments).append(ticketDiscounts).append(fromStationNum).append(isClose).append(isReturn).append(ticketInfo).append(servicePicUrl).append(ticketBaseModel).append(schemaVersion).append(type).toHashCode();
    }

    // Prints the nested ticket and the lists through their own toString, so the output can be long
    // when items or a nested ticket are present.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isVoid", isVoid).append("customerId", customerId).append("businessDate", businessDate).append("ticketNum", ticketNum).append("lockStationNum", lockStationNum).append("ticketItems", ticketItems).append("ticketPayments", ticketPayments).append("ticketDiscounts", ticketDiscounts).append("fromStationNum", fromStationNum).append("isClose", isClose).append("isReturn", isReturn).append("ticketInfo", ticketInfo).append("servicePicUrl", servicePicUrl).append("ticketBaseModel", ticketBaseModel).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
