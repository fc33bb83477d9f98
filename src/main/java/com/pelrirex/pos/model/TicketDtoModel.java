/*
 * Holds one ticket as a flat bean of flags, numbers, strings and lists. Jackson and the Firestore
 * mapper both read and write it through the paired annotations on each field, getter and setter,
 * so a JSON key and its document field name always match. All thirteen fields start from a
 * non-null default, so a new instance serializes every property, and any one a setter sets to null
 * drops out of JSON output. equals, hashCode and toString each walk the same field set after
 * folding in the superclass result, so a new field has to be added to all three.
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
 * NON_NULL makes Jackson skip a property only when its value is null; empty strings and empty
 * lists are still written. The order list fixes the key sequence, and a property left out of it is
 * written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "businessDateNum",
    "isVoid",
    "ticketNum",
    "customerId",
    "fromStationNum",
    "isClose",
    "isReturn",
    "ticketInfo",
    "ticketDiscounts",
    "ticketItems",
    "ticketPayments",
    "servicePicUrl",
    "businessDate"
})
public class TicketDtoModel extends RTBaseModel {

    private static final long serialVersionUID = -2020285099640241443L;

    // Held as a Long but filled through a setter that takes a double, so an incoming value with a
    // fraction is cut down to a whole number on the way in.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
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
    // The three lists start empty and non-null, so callers can add to them right after
    // construction without a null check, though a setter can still replace them with null.
    @JsonProperty("ticketDiscounts")
    @PropertyName("ticketDiscounts")
    private List<String> ticketDiscounts = new ArrayList<String>();
    @JsonProperty("ticketItems")
    @PropertyName("ticketItems")
    private List<ItemDtoBaseModel> ticketItems = new ArrayList<ItemDtoBaseModel>();
    @JsonProperty("ticketPayments")
    @PropertyName("ticketPayments")
    private List<String> ticketPayments = new ArrayList<String>();
    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    private String servicePicUrl = "";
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

    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    public String getServicePicUrl() {
        return servicePicUrl;
    }

    // Returns the stored list itself, not a copy, so adding or removing through the result changes
    // this ticket and its equals and hashCode results.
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

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Narrows the double to long by truncating toward zero before boxing: 12.9 becomes 12 and -3.7
    // becomes -3. By Java's narrowing rules NaN becomes 0, and values beyond the long range clamp
    // to Long.MIN_VALUE or Long.MAX_VALUE. The parameter is a primitive double, so unlike the
    // other setters here this one cannot receive null.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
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

    @JsonProperty("servicePicUrl")
    @PropertyName("servicePicUrl")
    public void setServicePicUrl(String servicePicUrl) {
        this.servicePicUrl = servicePicUrl;
    }

    // Stores the caller's list reference as given, so later changes the caller makes to that list
    // show up in this ticket; null is accepted and makes the property vanish from JSON output.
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

    // Two tickets are equal only when the superclass equals also accepts them and every field
    // matches in turn; EqualsBuilder skips the remaining comparisons once a pair differs, and
    // treats two nulls as equal. Lists compare element by element in order, so the same items in a
    // different order make two tickets unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TicketDtoModel) == false) {
            return false;
        }
        TicketDtoModel rhs = ((TicketDtoModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDateNum, rhs.businessDateNum).append(isVoid, rhs.isVoid).append(ticketNum, rhs.ticketNum).append(customerId, rhs.customerId).append(fromStationNum, rhs.fromStationNum).append(isClose, rhs.isClose).append(isReturn, rhs.isReturn).append(ticketInfo, rhs.ticketInfo).append(ticketDiscounts, rhs.ticketDiscounts).append(ticketItems, rhs.ticketItems).append(ticketPayments, rhs.ticketPayments).append(servicePicUrl, rhs.servicePicUrl).append(businessDate, rhs.businessDate).isEquals();
    }

    // Starts a running total at 17, then multiplies by 37 and adds the superclass hash and each
    // field's hash in the same order equals uses. A ticket kept as a key in a hash-based
    // collection must not be changed while it is there, or it can no longer be found.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDateNum).append(isVoid).append(ticketNum).append(customerId).append(fromStationNum).append(isClose).append(isReturn).append(ticketInfo).append(ticketDiscounts).append(ticketItems).append(ticketPayments).append(servicePicUrl).append(businessDate).toHashCode();
    }

    // Produces the class name and identity hash followed by a bracketed name=value list, beginning
    // with what the superclass toString contributes and then each field in declaration order.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDateNum", businessDateNum).append("isVoid", isVoid).append("ticketNum", ticketNum).append("customerId", customerId).append("fromStationNum", fromStationNum).append("isClose", isClose).append("isReturn", isReturn).append("ticketInfo", ticketInfo).append("ticketDiscounts", ticketDiscounts).append("ticketItems", ticketItems).append("ticketPayments", ticketPayments).append("servicePicUrl", servicePicUrl).append("businessDate", businessDate).toString();
    }

}
