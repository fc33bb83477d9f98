/*
 * Carries eleven independent Boolean flags, each starting as false, that Jackson and the Firestore
 * mapper read and write under the same literal keys. Values move in and out only through each
 * flag's getter and setter. No method reads one flag to set another, and no call order is needed.
 * The equals, hashCode and toString overrides each fold in the superclass result first and then
 * walk the flags in the JSON property order, so the three stay consistent with one another.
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
 * NON_NULL omits a key only when its flag is null. Because every field starts as false, that
 * happens only after a setter or deserialization stores null. The order list fixes the JSON key
 * order, whatever the alphabetical order of the accessors below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isAdjustTurn",
    "isOutOfTurn",
    "isOpenTicket",
    "isCloseTicket",
    "isTurnDetail",
    "isManualCashDrawer",
    "isAppointment",
    "isFastSale",
    "isRefund",
    "isWaitingList",
    "isVoid"
})
public class EnforceLogonBaseModel extends NoSqlSubBaseEmptyModel {

    // Changing this value makes Java deserialization reject instances serialized under the old
    // one.
    private static final long serialVersionUID = -7886579374161683533L;

    // Each key appears on the field, the getter and the setter, for both Jackson and Firestore, so
    // renaming a stored key means changing all six annotations together.
    @JsonProperty("isAdjustTurn")
    @PropertyName("isAdjustTurn")
    private Boolean isAdjustTurn = false;
    @JsonProperty("isOutOfTurn")
    @PropertyName("isOutOfTurn")
    private Boolean isOutOfTurn = false;
    @JsonProperty("isOpenTicket")
    @PropertyName("isOpenTicket")
    private Boolean isOpenTicket = false;
    @JsonProperty("isCloseTicket")
    @PropertyName("isCloseTicket")
    private Boolean isCloseTicket = false;
    @JsonProperty("isTurnDetail")
    @PropertyName("isTurnDetail")
    private Boolean isTurnDetail = false;
    @JsonProperty("isManualCashDrawer")
    @PropertyName("isManualCashDrawer")
    private Boolean isManualCashDrawer = false;
    @JsonProperty("isAppointment")
    @PropertyName("isAppointment")
    private Boolean isAppointment = false;
    @JsonProperty("isFastSale")
    @PropertyName("isFastSale")
    private Boolean isFastSale = false;
    @JsonProperty("isRefund")
    @PropertyName("isRefund")
    private Boolean isRefund = false;
    @JsonProperty("isWaitingList")
    @PropertyName("isWaitingList")
    private Boolean isWaitingList = false;
    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    private Boolean isVoid = false;

    // Every getter returns the wrapper as stored, so it may be null, and unboxing it into a
    // boolean would throw NullPointerException.
    @JsonProperty("isAdjustTurn")
    @PropertyName("isAdjustTurn")
    public Boolean getIsAdjustTurn() {
        return isAdjustTurn;
    }

    @JsonProperty("isAppointment")
    @PropertyName("isAppointment")
    public Boolean getIsAppointment() {
        return isAppointment;
    }

    @JsonProperty("isCloseTicket")
    @PropertyName("isCloseTicket")
    public Boolean getIsCloseTicket() {
        return isCloseTicket;
    }

    @JsonProperty("isFastSale")
    @PropertyName("isFastSale")
    public Boolean getIsFastSale() {
        return isFastSale;
    }

    @JsonProperty("isManualCashDrawer")
    @PropertyName("isManualCashDrawer")
    public Boolean getIsManualCashDrawer() {
        return isManualCashDrawer;
    }

    @JsonProperty("isOpenTicket")
    @PropertyName("isOpenTicket")
    public Boolean getIsOpenTicket() {
        return isOpenTicket;
    }

    @JsonProperty("isOutOfTurn")
    @PropertyName("isOutOfTurn")
    public Boolean getIsOutOfTurn() {
        return isOutOfTurn;
    }

    @JsonProperty("isRefund")
    @PropertyName("isRefund")
    public Boolean getIsRefund() {
        return isRefund;
    }

    @JsonProperty("isTurnDetail")
    @PropertyName("isTurnDetail")
    public Boolean getIsTurnDetail() {
        return isTurnDetail;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public Boolean getIsVoid() {
        return isVoid;
    }

    @JsonProperty("isWaitingList")
    @PropertyName("isWaitingList")
    public Boolean getIsWaitingList() {
        return isWaitingList;
    }

    // Setters store the argument without checks. A null is accepted and then removes the key from
    // JSON output.
    @JsonProperty("isAdjustTurn")
    @PropertyName("isAdjustTurn")
    public void setIsAdjustTurn(Boolean isAdjustTurn) {
        this.isAdjustTurn = isAdjustTurn;
    }

    @JsonProperty("isAppointment")
    @PropertyName("isAppointment")
    public void setIsAppointment(Boolean isAppointment) {
        this.isAppointment = isAppointment;
    }

    @JsonProperty("isCloseTicket")
    @PropertyName("isCloseTicket")
    public void setIsCloseTicket(Boolean isCloseTicket) {
        this.isCloseTicket = isCloseTicket;
    }

    @JsonProperty("isFastSale")
    @PropertyName("isFastSale")
    public void setIsFastSale(Boolean isFastSale) {
        this.isFastSale = isFastSale;
    }

    @JsonProperty("isManualCashDrawer")
    @PropertyName("isManualCashDrawer")
    public void setIsManualCashDrawer(Boolean isManualCashDrawer) {
        this.isManualCashDrawer = isManualCashDrawer;
    }

    @JsonProperty("isOpenTicket")
    @PropertyName("isOpenTicket")
    public void setIsOpenTicket(Boolean isOpenTicket) {
        this.isOpenTicket = isOpenTicket;
    }

    @JsonProperty("isOutOfTurn")
    @PropertyName("isOutOfTurn")
    public void setIsOutOfTurn(Boolean isOutOfTurn) {
        this.isOutOfTurn = isOutOfTurn;
    }

    @JsonProperty("isRefund")
    @PropertyName("isRefund")
    public void setIsRefund(Boolean isRefund) {
        this.isRefund = isRefund;
    }

    @JsonProperty("isTurnDetail")
    @PropertyName("isTurnDetail")
    public void setIsTurnDetail(Boolean isTurnDetail) {
        this.isTurnDetail = isTurnDetail;
    }

    @JsonProperty("isVoid")
    @PropertyName("isVoid")
    public void setIsVoid(Boolean isVoid) {
        this.isVoid = isVoid;
    }

    @JsonProperty("isWaitingList")
    @PropertyName("isWaitingList")
    public void setIsWaitingList(Boolean isWaitingList) {
        this.isWaitingList = isWaitingList;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and yields false. A subclass instance passes and is
        // compared only on the fields known here and in the superclass.
        if ((other instanceof EnforceLogonBaseModel) == false) {
            return false;
        }
        EnforceLogonBaseModel rhs = ((EnforceLogonBaseModel) other);
        // EqualsBuilder treats two nulls as equal but null and false as different, and a
        // superclass mismatch makes the whole result false.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isAdjustTurn, rhs.isAdjustTurn).append(isOutOfTurn, rhs.isOutOfTurn).append(isOpenTicket, rhs.isOpenTicket).append(isCloseTicket, rhs.isCloseTicket).append(isTurnDetail, rhs.isTurnDetail).append(isManualCashDrawer, rhs.isManualCashDrawer).append(isAppointment, rhs.isAppointment).append(isFastSale, rhs.isFastSale).append(isRefund, rhs.isRefund).append(isWaitingList, rhs.isWaitingList).append(isVoid, rhs.isVoid).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals, so equal objects hash alike. Starting from 17,
        // each step multiplies by 37 and adds the value's hash: a false flag adds 1237, true adds
        // 1231 and null adds 0, and int overflow simply wraps.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isAdjustTurn).append(isOutOfTurn).append(isOpenTicket).append(isCloseTicket).append(isTurnDetail).append(isManualCashDrawer).append(isAppointment).append(isFastSale).append(isRefund).append(isWaitingList).append(isVoid).toHashCode();
    }

    @Override
    public String toString() {
        // Appends the superclass text, then each flag as name=value in JSON order. A null flag
        // prints as <null> in the default style.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isAdjustTurn", isAdjustTurn).append("isOutOfTurn", isOutOfTurn).append("isOpenTicket", isOpenTicket).append("isCloseTicket", isCloseTicket).append("isTurnDetail", isTurnDetail).append("isManualCashDrawer", isManualCashDrawer).append("isAppointment", isAppointment).append("isFastSale", isFastSale).append("isRefund", isRefund).append("isWaitingList", isWaitingList).append("isVoid", isVoid).toString();
    }

}
