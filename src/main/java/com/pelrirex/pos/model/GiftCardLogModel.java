/*
 * Records one gift card log entry: card number, amount, balance, the GiftCardLogType, the acting
 * user and ticket references, with both text and numeric forms of the business date and creation
 * time. Jackson and Firestore read and write it under the same keys, fixed on each field and
 * accessor. The two numeric time fields differ from the rest: their getters return Long while
 * their setters take a double and truncate it, so any numeric input is accepted. equals, hashCode
 * and toString combine the RTBaseModel result with all fifteen fields.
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
    "ticketNum",
    "cardNumber",
    "amount",
    "balance",
    "giftCardLogType",
    "userInfo",
    "isIgnoreCloudFunction",
    "ticketId",
    "EGiftCardAccountId",
    "businessDateNum",
    "createTimeNum",
    "reason",
    "logType_businessDate"
})
public class GiftCardLogModel extends RTBaseModel {

    // Fixed serialization id; keep it unchanged so earlier serialized instances still load.
    private static final long serialVersionUID = -9153651164997704201L;

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    // ticketNum is an Integer starting at 0, kept apart from the text ticketId; this class does
    // not link the two.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    private String cardNumber = "";
    // amount and balance are boxed Doubles starting at 0.0 with no sign or range check; a setter
    // can store null.
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("balance")
    @PropertyName("balance")
    private Double balance = 0.0D;
    // No default: giftCardLogType stays null until set, and a null is left out of JSON by
    // NON_NULL.
    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    private GiftCardLogType giftCardLogType;
    // Also null by default; it is held by reference and compared in equals by UserInfoBaseModel's
    // own equals.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // Defaults to false; this class only carries the flag and never reads it.
    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    private Boolean isIgnoreCloudFunction = false;
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    // The key keeps its leading capital; the explicit annotations stop a mapper from deriving a
    // lower-cased key from getEGiftCardAccountId.
    @JsonProperty("EGiftCardAccountId")
    @PropertyName("EGiftCardAccountId")
    private String EGiftCardAccountId = "";
    // Numeric companions to businessDate and createTime, boxed Longs starting at 0; nothing here
    // keeps them in step with the text fields.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("reason")
    @PropertyName("reason")
    private String reason = "";
    @JsonProperty("logType_businessDate")
    @PropertyName("logType_businessDate")
    private String logType_businessDate = "";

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

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public String getCardNumber() {
        return cardNumber;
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

    @JsonProperty("EGiftCardAccountId")
    @PropertyName("EGiftCardAccountId")
    public String getEGiftCardAccountId() {
        return EGiftCardAccountId;
    }

    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    public GiftCardLogType getGiftCardLogType() {
        return giftCardLogType;
    }

    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    public Boolean getIsIgnoreCloudFunction() {
        return isIgnoreCloudFunction;
    }

    // Returns the stored text as set; no code here builds it from giftCardLogType and
    // businessDate.
    @JsonProperty("logType_businessDate")
    @PropertyName("logType_businessDate")
    public String getLogType_businessDate() {
        return logType_businessDate;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public String getReason() {
        return reason;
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

    // Casts the double to long, truncating toward zero: 1234.9 stores 1234 and -2.7 stores -2. NaN
    // stores 0 and values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE. As the
    // parameter is a primitive, the field is never null after this call.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("cardNumber")
    @PropertyName("cardNumber")
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    // Same conversion as setBusinessDateNum: the double is truncated to a long, so 99.99 becomes
    // 99.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("EGiftCardAccountId")
    @PropertyName("EGiftCardAccountId")
    public void setEGiftCardAccountId(String EGiftCardAccountId) {
        this.EGiftCardAccountId = EGiftCardAccountId;
    }

    // Stores the enum as given; its text form comes from GiftCardLogType.value when Jackson writes
    // it.
    @JsonProperty("giftCardLogType")
    @PropertyName("giftCardLogType")
    public void setGiftCardLogType(GiftCardLogType giftCardLogType) {
        this.giftCardLogType = giftCardLogType;
    }

    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    public void setIsIgnoreCloudFunction(Boolean isIgnoreCloudFunction) {
        this.isIgnoreCloudFunction = isIgnoreCloudFunction;
    }

    @JsonProperty("logType_businessDate")
    @PropertyName("logType_businessDate")
    public void setLogType_businessDate(String logType_businessDate) {
        this.logType_businessDate = logType_businessDate;
    }

    @JsonProperty("reason")
    @PropertyName("reason")
    public void setReason(String reason) {
        this.reason = reason;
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

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Equal only for the same instance or another GiftCardLogModel whose super.equals holds and
    // whose fifteen fields all match; Double fields compare by Double.equals, so 0.0 and -0.0
    // differ.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GiftCardLogModel) == false) {
            return false;
        }
        GiftCardLogModel rhs = ((GiftCardLogModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(businessDate, rhs.businessDate).append(createTime, rhs.createTime).append(ticketNum, rhs.ticketNum).append(cardNumber, rhs.cardNumber).append(amount, rhs.amount).append(balance, rhs.balance).append(giftCardLogType, rhs.giftCardLogType).append(userInfo, rhs.userInfo).append(isIgnoreCloudFunction, rhs.isIgnoreCloudFunction).append(ticketId, rhs.ticketId).append(EGiftCardAccountId, rhs.EGiftCardAccountId).append(businessDateNum, rhs.businessDateNum).append(createTimeNum, rhs.createTimeNum).append(reason, rhs.reason).append(logType_businessDate, rhs.logType_businessDate).isEquals();
    }

    // Uses the fields of equals in the same order so equal logs hash alike.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(businessDate).append(createTime).append(ticketNum).append(cardNumber).append(amount).append(balance).append(giftCardLogType).append(userInfo).append(isIgnoreCloudFunction).append(ticketId).append(EGiftCardAccountId).append(businessDateNum).append(createTimeNum).append(reason).append(logType_businessDate).toHashCode();
    }

    // Prints the superclass part then every field; cardNumber and userInfo appear in full in the
    // text.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("businessDate", businessDate).append("createTime", createTime).append("ticketNum", ticketNum).append("cardNumber", cardNumber).append("amount", amount).append("balance", balance).append("giftCardLogType", giftCardLogType).append("userInfo", userInfo).append("isIgnoreCloudFunction", isIgnoreCloudFunction).append("ticketId", ticketId).append("EGiftCardAccountId", EGiftCardAccountId).append("businessDateNum", businessDateNum).append("createTimeNum", createTimeNum).append("reason", reason).append("logType_businessDate", logType_businessDate).toString();
    }

}
