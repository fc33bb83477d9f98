/*
 * Holds one loan record: a userInfo and a receiveBy user, an amount and balance, loan and payment
 * types, and string and numeric forms of a creation time and a business date. Values move in and
 * out only through the getters and setters, each mapped under one key for Jackson and Firestore.
 * The two numeric time setters take a double and truncate it to a Long. equals, hashCode and
 * toString combine the parent's results with all ten fields.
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
    "userInfo",
    "createTime",
    "businessDateNum",
    "createTimeNum",
    "amount",
    "loanType",
    "payLoanType",
    "receiveBy",
    "businessDate",
    "balance"
})
public class LoanModel extends RTBaseModel {

    private static final long serialVersionUID = -1599355714855573577L;

    // userInfo, receiveBy, loanType and payLoanType have no defaults. They stay null until set and
    // are left out of JSON output while null.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    // The numeric fields start at 0 and the strings start empty. Nothing in this class keeps
    // businessDate in step with businessDateNum or createTime with createTimeNum, so callers must
    // set each pair.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    // amount and balance start at 0.0, and their setters store any Double. Nothing here derives
    // balance from amount.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("loanType")
    @PropertyName("loanType")
    private LoanType loanType;
    @JsonProperty("payLoanType")
    @PropertyName("payLoanType")
    private PayLoanType payLoanType;
    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    private UserInfoBaseModel receiveBy;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("balance")
    @PropertyName("balance")
    private Double balance = 0.0D;

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("balance")
    @PropertyName("balance")
    public Double getBalance() {
        return balance;
    }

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

    @JsonProperty("loanType")
    @PropertyName("loanType")
    public LoanType getLoanType() {
        return loanType;
    }

    @JsonProperty("payLoanType")
    @PropertyName("payLoanType")
    public PayLoanType getPayLoanType() {
        return payLoanType;
    }

    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    public UserInfoBaseModel getReceiveBy() {
        return receiveBy;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("balance")
    @PropertyName("balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Takes a double and casts it to long, dropping any fraction toward zero: 12.9 becomes 12 and
    // -3.7 becomes -3. Whole numbers above 2^53 lose precision on the way in, so 9007199254740993
    // is stored as 9007199254740992. Because the parameter is a primitive, this setter can never
    // set the field to null.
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

    // Uses the same conversion as setBusinessDateNum: the value is truncated to a whole long, and
    // NaN becomes 0.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("loanType")
    @PropertyName("loanType")
    public void setLoanType(LoanType loanType) {
        this.loanType = loanType;
    }

    @JsonProperty("payLoanType")
    @PropertyName("payLoanType")
    public void setPayLoanType(PayLoanType payLoanType) {
        this.payLoanType = payLoanType;
    }

    @JsonProperty("receiveBy")
    @PropertyName("receiveBy")
    public void setReceiveBy(UserInfoBaseModel receiveBy) {
        this.receiveBy = receiveBy;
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
        if ((other instanceof LoanModel) == false) {
            return false;
        }
        LoanModel rhs = ((LoanModel) other);
        // Compares the parent's state, then all ten fields with their own equals. userInfo and
        // receiveBy use UserInfoBaseModel's equals, and the Double fields follow Double.equals, so
        // 0.0 and -0.0 differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(userInfo, rhs.userInfo).append(createTime, rhs.createTime).append(businessDateNum, rhs.businessDateNum).append(createTimeNum, rhs.createTimeNum).append(amount, rhs.amount).append(loanType, rhs.loanType).append(payLoanType, rhs.payLoanType).append(receiveBy, rhs.receiveBy).append(businessDate, rhs.businessDate).append(balance, rhs.balance).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields in the same order as equals, after the parent hash. A field
        // added to one must be added to the other.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(userInfo).append(createTime).append(businessDateNum).append(createTimeNum).append(amount).append(loanType).append(payLoanType).append(receiveBy).append(businessDate).append(balance).toHashCode();
    }

    @Override
    public String toString() {
        // Lists the parent's output, then every field by name. The user models print through their
        // own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("userInfo", userInfo).append("createTime", createTime).append("businessDateNum", businessDateNum).append("createTimeNum", createTimeNum).append("amount", amount).append("loanType", loanType).append("payLoanType", payLoanType).append("receiveBy", receiveBy).append("businessDate", businessDate).append("balance", balance).toString();
    }

}
