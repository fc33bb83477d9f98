/*
 * Holds a promotion request record: request and approval state, who asked and when, a message, an
 * amount with a flat-amount flag, a start and end date, optional holiday and template details, and
 * notify, email and SMS flags. Each field uses the same key for Jackson and Firestore, and the
 * property order fixes the sequence of JSON keys. The approveStatus and promotionType defaults are
 * resolved through their enums' fromValue methods whenever an instance is built. equals, hashCode
 * and toString combine the parent's result with all nineteen fields in one order.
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
 * With NON_NULL, requestStatus, requestBy and the four Date fields are omitted from JSON until
 * set. Every other field starts non-null and is written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "requestStatus",
    "approveStatus",
    "isNotify",
    "proofUrl",
    "holidayDate",
    "holidayName",
    "templateCode",
    "isEmail",
    "isSms",
    "requestTime",
    "requestBy",
    "message",
    "amount",
    "isFlatAmount",
    "startDate",
    "endDate",
    "promotionType",
    "schemaVersion",
    "type"
})
public class PromotionRequestBaseModel extends NoSqlBaseModel {

    // Changing this value makes previously Java-serialized instances fail to deserialize.
    private static final long serialVersionUID = 7679996602302746269L;

    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    private RequestStatus requestStatus;
    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    private ApproveStatus approveStatus = ApproveStatus.fromValue("None");
    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    private Boolean isNotify = false;
    @JsonProperty("proofUrl")
    @PropertyName("proofUrl")
    private String proofUrl = "";
    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    private Date holidayDate;
    @JsonProperty("holidayName")
    @PropertyName("holidayName")
    private String holidayName = "";
    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    private String templateCode = "";
    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    private Boolean isEmail = false;
    @JsonProperty("isSms")
    @PropertyName("isSms")
    private Boolean isSms = false;
    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    private Date requestTime;
    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    private UserInfoBaseModel requestBy;
    @JsonProperty("message")
    @PropertyName("message")
    private String message = "";
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    private Boolean isFlatAmount = false;
    @JsonProperty("startDate")
    @PropertyName("startDate")
    private Date startDate;
    @JsonProperty("endDate")
    @PropertyName("endDate")
    private Date endDate;
    @JsonProperty("promotionType")
    @PropertyName("promotionType")
    private PromotionType promotionType = PromotionType.fromValue("None");
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PromotionRequestModel";

    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    public ApproveStatus getApproveStatus() {
        return approveStatus;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    public Date getHolidayDate() {
        return holidayDate;
    }

    @JsonProperty("holidayName")
    @PropertyName("holidayName")
    public String getHolidayName() {
        return holidayName;
    }

    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    public Boolean getIsEmail() {
        return isEmail;
    }

    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    public Boolean getIsFlatAmount() {
        return isFlatAmount;
    }

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public Boolean getIsNotify() {
        return isNotify;
    }

    @JsonProperty("isSms")
    @PropertyName("isSms")
    public Boolean getIsSms() {
        return isSms;
    }

    @JsonProperty("message")
    @PropertyName("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("promotionType")
    @PropertyName("promotionType")
    public PromotionType getPromotionType() {
        return promotionType;
    }

    @JsonProperty("proofUrl")
    @PropertyName("proofUrl")
    public String getProofUrl() {
        return proofUrl;
    }

    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    public UserInfoBaseModel getRequestBy() {
        return requestBy;
    }

    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public Date getRequestTime() {
        return requestTime;
    }

    // Overrides the parent so that reads return this class's own schemaVersion field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public String getTemplateCode() {
        return templateCode;
    }

    // Overrides the parent so that reads return this class's own type label.
    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    // Takes a primitive parameter, so passing a null Double here fails with NullPointerException
    // when it is unboxed at the call site. The value is boxed back into the Double field on
    // assignment.
    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(double amount) {
        this.amount = amount;
    }

    // Accepts null, which replaces the "None" default and removes the key from JSON output.
    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    public void setApproveStatus(ApproveStatus approveStatus) {
        this.approveStatus = approveStatus;
    }

    @JsonProperty("endDate")
    @PropertyName("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("holidayDate")
    @PropertyName("holidayDate")
    public void setHolidayDate(Date holidayDate) {
        this.holidayDate = holidayDate;
    }

    @JsonProperty("holidayName")
    @PropertyName("holidayName")
    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    @JsonProperty("isEmail")
    @PropertyName("isEmail")
    public void setIsEmail(Boolean isEmail) {
        this.isEmail = isEmail;
    }

    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    public void setIsFlatAmount(Boolean isFlatAmount) {
        this.isFlatAmount = isFlatAmount;
    }

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public void setIsNotify(Boolean isNotify) {
        this.isNotify = isNotify;
    }

    @JsonProperty("isSms")
    @PropertyName("isSms")
    public void setIsSms(Boolean isSms) {
        this.isSms = isSms;
    }

    @JsonProperty("message")
    @PropertyName("message")
    public void setMessage(String message) {
        this.message = message;
    }

    // Accepts null, which replaces the "None" default and removes the key from JSON output.
    @JsonProperty("promotionType")
    @PropertyName("promotionType")
    public void setPromotionType(PromotionType promotionType) {
        this.promotionType = promotionType;
    }

    @JsonProperty("proofUrl")
    @PropertyName("proofUrl")
    public void setProofUrl(String proofUrl) {
        this.proofUrl = proofUrl;
    }

    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    public void setRequestBy(UserInfoBaseModel requestBy) {
        this.requestBy = requestBy;
    }

    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    public void setRequestStatus(RequestStatus requestStatus) {
        this.requestStatus = requestStatus;
    }

    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    // Because this overrides the parent, only this class's field is written; the parent's
    // implementation is not called.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("startDate")
    @PropertyName("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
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
        if ((other instanceof PromotionRequestBaseModel) == false) {
            return false;
        }
        PromotionRequestBaseModel rhs = ((PromotionRequestBaseModel) other);
        // Compares the parent first, then every field in declaration order, and stops at the first
        // mismatch. Dates match only on identical millisecond values, requestBy relies on
        // UserInfoBaseModel.equals, and two nulls in the same field count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(requestStatus, rhs.requestStatus).append(approveStatus, rhs.approveStatus).append(isNotify, rhs.isNotify).append(proofUrl, rhs.proofUrl).append(holidayDate, rhs.holidayDate).append(holidayName, rhs.holidayName).append(templateCode, rhs.templateCode).append(isEmail, rhs.isEmail).append(isSms, rhs.isSms).append(requestTime, rhs.requestTime).append(requestBy, rhs.requestBy).append(message, rhs.message).append(amount, rhs.amount).append(isFlatAmount, rhs.isFlatAmount).append(startDate, rhs.startDate).append(endDate, rhs.endDate).append(promotionType, rhs.promotionType).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal requests hash alike. A
        // field mutated after the object is stored as a hash key makes that entry unreachable.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(requestStatus).append(approveStatus).append(isNotify).append(proofUrl).append(holidayDate).append(holidayName).append(templateCode).append(isEmail).append(isSms).append(requestTime).append(requestBy).append(message).append(amount).append(isFlatAmount).append(startDate).append(endDate).append(promotionType).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        // Nests the parent's text first, then prints each field by name; enums, dates and
        // requestBy use their own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("requestStatus", requestStatus).append("approveStatus", approveStatus).append("isNotify", isNotify).append("proofUrl", proofUrl).append("holidayDate", holidayDate).append("holidayName", holidayName).append("templateCode", templateCode).append("isEmail", isEmail).append("isSms", isSms).append("requestTime", requestTime).append("requestBy", requestBy).append("message", message).append("amount", amount).append("isFlatAmount", isFlatAmount).append("startDate", startDate).append("endDate", endDate).append("promotionType", promotionType).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
