/*
 * Holds one entry of a survey send queue: two identifiers, creation, send and business dates, a
 * sent flag and the customer's info. Jackson and Firestore map it under fixed names. The three
 * dates and the customer info start null and stay out of JSON until set. The identifiers default
 * to empty strings and the flag defaults to false. Equality, hashing and the text form combine the
 * superclass's result with all nine fields in declared order.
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
 * Null fields are not written to JSON. The written order follows this list, not the order of the
 * accessors.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "createTime",
    "sendTime",
    "ticketId",
    "waitingListId",
    "isSent",
    "businessDate",
    "customerInfo",
    "schemaVersion",
    "type"
})
public class SendSurveyQueueBaseModel extends NoSqlBaseModel {

    // A fixed id keeps Java-serialized instances compatible while it is unchanged.
    private static final long serialVersionUID = 5324579869134552221L;

    // Unlike the string and flag fields, the three Date fields have no default and begin as null.
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    @JsonProperty("sendTime")
    @PropertyName("sendTime")
    private Date sendTime;
    // The id fields default to an empty string, so they are written even before an id is assigned.
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    private String waitingListId = "";
    // Starts false, so a new entry is written with isSent present and false.
    @JsonProperty("isSent")
    @PropertyName("isSent")
    private Boolean isSent = false;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private Date businessDate;
    // Begins null and is omitted from output until a customer model is set.
    @JsonProperty("customerInfo")
    @PropertyName("customerInfo")
    private CustomerInfoBaseModel customerInfo;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SendSurveyQueueModel";

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public Date getBusinessDate() {
        // Returns the stored Date object itself, so a caller that mutates it changes this model's
        // equality and hash.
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

    @JsonProperty("isSent")
    @PropertyName("isSent")
    public Boolean getIsSent() {
        return isSent;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("sendTime")
    @PropertyName("sendTime")
    public Date getSendTime() {
        return sendTime;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public String getTicketId() {
        return ticketId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    public String getWaitingListId() {
        return waitingListId;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(Date businessDate) {
        // Keeps the caller's Date reference as given. Passing null drops businessDate from JSON.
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

    @JsonProperty("isSent")
    @PropertyName("isSent")
    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("sendTime")
    @PropertyName("sendTime")
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("waitingListId")
    @PropertyName("waitingListId")
    public void setWaitingListId(String waitingListId) {
        this.waitingListId = waitingListId;
    }

    // Subclasses pass the instanceof check. The superclass comparison is combined with all nine
    // fields.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SendSurveyQueueBaseModel) == false) {
            return false;
        }
        SendSurveyQueueBaseModel rhs = ((SendSurveyQueueBaseModel) other);
        // Dates are compared with Date.equals, so two times a single millisecond apart make the
        // entries unequal. A null date on one side and a set date on the other also make them
        // unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(createTime, rhs.createTime).append(sendTime, rhs.sendTime).append(ticketId, rhs.ticketId).append(waitingListId, rhs.waitingListId).append(isSent, rhs.isSent).append(businessDate, rhs.businessDate).append(customerInfo, rhs.customerInfo).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so two equal queue entries always hash alike.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(createTime).append(sendTime).append(ticketId).append(waitingListId).append(isSent).append(businessDate).append(customerInfo).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Prints every field after the superclass text, with null dates and customer info shown as
        // null.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("createTime", createTime).append("sendTime", sendTime).append("ticketId", ticketId).append("waitingListId", waitingListId).append("isSent", isSent).append("businessDate", businessDate).append("customerInfo", customerInfo).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
