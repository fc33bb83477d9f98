/*
 * Collects the inputs and results of one payroll calculation for one user over a date range: sales
 * totals, commissions, hourly and minimum pay, bonuses, discounts, tips, fees, loans, tax and the
 * cash and check payments, plus a list of per-day totals. The class only stores values and
 * performs no arithmetic, so which fields are inputs, which are results, and the order they are
 * filled in are set by the code that uses it. Every numeric field starts at 0, every boolean at
 * false and every object field at null.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.DeductDailySurchargeType;
import com.pelrirex.pos.model.DeductNonCashTipType;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.Date;
import java.util.List;

public class PayrollCalcDetailDto {
    /**
     * cashBonus and checkBonus are set separately from cashPayment and checkPayment; neither pair
     * is added together here.
     */
    private double cashBonus;
    private double cashPayment;
    /**
     * cashPct, checkPct, creditPct, nonCashTipPct, nonCreditPct and withholdTaxOnCashPercent are
     * stored exactly as given; nothing here fixes whether they are fractions or whole percentages.
     */
    private double cashPct;
    /**
     * cashTax is not computed from withholdTaxOnCashPercent in this class; both must be set by the
     * caller.
     */
    private double cashTax;
    private double checkBonus;
    private double checkPayment;
    private double checkPct;
    private double creditPct;
    private double dailySurcharge;
    /**
     * An int count of days, while dailySurcharge is a double amount; this class does not multiply
     * them.
     */
    private int dailySurchargeDays;
    /**
     * The enum fields have no default and stay null until set, so a switch on an unset one would
     * throw NullPointerException.
     */
    private DeductDailySurchargeType deductDailySurchargeType;
    private DeductNonCashTipType deductNonCashTips;
    /**
     * fromDate, toDate and payDate are mutable java.util.Date objects kept by reference; nothing
     * here checks that fromDate comes before toDate.
     */
    private Date fromDate;
    /**
     * A single figure for the whole period, separate from the hourlyPay kept on each
     * PayrollDailyTotalDto in the daily list.
     */
    private double hourlyPay;
    /**
     * This flag's accessors are isAddHourlyToCommission and setAddHourlyToCommission, while
     * isUseCommission uses getIsUseCommission and setIsUseCommission; callers must use the
     * matching pair for each.
     */
    private boolean isAddHourlyToCommission;
    private boolean isUseCommission;
    private double itemBonus;
    /**
     * itemDiscount with itemDiscountEmployeePart, and ticketDiscount with
     * ticketDiscountEmployeePart, are separate values; no share between the whole discount and the
     * employee part is computed here.
     */
    private double itemDiscount;
    private double itemDiscountEmployeePart;
    /**
     * loanBalance, payLoan and loanNewBalance are separate fields; the new balance is not derived
     * from the other two in this class.
     */
    private double loanBalance;
    private double loanNewBalance;
    /**
     * Stored only; no comparison against the other pay fields happens in this class.
     */
    private double minimumPay;
    /**
     * netCashPayment and netCheckPayment are stored apart from cashPayment and checkPayment, so
     * updating one does not change its net counterpart.
     */
    private double netCashPayment;
    private double netCheckPayment;
    /**
     * nonCashTipPct is a rate and nonCashTips an amount; deductNonCashTips is only stored here, so
     * applying the rate is left to the caller.
     */
    private double nonCashTipPct;
    private double nonCashTips;
    private double nonCreditPct;
    private double originalTotalSale;
    private Date payDate;
    private double payLoan;
    /**
     * A list of per-day entries; nothing here checks that their dates fall between fromDate and
     * toDate.
     */
    private List<PayrollDailyTotalDto> payrollDailyTotalDtos;
    /**
     * payrollType is also an enum left null until set.
     */
    private PayrollType payrollType;
    /**
     * productCommission, serviceCommission and totalCommission are independent fields, so
     * totalCommission is not kept equal to their sum by this class.
     */
    private double productCommission;
    private double productTotal;
    /**
     * serviceCharge, staffFee and supplyCharge are stored as given, with no sign or range check.
     */
    private double serviceCharge;
    private double serviceCommission;
    private double serviceTotal;
    private double staffFee;
    private double supplyCharge;
    private double ticketDiscount;
    private double ticketDiscountEmployeePart;
    private Date toDate;
    private double totalCommission;
    /**
     * The user record is kept by reference and is null until setUserInfo is called.
     */
    private UserInfoBaseModel userInfo;
    private double withholdTaxOnCashPercent;


    public double getCashBonus() {
        return cashBonus;
    }

    public double getCashPayment() {
        return cashPayment;
    }

    public double getCashPct() {
        return cashPct;
    }

    public double getCashTax() {
        return cashTax;
    }

    public double getCheckBonus() {
        return checkBonus;
    }

    public double getCheckPayment() {
        return checkPayment;
    }

    public double getCheckPct() {
        return checkPct;
    }

    public double getCreditPct() {
        return creditPct;
    }

    public double getDailySurcharge() {
        return dailySurcharge;
    }

    public int getDailySurchargeDays() {
        return dailySurchargeDays;
    }

    public DeductDailySurchargeType getDeductDailySurchargeType() {
        return deductDailySurchargeType;
    }

    public DeductNonCashTipType getDeductNonCashTips() {
        return deductNonCashTips;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public double getHourlyPay() {
        return hourlyPay;
    }

    public boolean getIsUseCommission() {
        return isUseCommission;
    }

    public double getItemBonus() {
        return itemBonus;
    }

    public double getItemDiscount() {
        return itemDiscount;
    }

    public double getItemDiscountEmployeePart() {
        return itemDiscountEmployeePart;
    }

    public double getLoanBalance() {
        return loanBalance;
    }

    public double getLoanNewBalance() {
        return loanNewBalance;
    }

    public double getMinimumPay() {
        return minimumPay;
    }

    public double getNetCashPayment() {
        return netCashPayment;
    }

    public double getNetCheckPayment() {
        return netCheckPayment;
    }

    public double getNonCashTipPct() {
        return nonCashTipPct;
    }

    public double getNonCashTips() {
        return nonCashTips;
    }

    public double getNonCreditPct() {
        return nonCreditPct;
    }

    public double getOriginalTotalSale() {
        return originalTotalSale;
    }

    public Date getPayDate() {
        return payDate;
    }

    public double getPayLoan() {
        return payLoan;
    }

    /**
     * Returns the same list instance that was set, so callers that add or remove entries change
     * this object's data; null if never set.
     */
    public List<PayrollDailyTotalDto> getPayrollDailyTotalDtos() {
        return payrollDailyTotalDtos;
    }

    public PayrollType getPayrollType() {
        return payrollType;
    }

    public double getProductCommission() {
        return productCommission;
    }

    public double getProductTotal() {
        return productTotal;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public double getServiceCommission() {
        return serviceCommission;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }

    public double getStaffFee() {
        return staffFee;
    }

    public double getSupplyCharge() {
        return supplyCharge;
    }

    public double getTicketDiscount() {
        return ticketDiscount;
    }

    public double getTicketDiscountEmployeePart() {
        return ticketDiscountEmployeePart;
    }

    public Date getToDate() {
        return toDate;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    public double getWithholdTaxOnCashPercent() {
        return withholdTaxOnCashPercent;
    }

    public boolean isAddHourlyToCommission() {
        return isAddHourlyToCommission;
    }

    /**
     * Writes the isAddHourlyToCommission field even though the setter name drops the is prefix.
     */
    public void setAddHourlyToCommission(boolean addHourlyToCommission) {
        isAddHourlyToCommission = addHourlyToCommission;
    }

    public void setCashBonus(double cashBonus) {
        this.cashBonus = cashBonus;
    }

    public void setCashPayment(double cashPayment) {
        this.cashPayment = cashPayment;
    }

    public void setCashPct(double cashPct) {
        this.cashPct = cashPct;
    }

    public void setCashTax(double cashTax) {
        this.cashTax = cashTax;
    }

    public void setCheckBonus(double checkBonus) {
        this.checkBonus = checkBonus;
    }

    public void setCheckPayment(double checkPayment) {
        this.checkPayment = checkPayment;
    }

    public void setCheckPct(double checkPct) {
        this.checkPct = checkPct;
    }

    public void setCreditPct(double creditPct) {
        this.creditPct = creditPct;
    }

    public void setDailySurcharge(double dailySurcharge) {
        this.dailySurcharge = dailySurcharge;
    }

    public void setDailySurchargeDays(int dailySurchargeDays) {
        this.dailySurchargeDays = dailySurchargeDays;
    }

    public void setDeductDailySurchargeType(DeductDailySurchargeType deductDailySurchargeType) {
        this.deductDailySurchargeType = deductDailySurchargeType;
    }

    public void setDeductNonCashTips(DeductNonCashTipType deductNonCashTips) {
        this.deductNonCashTips = deductNonCashTips;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setHourlyPay(double hourlyPay) {
        this.hourlyPay = hourlyPay;
    }

    public void setIsUseCommission(boolean useCommission) {
        isUseCommission = useCommission;
    }

    public void setItemBonus(double itemBonus) {
        this.itemBonus = itemBonus;
    }

    public void setItemDiscount(double itemDiscount) {
        this.itemDiscount = itemDiscount;
    }

    public void setItemDiscountEmployeePart(double itemDiscountEmployeePart) {
        this.itemDiscountEmployeePart = itemDiscountEmployeePart;
    }

    public void setLoanBalance(double loanBalance) {
        this.loanBalance = loanBalance;
    }

    public void setLoanNewBalance(double loanNewBalance) {
        this.loanNewBalance = loanNewBalance;
    }

    public void setMinimumPay(double minimumPay) {
        this.minimumPay = minimumPay;
    }

    public void setNetCashPayment(double netCashPayment) {
        this.netCashPayment = netCashPayment;
    }

    public void setNetCheckPayment(double netCheckPayment) {
        this.netCheckPayment = netCheckPayment;
    }

    public void setNonCashTipPct(double nonCashTipPct) {
        this.nonCashTipPct = nonCashTipPct;
    }

    public void setNonCashTips(double nonCashTips) {
        this.nonCashTips = nonCashTips;
    }

    public void setNonCreditPct(double nonCreditPct) {
        this.nonCreditPct = nonCreditPct;
    }

    public void setOriginalTotalSale(double originalTotalSale) {
        this.originalTotalSale = originalTotalSale;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public void setPayLoan(double payLoan) {
        this.payLoan = payLoan;
    }

    /**
     * Stores the caller's list itself with no copy; passing null leaves the daily totals unset.
     */
    public void setPayrollDailyTotalDtos(List<PayrollDailyTotalDto> payrollDailyTotalDtos) {
        this.payrollDailyTotalDtos = payrollDailyTotalDtos;
    }

    public void setPayrollType(PayrollType payrollType) {
        this.payrollType = payrollType;
    }

    public void setProductCommission(double productCommission) {
        this.productCommission = productCommission;
    }

    public void setProductTotal(double productTotal) {
        this.productTotal = productTotal;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceCommission(double serviceCommission) {
        this.serviceCommission = serviceCommission;
    }

    public void setServiceTotal(double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public void setStaffFee(double staffFee) {
        this.staffFee = staffFee;
    }

    public void setSupplyCharge(double supplyCharge) {
        this.supplyCharge = supplyCharge;
    }

    public void setTicketDiscount(double ticketDiscount) {
        this.ticketDiscount = ticketDiscount;
    }

    public void setTicketDiscountEmployeePart(double ticketDiscountEmployeePart) {
        this.ticketDiscountEmployeePart = ticketDiscountEmployeePart;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }

    public void setWithholdTaxOnCashPercent(double withholdTaxOnCashPercent) {
        this.withholdTaxOnCashPercent = withholdTaxOnCashPercent;
    }
}
