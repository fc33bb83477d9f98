/*
 * Records one visit tied to a ticket: business date and creation time as both strings and longs,
 * the customer and ticket ids, the ticket number, a first-visit flag and a cust_ticket string.
 * Numeric times arrive through setters that take double and keep only the whole part as a Long,
 * while getters return the boxed value. All fields start non-null, and equals, hashCode and
 * toString cover the superclass state, then the nine fields in JSON order.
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
    "businessDate",
    "createTime",
    "businessDateNum",
    "createTimeNum",
    "customerId",
    "ticketId",
    "ticketNum",
    "isFirstVisit",
    "cust_ticket"
})
public class VisitLogModel extends RTBaseModel {

    private static final long serialVersionUID = 5581683855961250392L;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("customerId")
    @PropertyName("customerId")
    private String customerId = "";
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("isFirstVisit")
    @PropertyName("isFirstVisit")
    private Boolean isFirstVisit = false;
    @JsonProperty("cust_ticket")
    @PropertyName("cust_ticket")
    private String cust_ticket = "";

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

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public String getCreateTime() {
        return createTime;
    }

    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public Long getCreateTimeNum() {
        return createTimeNum;
    }

    @JsonProperty("cust_ticket")
    @PropertyName("cust_ticket")
    public String getCust_ticket() {
        return cust_ticket;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("isFirstVisit")
    @PropertyName("isFirstVisit")
    public Boolean getIsFirstVisit() {
        return isFirstVisit;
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

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        // Same truncation as setBusinessDateNum: 1700.99 is stored as 1700, so any fractional part
        // passed in is lost.
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("cust_ticket")
    @PropertyName("cust_ticket")
    public void setCust_ticket(String cust_ticket) {
        this.cust_ticket = cust_ticket;
    }

    @JsonProperty("customerId")
    @PropertyName("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("isFirstVisit")
    @PropertyName("isFirstVisit")
    public void setIsFirstVisit(Boolean isFirstVisit) {
        this.isFirstVisit = isFirstVisit;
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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VisitLogModel) == false) {
            return false;
        }
        VisitLogModel rhs = ((VisitLogModel) other);
        // businessDateNum and createTimeNum compare by Long.equals, so values set from 12.2 and
        // 12.8 count as equal because both were truncated to 12.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDate, rhs.businessDate).append(createTime, rhs.createTime).append(businessDateNum, rhs.businessDateNum).append(createTimeNum, rhs.createTimeNum).append(customerId, rhs.customerId).append(ticketId, rhs.ticketId).append(ticketNum, rhs.ticketNum).append(isFirstVisit, rhs.isFirstVisit).append(cust_ticket, rhs.cust_ticket).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDate).append(createTime).append(businessDateNum).append(createTimeNum).append(customerId).append(ticketId).append(ticketNum).append(isFirstVisit).append(cust_ticket).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDate", businessDate).append("createTime", createTime).append("businessDateNum", businessDateNum).append("createTimeNum", createTimeNum).append("customerId", customerId).append("ticketId", ticketId).append("ticketNum", ticketNum).append("isFirstVisit", isFirstVisit).append("cust_ticket", cust_ticket).toString();
    }

}
