/*
 * Describes one void record: ticket number, creation time, reason text and id, amount, an item
 * flag and a nested UserInfoBaseModel. Unlike the other fields, createTime and userInfo start
 * null, so a new record omits both keys from JSON until they are set. equals, hashCode and
 * toString cover the superclass state, then all seven fields, so the nested user's own equals
 * takes part.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ticketNum",
    "createTime",
    "reason",
    "amount",
    "reasonId",
    "isForItem",
    "userInfo"
})
public class VoidInfoBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -6985748954483416971L;

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private Date createTime;
    @JsonProperty("reason")
    @PropertyName("reason")
    private String reason = "";
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("reasonId")
    @PropertyName("reasonId")
    private String reasonId = "";
    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    private Boolean isForItem = false;
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public Date getCreateTime() {
        return createTime;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public Boolean getIsForItem() {
        return isForItem;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("reasonId")
    @PropertyName("reasonId")
    public String getReasonId() {
        return reasonId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public Integer getTicketNum() {
        return ticketNum;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(double amount) {
        // Autoboxes the primitive into the Double field; an int argument widens first, so
        // setAmount(5) stores 5.0.
        this.amount = amount;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("isForItem")
    @PropertyName("isForItem")
    public void setIsForItem(Boolean isForItem) {
        this.isForItem = isForItem;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

    @JsonProperty("reasonId")
    @PropertyName("reasonId")
    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    public void setTicketNum(Integer ticketNum) {
        this.ticketNum = ticketNum;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VoidInfoBaseModel) == false) {
            return false;
        }
        VoidInfoBaseModel rhs = ((VoidInfoBaseModel) other);
        // amount compares with Double.equals, so 0.0 and -0.0 are unequal while two NaN amounts
        // are equal; createTime compares with Date.equals, which looks at the millisecond value.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(ticketNum, rhs.ticketNum).append(createTime, rhs.createTime).append(reason, rhs.reason).append(amount, rhs.amount).append(reasonId, rhs.reasonId).append(isForItem, rhs.isForItem).append(userInfo, rhs.userInfo).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(ticketNum).append(createTime).append(reason).append(amount).append(reasonId).append(isForItem).append(userInfo).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("ticketNum", ticketNum).append("createTime", createTime).append("reason", reason).append("amount", amount).append("reasonId", reasonId).append("isForItem", isForItem).append("userInfo", userInfo).toString();
    }

}
