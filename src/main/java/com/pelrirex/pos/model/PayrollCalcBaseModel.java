/*
 * Stores the figures of a payroll calculation: a user, three dates, a payroll type, twenty-five
 * Double amounts, three Boolean flags and a list of per-day totals, plus schema and type tags. The
 * class performs no arithmetic. Every amount is whatever other code passes to the setters, and
 * nothing here ties net, bonus, commission and total fields to one another. Fields are mapped to
 * JSON by Jackson and to Firestore by matching PropertyName keys. equals, hashCode and toString
 * walk all thirty-six fields after the NoSqlBaseModel result.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL omits null properties, so a new instance serializes without userInfo, the three dates
 * and payrollType until they are set. The order list fixes key order for everything else.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userInfo",
    "payDate",
    "toDate",
    "isSelected",
    "fromDate",
    "totalPayout",
    "netCheckPayment",
    "netCashPayment",
    "checkBonus",
    "cashBonus",
    "payLoan",
    "payrollType",
    "isUseCommission",
    "payrollDailyTotals",
    "nonCashTips",
    "itemBonus",
    "dailySurcharge",
    "cashTax",
    "totalSale",
    "totalCommission",
    "isAddHourlyToCommission",
    "hourlyPay",
    "serviceTotal",
    "productTotal",
    "serviceCommission",
    "productCommission",
    "startingTotal",
    "ticketDiscountEmployeePart",
    "itemDiscountEmployeePart",
    "serviceCharge",
    "supplyCharge",
    "staffFee",
    "creditPct",
    "nonCreditPct",
    "schemaVersion",
    "type"
})
public class PayrollCalcBaseModel extends NoSqlBaseModel {

    // This value identifies the class layout for Java serialization. Editing it makes previously
    // serialized instances unreadable.
    private static final long serialVersionUID = 230313943673769537L;

    // Has no default. equals and hashCode rely on UserInfoBaseModel's own equals and hashCode, so
    // two calculations for equivalent user objects compare equal.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    private UserInfoBaseModel userInfo;
    // The Date fields have no default and hold whatever instance the setter received. Because
    // java.util.Date is mutable, changing that instance later also changes this model and its
    // hash.
    @JsonProperty("payDate")
    @PropertyName("payDate")
    private Date payDate;
    // toDate and fromDate are stored independently, and no check here keeps fromDate at or before
    // toDate.
    @JsonProperty("toDate")
    @PropertyName("toDate")
    private Date toDate;
    // isSelected is a boxed flag defaulting to false. If null is stored, unboxing the getter
    // result in a condition throws NullPointerException.
    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    private Boolean isSelected = false;
    @JsonProperty("fromDate")
    @PropertyName("fromDate")
    private Date fromDate;
    // Every amount starts at 0.0 rather than null, so a fresh model writes each of them as 0.0
    // instead of omitting it.
    @JsonProperty("totalPayout")
    @PropertyName("totalPayout")
    private Double totalPayout = 0.0D;
    @JsonProperty("netCheckPayment")
    @PropertyName("netCheckPayment")
    private Double netCheckPayment = 0.0D;
    @JsonProperty("netCashPayment")
    @PropertyName("netCashPayment")
    private Double netCashPayment = 0.0D;
    @JsonProperty("checkBonus")
    @PropertyName("checkBonus")
    private Double checkBonus = 0.0D;
    @JsonProperty("cashBonus")
    @PropertyName("cashBonus")
    private Double cashBonus = 0.0D;
    @JsonProperty("payLoan")
    @PropertyName("payLoan")
    private Double payLoan = 0.0D;
    // payrollType has no default, and the key is left out of JSON output until it is set.
    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    private PayrollType payrollType;
    @JsonProperty("isUseCommission")
    @PropertyName("isUseCommission")
    private Boolean isUseCommission = false;
    // Starts as an empty ArrayList so callers can add day totals right away. A null passed to the
    // setter replaces it and removes the key from output.
    @JsonProperty("payrollDailyTotals")
    @PropertyName("payrollDailyTotals")
    private List<PayrollDailyTotalBaseModel> payrollDailyTotals = new ArrayList<PayrollDailyTotalBaseModel>();
    @JsonProperty("nonCashTips")
    @PropertyName("nonCashTips")
    private Double nonCashTips = 0.0D;
    @JsonProperty("itemBonus")
    @PropertyName("itemBonus")
    private Double itemBonus = 0.0D;
    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    private Double dailySurcharge = 0.0D;
    @JsonProperty("cashTax")
    @PropertyName("cashTax")
    private Double cashTax = 0.0D;
    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    private Double totalSale = 0.0D;
    @JsonProperty("totalCommission")
    @PropertyName("totalCommission")
    private Double totalCommission = 0.0D;
    // Stored only as a flag. Nothing in this class combines hourlyPay with the commission amounts,
    // whichever value it holds.
    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    private Boolean isAddHourlyToCommission = false;
    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    private Double hourlyPay = 0.0D;
    @JsonProperty("serviceTotal")
    @PropertyName("serviceTotal")
    private Double serviceTotal = 0.0D;
    @JsonProperty("productTotal")
    @PropertyName("productTotal")
    private Double productTotal = 0.0D;
    @JsonProperty("serviceCommission")
    @PropertyName("serviceCommission")
    private Double serviceCommission = 0.0D;
    @JsonProperty("productCommission")
    @PropertyName("productCommission")
    private Double productCommission = 0.0D;
    @JsonProperty("startingTotal")
    @PropertyName("startingTotal")
    private Double startingTotal = 0.0D;
    @JsonProperty("ticketDiscountEmployeePart")
    @PropertyName("ticketDiscountEmployeePart")
    private Double ticketDiscountEmployeePart = 0.0D;
    @JsonProperty("itemDiscountEmployeePart")
    @PropertyName("itemDiscountEmployeePart")
    private Double itemDiscountEmployeePart = 0.0D;
    @JsonProperty("serviceCharge")
    @PropertyName("serviceCharge")
    private Double serviceCharge = 0.0D;
    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    private Double supplyCharge = 0.0D;
    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    private Double staffFee = 0.0D;
    // creditPct and nonCreditPct are stored exactly as given. No range is enforced, and they are
    // not required to add up to any total.
    @JsonProperty("creditPct")
    @PropertyName("creditPct")
    private Double creditPct = 0.0D;
    @JsonProperty("nonCreditPct")
    @PropertyName("nonCreditPct")
    private Double nonCreditPct = 0.0D;
    // Overrides the parent's schema tag, and the overriding getSchemaVersion returns this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // The default type tag names the calculation model. getType is overridden, so callers holding
    // a NoSqlBaseModel reference read this value.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "PayrollCalcModel";

    // Amount getters return the boxed Double as stored. The result can be null only if a caller
    // set null, and arithmetic on it then throws NullPointerException when unboxed.
    @JsonProperty("cashBonus")
    @PropertyName("cashBonus")
    public Double getCashBonus() {
        return cashBonus;
    }

    @JsonProperty("cashTax")
    @PropertyName("cashTax")
    public Double getCashTax() {
        return cashTax;
    }

    @JsonProperty("checkBonus")
    @PropertyName("checkBonus")
    public Double getCheckBonus() {
        return checkBonus;
    }

    @JsonProperty("creditPct")
    @PropertyName("creditPct")
    public Double getCreditPct() {
        return creditPct;
    }

    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    public Double getDailySurcharge() {
        return dailySurcharge;
    }

    // Returns the stored Date instance itself, not a copy, so edits through the result change this
    // model.
    @JsonProperty("fromDate")
    @PropertyName("fromDate")
    public Date getFromDate() {
        return fromDate;
    }

    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    public Double getHourlyPay() {
        return hourlyPay;
    }

    // Returns the stored flag, which may be null if a caller set it that way.
    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    public Boolean getIsAddHourlyToCommission() {
        return isAddHourlyToCommission;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("isUseCommission")
    @PropertyName("isUseCommission")
    public Boolean getIsUseCommission() {
        return isUseCommission;
    }

    @JsonProperty("itemBonus")
    @PropertyName("itemBonus")
    public Double getItemBonus() {
        return itemBonus;
    }

    @JsonProperty("itemDiscountEmployeePart")
    @PropertyName("itemDiscountEmployeePart")
    public Double getItemDiscountEmployeePart() {
        return itemDiscountEmployeePart;
    }

    @JsonProperty("netCashPayment")
    @PropertyName("netCashPayment")
    public Double getNetCashPayment() {
        return netCashPayment;
    }

    @JsonProperty("netCheckPayment")
    @PropertyName("netCheckPayment")
    public Double getNetCheckPayment() {
        return netCheckPayment;
    }

    @JsonProperty("nonCashTips")
    @PropertyName("nonCashTips")
    public Double getNonCashTips() {
        return nonCashTips;
    }

    @JsonProperty("nonCreditPct")
    @PropertyName("nonCreditPct")
    public Double getNonCreditPct() {
        return nonCreditPct;
    }

    @JsonProperty("payDate")
    @PropertyName("payDate")
    public Date getPayDate() {
        return payDate;
    }

    @JsonProperty("payLoan")
    @PropertyName("payLoan")
    public Double getPayLoan() {
        return payLoan;
    }

    // Returns the live list, so adding or removing elements through the result changes this
    // model's state, equality and hash.
    @JsonProperty("payrollDailyTotals")
    @PropertyName("payrollDailyTotals")
    public List<PayrollDailyTotalBaseModel> getPayrollDailyTotals() {
        return payrollDailyTotals;
    }

    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public PayrollType getPayrollType() {
        return payrollType;
    }

    @JsonProperty("productCommission")
    @PropertyName("productCommission")
    public Double getProductCommission() {
        return productCommission;
    }

    @JsonProperty("productTotal")
    @PropertyName("productTotal")
    public Double getProductTotal() {
        return productTotal;
    }

    // Reads this class's field rather than the parent's, which is why the matching setter also
    // overrides.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("serviceCharge")
    @PropertyName("serviceCharge")
    public Double getServiceCharge() {
        return serviceCharge;
    }

    @JsonProperty("serviceCommission")
    @PropertyName("serviceCommission")
    public Double getServiceCommission() {
        return serviceCommission;
    }

    @JsonProperty("serviceTotal")
    @PropertyName("serviceTotal")
    public Double getServiceTotal() {
        return serviceTotal;
    }

    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    public Double getStaffFee() {
        return staffFee;
    }

    @JsonProperty("startingTotal")
    @PropertyName("startingTotal")
    public Double getStartingTotal() {
        return startingTotal;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public Double getSupplyCharge() {
        return supplyCharge;
    }

    @JsonProperty("ticketDiscountEmployeePart")
    @PropertyName("ticketDiscountEmployeePart")
    public Double getTicketDiscountEmployeePart() {
        return ticketDiscountEmployeePart;
    }

    @JsonProperty("toDate")
    @PropertyName("toDate")
    public Date getToDate() {
        return toDate;
    }

    @JsonProperty("totalCommission")
    @PropertyName("totalCommission")
    public Double getTotalCommission() {
        return totalCommission;
    }

    @JsonProperty("totalPayout")
    @PropertyName("totalPayout")
    public Double getTotalPayout() {
        return totalPayout;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public Double getTotalSale() {
        return totalSale;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    // Amount setters store the value without rounding or sign checks. Negative values and values
    // with fractions of a cent are kept as given.
    @JsonProperty("cashBonus")
    @PropertyName("cashBonus")
    public void setCashBonus(Double cashBonus) {
        this.cashBonus = cashBonus;
    }

    @JsonProperty("cashTax")
    @PropertyName("cashTax")
    public void setCashTax(Double cashTax) {
        this.cashTax = cashTax;
    }

    @JsonProperty("checkBonus")
    @PropertyName("checkBonus")
    public void setCheckBonus(Double checkBonus) {
        this.checkBonus = checkBonus;
    }

    @JsonProperty("creditPct")
    @PropertyName("creditPct")
    public void setCreditPct(Double creditPct) {
        this.creditPct = creditPct;
    }

    @JsonProperty("dailySurcharge")
    @PropertyName("dailySurcharge")
    public void setDailySurcharge(Double dailySurcharge) {
        this.dailySurcharge = dailySurcharge;
    }

    // Stores the caller's Date reference, so the caller and this model share one mutable object.
    @JsonProperty("fromDate")
    @PropertyName("fromDate")
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @JsonProperty("hourlyPay")
    @PropertyName("hourlyPay")
    public void setHourlyPay(Double hourlyPay) {
        this.hourlyPay = hourlyPay;
    }

    @JsonProperty("isAddHourlyToCommission")
    @PropertyName("isAddHourlyToCommission")
    public void setIsAddHourlyToCommission(Boolean isAddHourlyToCommission) {
        this.isAddHourlyToCommission = isAddHourlyToCommission;
    }

    @JsonProperty("isSelected")
    @PropertyName("isSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("isUseCommission")
    @PropertyName("isUseCommission")
    public void setIsUseCommission(Boolean isUseCommission) {
        this.isUseCommission = isUseCommission;
    }

    @JsonProperty("itemBonus")
    @PropertyName("itemBonus")
    public void setItemBonus(Double itemBonus) {
        this.itemBonus = itemBonus;
    }

    @JsonProperty("itemDiscountEmployeePart")
    @PropertyName("itemDiscountEmployeePart")
    public void setItemDiscountEmployeePart(Double itemDiscountEmployeePart) {
        this.itemDiscountEmployeePart = itemDiscountEmployeePart;
    }

    @JsonProperty("netCashPayment")
    @PropertyName("netCashPayment")
    public void setNetCashPayment(Double netCashPayment) {
        this.netCashPayment = netCashPayment;
    }

    @JsonProperty("netCheckPayment")
    @PropertyName("netCheckPayment")
    public void setNetCheckPayment(Double netCheckPayment) {
        this.netCheckPayment = netCheckPayment;
    }

    @JsonProperty("nonCashTips")
    @PropertyName("nonCashTips")
    public void setNonCashTips(Double nonCashTips) {
        this.nonCashTips = nonCashTips;
    }

    @JsonProperty("nonCreditPct")
    @PropertyName("nonCreditPct")
    public void setNonCreditPct(Double nonCreditPct) {
        this.nonCreditPct = nonCreditPct;
    }

    // payDate is stored with no relation enforced to fromDate or toDate.
    @JsonProperty("payDate")
    @PropertyName("payDate")
    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    @JsonProperty("payLoan")
    @PropertyName("payLoan")
    public void setPayLoan(Double payLoan) {
        this.payLoan = payLoan;
    }

    // Keeps the caller's list reference rather than copying it, so later changes to that list show
    // up here.
    @JsonProperty("payrollDailyTotals")
    @PropertyName("payrollDailyTotals")
    public void setPayrollDailyTotals(List<PayrollDailyTotalBaseModel> payrollDailyTotals) {
        this.payrollDailyTotals = payrollDailyTotals;
    }

    // Accepts null, which clears the type and drops the key from serialized output.
    @JsonProperty("payrollType")
    @PropertyName("payrollType")
    public void setPayrollType(PayrollType payrollType) {
        this.payrollType = payrollType;
    }

    @JsonProperty("productCommission")
    @PropertyName("productCommission")
    public void setProductCommission(Double productCommission) {
        this.productCommission = productCommission;
    }

    @JsonProperty("productTotal")
    @PropertyName("productTotal")
    public void setProductTotal(Double productTotal) {
        this.productTotal = productTotal;
    }

    // Overrides the parent setter so a schema tag read from a document lands in this class's
    // field, which the overriding getter then returns.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("serviceCharge")
    @PropertyName("serviceCharge")
    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    @JsonProperty("serviceCommission")
    @PropertyName("serviceCommission")
    public void setServiceCommission(Double serviceCommission) {
        this.serviceCommission = serviceCommission;
    }

    @JsonProperty("serviceTotal")
    @PropertyName("serviceTotal")
    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    public void setStaffFee(Double staffFee) {
        this.staffFee = staffFee;
    }

    @JsonProperty("startingTotal")
    @PropertyName("startingTotal")
    public void setStartingTotal(Double startingTotal) {
        this.startingTotal = startingTotal;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public void setSupplyCharge(Double supplyCharge) {
        this.supplyCharge = supplyCharge;
    }

    @JsonProperty("ticketDiscountEmployeePart")
    @PropertyName("ticketDiscountEmployeePart")
    public void setTicketDiscountEmployeePart(Double ticketDiscountEmployeePart) {
        this.ticketDiscountEmployeePart = ticketDiscountEmployeePart;
    }

    @JsonProperty("toDate")
    @PropertyName("toDate")
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    @JsonProperty("totalCommission")
    @PropertyName("totalCommission")
    public void setTotalCommission(Double totalCommission) {
        this.totalCommission = totalCommission;
    }

    // totalPayout is set directly and is not recalculated from the net, bonus or loan amounts.
    @JsonProperty("totalPayout")
    @PropertyName("totalPayout")
    public void setTotalPayout(Double totalPayout) {
        this.totalPayout = totalPayout;
    }

    @JsonProperty("totalSale")
    @PropertyName("totalSale")
    public void setTotalSale(Double totalSale) {
        this.totalSale = totalSale;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Stores the caller's UserInfoBaseModel reference as is.
    @JsonProperty("userInfo")
    @PropertyName("userInfo")
    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    // Starts with an identity shortcut so that comparing an instance with itself skips the long
    // field walk.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null and unrelated classes before the cast.
        if ((other instanceof PayrollCalcBaseModel) == false) {
            return false;
        }
        PayrollCalcBaseModel rhs = ((PayrollCalcBaseModel) other);
        // Double fields are compared with Double.equals, which needs exact bit equality. For
        // example, an amount built as 0.1 + 0.2 holds 0.30000000000000004 and is unequal to one
        // set to 0.3. The daily totals compare element by element in list order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(userInfo, rhs.userInfo).append(payDate, rhs.payDate).append(toDate, rhs.toDate).append(isSelected, rhs.isSelected).append(fromDate, rhs.fromDate).append(totalPayout, rhs.totalPayout).append(netCheckPayment, rhs.netCheckPayment).append(netCashPayment, rhs.netCashPayment).append(checkBonus, rhs.checkBonus).append(cashBonus, rhs.cashBonus).append(payLoan, rhs.payLoan).append(payrollType, rhs.payrollType).append(isUseCommission, rhs.isUseCommission).append(payrollDailyTotals, rhs.payrollDailyTotals).append(nonCashTips, rhs.nonCashTips).append(itemBonus, rhs.itemBonus).append(dailySurcharge, rhs.dailySurcharge).append(cashTax, rhs.cashTax).append(totalSale, rhs.totalSale).append(totalCommission, rhs.totalCommission).append(isAddHourlyToCommission, rhs.isAddHourlyToCommission).append(hourlyPay, rhs.hourlyPay).append(serviceTotal, rhs.serviceTotal).append(productTotal, rhs.productTotal).append(serviceCommission, rhs.serviceCommission).append(productCommission, rhs.productCommission).append(startingTotal, rhs.startingTotal).append(ticketDiscountEmployeePart, rhs.ticketDiscountEmployeePart).append(itemDiscountEmployeePart, rhs.itemDiscountEmployeePart).append(serviceCharge, rhs.serviceCharge).append(supplyCharge, rhs.supplyCharge).append(staffFee, rhs.staffFee).append(creditPct, rhs.creditPct).append(nonCreditPct, rhs.nonCreditPct).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Uses the same fields and order as equals. Adding a field to only one of the two breaks the
    // rule that equal objects share a hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(userInfo).append(payDate).append(toDate).append(isSelected).append(fromDate).append(totalPayout).append(netCheckPayment).append(netCashPayment).append(checkBonus).append(cashBonus).append(payLoan).append(payrollType).append(isUseCommission).append(payrollDailyTotals).append(nonCashTips).append(itemBonus).append(dailySurcharge).append(cashTax).append(totalSale).append(totalCommission).append(isAddHourlyToCommission).append(hourlyPay).append(serviceTotal).append(productTotal).append(serviceCommission).append(productCommission).append(startingTotal).append(ticketDiscountEmployeePart).append(itemDiscountEmployeePart).append(serviceCharge).append(supplyCharge).append(staffFee).append(creditPct).append(nonCreditPct).append(schemaVersion).append(type).toHashCode();
    }

    // Includes the parent's text, the nested userInfo and every daily total, so output grows with
    // the list's length.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("userInfo", userInfo).append("payDate", payDate).append("toDate", toDate).append("isSelected", isSelected).append("fromDate", fromDate).append("totalPayout", totalPayout).append("netCheckPayment", netCheckPayment).append("netCashPayment", netCashPayment).append("checkBonus", checkBonus).append("cashBonus", cashBonus).append("payLoan", payLoan).append("payrollType", payrollType).append("isUseCommission", isUseCommission).append("payrollDailyTotals", payrollDailyTotals).append("nonCashTips", nonCashTips).append("itemBonus", itemBonus).append("dailySurcharge", dailySurcharge).append("cashTax", cashTax).append("totalSale", totalSale).append("totalCommission", totalCommission).append("isAddHourlyToCommission", isAddHourlyToCommission).append("hourlyPay", hourlyPay).append("serviceTotal", serviceTotal).append("productTotal", productTotal).append("serviceCommission", serviceCommission).append("productCommission", productCommission).append("startingTotal", startingTotal).append("ticketDiscountEmployeePart", ticketDiscountEmployeePart).append("itemDiscountEmployeePart", itemDiscountEmployeePart).append("serviceCharge", serviceCharge).append("supplyCharge", supplyCharge).append("staffFee", staffFee).append("creditPct", creditPct).append("nonCreditPct", nonCreditPct).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
