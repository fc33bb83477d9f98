/*
 * Holds per-item money and count figures (amounts, taxes, discounts, charges, tips, commissions
 * and rounding differences) as Double properties that Jackson and Firestore map by the names on
 * fields and accessors. Every figure starts at 0.0 and is only stored and returned; nothing here
 * computes, rounds or range-checks a figure, so setting qty leaves totalAmount unchanged. Four
 * setters take a primitive double, all others a Double. equals, hashCode and toString combine the
 * parent's result with every figure in declaration order.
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
 * Because every field starts at 0.0, NON_NULL omits a key only after a Double-taking setter has
 * stored null. Otherwise all keys are written, in the order listed here rather than the
 * alphabetical order of the accessors below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "totalAmount",
    "totalPackageAmount",
    "serviceChargeTotal",
    "supplyCharge",
    "rollUpItemDiscountAmount",
    "ticketDiscountTotalAmount",
    "commissionPrice",
    "commissionAmount",
    "nonCashTip",
    "staffFee",
    "rollUpItemRequestAmount",
    "totalTax",
    "rollUpItemDiscountTax",
    "rollUpItemRequestTax",
    "ticketDiscountTotalTax",
    "unitCost",
    "amount",
    "packagePrice",
    "qty",
    "taxRate",
    "roundAmountDiff",
    "tax",
    "roundTaxDiff",
    "creditPaymentAmount",
    "nonCreditPaymentAmount",
    "turnCredit",
    "serviceChargePrice",
    "creditTipAmount",
    "bonusAmount",
    "bonusTotal",
    "rollUpItemDiscountEmployeeAmount",
    "ticketDiscountTotalEmployeeAmount",
    "roundTicketDiscountTotalAmountDiff",
    "roundTicketDiscountTotalTaxDiff",
    "itemSubtotalPrice"
})
public class ItemNumberBaseModel extends NoSqlSubBaseEmptyModel {

    // Fixed so that Java serialization does not compute a new version whenever figures are added
    // or removed.
    private static final long serialVersionUID = 8186342394303011957L;

    // A plain stored value; any relation to amount, qty or the tax fields holds only if the code
    // that fills this object keeps it.
    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    private Double totalAmount = 0.0D;
    @JsonProperty("totalPackageAmount")
    @PropertyName("totalPackageAmount")
    private Double totalPackageAmount = 0.0D;
    @JsonProperty("serviceChargeTotal")
    @PropertyName("serviceChargeTotal")
    private Double serviceChargeTotal = 0.0D;
    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    private Double supplyCharge = 0.0D;
    @JsonProperty("rollUpItemDiscountAmount")
    @PropertyName("rollUpItemDiscountAmount")
    private Double rollUpItemDiscountAmount = 0.0D;
    // One of four fields whose setter takes a primitive double, so once set through that setter it
    // is never null and is always written to JSON.
    @JsonProperty("ticketDiscountTotalAmount")
    @PropertyName("ticketDiscountTotalAmount")
    private Double ticketDiscountTotalAmount = 0.0D;
    // Stored independently of commissionAmount; no rate or multiplication is applied in this
    // class.
    @JsonProperty("commissionPrice")
    @PropertyName("commissionPrice")
    private Double commissionPrice = 0.0D;
    @JsonProperty("commissionAmount")
    @PropertyName("commissionAmount")
    private Double commissionAmount = 0.0D;
    @JsonProperty("nonCashTip")
    @PropertyName("nonCashTip")
    private Double nonCashTip = 0.0D;
    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    private Double staffFee = 0.0D;
    @JsonProperty("rollUpItemRequestAmount")
    @PropertyName("rollUpItemRequestAmount")
    private Double rollUpItemRequestAmount = 0.0D;
    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    private Double totalTax = 0.0D;
    @JsonProperty("rollUpItemDiscountTax")
    @PropertyName("rollUpItemDiscountTax")
    private Double rollUpItemDiscountTax = 0.0D;
    @JsonProperty("rollUpItemRequestTax")
    @PropertyName("rollUpItemRequestTax")
    private Double rollUpItemRequestTax = 0.0D;
    @JsonProperty("ticketDiscountTotalTax")
    @PropertyName("ticketDiscountTotalTax")
    private Double ticketDiscountTotalTax = 0.0D;
    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    private Double unitCost = 0.0D;
    @JsonProperty("amount")
    @PropertyName("amount")
    private Double amount = 0.0D;
    @JsonProperty("packagePrice")
    @PropertyName("packagePrice")
    private Double packagePrice = 0.0D;
    // A Double with no rounding, so a fractional quantity such as 1.5 is kept exactly as passed.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;
    // Stored as given; this class neither applies it to amount nor checks its scale, so both 8 and
    // 0.08 are accepted unchanged.
    @JsonProperty("taxRate")
    @PropertyName("taxRate")
    private Double taxRate = 0.0D;
    // Holds a rounding difference only as supplied by a caller; no rounding happens here, and the
    // field stays 0.0 unless set.
    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    private Double roundAmountDiff = 0.0D;
    @JsonProperty("tax")
    @PropertyName("tax")
    private Double tax = 0.0D;
    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    private Double roundTaxDiff = 0.0D;
    // Kept separately from nonCreditPaymentAmount; nothing here checks that the two add up to
    // totalAmount or any other figure.
    @JsonProperty("creditPaymentAmount")
    @PropertyName("creditPaymentAmount")
    private Double creditPaymentAmount = 0.0D;
    @JsonProperty("nonCreditPaymentAmount")
    @PropertyName("nonCreditPaymentAmount")
    private Double nonCreditPaymentAmount = 0.0D;
    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    private Double turnCredit = 0.0D;
    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    private Double serviceChargePrice = 0.0D;
    // Separate from nonCashTip; neither tip figure is summed into another field by this class.
    @JsonProperty("creditTipAmount")
    @PropertyName("creditTipAmount")
    private Double creditTipAmount = 0.0D;
    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    private Double bonusAmount = 0.0D;
    @JsonProperty("bonusTotal")
    @PropertyName("bonusTotal")
    private Double bonusTotal = 0.0D;
    @JsonProperty("rollUpItemDiscountEmployeeAmount")
    @PropertyName("rollUpItemDiscountEmployeeAmount")
    private Double rollUpItemDiscountEmployeeAmount = 0.0D;
    @JsonProperty("ticketDiscountTotalEmployeeAmount")
    @PropertyName("ticketDiscountTotalEmployeeAmount")
    private Double ticketDiscountTotalEmployeeAmount = 0.0D;
    // Its setter takes a primitive double, like the setters of roundTicketDiscountTotalTaxDiff,
    // ticketDiscountTotalAmount and ticketDiscountTotalTax.
    @JsonProperty("roundTicketDiscountTotalAmountDiff")
    @PropertyName("roundTicketDiscountTotalAmountDiff")
    private Double roundTicketDiscountTotalAmountDiff = 0.0D;
    @JsonProperty("roundTicketDiscountTotalTaxDiff")
    @PropertyName("roundTicketDiscountTotalTaxDiff")
    private Double roundTicketDiscountTotalTaxDiff = 0.0D;
    @JsonProperty("itemSubtotalPrice")
    @PropertyName("itemSubtotalPrice")
    private Double itemSubtotalPrice = 0.0D;

    // Getters return the boxed field, which is null if a Double-taking setter stored null; a
    // caller that unboxes it, as in getAmount() * 2, then throws NullPointerException.
    @JsonProperty("amount")
    @PropertyName("amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public Double getBonusAmount() {
        return bonusAmount;
    }

    @JsonProperty("bonusTotal")
    @PropertyName("bonusTotal")
    public Double getBonusTotal() {
        return bonusTotal;
    }

    @JsonProperty("commissionAmount")
    @PropertyName("commissionAmount")
    public Double getCommissionAmount() {
        return commissionAmount;
    }

    @JsonProperty("commissionPrice")
    @PropertyName("commissionPrice")
    public Double getCommissionPrice() {
        return commissionPrice;
    }

    @JsonProperty("creditPaymentAmount")
    @PropertyName("creditPaymentAmount")
    public Double getCreditPaymentAmount() {
        return creditPaymentAmount;
    }

    @JsonProperty("creditTipAmount")
    @PropertyName("creditTipAmount")
    public Double getCreditTipAmount() {
        return creditTipAmount;
    }

    @JsonProperty("itemSubtotalPrice")
    @PropertyName("itemSubtotalPrice")
    public Double getItemSubtotalPrice() {
        return itemSubtotalPrice;
    }

    @JsonProperty("nonCashTip")
    @PropertyName("nonCashTip")
    public Double getNonCashTip() {
        return nonCashTip;
    }

    @JsonProperty("nonCreditPaymentAmount")
    @PropertyName("nonCreditPaymentAmount")
    public Double getNonCreditPaymentAmount() {
        return nonCreditPaymentAmount;
    }

    @JsonProperty("packagePrice")
    @PropertyName("packagePrice")
    public Double getPackagePrice() {
        return packagePrice;
    }

    // Returns 0.0 on a fresh object; Double division by it gives Infinity or NaN instead of
    // throwing, for example an amount of 5.0 divided by it yields Infinity.
    @JsonProperty("qty")
    @PropertyName("qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("rollUpItemDiscountAmount")
    @PropertyName("rollUpItemDiscountAmount")
    public Double getRollUpItemDiscountAmount() {
        return rollUpItemDiscountAmount;
    }

    @JsonProperty("rollUpItemDiscountEmployeeAmount")
    @PropertyName("rollUpItemDiscountEmployeeAmount")
    public Double getRollUpItemDiscountEmployeeAmount() {
        return rollUpItemDiscountEmployeeAmount;
    }

    @JsonProperty("rollUpItemDiscountTax")
    @PropertyName("rollUpItemDiscountTax")
    public Double getRollUpItemDiscountTax() {
        return rollUpItemDiscountTax;
    }

    @JsonProperty("rollUpItemRequestAmount")
    @PropertyName("rollUpItemRequestAmount")
    public Double getRollUpItemRequestAmount() {
        return rollUpItemRequestAmount;
    }

    @JsonProperty("rollUpItemRequestTax")
    @PropertyName("rollUpItemRequestTax")
    public Double getRollUpItemRequestTax() {
        return rollUpItemRequestTax;
    }

    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    public Double getRoundAmountDiff() {
        return roundAmountDiff;
    }

    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    public Double getRoundTaxDiff() {
        return roundTaxDiff;
    }

    @JsonProperty("roundTicketDiscountTotalAmountDiff")
    @PropertyName("roundTicketDiscountTotalAmountDiff")
    public Double getRoundTicketDiscountTotalAmountDiff() {
        return roundTicketDiscountTotalAmountDiff;
    }

    @JsonProperty("roundTicketDiscountTotalTaxDiff")
    @PropertyName("roundTicketDiscountTotalTaxDiff")
    public Double getRoundTicketDiscountTotalTaxDiff() {
        return roundTicketDiscountTotalTaxDiff;
    }

    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    public Double getServiceChargePrice() {
        return serviceChargePrice;
    }

    @JsonProperty("serviceChargeTotal")
    @PropertyName("serviceChargeTotal")
    public Double getServiceChargeTotal() {
        return serviceChargeTotal;
    }

    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    public Double getStaffFee() {
        return staffFee;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public Double getSupplyCharge() {
        return supplyCharge;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public Double getTax() {
        return tax;
    }

    @JsonProperty("taxRate")
    @PropertyName("taxRate")
    public Double getTaxRate() {
        return taxRate;
    }

    @JsonProperty("ticketDiscountTotalAmount")
    @PropertyName("ticketDiscountTotalAmount")
    public Double getTicketDiscountTotalAmount() {
        return ticketDiscountTotalAmount;
    }

    @JsonProperty("ticketDiscountTotalEmployeeAmount")
    @PropertyName("ticketDiscountTotalEmployeeAmount")
    public Double getTicketDiscountTotalEmployeeAmount() {
        return ticketDiscountTotalEmployeeAmount;
    }

    @JsonProperty("ticketDiscountTotalTax")
    @PropertyName("ticketDiscountTotalTax")
    public Double getTicketDiscountTotalTax() {
        return ticketDiscountTotalTax;
    }

    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    public Double getTotalAmount() {
        return totalAmount;
    }

    @JsonProperty("totalPackageAmount")
    @PropertyName("totalPackageAmount")
    public Double getTotalPackageAmount() {
        return totalPackageAmount;
    }

    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    public Double getTotalTax() {
        return totalTax;
    }

    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    public Double getTurnCredit() {
        return turnCredit;
    }

    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    public Double getUnitCost() {
        return unitCost;
    }

    // Double-taking setters such as this one store null unchanged, after which Jackson omits the
    // key and equals compares the field as null.
    @JsonProperty("amount")
    @PropertyName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("bonusAmount")
    @PropertyName("bonusAmount")
    public void setBonusAmount(Double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    @JsonProperty("bonusTotal")
    @PropertyName("bonusTotal")
    public void setBonusTotal(Double bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    @JsonProperty("commissionAmount")
    @PropertyName("commissionAmount")
    public void setCommissionAmount(Double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    @JsonProperty("commissionPrice")
    @PropertyName("commissionPrice")
    public void setCommissionPrice(Double commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    @JsonProperty("creditPaymentAmount")
    @PropertyName("creditPaymentAmount")
    public void setCreditPaymentAmount(Double creditPaymentAmount) {
        this.creditPaymentAmount = creditPaymentAmount;
    }

    @JsonProperty("creditTipAmount")
    @PropertyName("creditTipAmount")
    public void setCreditTipAmount(Double creditTipAmount) {
        this.creditTipAmount = creditTipAmount;
    }

    @JsonProperty("itemSubtotalPrice")
    @PropertyName("itemSubtotalPrice")
    public void setItemSubtotalPrice(Double itemSubtotalPrice) {
        this.itemSubtotalPrice = itemSubtotalPrice;
    }

    @JsonProperty("nonCashTip")
    @PropertyName("nonCashTip")
    public void setNonCashTip(Double nonCashTip) {
        this.nonCashTip = nonCashTip;
    }

    @JsonProperty("nonCreditPaymentAmount")
    @PropertyName("nonCreditPaymentAmount")
    public void setNonCreditPaymentAmount(Double nonCreditPaymentAmount) {
        this.nonCreditPaymentAmount = nonCreditPaymentAmount;
    }

    @JsonProperty("packagePrice")
    @PropertyName("packagePrice")
    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("rollUpItemDiscountAmount")
    @PropertyName("rollUpItemDiscountAmount")
    public void setRollUpItemDiscountAmount(Double rollUpItemDiscountAmount) {
        this.rollUpItemDiscountAmount = rollUpItemDiscountAmount;
    }

    @JsonProperty("rollUpItemDiscountEmployeeAmount")
    @PropertyName("rollUpItemDiscountEmployeeAmount")
    public void setRollUpItemDiscountEmployeeAmount(Double rollUpItemDiscountEmployeeAmount) {
        this.rollUpItemDiscountEmployeeAmount = rollUpItemDiscountEmployeeAmount;
    }

    @JsonProperty("rollUpItemDiscountTax")
    @PropertyName("rollUpItemDiscountTax")
    public void setRollUpItemDiscountTax(Double rollUpItemDiscountTax) {
        this.rollUpItemDiscountTax = rollUpItemDiscountTax;
    }

    @JsonProperty("rollUpItemRequestAmount")
    @PropertyName("rollUpItemRequestAmount")
    public void setRollUpItemRequestAmount(Double rollUpItemRequestAmount) {
        this.rollUpItemRequestAmount = rollUpItemRequestAmount;
    }

    @JsonProperty("rollUpItemRequestTax")
    @PropertyName("rollUpItemRequestTax")
    public void setRollUpItemRequestTax(Double rollUpItemRequestTax) {
        this.rollUpItemRequestTax = rollUpItemRequestTax;
    }

    @JsonProperty("roundAmountDiff")
    @PropertyName("roundAmountDiff")
    public void setRoundAmountDiff(Double roundAmountDiff) {
        this.roundAmountDiff = roundAmountDiff;
    }

    @JsonProperty("roundTaxDiff")
    @PropertyName("roundTaxDiff")
    public void setRoundTaxDiff(Double roundTaxDiff) {
        this.roundTaxDiff = roundTaxDiff;
    }

    // Takes a primitive double that is boxed into the field, so a caller passing a null Double
    // throws NullPointerException on unboxing before the assignment; under Jackson's default
    // settings a JSON null for this property becomes 0.0.
    @JsonProperty("roundTicketDiscountTotalAmountDiff")
    @PropertyName("roundTicketDiscountTotalAmountDiff")
    public void setRoundTicketDiscountTotalAmountDiff(double roundTicketDiscountTotalAmountDiff) {
        this.roundTicketDiscountTotalAmountDiff = roundTicketDiscountTotalAmountDiff;
    }

    // Uses the same primitive parameter as the setter above, so this field cannot be set back to
    // null and is always written to JSON.
    @JsonProperty("roundTicketDiscountTotalTaxDiff")
    @PropertyName("roundTicketDiscountTotalTaxDiff")
    public void setRoundTicketDiscountTotalTaxDiff(double roundTicketDiscountTotalTaxDiff) {
        this.roundTicketDiscountTotalTaxDiff = roundTicketDiscountTotalTaxDiff;
    }

    @JsonProperty("serviceChargePrice")
    @PropertyName("serviceChargePrice")
    public void setServiceChargePrice(Double serviceChargePrice) {
        this.serviceChargePrice = serviceChargePrice;
    }

    @JsonProperty("serviceChargeTotal")
    @PropertyName("serviceChargeTotal")
    public void setServiceChargeTotal(Double serviceChargeTotal) {
        this.serviceChargeTotal = serviceChargeTotal;
    }

    @JsonProperty("staffFee")
    @PropertyName("staffFee")
    public void setStaffFee(Double staffFee) {
        this.staffFee = staffFee;
    }

    @JsonProperty("supplyCharge")
    @PropertyName("supplyCharge")
    public void setSupplyCharge(Double supplyCharge) {
        this.supplyCharge = supplyCharge;
    }

    @JsonProperty("tax")
    @PropertyName("tax")
    public void setTax(Double tax) {
        this.tax = tax;
    }

    @JsonProperty("taxRate")
    @PropertyName("taxRate")
    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    // The primitive parameter also lets setTicketDiscountTotalAmount(5) compile, widening the int
    // to 5.0, whereas setAmount(5) does not compile because int cannot both widen and box to
    // Double.
    @JsonProperty("ticketDiscountTotalAmount")
    @PropertyName("ticketDiscountTotalAmount")
    public void setTicketDiscountTotalAmount(double ticketDiscountTotalAmount) {
        this.ticketDiscountTotalAmount = ticketDiscountTotalAmount;
    }

    @JsonProperty("ticketDiscountTotalEmployeeAmount")
    @PropertyName("ticketDiscountTotalEmployeeAmount")
    public void setTicketDiscountTotalEmployeeAmount(Double ticketDiscountTotalEmployeeAmount) {
        this.ticketDiscountTotalEmployeeAmount = ticketDiscountTotalEmployeeAmount;
    }

    // Takes a primitive parameter as setTicketDiscountTotalAmount does, so the stored ticket
    // discount tax is never null after this call.
    @JsonProperty("ticketDiscountTotalTax")
    @PropertyName("ticketDiscountTotalTax")
    public void setTicketDiscountTotalTax(double ticketDiscountTotalTax) {
        this.ticketDiscountTotalTax = ticketDiscountTotalTax;
    }

    @JsonProperty("totalAmount")
    @PropertyName("totalAmount")
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @JsonProperty("totalPackageAmount")
    @PropertyName("totalPackageAmount")
    public void setTotalPackageAmount(Double totalPackageAmount) {
        this.totalPackageAmount = totalPackageAmount;
    }

    @JsonProperty("totalTax")
    @PropertyName("totalTax")
    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }

    @JsonProperty("turnCredit")
    @PropertyName("turnCredit")
    public void setTurnCredit(Double turnCredit) {
        this.turnCredit = turnCredit;
    }

    @JsonProperty("unitCost")
    @PropertyName("unitCost")
    public void setUnitCost(Double unitCost) {
        this.unitCost = unitCost;
    }

    // Null or any object that is not an ItemNumberBaseModel returns false at once; otherwise the
    // parent result and then each figure go to EqualsBuilder, which skips later comparisons after
    // the first mismatch.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ItemNumberBaseModel) == false) {
            return false;
        }
        ItemNumberBaseModel rhs = ((ItemNumberBaseModel) other);
        // Each Double is compared with Double.equals, which matches exact bits: 0.1 + 0.2
        // (0.30000000000000004) differs from 0.3, 0.0 differs from -0.0, and NaN equals NaN. Two
        // figures that print alike once rounded to cents can still make objects unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(totalAmount, rhs.totalAmount).append(totalPackageAmount, rhs.totalPackageAmount).append(serviceChargeTotal, rhs.serviceChargeTotal).append(supplyCharge, rhs.supplyCharge).append(rollUpItemDiscountAmount, rhs.rollUpItemDiscountAmount).append(ticketDiscountTotalAmount, rhs.ticketDiscountTotalAmount).append(commissionPrice, rhs.commissionPrice).append(commissionAmount, rhs.commissionAmount).append(nonCashTip, rhs.nonCashTip).append(staffFee, rhs.staffFee).append(rollUpItemRequestAmount, rhs.rollUpItemRequestAmount).append(totalTax, rhs.totalTax).append(rollUpItemDiscountTax, rhs.rollUpItemDiscountTax).append(rollUpItemRequestTax, rhs.rollUpItemRequestTax).append(ticketDiscountTotalTax, rhs.ticketDiscountTotalTax).append(unitCost, rhs.unitCost).append(amount, rhs.amount).append(packagePrice, rhs.packagePrice).append(qty, rhs.qty).append(taxRate, rhs.taxRate).append(roundAmountDiff, rhs.roundAmountDiff).append(tax, rhs.tax).append(roundTaxDiff, rhs.roundTaxDiff).append(creditPaymentAmount, rhs.creditPaymentAmount).append(nonCreditPaymentAmount, rhs.nonCreditPaymentAmount).append(turnCredit, rhs.turnCredit).append(serviceChargePrice, rhs.serviceChargePrice).append(creditTipAmount, rhs.creditTipAmount).append(bonusAmount, rhs.bonusAmount).append(bonusTotal, rhs.bonusTotal).append(rollUpItemDiscountEmployeeAmount, rhs.rollUpItemDiscountEmployeeAmount).append(ticketDiscountTotalEmployeeAmount, rhs.ticketDiscountTotalEmployeeAmount).append(roundTicketDiscountTotalAmountDiff, rhs.roundTicketDiscountTotalAmountDiff).append(roundTicketDiscountTotalTaxDiff, rhs.roundTicketDiscountTotalTaxDiff).append(itemSubtotalPrice, rhs.itemSubtotalPrice).isEquals();
    }

    @Override
    public int hashCode() {
        // Feeds the same figures in the same order as equals, using each Double's bit-based hash,
        // so objects that are equal hash alike and 0.0 and -0.0 hash differently, matching equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(totalAmount).append(totalPackageAmount).append(serviceChargeTotal).append(supplyCharge).append(rollUpItemDiscountAmount).append(ticketDiscountTotalAmount).append(commissionPrice).append(commissionAmount).append(nonCashTip).append(staffFee).append(rollUpItemRequestAmount).append(totalTax).append(rollUpItemDiscountTax).append(rollUpItemRequestTax).append(ticketDiscountTotalTax).append(unitCost).append(amount).append(packagePrice).append(qty).append(taxRate).append(roundAmountDiff).append(tax).append(roundTaxDiff).append(creditPaymentAmount).append(nonCreditPaymentAmount).append(turnCredit).append(serviceChargePrice).append(creditTipAmount).append(bonusAmount).append(bonusTotal).append(rollUpItemDiscountEmployeeAmount).append(ticketDiscountTotalEmployeeAmount).append(roundTicketDiscountTotalAmountDiff).append(roundTicketDiscountTotalTaxDiff).append(itemSubtotalPrice).toHashCode();
    }

    // Prints the parent's text followed by every figure with its name at full precision, so a
    // value such as 0.30000000000000004 appears unrounded.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("totalAmount", totalAmount).append("totalPackageAmount", totalPackageAmount).append("serviceChargeTotal", serviceChargeTotal).append("supplyCharge", supplyCharge).append("rollUpItemDiscountAmount", rollUpItemDiscountAmount).append("ticketDiscountTotalAmount", ticketDiscountTotalAmount).append("commissionPrice", commissionPrice).append("commissionAmount", commissionAmount).append("nonCashTip", nonCashTip).append("staffFee", staffFee).append("rollUpItemRequestAmount", rollUpItemRequestAmount).append("totalTax", totalTax).append("rollUpItemDiscountTax", rollUpItemDiscountTax).append("rollUpItemRequestTax", rollUpItemRequestTax).append("ticketDiscountTotalTax", ticketDiscountTotalTax).append("unitCost", unitCost).append("amount", amount).append("packagePrice", packagePrice).append("qty", qty).append("taxRate", taxRate).append("roundAmountDiff", roundAmountDiff).append("tax", tax).append("roundTaxDiff", roundTaxDiff).append("creditPaymentAmount", creditPaymentAmount).append("nonCreditPaymentAmount", nonCreditPaymentAmount).append("turnCredit", turnCredit).append("serviceChargePrice", serviceChargePrice).append("creditTipAmount", creditTipAmount).append("bonusAmount", bonusAmount).append("bonusTotal", bonusTotal).append("rollUpItemDiscountEmployeeAmount", rollUpItemDiscountEmployeeAmount).append("ticketDiscountTotalEmployeeAmount", ticketDiscountTotalEmployeeAmount).append("roundTicketDiscountTotalAmountDiff", roundTicketDiscountTotalAmountDiff).append("roundTicketDiscountTotalTaxDiff", roundTicketDiscountTotalTaxDiff).append("itemSubtotalPrice", itemSubtotalPrice).toString();
    }

}
