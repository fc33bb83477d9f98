/*
 * Carries a nested bundle of per-employee settings that EmployeeBaseModel holds as its
 * employeeSalon value. The bundle covers Boolean flags, Integer values, string ids, Double amounts
 * and percentages, three enum choices, a WorkHourBaseModel and a list of
 * ServiceCommissionBaseModel. Each field and accessor carries matching Jackson and Firestore
 * names, so the object maps under the same keys in both. Most fields start at false, zero, an
 * empty string, an empty list or an enum looked up with fromValue("None"), while workHours,
 * payrollType and calculatePayrollOption start null. equals, hashCode and toString all cover the
 * thirty-eight fields after the NoSqlSubBaseEmptyModel part.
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
 * Because of NON_NULL, Jackson writes no key for workHours, payrollType or calculatePayrollOption
 * until they are set. Any setter given null removes its key in the same way.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isUnAssignApptHolder",
    "backColor",
    "defaultQueueGroupId",
    "workHours",
    "apptSortOrder",
    "isAddToApptBook",
    "isPerformService",
    "serviceCommissions",
    "priceLevelId",
    "isSellProduct",
    "isReqPwdSkipGetCustInfo",
    "isAllowMultiClockIn",
    "commisionId",
    "dailySurchargeMinWorkHours",
    "dailySurchargeAmount",
    "foreColor",
    "deductNonCashTip",
    "payrollType",
    "isAddHourlyToCommission",
    "nonCashTipPct",
    "minimumPay",
    "isSalaryOverridable",
    "deductDailySurcharge",
    "calculatePayrollOption",
    "checkPct",
    "cashPct",
    "withholdTaxOnCashPercent",
    "isDefaultAppointment",
    "isDefaultFastSale",
    "isDefaultRefund",
    "isDefaultWaitingList",
    "newApptNotify",
    "isDefaultOnlineAppt",
    "isAutoClockIn",
    "creditCardFee",
    "isAllowItemBonus",
    "isApplyServiceCharge",
    "isSalesEmployee"
})
public class EmployeeSalonBaseModel extends NoSqlSubBaseEmptyModel {

    // Consulted only if this class is Serializable through NoSqlSubBaseEmptyModel; altering it
    // stops objects serialized under the previous value from being read.
    private static final long serialVersionUID = 4875318109769705794L;

    // Each Boolean flag in this class defaults to false rather than null, so a new instance
    // reports false and writes false for every flag.
    @JsonProperty("isUnAssignApptHolder")
    @PropertyName("isUnAssignApptHolder")
    private Boolean isUnAssignApptHolder = false;
    // backColor and foreColor are bare Integers with a default of 0. Nothing here converts or
    // range-checks them, so any int, negative included, is stored and written as given.
    @JsonProperty("backColor")
    @PropertyName("backColor")
    private Integer backColor = 0;
    @JsonProperty("defaultQueueGroupId")
    @PropertyName("defaultQueueGroupId")
    private String defaultQueueGroupId = "";
    // Has no default, so it is null until setWorkHours is called. While null it is left out of the
    // JSON and compared as null by equals.
    @JsonProperty("workHours")
    @PropertyName("workHours")
    private WorkHourBaseModel workHours;
    // Defaults to 0. Nothing here enforces uniqueness, so several employees may carry the same
    // value.
    @JsonProperty("apptSortOrder")
    @PropertyName("apptSortOrder")
    private Integer apptSortOrder = 0;
    @JsonProperty("isAddToApptBook")
    @PropertyName("isAddToApptBook")
    private Boolean isAddToApptBook = false;
    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    private Boolean isPerformService = false;
    // Each instance gets a fresh empty list. equals compares it element by element in order, so
    // the same commissions in another order make two settings objects unequal.
    @JsonProperty("serviceCommissions")
    @PropertyName("serviceCommissions")
    private List<ServiceCommissionBaseModel> serviceCommissions = new ArrayList<ServiceCommissionBaseModel>();
    // Unlike the String ids elsewhere in this class, this id is an Integer, so its default is 0
    // where the String ids default to an empty string.
    @JsonProperty("priceLevelId")
    @PropertyName("priceLevelId")
    private Integer priceLevelId = 0;
    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    private Boolean isSellProduct = false;
    @JsonProperty("isReqPwdSkipGetCustInfo")
    @PropertyName("isReqPwdSkipGetCustInfo")
    private Boolean isReqPwdSkipGetCustInfo = false;
    @JsonProperty("isAllowMultiClockIn")
    @PropertyName("isAllowMultiClockIn")
    private Boolean isAllowMultiClockIn = false;
    // The stored key is exactly the annotation value, so changing either annotation's name breaks
    // mapping of records already written under this key.
    @JsonProperty("commisionId")
    @PropertyName("commisionId")
    private String commisionId = "";
    // The Double amounts and percentages default to 0.0. equals relies on Double.equals, under
    // which 0.0 and -0.0 differ and NaN equals NaN, so a stored -0.0 makes an otherwise identical
    // object unequal.
    @JsonProperty("dailySurchargeMinWorkHours")
    @PropertyName("dailySurchargeMinWorkHours")
    private Double dailySurchargeMinWorkHours = 0.0D;
    @JsonProperty("dailySurchargeAmount")
    @PropertyName("dailySurchargeAmount")
    private Double dailySurchargeAmount = 0.0D;
    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    private Integer foreColor = 0;
    // The default is computed at construction by calling DeductNonCashTipType.fromValue with
    // "None". Whatever that lookup returns or throws happens for every new instance, including
    // each one a deserializer builds through the no-argument constructor before applying stored
    // values.
    @JsonProperty("deductNonCashTip")
    @PropertyName("deductNonCashTip")
    private DeductNonCashTipType deductNonCashTip = DeductNonCashTipType.fromValue("None");
    // Unlike the neighbouring enum fields, this has no default, so it stays null and off the JSON
    // until setPayrollType is called. A switch over the null value throws NullPointerException.
    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    private PayrollType payrollType;
    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    private Boolean isAddHourlyToCommission = false;
    // Nothing here bounds the percentage fields, so any double, negative or above a hundred, is
    // stored and written unchanged.
    @JsonProperty("nonCashTipPct")
    @PropertyName("nonCashTipPct")
    private Double nonCashTipPct = 0.0D;
    @JsonProperty("minimumPay")
    @PropertyName("minimumPay")
    private Double minimumPay = 0.0D;
    @JsonProperty("isSalaryOverridable")
    @PropertyName("isSalaryOverridable")
    private Boolean isSalaryOverridable = false;
    // Uses the same construction-time fromValue("None") lookup as deductNonCashTip. equals and
    // hashCode use the enum constant's own equals and hashCode.
    @JsonProperty("deductDailySurcharge")
    @PropertyName("deductDailySurcharge")
    private DeductDailySurchargeType deductDailySurcharge = DeductDailySurchargeType.fromValue("None");
    // Has no initializer, so like payrollType it is null on a new object and absent from the JSON
    // until set.
    @JsonProperty("calculatePayrollOption")
    @PropertyName("calculatePayrollOption")
    private CalculatePayrollOption calculatePayrollOption;
    // checkPct and cashPct are independent fields. Nothing here ties one to the other or requires
    // them to add up to any total.
    @JsonProperty("checkPct")
    @PropertyName("checkPct")
    private Double checkPct = 0.0D;
    @JsonProperty("cashPct")
    @PropertyName("cashPct")
    private Double cashPct = 0.0D;
    @JsonProperty("withholdTaxOnCashPercent")
    @PropertyName("withholdTaxOnCashPercent")
    private Double withholdTaxOnCashPercent = 0.0D;
    // The isDefault flags are separate Booleans. Nothing in this class stops several from being
    // true at once, or the same flag from being true on many employees.
    @JsonProperty("isDefaultAppointment")
    @PropertyName("isDefaultAppointment")
    private Boolean isDefaultAppointment = false;
    @JsonProperty("isDefaultFastSale")
    @PropertyName("isDefaultFastSale")
    private Boolean isDefaultFastSale = false;
    @JsonProperty("isDefaultRefund")
    @PropertyName("isDefaultRefund")
    private Boolean isDefaultRefund = false;
    @JsonProperty("isDefaultWaitingList")
    @PropertyName("isDefaultWaitingList")
    private Boolean isDefaultWaitingList = false;
    // Uses the third construction-time fromValue("None") lookup in this class, so all three enum
    // defaults depend on those lookups succeeding.
    @JsonProperty("newApptNotify")
    @PropertyName("newApptNotify")
    private NewApptNotify newApptNotify = NewApptNotify.fromValue("None");
    @JsonProperty("isDefaultOnlineAppt")
    @PropertyName("isDefaultOnlineAppt")
    private Boolean isDefaultOnlineAppt = false;
    @JsonProperty("isAutoClockIn")
    @PropertyName("isAutoClockIn")
    private Boolean isAutoClockIn = false;
    @JsonProperty("creditCardFee")
    @PropertyName("creditCardFee")
    private Double creditCardFee = 0.0D;
    @JsonProperty("isAllowItemBonus")
    @PropertyName("isAllowItemBonus")
    private Boolean isAllowItemBonus = false;
    @JsonProperty("isApplyServiceCharge")
    @PropertyName("isApplyServiceCharge")
    private Boolean isApplyServiceCharge = false;
    @JsonProperty("isSalesEmployee")
    @PropertyName("isSalesEmployee")
    private Boolean isSalesEmployee = false;

    // Returns the boxed Integer, which is null only after setApptSortOrder(null); unboxing it to
    // int in that case throws NullPointerException.
    @JsonProperty("apptSortOrder")
    @PropertyName("apptSortOrder")
    public Integer getApptSortOrder() {
        return apptSortOrder;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public Integer getBackColor() {
        return backColor;
    }

    // Returns null on a new object, because the field has no default.
    @JsonProperty("calculatePayrollOption")
    @PropertyName("calculatePayrollOption")
    public CalculatePayrollOption getCalculatePayrollOption() {
        return calculatePayrollOption;
    }

    @JsonProperty("cashPct")
    @PropertyName("cashPct")
    public Double getCashPct() {
        return cashPct;
    }

    @JsonProperty("checkPct")
    @PropertyName("checkPct")
    public Double getCheckPct() {
        return checkPct;
    }

    @JsonProperty("commisionId")
    @PropertyName("commisionId")
    public String getCommisionId() {
        return commisionId;
    }

    @JsonProperty("creditCardFee")
    @PropertyName("creditCardFee")
    public Double getCreditCardFee() {
        return creditCardFee;
    }

    @JsonProperty("dailySurchargeAmount")
    @PropertyName("dailySurchargeAmount")
    public Double getDailySurchargeAmount() {
        return dailySurchargeAmount;
    }

    @JsonProperty("dailySurchargeMinWorkHours")
    @PropertyName("dailySurchargeMinWorkHours")
    public Double getDailySurchargeMinWorkHours() {
        return dailySurchargeMinWorkHours;
    }

    // Returns the value fromValue produced at construction unless a setter replaced it, and
    // returns null after setDeductDailySurcharge(null).
    @JsonProperty("deductDailySurcharge")
    @PropertyName("deductDailySurcharge")
    public DeductDailySurchargeType getDeductDailySurcharge() {
        return deductDailySurcharge;
    }

    @JsonProperty("deductNonCashTip")
    @PropertyName("deductNonCashTip")
    public DeductNonCashTipType getDeductNonCashTip() {
        return deductNonCashTip;
    }

    // Returns a plain string that defaults to empty. Nothing here checks it against any stored
    // record.
    @JsonProperty("defaultQueueGroupId")
    @PropertyName("defaultQueueGroupId")
    public String getDefaultQueueGroupId() {
        return defaultQueueGroupId;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public Integer getForeColor() {
        return foreColor;
    }

    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    public Boolean getIsAddHourlyToCommission() {
        return isAddHourlyToCommission;
    }

    @JsonProperty("isAddToApptBook")
    @PropertyName("isAddToApptBook")
    public Boolean getIsAddToApptBook() {
        return isAddToApptBook;
    }

    @JsonProperty("isAllowItemBonus")
    @PropertyName("isAllowItemBonus")
    public Boolean getIsAllowItemBonus() {
        return isAllowItemBonus;
    }

    @JsonProperty("isAllowMultiClockIn")
    @PropertyName("isAllowMultiClockIn")
    public Boolean getIsAllowMultiClockIn() {
        return isAllowMultiClockIn;
    }

    @JsonProperty("isApplyServiceCharge")
    @PropertyName("isApplyServiceCharge")
    public Boolean getIsApplyServiceCharge() {
        return isApplyServiceCharge;
    }

    @JsonProperty("isAutoClockIn")
    @PropertyName("isAutoClockIn")
    public Boolean getIsAutoClockIn() {
        return isAutoClockIn;
    }

    @JsonProperty("isDefaultAppointment")
    @PropertyName("isDefaultAppointment")
    public Boolean getIsDefaultAppointment() {
        return isDefaultAppointment;
    }

    @JsonProperty("isDefaultFastSale")
    @PropertyName("isDefaultFastSale")
    public Boolean getIsDefaultFastSale() {
        return isDefaultFastSale;
    }

    @JsonProperty("isDefaultOnlineAppt")
    @PropertyName("isDefaultOnlineAppt")
    public Boolean getIsDefaultOnlineAppt() {
        return isDefaultOnlineAppt;
    }

    @JsonProperty("isDefaultRefund")
    @PropertyName("isDefaultRefund")
    public Boolean getIsDefaultRefund() {
        return isDefaultRefund;
    }

    @JsonProperty("isDefaultWaitingList")
    @PropertyName("isDefaultWaitingList")
    public Boolean getIsDefaultWaitingList() {
        return isDefaultWaitingList;
    }

    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    public Boolean getIsPerformService() {
        return isPerformService;
    }

    @JsonProperty("isReqPwdSkipGetCustInfo")
    @PropertyName("isReqPwdSkipGetCustInfo")
    public Boolean getIsReqPwdSkipGetCustInfo() {
        return isReqPwdSkipGetCustInfo;
    }

    @JsonProperty("isSalaryOverridable")
    @PropertyName("isSalaryOverridable")
    public Boolean getIsSalaryOverridable() {
        return isSalaryOverridable;
    }

    @JsonProperty("isSalesEmployee")
    @PropertyName("isSalesEmployee")
    public Boolean getIsSalesEmployee() {
        return isSalesEmployee;
    }

    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    public Boolean getIsSellProduct() {
        return isSellProduct;
    }

    @JsonProperty("isUnAssignApptHolder")
    @PropertyName("isUnAssignApptHolder")
    public Boolean getIsUnAssignApptHolder() {
        return isUnAssignApptHolder;
    }

    @JsonProperty("minimumPay")
    @PropertyName("minimumPay")
    public Double getMinimumPay() {
        return minimumPay;
    }

    @JsonProperty("newApptNotify")
    @PropertyName("newApptNotify")
    public NewApptNotify getNewApptNotify() {
        return newApptNotify;
    }

    @JsonProperty("nonCashTipPct")
    @PropertyName("nonCashTipPct")
    public Double getNonCashTipPct() {
        return nonCashTipPct;
    }

    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public PayrollType getPayrollType() {
        return payrollType;
    }

    @JsonProperty("priceLevelId")
    @PropertyName("priceLevelId")
    public Integer getPriceLevelId() {
        return priceLevelId;
    }

    // Returns the live list, so adding to it changes this object, the parent employee's equals and
    // hashCode, and the next JSON written.
    @JsonProperty("serviceCommissions")
    @PropertyName("serviceCommissions")
    public List<ServiceCommissionBaseModel> getServiceCommissions() {
        return serviceCommissions;
    }

    @JsonProperty("withholdTaxOnCashPercent")
    @PropertyName("withholdTaxOnCashPercent")
    public Double getWithholdTaxOnCashPercent() {
        return withholdTaxOnCashPercent;
    }

    // Returns the stored reference, which is null until setWorkHours is called.
    @JsonProperty("workHours")
    @PropertyName("workHours")
    public WorkHourBaseModel getWorkHours() {
        return workHours;
    }

    // The setters store the argument as given, with no validation or copying. Each accepts null,
    // which removes its key from the JSON output.
    @JsonProperty("apptSortOrder")
    @PropertyName("apptSortOrder")
    public void setApptSortOrder(Integer apptSortOrder) {
        this.apptSortOrder = apptSortOrder;
    }

    @JsonProperty("backColor")
    @PropertyName("backColor")
    public void setBackColor(Integer backColor) {
        this.backColor = backColor;
    }

    @JsonProperty("calculatePayrollOption")
    @PropertyName("calculatePayrollOption")
    public void setCalculatePayrollOption(CalculatePayrollOption calculatePayrollOption) {
        this.calculatePayrollOption = calculatePayrollOption;
    }

    @JsonProperty("cashPct")
    @PropertyName("cashPct")
    public void setCashPct(Double cashPct) {
        this.cashPct = cashPct;
    }

    @JsonProperty("checkPct")
    @PropertyName("checkPct")
    public void setCheckPct(Double checkPct) {
        this.checkPct = checkPct;
    }

    @JsonProperty("commisionId")
    @PropertyName("commisionId")
    public void setCommisionId(String commisionId) {
        this.commisionId = commisionId;
    }

    @JsonProperty("creditCardFee")
    @PropertyName("creditCardFee")
    public void setCreditCardFee(Double creditCardFee) {
        this.creditCardFee = creditCardFee;
    }

    @JsonProperty("dailySurchargeAmount")
    @PropertyName("dailySurchargeAmount")
    public void setDailySurchargeAmount(Double dailySurchargeAmount) {
        this.dailySurchargeAmount = dailySurchargeAmount;
    }

    @JsonProperty("dailySurchargeMinWorkHours")
    @PropertyName("dailySurchargeMinWorkHours")
    public void setDailySurchargeMinWorkHours(Double dailySurchargeMinWorkHours) {
        this.dailySurchargeMinWorkHours = dailySurchargeMinWorkHours;
    }

    // Setting null here drops the key on serialization. A later deserialize then finds no key,
    // leaves the constructor's fromValue("None") default in place, and so loses the null.
    @JsonProperty("deductDailySurcharge")
    @PropertyName("deductDailySurcharge")
    public void setDeductDailySurcharge(DeductDailySurchargeType deductDailySurcharge) {
        this.deductDailySurcharge = deductDailySurcharge;
    }

    @JsonProperty("deductNonCashTip")
    @PropertyName("deductNonCashTip")
    public void setDeductNonCashTip(DeductNonCashTipType deductNonCashTip) {
        this.deductNonCashTip = deductNonCashTip;
    }

    @JsonProperty("defaultQueueGroupId")
    @PropertyName("defaultQueueGroupId")
    public void setDefaultQueueGroupId(String defaultQueueGroupId) {
        this.defaultQueueGroupId = defaultQueueGroupId;
    }

    @JsonProperty("foreColor")
    @PropertyName("foreColor")
    public void setForeColor(Integer foreColor) {
        this.foreColor = foreColor;
    }

    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    public void setIsAddHourlyToCommission(Boolean isAddHourlyToCommission) {
        this.isAddHourlyToCommission = isAddHourlyToCommission;
    }

    @JsonProperty("isAddToApptBook")
    @PropertyName("isAddToApptBook")
    public void setIsAddToApptBook(Boolean isAddToApptBook) {
        this.isAddToApptBook = isAddToApptBook;
    }

    @JsonProperty("isAllowItemBonus")
    @PropertyName("isAllowItemBonus")
    public void setIsAllowItemBonus(Boolean isAllowItemBonus) {
        this.isAllowItemBonus = isAllowItemBonus;
    }

    @JsonProperty("isAllowMultiClockIn")
    @PropertyName("isAllowMultiClockIn")
    public void setIsAllowMultiClockIn(Boolean isAllowMultiClockIn) {
        this.isAllowMultiClockIn = isAllowMultiClockIn;
    }

    @JsonProperty("isApplyServiceCharge")
    @PropertyName("isApplyServiceCharge")
    public void setIsApplyServiceCharge(Boolean isApplyServiceCharge) {
        this.isApplyServiceCharge = isApplyServiceCharge;
    }

    // The Boolean setters show the same round trip: setIsAutoClockIn(null) omits the key, and
    // reading that JSON back yields false, the field default.
    @JsonProperty("isAutoClockIn")
    @PropertyName("isAutoClockIn")
    public void setIsAutoClockIn(Boolean isAutoClockIn) {
        this.isAutoClockIn = isAutoClockIn;
    }

    @JsonProperty("isDefaultAppointment")
    @PropertyName("isDefaultAppointment")
    public void setIsDefaultAppointment(Boolean isDefaultAppointment) {
        this.isDefaultAppointment = isDefaultAppointment;
    }

    @JsonProperty("isDefaultFastSale")
    @PropertyName("isDefaultFastSale")
    public void setIsDefaultFastSale(Boolean isDefaultFastSale) {
        this.isDefaultFastSale = isDefaultFastSale;
    }

    @JsonProperty("isDefaultOnlineAppt")
    @PropertyName("isDefaultOnlineAppt")
    public void setIsDefaultOnlineAppt(Boolean isDefaultOnlineAppt) {
        this.isDefaultOnlineAppt = isDefaultOnlineAppt;
    }

    @JsonProperty("isDefaultRefund")
    @PropertyName("isDefaultRefund")
    public void setIsDefaultRefund(Boolean isDefaultRefund) {
        this.isDefaultRefund = isDefaultRefund;
    }

    @JsonProperty("isDefaultWaitingList")
    @PropertyName("isDefaultWaitingList")
    public void setIsDefaultWaitingList(Boolean isDefaultWaitingList) {
        this.isDefaultWaitingList = isDefaultWaitingList;
    }

    @JsonProperty("isPerformService")
    @PropertyName("isPerformService")
    public void setIsPerformService(Boolean isPerformService) {
        this.isPerformService = isPerformService;
    }

    @JsonProperty("isReqPwdSkipGetCustInfo")
    @PropertyName("isReqPwdSkipGetCustInfo")
    public void setIsReqPwdSkipGetCustInfo(Boolean isReqPwdSkipGetCustInfo) {
        this.isReqPwdSkipGetCustInfo = isReqPwdSkipGetCustInfo;
    }

    @JsonProperty("isSalaryOverridable")
    @PropertyName("isSalaryOverridable")
    public void setIsSalaryOverridable(Boolean isSalaryOverridable) {
        this.isSalaryOverridable = isSalaryOverridable;
    }

    @JsonProperty("isSalesEmployee")
    @PropertyName("isSalesEmployee")
    public void setIsSalesEmployee(Boolean isSalesEmployee) {
        this.isSalesEmployee = isSalesEmployee;
    }

    @JsonProperty("isSellProduct")
    @PropertyName("isSellProduct")
    public void setIsSellProduct(Boolean isSellProduct) {
        this.isSellProduct = isSellProduct;
    }

    @JsonProperty("isUnAssignApptHolder")
    @PropertyName("isUnAssignApptHolder")
    public void setIsUnAssignApptHolder(Boolean isUnAssignApptHolder) {
        this.isUnAssignApptHolder = isUnAssignApptHolder;
    }

    @JsonProperty("minimumPay")
    @PropertyName("minimumPay")
    public void setMinimumPay(Double minimumPay) {
        this.minimumPay = minimumPay;
    }

    @JsonProperty("newApptNotify")
    @PropertyName("newApptNotify")
    public void setNewApptNotify(NewApptNotify newApptNotify) {
        this.newApptNotify = newApptNotify;
    }

    @JsonProperty("nonCashTipPct")
    @PropertyName("nonCashTipPct")
    public void setNonCashTipPct(Double nonCashTipPct) {
        this.nonCashTipPct = nonCashTipPct;
    }

    // Accepts null, which returns the field to its initial state and removes payrollType from the
    // JSON again.
    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public void setPayrollType(PayrollType payrollType) {
        this.payrollType = payrollType;
    }

    @JsonProperty("priceLevelId")
    @PropertyName("priceLevelId")
    public void setPriceLevelId(Integer priceLevelId) {
        this.priceLevelId = priceLevelId;
    }

    // Keeps the caller's list reference, so the caller's later changes show through. Passing null
    // drops the key and makes getServiceCommissions return null.
    @JsonProperty("serviceCommissions")
    @PropertyName("serviceCommissions")
    public void setServiceCommissions(List<ServiceCommissionBaseModel> serviceCommissions) {
        this.serviceCommissions = serviceCommissions;
    }

    @JsonProperty("withholdTaxOnCashPercent")
    @PropertyName("withholdTaxOnCashPercent")
    public void setWithholdTaxOnCashPercent(Double withholdTaxOnCashPercent) {
        this.withholdTaxOnCashPercent = withholdTaxOnCashPercent;
    }

    // Stores the reference without copying, so edits to that WorkHourBaseModel affect this
    // object's equals and hashCode.
    @JsonProperty("workHours")
    @PropertyName("workHours")
    public void setWorkHours(WorkHourBaseModel workHours) {
        this.workHours = workHours;
    }

    // Checks identity, then instanceof (false for null, true for subclasses), then the
    // NoSqlSubBaseEmptyModel part through appendSuper, then all thirty-eight fields. EqualsBuilder
    // skips the remaining comparisons once one pair differs.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EmployeeSalonBaseModel) == false) {
            return false;
        }
        EmployeeSalonBaseModel rhs = ((EmployeeSalonBaseModel) other);
        // Each pair is compared with its own equals. workHours goes through
        // WorkHourBaseModel.equals, serviceCommissions element by element in order, and the
        // Doubles through Double.equals. For example, cashPct 0.0 against -0.0 gives false even
        // though 0.0 == -0.0 holds for primitives.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(isUnAssignApptHolder, rhs.isUnAssignApptHolder).append(backColor, rhs.backColor).append(defaultQueueGroupId, rhs.defaultQueueGroupId).append(workHours, rhs.workHours).append(apptSortOrder, rhs.apptSortOrder).append(isAddToApptBook, rhs.isAddToApptBook).append(isPerformService, rhs.isPerformService).append(serviceCommissions, rhs.serviceCommissions).append(priceLevelId, rhs.priceLevelId).append(isSellProduct, rhs.isSellProduct).append(isReqPwdSkipGetCustInfo, rhs.isReqPwdSkipGetCustInfo).append(isAllowMultiClockIn, rhs.isAllowMultiClockIn).append(commisionId, rhs.commisionId).append(dailySurchargeMinWorkHours, rhs.dailySurchargeMinWorkHours).append(dailySurchargeAmount, rhs.dailySurchargeAmount).append(foreColor, rhs.foreColor).append(deductNonCashTip, rhs.deductNonCashTip).append(payrollType, rhs.payrollType).append(isAddHourlyToCommission, rhs.isAddHourlyToCommission).append(nonCashTipPct, rhs.nonCashTipPct).append(minimumPay, rhs.minimumPay).append(isSalaryOverridable, rhs.isSalaryOverridable).append(deductDailySurcharge, rhs.deductDailySurcharge).append(calculatePayrollOption, rhs.calculatePayrollOption).append(checkPct, rhs.checkPct).append(cashPct, rhs.cashPct).append(withholdTaxOnCashPercent, rhs.withholdTaxOnCashPercent).append(isDefaultAppointment, rhs.isDefaultAppointment).append(isDefaultFastSale, rhs.isDefaultFastSale).append(isDefaultRefund, rhs.isDefaultRefund).append(isDefaultWaitingList, rhs.isDefaultWaitingList).append(newApptNotify, rhs.newApptNotify).append(isDefaultOnlineAppt, rhs.isDefaultOnlineAppt).append(isAutoClockIn, rhs.isAutoClockIn).append(creditCardFee, rhs.creditCardFee).append(isAllowItemBonus, rhs.isAllowItemBonus).append(isApplyServiceCharge, rhs.isApplyServiceCharge).append(isSalesEmployee, rhs.isSalesEmployee).isEquals();
    }

    // Uses the same fields in the same order as equals, so equal objects hash equally.
    // HashCodeBuilder starts at 17, and each step multiplies the running total by 37 and adds the
    // next hash, with null counting as 0 and int overflow wrapping. For example, a superclass hash
    // of 5 gives 17*37+5 = 634, and a following null field gives 634*37 = 23458.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(isUnAssignApptHolder).append(backColor).append(defaultQueueGroupId).append(workHours).append(apptSortOrder).append(isAddToApptBook).append(isPerformService).append(serviceCommissions).append(priceLevelId).append(isSellProduct).append(isReqPwdSkipGetCustInfo).append(isAllowMultiClockIn).append(commisionId).append(dailySurchargeMinWorkHours).append(dailySurchargeAmount).append(foreColor).append(deductNonCashTip).append(payrollType).append(isAddHourlyToCommission).append(nonCashTipPct).append(minimumPay).append(isSalaryOverridable).append(deductDailySurcharge).append(calculatePayrollOption).append(checkPct).append(cashPct).append(withholdTaxOnCashPercent).append(isDefaultAppointment).append(isDefaultFastSale).append(isDefaultRefund).append(isDefaultWaitingList).append(newApptNotify).append(isDefaultOnlineAppt).append(isAutoClockIn).append(creditCardFee).append(isAllowItemBonus).append(isApplyServiceCharge).append(isSalesEmployee).toHashCode();
    }

    // Prints the class name and identity hash, then the superclass part, then all fields as
    // name=value in append order. workHours and each list element print through their own
    // toString, so the output grows with the commission list.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("isUnAssignApptHolder", isUnAssignApptHolder).append("backColor", backColor).append("defaultQueueGroupId", defaultQueueGroupId).append("workHours", workHours).append("apptSortOrder", apptSortOrder).append("isAddToApptBook", isAddToApptBook).append("isPerformService", isPerformService).append("serviceCommissions", serviceCommissions).append("priceLevelId", priceLevelId).append("isSellProduct", isSellProduct).append("isReqPwdSkipGetCustInfo", isReqPwdSkipGetCustInfo).append("isAllowMultiClockIn", isAllowMultiClockIn).append("commisionId", commisionId).append("dailySurchargeMinWorkHours", dailySurchargeMinWorkHours).append("dailySurchargeAmount", dailySurchargeAmount).append("foreColor", foreColor).append("deductNonCashTip", deductNonCashTip).append("payrollType", payrollType).append("isAddHourlyToCommission", isAddHourlyToCommission).append("nonCashTipPct", nonCashTipPct).append("minimumPay", minimumPay).append("isSalaryOverridable", isSalaryOverridable).append("deductDailySurcharge", deductDailySurcharge).append("calculatePayrollOption", calculatePayrollOption).append("checkPct", checkPct).append("cashPct", cashPct).append("withholdTaxOnCashPercent", withholdTaxOnCashPercent).append("isDefaultAppointment", isDefaultAppointment).append("isDefaultFastSale", isDefaultFastSale).append("isDefaultRefund", isDefaultRefund).append("isDefaultWaitingList", isDefaultWaitingList).append("newApptNotify", newApptNotify).append("isDefaultOnlineAppt", isDefaultOnlineAppt).append("isAutoClockIn", isAutoClockIn).append("creditCardFee", creditCardFee).append("isAllowItemBonus", isAllowItemBonus).append("isApplyServiceCharge", isApplyServiceCharge).append("isSalesEmployee", isSalesEmployee).toString();
    }

}
