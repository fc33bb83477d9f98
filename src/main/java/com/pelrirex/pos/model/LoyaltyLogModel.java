/*
 * Records one entry with a customer id, a phone string, a ticket id and number, the businessDate
 * and createTime strings with Long fields keyed businessDateNum and createTimeNum, a point count,
 * a LoyaltyLogType and a reason, on top of RTBaseModel. Strings default to empty, numbers to zero
 * and the flag to false, so only loyaltyLogType starts null and stays out of the JSON until set.
 * The two Long setters take a double and truncate it, and equals, hashCode and toString fold in
 * the superclass before all twelve fields.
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
    "isIgnoreCloudFunction",
    "ECorpCustomerId",
    "cellPhone",
    "ticketId",
    "ticketNum",
    "businessDate",
    "createTime",
    "businessDateNum",
    "createTimeNum",
    "points",
    "loyaltyLogType",
    "reason"
})
public class LoyaltyLogModel extends RTBaseModel {

    private static final long serialVersionUID = -1491505901494974462L;

    // Defaults to false, so a new entry always writes this key; setting it to null removes it from
    // the JSON.
    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    private Boolean isIgnoreCloudFunction = false;
    // Field and key both begin with an uppercase E. The explicit annotations keep the key exactly
    // as written, because default bean naming from getECorpCustomerId would change its case.
    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    private String ECorpCustomerId = "";
    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    private String cellPhone = "";
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    // An Integer count kept apart from the String ticketId; nothing here checks that the two refer
    // to the same ticket.
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    // Held as a Long but filled through a double setter, so the stored value is always a whole
    // number, while the getter returns Long.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("points")
    @PropertyName("points")
    private Integer points = 0;
    // Has no default, so it is null until set; NON_NULL then omits the key, and equals treats two
    // unset entries as matching on this field.
    @JsonProperty("loyaltyLogType")
    @PropertyName("loyaltyLogType")
    private LoyaltyLogType loyaltyLogType;
    @JsonProperty("reason")
    @PropertyName("reason")
    private String reason = "";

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

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public String getCellPhone() {
        return cellPhone;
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

    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    public String getECorpCustomerId() {
        return ECorpCustomerId;
    }

    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    public Boolean getIsIgnoreCloudFunction() {
        return isIgnoreCloudFunction;
    }

    @JsonProperty("loyaltyLogType")
    @PropertyName("loyaltyLogType")
    public LoyaltyLogType getLoyaltyLogType() {
        return loyaltyLogType;
    }

    @JsonProperty("points")
    @PropertyName("points")
    public Integer getPoints() {
        return points;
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

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Takes a double and casts it to long, dropping any fraction toward zero: 1234.9 becomes 1234
    // and -1234.9 becomes -1234. NaN becomes 0, values beyond the long range clamp to
    // Long.MAX_VALUE or Long.MIN_VALUE, and whole numbers above 2^53 may already have lost
    // precision as a double before the cast.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("cellPhone")
    @PropertyName("cellPhone")
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    @JsonProperty("createTime")
    @PropertyName("createTime")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    // Applies the same truncation as setBusinessDateNum, so 99.99 is stored as 99 and -0.5 as 0.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    public void setCreateTimeNum(double createTimeNum) {
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("ECorpCustomerId")
    @PropertyName("ECorpCustomerId")
    public void setECorpCustomerId(String ECorpCustomerId) {
        this.ECorpCustomerId = ECorpCustomerId;
    }

    @JsonProperty("isIgnoreCloudFunction")
    @PropertyName("isIgnoreCloudFunction")
    public void setIsIgnoreCloudFunction(Boolean isIgnoreCloudFunction) {
        this.isIgnoreCloudFunction = isIgnoreCloudFunction;
    }

    @JsonProperty("loyaltyLogType")
    @PropertyName("loyaltyLogType")
    public void setLoyaltyLogType(LoyaltyLogType loyaltyLogType) {
        this.loyaltyLogType = loyaltyLogType;
    }

    // Stores the count as given; nothing here checks its sign or ties it to loyaltyLogType, so any
    // pairing of the two is kept.
    @JsonProperty("points")
    @PropertyName("points")
    public void setPoints(Integer points) {
        this.points = points;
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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LoyaltyLogModel) == false) {
            return false;
        }
        LoyaltyLogModel rhs = ((LoyaltyLogModel) other);
        // Returns true only when the superclass check passes and all twelve fields match in pairs.
        // Because both time fields are stored already truncated, entries set from 5.2 and 5.9
        // compare equal on those fields.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isIgnoreCloudFunction, rhs.isIgnoreCloudFunction).append(ECorpCustomerId, rhs.ECorpCustomerId).append(cellPhone, rhs.cellPhone).append(ticketId, rhs.ticketId).append(ticketNum, rhs.ticketNum).append(businessDate, rhs.businessDate).append(createTime, rhs.createTime).append(businessDateNum, rhs.businessDateNum).append(createTimeNum, rhs.createTimeNum).append(points, rhs.points).append(loyaltyLogType, rhs.loyaltyLogType).append(reason, rhs.reason).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same twelve fields in the same order as equals, so objects equal here hash
        // alike as long as the superclass pair agrees.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isIgnoreCloudFunction).append(ECorpCustomerId).append(cellPhone).append(ticketId).append(ticketNum).append(businessDate).append(createTime).append(businessDateNum).append(createTimeNum).append(points).append(loyaltyLogType).append(reason).toHashCode();
    }

    @Override
    public String toString() {
        // Starts with the superclass string, then lists all twelve fields as name=value pairs in
        // property order, with loyaltyLogType shown through its toString code.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isIgnoreCloudFunction", isIgnoreCloudFunction).append("ECorpCustomerId", ECorpCustomerId).append("cellPhone", cellPhone).append("ticketId", ticketId).append("ticketNum", ticketNum).append("businessDate", businessDate).append("createTime", createTime).append("businessDateNum", businessDateNum).append("createTimeNum", createTimeNum).append("points", points).append("loyaltyLogType", loyaltyLogType).append("reason", reason).toString();
    }

}
