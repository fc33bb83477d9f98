/*
 * Holds a salon's company-level settings as one object that Jackson writes to JSON and Firestore
 * maps to a document, both under the same key names. Ten nested settings objects start as null
 * and, under the NON_NULL rule, stay out of the JSON until set. The two commission percentages,
 * the five flags and the commission type start with non-null defaults, so they appear in the JSON
 * of a fresh instance. Every field has a plain getter and setter that store and return the
 * reference as given, with no checks, copying or cross-field rules. equals, hashCode and toString
 * each fold in all eighteen fields after the parent's result, so a new field must be added to all
 * three.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null fields are left out when Jackson writes JSON; the order list only fixes the sequence of the
 * keys that remain, so a null nested setting drops out of its slot.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "commissionByTypeOwnerPct",
    "commissionByTypeEmployeePct",
    "isAutoClockInEmployees",
    "isEnforceServiceDuration",
    "isPrepaidForService",
    "isUsePriceLevelChangeTech",
    "isSubtractSurchargeAfterComm",
    "commissionByType",
    "appointmentStatusColor",
    "ticketStatusColor",
    "retentionStatusColor",
    "eodReportOption",
    "apptSetting",
    "printSetting",
    "enforceLogonSetting",
    "waitingListSetting",
    "businessProcess",
    "supplyCharge"
})
public class CompanySalonBaseModel extends NoSqlSubBaseEmptyModel {
    // Changing this number makes Java serialization reject instances written under the old value.
    private static final long serialVersionUID = -318564554943707816L;


    // Each nested settings field starts null; @Valid makes Bean Validation descend into it when
    // this model is validated, and a null one is skipped rather than reported.
    @JsonProperty("appointmentStatusColor")
    @PropertyName("appointmentStatusColor")
    @Valid
    private AppointmentStatusColorBaseModel appointmentStatusColor;

    @JsonProperty("apptSetting")
    @PropertyName("apptSetting")
    @Valid
    private ApptSettingBaseModel apptSetting;

    @JsonProperty("businessProcess")
    @PropertyName("businessProcess")
    @Valid
    private BusinessProcessBaseModel businessProcess;

    @JsonProperty("enforceLogonSetting")
    @PropertyName("enforceLogonSetting")
    @Valid
    private EnforceLogonBaseModel enforceLogonSetting;

    @JsonProperty("eodReportOption")
    @PropertyName("eodReportOption")
    @Valid
    private EodReportBaseModel eodReportOption;

    @JsonProperty("printSetting")
    @PropertyName("printSetting")
    @Valid
    private PrintSettingBaseModel printSetting;

    @JsonProperty("retentionStatusColor")
    @PropertyName("retentionStatusColor")
    @Valid
    private RetentionStatusColorBaseModel retentionStatusColor;

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    @Valid
    private SupplyChargeBaseModel supplyCharge;

    @JsonProperty("ticketStatusColor")
    @PropertyName("ticketStatusColor")
    @Valid
    private TicketStatusColorBaseModel ticketStatusColor;

    @JsonProperty("waitingListSetting")
    @PropertyName("waitingListSetting")
    @Valid
    private WaitingListSettingBaseModel waitingListSetting;

    // The percentages default to 0.0 rather than null, so a new instance serializes them and two
    // fresh instances compare equal on them; a setter can still store null, after which the key is
    // omitted.
    @JsonProperty("commissionByTypeOwnerPct")
    @PropertyName("commissionByTypeOwnerPct")
    private Double commissionByTypeOwnerPct = 0.0;

    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    private Double commissionByTypeEmployeePct = 0.0;

    // The five flags default to false for the same reason; they are boxed Booleans, so using one
    // directly in a condition throws NullPointerException once a setter has stored null.
    @JsonProperty("isAutoClockInEmployees")
    @PropertyName("isAutoClockInEmployees")
    private Boolean isAutoClockInEmployees = false;

    @JsonProperty("isEnforceServiceDuration")
    @PropertyName("isEnforceServiceDuration")
    private Boolean isEnforceServiceDuration = false;

    @JsonProperty("isPrepaidForService")
    @PropertyName("isPrepaidForService")
    private Boolean isPrepaidForService = false;

    @JsonProperty("isUsePriceLevelChangeTech")
    @PropertyName("isUsePriceLevelChangeTech")
    private Boolean isUsePriceLevelChangeTech = false;

    @JsonProperty("isSubtractSurchargeAfterComm")
    @PropertyName("isSubtractSurchargeAfterComm")
    private Boolean isSubtractSurchargeAfterComm = false;

    // The default is the CommissionByType constant looked up by the string "DiscountedPrice"; the
    // lookup runs in the field initializer for each new instance, before any constructor body.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("DiscountedPrice");

    // Two models are equal only when the parent's equals agrees and all eighteen fields match
    // pairwise; EqualsBuilder treats two nulls as equal and null against non-null as unequal, and
    // nested settings use their own equals.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false here
        // instead of throwing.
        if ((other instanceof CompanySalonBaseModel) == false) {
            return false;
        }
        CompanySalonBaseModel rhs = ((CompanySalonBaseModel) other);
        // The fields are compared in a different order from their declarations, which does not
        // change the result; what matters is that hashCode uses the same set of fields.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isEnforceServiceDuration, rhs.isEnforceServiceDuration).append(eodReportOption, rhs.eodReportOption).append(commissionByTypeOwnerPct, rhs.commissionByTypeOwnerPct).append(apptSetting, rhs.apptSetting).append(isAutoClockInEmployees, rhs.isAutoClockInEmployees).append(commissionByTypeEmployeePct, rhs.commissionByTypeEmployeePct).append(waitingListSetting, rhs.waitingListSetting).append(isSubtractSurchargeAfterComm, rhs.isSubtractSurchargeAfterComm).append(ticketStatusColor, rhs.ticketStatusColor).append(retentionStatusColor, rhs.retentionStatusColor).append(commissionByType, rhs.commissionByType).append(supplyCharge, rhs.supplyCharge).append(businessProcess, rhs.businessProcess).append(printSetting, rhs.printSetting).append(appointmentStatusColor, rhs.appointmentStatusColor).append(enforceLogonSetting, rhs.enforceLogonSetting).append(isPrepaidForService, rhs.isPrepaidForService).append(isUsePriceLevelChangeTech, rhs.isUsePriceLevelChangeTech).isEquals();
    }

    // Getters hand back the stored object itself, so changes made through it alter this model
    // without a setter call.
    @JsonProperty("appointmentStatusColor")
    @PropertyName("appointmentStatusColor")
    public AppointmentStatusColorBaseModel getAppointmentStatusColor() {
        return appointmentStatusColor;
    }

    @JsonProperty("apptSetting")
    @PropertyName("apptSetting")
    public ApptSettingBaseModel getApptSetting() {
        return apptSetting;
    }

    @JsonProperty("businessProcess")
    @PropertyName("businessProcess")
    public BusinessProcessBaseModel getBusinessProcess() {
        return businessProcess;
    }

    // Returns the default looked up at construction unless a setter or deserialization has
    // replaced it.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public CommissionByType getCommissionByType() {
        return commissionByType;
    }

    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public Double getCommissionByTypeEmployeePct() {
        return commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionByTypeOwnerPct")
    @PropertyName("commissionByTypeOwnerPct")
    public Double getCommissionByTypeOwnerPct() {
        return commissionByTypeOwnerPct;
    }

    @JsonProperty("enforceLogonSetting")
    @PropertyName("enforceLogonSetting")
    public EnforceLogonBaseModel getEnforceLogonSetting() {
        return enforceLogonSetting;
    }

    @JsonProperty("eodReportOption")
    @PropertyName("eodReportOption")
    public EodReportBaseModel getEodReportOption() {
        return eodReportOption;
    }

    // The getter keeps the is prefix after get, and the annotations pin the key to
    // isAutoClockInEmployees for both Jackson and Firestore.
    @JsonProperty("isAutoClockInEmployees")
    @PropertyName("isAutoClockInEmployees")
    public Boolean getIsAutoClockInEmployees() {
        return isAutoClockInEmployees;
    }

    @JsonProperty("isEnforceServiceDuration")
    @PropertyName("isEnforceServiceDuration")
    public Boolean getIsEnforceServiceDuration() {
        return isEnforceServiceDuration;
    }

    @JsonProperty("isPrepaidForService")
    @PropertyName("isPrepaidForService")
    public Boolean getIsPrepaidForService() {
        return isPrepaidForService;
    }

    @JsonProperty("isSubtractSurchargeAfterComm")
    @PropertyName("isSubtractSurchargeAfterComm")
    public Boolean getIsSubtractSurchargeAfterComm() {
        return isSubtractSurchargeAfterComm;
    }

    @JsonProperty("isUsePriceLevelChangeTech")
    @PropertyName("isUsePriceLevelChangeTech")
    public Boolean getIsUsePriceLevelChangeTech() {
        return isUsePriceLevelChangeTech;
    }

    @JsonProperty("printSetting")
    @PropertyName("printSetting")
    public PrintSettingBaseModel getPrintSetting() {
        return printSetting;
    }

    @JsonProperty("retentionStatusColor")
    @PropertyName("retentionStatusColor")
    public RetentionStatusColorBaseModel getRetentionStatusColor() {
        return retentionStatusColor;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public SupplyChargeBaseModel getSupplyCharge() {
        return supplyCharge;
    }

    @JsonProperty("ticketStatusColor")
    @PropertyName("ticketStatusColor")
    public TicketStatusColorBaseModel getTicketStatusColor() {
        return ticketStatusColor;
    }

    @JsonProperty("waitingListSetting")
    @PropertyName("waitingListSetting")
    public WaitingListSettingBaseModel getWaitingListSetting() {
        return waitingListSetting;
    }

    // Folds in the parent's hash and then the same eighteen fields that equals compares, so equal
    // models hash alike; because the fields are mutable, changing one after the model is put in a
    // HashSet or used as a HashMap key leaves it under its old hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isEnforceServiceDuration).append(eodReportOption).append(commissionByTypeOwnerPct).append(apptSetting).append(isAutoClockInEmployees).append(commissionByTypeEmployeePct).append(waitingListSetting).append(isSubtractSurchargeAfterComm).append(ticketStatusColor).append(retentionStatusColor).append(commissionByType).append(supplyCharge).append(businessProcess).append(printSetting).append(appointmentStatusColor).append(enforceLogonSetting).append(isPrepaidForService).append(isUsePriceLevelChangeTech).toHashCode();
    }

    // Setters store the argument as given, with no null or range check; a null nested setting is
    // then omitted from JSON output.
    @JsonProperty("appointmentStatusColor")
    @PropertyName("appointmentStatusColor")
    public void setAppointmentStatusColor(AppointmentStatusColorBaseModel appointmentStatusColor) {
        this.appointmentStatusColor = appointmentStatusColor;
    }

    @JsonProperty("apptSetting")
    @PropertyName("apptSetting")
    public void setApptSetting(ApptSettingBaseModel apptSetting) {
        this.apptSetting = apptSetting;
    }

    @JsonProperty("businessProcess")
    @PropertyName("businessProcess")
    public void setBusinessProcess(BusinessProcessBaseModel businessProcess) {
        this.businessProcess = businessProcess;
    }

    // Replacing the default with null is allowed and removes commissionByType from the JSON;
    // equals then matches it only against another null.
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    // Any Double is accepted, including negative values or null; nothing here ties the owner and
    // employee percentages to each other.
    @JsonProperty("commissionByTypeEmployeePct")
    @PropertyName("commissionByTypeEmployeePct")
    public void setCommissionByTypeEmployeePct(Double commissionByTypeEmployeePct) {
        this.commissionByTypeEmployeePct = commissionByTypeEmployeePct;
    }

    @JsonProperty("commissionByTypeOwnerPct")
    @PropertyName("commissionByTypeOwnerPct")
    public void setCommissionByTypeOwnerPct(Double commissionByTypeOwnerPct) {
        this.commissionByTypeOwnerPct = commissionByTypeOwnerPct;
    }

    @JsonProperty("enforceLogonSetting")
    @PropertyName("enforceLogonSetting")
    public void setEnforceLogonSetting(EnforceLogonBaseModel enforceLogonSetting) {
        this.enforceLogonSetting = enforceLogonSetting;
    }

    @JsonProperty("eodReportOption")
    @PropertyName("eodReportOption")
    public void setEodReportOption(EodReportBaseModel eodReportOption) {
        this.eodReportOption = eodReportOption;
    }

    @JsonProperty("isAutoClockInEmployees")
    @PropertyName("isAutoClockInEmployees")
    public void setIsAutoClockInEmployees(Boolean isAutoClockInEmployees) {
        this.isAutoClockInEmployees = isAutoClockInEmployees;
    }

    @JsonProperty("isEnforceServiceDuration")
    @PropertyName("isEnforceServiceDuration")
    public void setIsEnforceServiceDuration(Boolean isEnforceServiceDuration) {
        this.isEnforceServiceDuration = isEnforceServiceDuration;
    }

    @JsonProperty("isPrepaidForService")
    @PropertyName("isPrepaidForService")
    public void setIsPrepaidForService(Boolean isPrepaidForService) {
        this.isPrepaidForService = isPrepaidForService;
    }

    @JsonProperty("isSubtractSurchargeAfterComm")
    @PropertyName("isSubtractSurchargeAfterComm")
    public void setIsSubtractSurchargeAfterComm(Boolean isSubtractSurchargeAfterComm) {
        this.isSubtractSurchargeAfterComm = isSubtractSurchargeAfterComm;
    }

    @JsonProperty("isUsePriceLevelChangeTech")
    @PropertyName("isUsePriceLevelChangeTech")
    public void setIsUsePriceLevelChangeTech(Boolean isUsePriceLevelChangeTech) {
        this.isUsePriceLevelChangeTech = isUsePriceLevelChangeTech;
    }

    @JsonProperty("printSetting")
    @PropertyName("printSetting")
    public void setPrintSetting(PrintSettingBaseModel printSetting) {
        this.printSetting = printSetting;
    }

    @JsonProperty("retentionStatusColor")
    @PropertyName("retentionStatusColor")
    public void setRetentionStatusColor(RetentionStatusColorBaseModel retentionStatusColor) {
        this.retentionStatusColor = retentionStatusColor;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public void setSupplyCharge(SupplyChargeBaseModel supplyCharge) {
        this.supplyCharge = supplyCharge;
    }

    @JsonProperty("ticketStatusColor")
    @PropertyName("ticketStatusColor")
    public void setTicketStatusColor(TicketStatusColorBaseModel ticketStatusColor) {
        this.ticketStatusColor = ticketStatusColor;
    }

    @JsonProperty("waitingListSetting")
    @PropertyName("waitingListSetting")
    public void setWaitingListSetting(WaitingListSettingBaseModel waitingListSetting) {
        this.waitingListSetting = waitingListSetting;
    }

    // Appends the parent's text first, then the fields in the JSON key order, with nested settings
    // rendered by their own toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("commissionByTypeOwnerPct", commissionByTypeOwnerPct).append("commissionByTypeEmployeePct", commissionByTypeEmployeePct).append("isAutoClockInEmployees", isAutoClockInEmployees).append("isEnforceServiceDuration", isEnforceServiceDuration).append("isPrepaidForService", isPrepaidForService).append("isUsePriceLevelChangeTech", isUsePriceLevelChangeTech).append("isSubtractSurchargeAfterComm", isSubtractSurchargeAfterComm).append("commissionByType", commissionByType).append("appointmentStatusColor", appointmentStatusColor).append("ticketStatusColor", ticketStatusColor).append("retentionStatusColor", retentionStatusColor).append("eodReportOption", eodReportOption).append("apptSetting", apptSetting).append("printSetting", printSetting).append("enforceLogonSetting", enforceLogonSetting).append("waitingListSetting", waitingListSetting).append("businessProcess", businessProcess).append("supplyCharge", supplyCharge).toString();
    }

}
