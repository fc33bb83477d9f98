/*
 * Records one use of a promotion on a ticket: the promotion and ticket ids, the ticket number,
 * dates, customer details, the discount and the sale total. Each field carries matching Jackson
 * and Firestore names, so both mappings read and write the same keys, and the property order fixes
 * the sequence of JSON keys. schemaVersion and type start with fixed values and override the
 * parent's accessors, so each record reports its own kind and version unless a setter or a
 * deserializer replaces them. equals, hashCode and toString each combine the parent's result with
 * every field, in one order.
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
 * With NON_NULL, the unset dates and customerInfo are left out of JSON rather than written as
 * null. The string and number fields start non-null, so they appear by default.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "promotionId",
    "ticketId",
    "ticketNum",
    "businessDate",
    "createTime",
    "customerInfo",
    "discountAmount",
    "totalSale",
    "schemaVersion",
    "type"
})
public class PromotionClaimLogBaseModel extends NoSqlBaseModel {

    // Changing this value makes previously Java-serialized instances fail to deserialize.
    private static final long serialVersionUID = 3697913584016221004L;

    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    private String promotionId = "";
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    // Money amounts are held as Double, and equality on them goes through Double.equals. As a
    // result, 0.0 and -0.0 compare unequal, while two NaN values compare equal.
    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    private Double discountAmount = 0.0D;
    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    private Double totalSale = 0.0D;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PromotionClaimLogModel";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        return businessDate;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public CustomerInfoBaseModel getCustomerInfo() {
        return customerInfo;
    }

    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    public String getPromotionId() {
        return promotionId;
    }

    // Overrides the parent so that reads return this class's own field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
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

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    public void setCustomerInfo(CustomerInfoBaseModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    @JsonProperty("discountAmount")
    @PropertyName("discountAmount")
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @JsonProperty("promotionId")
    @PropertyName("promotionId")
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    // Because this overrides the parent, the parent's implementation is not called; only this
    // class's field changes.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public void setTotalSale(Double totalSale) {
        this.totalSale = totalSale;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PromotionClaimLogBaseModel) == false) {
            return false;
        }
        PromotionClaimLogBaseModel rhs = ((PromotionClaimLogBaseModel) other);
        // Stops at the first mismatch, starting with the parent's equality. Fields are compared
        // with their own equals, so two Dates match only at the same millisecond, and customerInfo
        // relies on CustomerInfoBaseModel.equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(promotionId, rhs.promotionId).append(ticketId, rhs.ticketId).append(ticketNum, rhs.ticketNum).append(businessDate, rhs.businessDate).append(createTime, rhs.createTime).append(customerInfo, rhs.customerInfo).append(discountAmount, rhs.discountAmount).append(totalSale, rhs.totalSale).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal logs hash alike. A field changed after a log is
        // used as a HashMap key or HashSet element leaves that entry unreachable.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(promotionId).append(ticketId).append(ticketNum).append(businessDate).append(createTime).append(customerInfo).append(discountAmount).append(totalSale).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Nests the parent's text first, then lists each field by name; dates and customerInfo
        // print through their own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("promotionId", promotionId).append("ticketId", ticketId).append("ticketNum", ticketNum).append("businessDate", businessDate).append("createTime", createTime).append("customerInfo", customerInfo).append("discountAmount", discountAmount).append("totalSale", totalSale).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
