/*
 * Keeps one customer's loyalty and contact state: points earned, redeemed and last used, last
 * visit date, phone, an active flag, and email and SMS opt-out flags. It overrides
 * NoSqlBaseModel's schemaVersion and type accessors with its own defaulted fields. Each property
 * name is pinned the same for Jackson and Firestore, and equality, hashing and text form cover all
 * ten fields plus the parent's.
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
 * With NON_NULL, lastVisitDate is the only field left out of JSON output for a fresh instance,
 * since every other field starts with a value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pointsEarned",
    "pointsRedeemed",
    "isActive",
    "lastVisitDate",
    "lastUsedPoints",
    "isEmailUnsubscribe",
    "isSMSUnsubscribe",
    "phone",
    "schemaVersion",
    "type"
})
public class ECorpCustomerBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 5319530012003080237L;

    // Points are stored as plain Integer totals. This class computes no balance, such as 500
    // earned less 120 redeemed giving 380, and does not check that pointsRedeemed stays within
    // pointsEarned.
    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    private Integer pointsEarned = 0;
    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    private Integer pointsRedeemed = 0;
    @JsonProperty("isActive")
    @PropertyName("isActive")
    private Boolean isActive = false;
    @JsonProperty("lastVisitDate")
    @PropertyName("lastVisitDate")
    private Date lastVisitDate;
    // Kept apart from the two totals; setting it changes neither pointsEarned nor pointsRedeemed.
    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    private Integer lastUsedPoints = 0;
    // Both opt-out flags default to false, so input that lacks them leaves both false.
    @JsonProperty("isEmailUnsubscribe")
    @PropertyName("isEmailUnsubscribe")
    private Boolean isEmailUnsubscribe = false;
    @JsonProperty("isSMSUnsubscribe")
    @PropertyName("isSMSUnsubscribe")
    private Boolean isSMSUnsubscribe = false;
    // Stored as given with no format check; "" is the default when input has none.
    @JsonProperty("phone")
    @PropertyName("phone")
    private String phone = "";
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "ECorpCustomerModel";

    // Boolean wrappers are returned as is. A flag set to null comes back null, and unboxing it in
    // a condition throws NullPointerException.
    @JsonProperty("isActive")
    @PropertyName("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isEmailUnsubscribe")
    @PropertyName("isEmailUnsubscribe")
    public Boolean getIsEmailUnsubscribe() {
        return isEmailUnsubscribe;
    }

    @JsonProperty("isSMSUnsubscribe")
    @PropertyName("isSMSUnsubscribe")
    public Boolean getIsSMSUnsubscribe() {
        return isSMSUnsubscribe;
    }

    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    public Integer getLastUsedPoints() {
        return lastUsedPoints;
    }

    @JsonProperty("lastVisitDate")
    @PropertyName("lastVisitDate")
    public Date getLastVisitDate() {
        return lastVisitDate;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    public Integer getPointsEarned() {
        return pointsEarned;
    }

    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    public Integer getPointsRedeemed() {
        return pointsRedeemed;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("isActive")
    @PropertyName("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isEmailUnsubscribe")
    @PropertyName("isEmailUnsubscribe")
    public void setIsEmailUnsubscribe(Boolean isEmailUnsubscribe) {
        this.isEmailUnsubscribe = isEmailUnsubscribe;
    }

    @JsonProperty("isSMSUnsubscribe")
    @PropertyName("isSMSUnsubscribe")
    public void setIsSMSUnsubscribe(Boolean isSMSUnsubscribe) {
        this.isSMSUnsubscribe = isSMSUnsubscribe;
    }

    // Integer setters accept null, and NON_NULL then leaves that field out of JSON output.
    @JsonProperty("lastUsedPoints")
    @PropertyName("lastUsedPoints")
    public void setLastUsedPoints(Integer lastUsedPoints) {
        this.lastUsedPoints = lastUsedPoints;
    }

    @JsonProperty("lastVisitDate")
    @PropertyName("lastVisitDate")
    public void setLastVisitDate(Date lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    @JsonProperty("phone")
    @PropertyName("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("pointsEarned")
    @PropertyName("pointsEarned")
    public void setPointsEarned(Integer pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    @JsonProperty("pointsRedeemed")
    @PropertyName("pointsRedeemed")
    public void setPointsRedeemed(Integer pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Checks the parent first, then all ten fields including schemaVersion and type. Integer and
    // Boolean fields compare by value and the Date by milliseconds.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ECorpCustomerBaseModel) == false) {
            return false;
        }
        ECorpCustomerBaseModel rhs = ((ECorpCustomerBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(pointsEarned, rhs.pointsEarned).append(pointsRedeemed, rhs.pointsRedeemed).append(isActive, rhs.isActive).append(lastVisitDate, rhs.lastVisitDate).append(lastUsedPoints, rhs.lastUsedPoints).append(isEmailUnsubscribe, rhs.isEmailUnsubscribe).append(isSMSUnsubscribe, rhs.isSMSUnsubscribe).append(phone, rhs.phone).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Uses the same field order as equals, so equal customers hash equally.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(pointsEarned).append(pointsRedeemed).append(isActive).append(lastVisitDate).append(lastUsedPoints).append(isEmailUnsubscribe).append(isSMSUnsubscribe).append(phone).append(schemaVersion).append(type).toHashCode();
    }

    // Parent text comes first, then each field under its property name, so the phone number
    // appears in the output.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("pointsEarned", pointsEarned).append("pointsRedeemed", pointsRedeemed).append("isActive", isActive).append("lastVisitDate", lastVisitDate).append("lastUsedPoints", lastUsedPoints).append("isEmailUnsubscribe", isEmailUnsubscribe).append("isSMSUnsubscribe", isSMSUnsubscribe).append("phone", phone).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
