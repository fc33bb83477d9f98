/*
 * Holds seventeen Boolean flags and two Integer values as a bean that Jackson and Firestore read
 * and write under the names in the annotations. Each field starts at false or 0, and the getters
 * and setters pass values through without any checks. equals, hashCode and toString fold in the
 * superclass result from NoSqlSubBaseEmptyModel and then the settings listed in their builder
 * chains. To rename a property, change the field, getter and setter annotations and the
 * JsonPropertyOrder entry together, so that Jackson still sees a single property.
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
 * NON_NULL drops any setting a caller has set to null, so the JSON then lacks that key instead of
 * carrying null; JsonPropertyOrder fixes the key order of what is written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isPrintPreWorkOrderStatusInService",
    "isPrintPreWorkOrderSeparateTech",
    "isExcludeNonPaidTickets",
    "isPayrollDetails",
    "isPayrollPercent",
    "isPrintCustMessageOnSlip",
    "isHideTipLine",
    "isProductServiceCommission",
    "addOnLineNum",
    "isSupplyChargeOnClockOut",
    "isServiceChargeOnClockOut",
    "isCommissionOnClockOut",
    "isSaleByTypeOnClockOut",
    "isPrintClockInOutTime",
    "isLoyaltyBalance",
    "addOnLineNumWaitSlip",
    "isSalesOnClockOut",
    "isServiceHistoryForAppt",
    "isHideTicketTipWorkOrder"
})
public class PrintSettingBaseModel extends NoSqlSubBaseEmptyModel {

    // Keeps Java serialization of stored instances compatible; changing this value makes bytes
    // serialized with the current value fail to deserialize.
    private static final long serialVersionUID = -7177456086042951880L;

    // Uses the Boolean wrapper, not boolean: it starts false, but a setter or an explicit JSON
    // null can make it null, and it is then left out of the JSON output. When Jackson reads JSON
    // that lacks this key, the default false stays, because only keys that are present reach the
    // setters.
    @JsonProperty("isPrintPreWorkOrderStatusInService")
    @PropertyName("isPrintPreWorkOrderStatusInService")
    private Boolean isPrintPreWorkOrderStatusInService = false;
    @JsonProperty("isPrintPreWorkOrderSeparateTech")
    @PropertyName("isPrintPreWorkOrderSeparateTech")
    private Boolean isPrintPreWorkOrderSeparateTech = false;
    @JsonProperty("isExcludeNonPaidTickets")
    @PropertyName("isExcludeNonPaidTickets")
    private Boolean isExcludeNonPaidTickets = false;
    // isPayrollDetails and isPayrollPercent are stored separately and may both be true; the class
    // enforces no combination of them.
    @JsonProperty("isPayrollDetails")
    @PropertyName("isPayrollDetails")
    private Boolean isPayrollDetails = false;
    @JsonProperty("isPayrollPercent")
    @PropertyName("isPayrollPercent")
    private Boolean isPayrollPercent = false;
    @JsonProperty("isPrintCustMessageOnSlip")
    @PropertyName("isPrintCustMessageOnSlip")
    private Boolean isPrintCustMessageOnSlip = false;
    @JsonProperty("isHideTipLine")
    @PropertyName("isHideTipLine")
    private Boolean isHideTipLine = false;
    @JsonProperty("isProductServiceCommission")
    @PropertyName("isProductServiceCommission")
    private Boolean isProductServiceCommission = false;
    // Integer starting at 0; nothing here limits its range, so negative values are kept as given.
    @JsonProperty("addOnLineNum")
    @PropertyName("addOnLineNum")
    private Integer addOnLineNum = 0;
    @JsonProperty("isSupplyChargeOnClockOut")
    @PropertyName("isSupplyChargeOnClockOut")
    private Boolean isSupplyChargeOnClockOut = false;
    @JsonProperty("isServiceChargeOnClockOut")
    @PropertyName("isServiceChargeOnClockOut")
    private Boolean isServiceChargeOnClockOut = false;
    // Like the other ...OnClockOut flags, this field is independent; nothing in the class sets or
    // checks one flag from another.
    @JsonProperty("isCommissionOnClockOut")
    @PropertyName("isCommissionOnClockOut")
    private Boolean isCommissionOnClockOut = false;
    @JsonProperty("isSaleByTypeOnClockOut")
    @PropertyName("isSaleByTypeOnClockOut")
    private Boolean isSaleByTypeOnClockOut = false;
    @JsonProperty("isPrintClockInOutTime")
    @PropertyName("isPrintClockInOutTime")
    private Boolean isPrintClockInOutTime = false;
    @JsonProperty("isLoyaltyBalance")
    @PropertyName("isLoyaltyBalance")
    private Boolean isLoyaltyBalance = false;
    // Separate from addOnLineNum and defaults to 0 on its own; setting one never changes the
    // other.
    @JsonProperty("addOnLineNumWaitSlip")
    @PropertyName("addOnLineNumWaitSlip")
    private Integer addOnLineNumWaitSlip = 0;
    @JsonProperty("isSalesOnClockOut")
    @PropertyName("isSalesOnClockOut")
    private Boolean isSalesOnClockOut = false;
    @JsonProperty("isServiceHistoryForAppt")
    @PropertyName("isServiceHistoryForAppt")
    private Boolean isServiceHistoryForAppt = false;
    @JsonProperty("isHideTicketTipWorkOrder")
    @PropertyName("isHideTicketTipWorkOrder")
    private Boolean isHideTicketTipWorkOrder = false;

    // Returns the boxed value as stored, so it can be null after setAddOnLineNum(null); callers
    // doing arithmetic on it need to check first.
    @JsonProperty("addOnLineNum")
    @PropertyName("addOnLineNum")
    public Integer getAddOnLineNum() {
        return addOnLineNum;
    }

    @JsonProperty("addOnLineNumWaitSlip")
    @PropertyName("addOnLineNumWaitSlip")
    public Integer getAddOnLineNumWaitSlip() {
        return addOnLineNumWaitSlip;
    }

    // A caller that writes if (getIsCommissionOnClockOut()) unboxes the value and gets a
    // NullPointerException if the flag was set to null.
    @JsonProperty("isCommissionOnClockOut")
    @PropertyName("isCommissionOnClockOut")
    public Boolean getIsCommissionOnClockOut() {
        return isCommissionOnClockOut;
    }

    // Returns the wrapper itself; it is non-null unless a caller or the JSON set it to null.
    @JsonProperty("isExcludeNonPaidTickets")
    @PropertyName("isExcludeNonPaidTickets")
    public Boolean getIsExcludeNonPaidTickets() {
        return isExcludeNonPaidTickets;
    }

    @JsonProperty("isHideTipLine")
    @PropertyName("isHideTipLine")
    public Boolean getIsHideTipLine() {
        return isHideTipLine;
    }

    @JsonProperty("isLoyaltyBalance")
    @PropertyName("isLoyaltyBalance")
    public Boolean getIsLoyaltyBalance() {
        return isLoyaltyBalance;
    }

    @JsonProperty("isPayrollDetails")
    @PropertyName("isPayrollDetails")
    public Boolean getIsPayrollDetails() {
        return isPayrollDetails;
    }

    @JsonProperty("isPayrollPercent")
    @PropertyName("isPayrollPercent")
    public Boolean getIsPayrollPercent() {
        return isPayrollPercent;
    }

    @JsonProperty("isPrintClockInOutTime")
    @PropertyName("isPrintClockInOutTime")
    public Boolean getIsPrintClockInOutTime() {
        return isPrintClockInOutTime;
    }

    @JsonProperty("isPrintCustMessageOnSlip")
    @PropertyName("isPrintCustMessageOnSlip")
    public Boolean getIsPrintCustMessageOnSlip() {
        return isPrintCustMessageOnSlip;
    }

    @JsonProperty("isPrintPreWorkOrderSeparateTech")
    @PropertyName("isPrintPreWorkOrderSeparateTech")
    public Boolean getIsPrintPreWorkOrderSeparateTech() {
        return isPrintPreWorkOrderSeparateTech;
    }

    @JsonProperty("isPrintPreWorkOrderStatusInService")
    @PropertyName("isPrintPreWorkOrderStatusInService")
    public Boolean getIsPrintPreWorkOrderStatusInService() {
        return isPrintPreWorkOrderStatusInService;
    }

    @JsonProperty("isProductServiceCommission")
    @PropertyName("isProductServiceCommission")
    public Boolean getIsProductServiceCommission() {
        return isProductServiceCommission;
    }

    @JsonProperty("isSaleByTypeOnClockOut")
    @PropertyName("isSaleByTypeOnClockOut")
    public Boolean getIsSaleByTypeOnClockOut() {
        return isSaleByTypeOnClockOut;
    }

    @JsonProperty("isSalesOnClockOut")
    @PropertyName("isSalesOnClockOut")
    public Boolean getIsSalesOnClockOut() {
        return isSalesOnClockOut;
    }

    @JsonProperty("isServiceChargeOnClockOut")
    @PropertyName("isServiceChargeOnClockOut")
    public Boolean getIsServiceChargeOnClockOut() {
        return isServiceChargeOnClockOut;
    }

    @JsonProperty("isServiceHistoryForAppt")
    @PropertyName("isServiceHistoryForAppt")
    public Boolean getIsServiceHistoryForAppt() {
        return isServiceHistoryForAppt;
    }

    @JsonProperty("isHideTicketTipWorkOrder")
    @PropertyName("isHideTicketTipWorkOrder")
    public Boolean getIsHideTicketTipWorkOrder() {
        return isHideTicketTipWorkOrder;
    }

    @JsonProperty("isSupplyChargeOnClockOut")
    @PropertyName("isSupplyChargeOnClockOut")
    public Boolean getIsSupplyChargeOnClockOut() {
        return isSupplyChargeOnClockOut;
    }

    // Stores the argument as it is, including null, which then hides the key from JSON output
    // under NON_NULL.
    @JsonProperty("addOnLineNum")
    @PropertyName("addOnLineNum")
    public void setAddOnLineNum(Integer addOnLineNum) {
        this.addOnLineNum = addOnLineNum;
    }

    @JsonProperty("addOnLineNumWaitSlip")
    @PropertyName("addOnLineNumWaitSlip")
    public void setAddOnLineNumWaitSlip(Integer addOnLineNumWaitSlip) {
        this.addOnLineNumWaitSlip = addOnLineNumWaitSlip;
    }

    // Like every setter in this class, it does no validation and notifies nothing; the new value
    // shows only through the getter and in later serialization.
    @JsonProperty("isCommissionOnClockOut")
    @PropertyName("isCommissionOnClockOut")
    public void setIsCommissionOnClockOut(Boolean isCommissionOnClockOut) {
        this.isCommissionOnClockOut = isCommissionOnClockOut;
    }

    @JsonProperty("isExcludeNonPaidTickets")
    @PropertyName("isExcludeNonPaidTickets")
    public void setIsExcludeNonPaidTickets(Boolean isExcludeNonPaidTickets) {
        this.isExcludeNonPaidTickets = isExcludeNonPaidTickets;
    }

    @JsonProperty("isHideTipLine")
    @PropertyName("isHideTipLine")
    public void setIsHideTipLine(Boolean isHideTipLine) {
        this.isHideTipLine = isHideTipLine;
    }

    @JsonProperty("isLoyaltyBalance")
    @PropertyName("isLoyaltyBalance")
    public void setIsLoyaltyBalance(Boolean isLoyaltyBalance) {
        this.isLoyaltyBalance = isLoyaltyBalance;
    }

    @JsonProperty("isPayrollDetails")
    @PropertyName("isPayrollDetails")
    public void setIsPayrollDetails(Boolean isPayrollDetails) {
        this.isPayrollDetails = isPayrollDetails;
    }

    @JsonProperty("isPayrollPercent")
    @PropertyName("isPayrollPercent")
    public void setIsPayrollPercent(Boolean isPayrollPercent) {
        this.isPayrollPercent = isPayrollPercent;
    }

    @JsonProperty("isPrintClockInOutTime")
    @PropertyName("isPrintClockInOutTime")
    public void setIsPrintClockInOutTime(Boolean isPrintClockInOutTime) {
        this.isPrintClockInOutTime = isPrintClockInOutTime;
    }

    @JsonProperty("isPrintCustMessageOnSlip")
    @PropertyName("isPrintCustMessageOnSlip")
    public void setIsPrintCustMessageOnSlip(Boolean isPrintCustMessageOnSlip) {
        this.isPrintCustMessageOnSlip = isPrintCustMessageOnSlip;
    }

    @JsonProperty("isPrintPreWorkOrderSeparateTech")
    @PropertyName("isPrintPreWorkOrderSeparateTech")
    public void setIsPrintPreWorkOrderSeparateTech(Boolean isPrintPreWorkOrderSeparateTech) {
        this.isPrintPreWorkOrderSeparateTech = isPrintPreWorkOrderSeparateTech;
    }

    @JsonProperty("isPrintPreWorkOrderStatusInService")
    @PropertyName("isPrintPreWorkOrderStatusInService")
    public void setIsPrintPreWorkOrderStatusInService(Boolean isPrintPreWorkOrderStatusInService) {
        this.isPrintPreWorkOrderStatusInService = isPrintPreWorkOrderStatusInService;
    }

    @JsonProperty("isProductServiceCommission")
    @PropertyName("isProductServiceCommission")
    public void setIsProductServiceCommission(Boolean isProductServiceCommission) {
        this.isProductServiceCommission = isProductServiceCommission;
    }

    @JsonProperty("isSaleByTypeOnClockOut")
    @PropertyName("isSaleByTypeOnClockOut")
    public void setIsSaleByTypeOnClockOut(Boolean isSaleByTypeOnClockOut) {
        this.isSaleByTypeOnClockOut = isSaleByTypeOnClockOut;
    }

    @JsonProperty("isSalesOnClockOut")
    @PropertyName("isSalesOnClockOut")
    public void setIsSalesOnClockOut(Boolean isSalesOnClockOut) {
        this.isSalesOnClockOut = isSalesOnClockOut;
    }

    @JsonProperty("isServiceChargeOnClockOut")
    @PropertyName("isServiceChargeOnClockOut")
    public void setIsServiceChargeOnClockOut(Boolean isServiceChargeOnClockOut) {
        this.isServiceChargeOnClockOut = isServiceChargeOnClockOut;
    }

    @JsonProperty("isServiceHistoryForAppt")
    @PropertyName("isServiceHistoryForAppt")
    public void setIsServiceHistoryForAppt(Boolean isServiceHistoryForAppt) {
        this.isServiceHistoryForAppt = isServiceHistoryForAppt;
    }

    @JsonProperty("isHideTicketTipWorkOrder")
    @PropertyName("isHideTicketTipWorkOrder")
    public void setIsHideTicketTipWorkOrder(Boolean isHideTicketTipWorkOrder) {
        this.isHideTicketTipWorkOrder = isHideTicketTipWorkOrder;
    }

    @JsonProperty("isSupplyChargeOnClockOut")
    @PropertyName("isSupplyChargeOnClockOut")
    public void setIsSupplyChargeOnClockOut(Boolean isSupplyChargeOnClockOut) {
        this.isSupplyChargeOnClockOut = isSupplyChargeOnClockOut;
    }

    // The identity check returns at once; instanceof also rejects null, so equals(null) is false.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrintSettingBaseModel) == false) {
            return false;
        }
        // The cast cannot fail after the instanceof check; subclass instances pass it too, and
        // their extra state is ignored unless they override equals.
        PrintSettingBaseModel rhs = ((PrintSettingBaseModel) other);
        // appendSuper(super.equals(other)) makes the result false whenever the superclass
        // comparison fails, and after the first mismatch EqualsBuilder skips the remaining
        // comparisons. Boolean and Integer values are compared with equals, so null never equals
        // false or 0.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isPrintPreWorkOrderStatusInService, rhs.isPrintPreWorkOrderStatusInService).append(isPrintPreWorkOrderSeparateTech, rhs.isPrintPreWorkOrderSeparateTech).append(isExcludeNonPaidTickets, rhs.isExcludeNonPaidTickets).append(isPayrollDetails, rhs.isPayrollDetails).append(isPayrollPercent, rhs.isPayrollPercent).append(isPrintCustMessageOnSlip, rhs.isPrintCustMessageOnSlip).append(isHideTipLine, rhs.isHideTipLine).append(isProductServiceCommission, rhs.isProductServiceCommission).append(addOnLineNum, rhs.addOnLineNum).append(isSupplyChargeOnClockOut, rhs.isSupplyChargeOnClockOut).append(isServiceChargeOnClockOut, rhs.isServiceChargeOnClockOut).append(isCommissionOnClockOut, rhs.isCommissionOnClockOut).append(isSaleByTypeOnClockOut, rhs.isSaleByTypeOnClockOut).append(isPrintClockInOutTime, rhs.isPrintClockInOutTime).append(isLoyaltyBalance, rhs.isLoyaltyBalance).append(addOnLineNumWaitSlip, rhs.addOnLineNumWaitSlip).append(isSalesOnClockOut, rhs.isSalesOnClockOut).append(isServiceHistoryForAppt, rhs.isServiceHistoryForAppt).isEquals();
    }

    // HashCodeBuilder starts at 17 and, for each append, computes total = total * 37 + part,
    // adding the superclass hash first. Boolean true contributes 1231, false 1237 and null 0, so
    // with superclass hash s and the first flag false the running total is (17 * 37 + s) * 37 +
    // 1237 before the next field. A setting compared in equals needs a matching append here, or
    // equal objects may hash differently.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isPrintPreWorkOrderStatusInService).append(isPrintPreWorkOrderSeparateTech).append(isExcludeNonPaidTickets).append(isPayrollDetails).append(isPayrollPercent).append(isPrintCustMessageOnSlip).append(isHideTipLine).append(isProductServiceCommission).append(addOnLineNum).append(isSupplyChargeOnClockOut).append(isServiceChargeOnClockOut).append(isCommissionOnClockOut).append(isSaleByTypeOnClockOut).append(isPrintClockInOutTime).append(isLoyaltyBalance).append(addOnLineNumWaitSlip).append(isSalesOnClockOut).append(isServiceHistoryForAppt).toHashCode();
    }

    // Produces ToStringBuilder's default ClassName@hash[...] form, with the superclass text
    // inserted through appendSuper before the named settings.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isPrintPreWorkOrderStatusInService", isPrintPreWorkOrderStatusInService).append("isPrintPreWorkOrderSeparateTech", isPrintPreWorkOrderSeparateTech).append("isExcludeNonPaidTickets", isExcludeNonPaidTickets).append("isPayrollDetails", isPayrollDetails).append("isPayrollPercent", isPayrollPercent).append("isPrintCustMessageOnSlip", isPrintCustMessageOnSlip).append("isHideTipLine", isHideTipLine).append("isProductServiceCommission", isProductServiceCommission).append("addOnLineNum", addOnLineNum).append("isSupplyChargeOnClockOut", isSupplyChargeOnClockOut).append("isServiceChargeOnClockOut", isServiceChargeOnClockOut).append("isCommissionOnClockOut", isCommissionOnClockOut).append("isSaleByTypeOnClockOut", isSaleByTypeOnClockOut).append("isPrintClockInOutTime", isPrintClockInOutTime).append("isLoyaltyBalance", isLoyaltyBalance).append("addOnLineNumWaitSlip", addOnLineNumWaitSlip).append("isSalesOnClockOut", isSalesOnClockOut).append("isServiceHistoryForAppt", isServiceHistoryForAppt).toString();
    }

}
