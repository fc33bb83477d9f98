/*
 * Holds one activity log entry: which ticket and station it concerns, the action taken, who took
 * it, free-text notes and the value before and after. Paired annotations on each field, getter and
 * setter bind every property to the same name for Jackson and for Firestore. Time and business
 * date are kept both as text and as whole numbers, and the numeric setters take a double and
 * truncate it. Equality, hashing and the string form cover every field plus whatever the
 * superclass adds.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops only null properties from JSON: action and userInfo are left out until set, while
 * the empty-string and zero defaults are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "createTimeNum",
    "ticketId",
    "businessDateNum",
    "createTime",
    "ticketNum",
    "action",
    "notes",
    "userInfo",
    "stationNum",
    "businessDate",
    "originalValue",
    "newValue"
})
public class ActivityLogModel extends RTBaseModel {

    // Changing this breaks Java deserialization of instances serialized before the change.
    private static final long serialVersionUID = 1252508122795194770L;

    // The number and text fields start at 0 or empty text, so their getters return no null on a
    // new entry unless a setter is given null.
    @JsonProperty("createTimeNum")
    @PropertyName("createTimeNum")
    private Long createTimeNum = 0L;
    @JsonProperty("ticketId")
    @PropertyName("ticketId")
    private String ticketId = "";
    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    private Long businessDateNum = 0L;
    @JsonProperty("createTime")
    @PropertyName("createTime")
    private String createTime = "";
    @JsonProperty("ticketNum")
    @PropertyName("ticketNum")
    private Integer ticketNum = 0;
    // No default: stays null until set, and until then is omitted from JSON output.
    @JsonProperty("action")
    @PropertyName("action")
    private ActivityLogAction action;
    @JsonProperty("notes")
    @PropertyName("notes")
    private String notes = "";
    // Also null by default; equals and hashCode compare it through its own equals and hashCode.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    private Integer stationNum = 0;
    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    private String businessDate = "";
    @JsonProperty("originalValue")
    @PropertyName("originalValue")
    private String originalValue = "";
    @JsonProperty("newValue")
    @PropertyName("newValue")
    private String newValue = "";

    @JsonProperty("action")
    @PropertyName("action")
    public ActivityLogAction getAction() {
        return action;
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

    @JsonProperty("newValue")
    @PropertyName("newValue")
    public String getNewValue() {
        return newValue;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("originalValue")
    @PropertyName("originalValue")
    public String getOriginalValue() {
        return originalValue;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public Integer getStationNum() {
        return stationNum;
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

    @JsonProperty("action")
    @PropertyName("action")
    public void setAction(ActivityLogAction action) {
        this.action = action;
    }

    @JsonProperty("businessDate")
    @PropertyName("businessDate")
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @JsonProperty("businessDateNum")
    @PropertyName("businessDateNum")
    public void setBusinessDateNum(double businessDateNum) {
        // Takes a double but stores a Long by casting, which drops any fraction toward zero:
        // 1234.9 becomes 1234 and -1234.9 becomes -1234. NaN becomes 0, and values past the long
        // range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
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
        // Same truncation as setBusinessDateNum. Whole numbers above 2^53 may already be rounded
        // inside the double before the cast, so very large values can shift by a few units.
        this.createTimeNum = Long.valueOf((long)createTimeNum);
    }

    @JsonProperty("newValue")
    @PropertyName("newValue")
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    @JsonProperty("notes")
    @PropertyName("notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("originalValue")
    @PropertyName("originalValue")
    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    @JsonProperty("stationNum")
    @PropertyName("stationNum")
    public void setStationNum(Integer stationNum) {
        this.stationNum = stationNum;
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

    @Override
    public boolean equals(Object other) {
        // Identity short-cut; otherwise the type check below also rejects null.
        if (other == this) {
            return true;
        }
        if ((other instanceof ActivityLogModel) == false) {
            return false;
        }
        ActivityLogModel rhs = ((ActivityLogModel) other);
        // Starts from the superclass result, then compares each field in the same order hashCode
        // uses, so equal entries always hash alike. A null field compares equal only to null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(createTimeNum, rhs.createTimeNum).append(ticketId, rhs.ticketId).append(businessDateNum, rhs.businessDateNum).append(createTime, rhs.createTime).append(ticketNum, rhs.ticketNum).append(action, rhs.action).append(notes, rhs.notes).append(userInfo, rhs.userInfo).append(stationNum, rhs.stationNum).append(businessDate, rhs.businessDate).append(originalValue, rhs.originalValue).append(newValue, rhs.newValue).isEquals();
    }

    @Override
    public int hashCode() {
        // Must list the same fields as equals; add any new field to both, and to toString.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(createTimeNum).append(ticketId).append(businessDateNum).append(createTime).append(ticketNum).append(action).append(notes).append(userInfo).append(stationNum).append(businessDate).append(originalValue).append(newValue).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the name and value of every property, including notes and the before and after
        // values, after the superclass part.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("createTimeNum", createTimeNum).append("ticketId", ticketId).append("businessDateNum", businessDateNum).append("createTime", createTime).append("ticketNum", ticketNum).append("action", action).append("notes", notes).append("userInfo", userInfo).append("stationNum", stationNum).append("businessDate", businessDate).append("originalValue", originalValue).append("newValue", newValue).toString();
    }

}
