/*
 * Describes one queue entry: group and level ids, a working flag, a business date in string and
 * numeric form, free text, and two lists of nested info records, all keyed the same way for
 * Jackson and Firestore. It extends RTBaseModel, so the appendSuper calls bring the inherited id
 * into its equality, hash and string form. Every field starts non-null, which under the NON_NULL
 * rule means every key is written until a setter stores null. The numeric date setter takes a
 * double and truncates it to a whole Long.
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
 * Fixes the order of keys in JSON output. The list names every field, and Jackson would write a
 * field added without a place here after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "queueGroupId",
    "turnLevelId",
    "isWorking",
    "businessDateNum",
    "info",
    "penaltyTicketInfo",
    "queueTicketInfo",
    "attendanceId",
    "userId",
    "businessDate"
})
public class QueueModel extends RTBaseModel {

    private static final long serialVersionUID = -6025750890599087589L;

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    private String queueGroupId = "";
    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    private String turnLevelId = "";
    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    private Boolean isWorking = false;
    // Stored boxed as Long but written only through the double setter below, so whatever number
    // arrives is narrowed before it is kept.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("info")
    @PropertyName("info")
    private String info = "";
    // Both ticket lists start empty and are handed out and replaced by reference, with no copies.
    // Code that appends to the list returned by a getter therefore changes this record directly.
    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    private List<QueueInfoBaseModel> penaltyTicketInfo = new ArrayList<QueueInfoBaseModel>();
    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    private List<QueueInfoBaseModel> queueTicketInfo = new ArrayList<QueueInfoBaseModel>();
    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    private String attendanceId = "";
    @JsonProperty("userId")
    @PropertyName("userId")
    private String userId = "";
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";

    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public String getAttendanceId() {
        return attendanceId;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public String getBusinessDate() {
        return businessDate;
    }

    // Never returns null: the field starts at 0, and the only setter always stores Long.valueOf of
    // a primitive.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public Long getBusinessDateNum() {
        return businessDateNum;
    }

    @JsonProperty("info")
    @PropertyName("info")
    public String getInfo() {
        return info;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public Boolean getIsWorking() {
        return isWorking;
    }

    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    public List<QueueInfoBaseModel> getPenaltyTicketInfo() {
        return penaltyTicketInfo;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public String getQueueGroupId() {
        return queueGroupId;
    }

    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    public List<QueueInfoBaseModel> getQueueTicketInfo() {
        return queueTicketInfo;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public String getTurnLevelId() {
        return turnLevelId;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("attendanceId")
    @PropertyName("attendanceId")
    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    // Taking a double lets both whole and fractional numbers bind. The cast drops the fraction
    // toward zero, so 12.9 becomes 12 and -3.7 becomes -3. NaN becomes 0, and values beyond the
    // long range clamp to Long.MAX_VALUE or Long.MIN_VALUE. Because the parameter is a primitive,
    // this setter cannot store null.
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        this.businessDateNum = Long.valueOf((long)businessDateNum);
    }

    @JsonProperty("info")
    @PropertyName("info")
    public void setInfo(String info) {
        this.info = info;
    }

    @JsonProperty("isWorking")
    @PropertyName("isWorking")
    public void setIsWorking(Boolean isWorking) {
        this.isWorking = isWorking;
    }

    @JsonProperty("penaltyTicketInfo")
    @PropertyName("penaltyTicketInfo")
    public void setPenaltyTicketInfo(List<QueueInfoBaseModel> penaltyTicketInfo) {
        this.penaltyTicketInfo = penaltyTicketInfo;
    }

    @JsonProperty("queueGroupId")
    @PropertyName("queueGroupId")
    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    @JsonProperty("queueTicketInfo")
    @PropertyName("queueTicketInfo")
    public void setQueueTicketInfo(List<QueueInfoBaseModel> queueTicketInfo) {
        this.queueTicketInfo = queueTicketInfo;
    }

    @JsonProperty("turnLevelId")
    @PropertyName("turnLevelId")
    public void setTurnLevelId(String turnLevelId) {
        this.turnLevelId = turnLevelId;
    }

    @JsonProperty("userId")
    @PropertyName("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Checks the inherited id through RTBaseModel.equals first, then each of the ten fields with
    // Object.equals. The two lists match only when they have the same size and equal
    // QueueInfoBaseModel elements in the same order.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof QueueModel) == false) {
            return false;
        }
        QueueModel rhs = ((QueueModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(queueGroupId, rhs.queueGroupId).append(turnLevelId, rhs.turnLevelId).append(isWorking, rhs.isWorking).append(businessDateNum, rhs.businessDateNum).append(info, rhs.info).append(penaltyTicketInfo, rhs.penaltyTicketInfo).append(queueTicketInfo, rhs.queueTicketInfo).append(attendanceId, rhs.attendanceId).append(userId, rhs.userId).append(businessDate, rhs.businessDate).isEquals();
    }

    // Combines the same fields as equals, starting from RTBaseModel's hash of the id, so equal
    // records hash alike. When adding a field, add it to equals, hashCode and toString together.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(queueGroupId).append(turnLevelId).append(isWorking).append(businessDateNum).append(info).append(penaltyTicketInfo).append(queueTicketInfo).append(attendanceId).append(userId).append(businessDate).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("queueGroupId", queueGroupId).append("turnLevelId", turnLevelId).append("isWorking", isWorking).append("businessDateNum", businessDateNum).append("info", info).append("penaltyTicketInfo", penaltyTicketInfo).append("queueTicketInfo", queueTicketInfo).append("attendanceId", attendanceId).append("userId", userId).append("businessDate", businessDate).toString();
    }

}
