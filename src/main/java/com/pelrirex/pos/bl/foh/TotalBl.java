/*
 * Computes point-of-sale ticket money and writes it into the ticket totals held by a TicketParm:
 * subtotal, tax and total, ticket-level discounts, tips, surcharges, cash rebates and the split of
 * a payment between balance and tip. recalculateTicketTotals is the main path: it zeroes the
 * totals, adds each item's amount, discount and request through calculateTotal, then reruns
 * recalculateTicketDiscount and recalculateTips in that order. Surcharge, rebate and
 * tip-from-terminal logic read their settings from the first company in
 * POSApplication.lookupWrapper. Most results are rounded to the settings' rounding digits, while
 * surcharge and cash rebate are always rounded to 2 digits.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketItemDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.helpers.HelperUtils;

/**
 * Holds no fields, so each call works only on its arguments, the TicketParm it mutates and the
 * shared company and profile lookups; one instance can serve any number of tickets.
 */
public class TotalBl implements ITotalBl {
    /**
     * Injectable no-argument constructor; there are no dependencies to supply.
     */
    @Inject
    public TotalBl() {
    }

    /**
     * Stores the tip type and sets tipPct and tipAmt together so they stay consistent, returning
     * the rounded tip. For TIP_PCT the amount is a percent of the tipable total: 15 on a tipable
     * total of 80 gives 12.0. Any other type takes the amount as a flat tip and zeroes tipPct, so
     * later recalculateTips calls leave it fixed.
     */
    @Override
    public double addTips(TicketParm ticketParm, TipType tipType, double amount, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct) {
        double roundedTip = 0.0d;
        ticketParm.getTicketBaseModel().setTipType(tipType);
        if (tipType == TipType.TIP_PCT) {
            ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(amount);
            // The tipable total depends on which item kinds the three flags include; see
            // getTipableItemsTotal.
            roundedTip = Utilities.roundNumber((amount / 100.0d) * getTipableItemsTotal(ticketParm, isTipOnService, isTipOnServicePackage, isTipOnProduct), ticketParm.getSettingData().getRoundingDigits());
            ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(roundedTip);
        } else {
            ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
            roundedTip = Utilities.roundNumber(amount, ticketParm.getSettingData().getRoundingDigits());
            ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(roundedTip);
        }
        return roundedTip;
    }

    /**
     * Builds one ticket discount from its setup value, passed in as roundingQty. AMOUNT negates
     * it, and PERCENT takes that percent of totalAllowForTicketDiscount, so PERCENT 10 on 50 gives
     * -5. Any other method leaves the discount at 0. The result is negative so that summing it
     * into totals lowers them.
     */
    @Override
    public DiscountDto calculateItemDiscountAndTax(boolean isTaxExempt, double taxRateBase, double totalAllowForTicketDiscount, double taxableAllowForTicketDiscount, double roundingDigits, double roundingQty, DiscountMethod discountMethod, ApplyTaxOption applyTaxOption, int roundingDigits2) {
        DiscountDto model = new DiscountDto();
        double discountAmount = 0.0d;
        double discountTax = 0.0d;
        switch (discountMethod) {
            case AMOUNT:
                discountAmount = roundingQty * -1.0d;
                break;
            case PERCENT:
                discountAmount = -1.0d * ((roundingQty / 100.0d) * totalAllowForTicketDiscount);
                break;
            default:
                break;
        }
        // Tax is adjusted only for a non-exempt ticket whose option is TAX_AFTER_DISCOUNT. Here
        // taxableAllowForTicketDiscount is the taxable share as a fraction, so rate 8, discount -5
        // and share 0.6 give 0.08 * -3 = -0.24. Every other option keeps the discount tax at 0.
        if (!isTaxExempt) {
            switch (applyTaxOption) {
                case TAX_AFTER_DISCOUNT:
                    discountTax = (taxRateBase / 100.0d) * (discountAmount * taxableAllowForTicketDiscount);
                    break;
                default:
                    break;
            }
        }
        // Both the raw and the rounded value are kept, together with the rounding difference that
        // the PriceDto from Utilities.roundNumber reports. The tax is handled the same way below.
        model.setAmount(discountAmount);
        PriceDto dto = Utilities.roundNumber(discountAmount, roundingDigits, roundingDigits2);
        model.setTotalAmount(dto.getTotalAmount());
        model.setRoundAmountDiff(dto.getRoundAmountDiff());
        model.setTax(discountTax);
        PriceDto dtoTax = Utilities.roundNumber(discountTax, roundingDigits, roundingDigits2);
        model.setTotalTax(dtoTax.getTotalAmount());
        model.setRoundTaxDiff(dtoTax.getRoundAmountDiff());
        return model;
    }

    /**
     * A zero payment carries no surcharge. On a return, a surcharge applies only when the company
     * allows surcharges on refunds. Otherwise the ticket's tax and subtotal are passed so that
     * getSurchargeAmount can work out the tax share of the payment.
     */
    @Override
    public double calculateSurcharge(TicketParm ticketParm, double paymentAmount) {
        if (paymentAmount == 0.0d) {
            return 0.0d;
        }
        if (FohHelper.isReturn(ticketParm)) {
            SharedCompanyBaseModel myCompany = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
            if (myCompany.getSurcharge().getIsSurchargeForRefund()) {
                return getSurchargeAmount(paymentAmount, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal(), FohHelper.isReturn(ticketParm));
            }
            return 0.0d;
        }
        return getSurchargeAmount(paymentAmount, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal(), FohHelper.isReturn(ticketParm));
    }

    /**
     * Picks the amount to charge from the due amount and an entered tip. When the company takes
     * the surcharge from the terminal, a normal payment returns amountDue plus tipEntered if
     * isNoTipsFromTerm, else amountDue alone. A late tip returns only tipEntered if
     * isNoTipsFromTerm, else 0. Without that company flag, a normal payment returns amountDue and
     * a late tip returns 0. Example with the flag set: due 40, tip 6, no terminal tips, not late
     * gives 46.
     */
    @Override
    public double calculateTipAmount(double amountDue, double tipEntered, boolean isLateTip, boolean isNoTipsFromTerm) {
        SharedCompanyBaseModel myCompany = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        if (myCompany.getSurcharge().getIsGetSurchargeFromTerm()) {
            if (!isLateTip) {
                if (isNoTipsFromTerm) {
                    amountDue += tipEntered;
                }
                return amountDue;
            } else if (isNoTipsFromTerm) {
                amountDue = tipEntered;
                return amountDue;
            }
        } else if (!isLateTip) {
            return amountDue;
        }
        amountDue = 0.0d;
        return amountDue;
    }

    /**
     * Adds a delta to the subtotal and the tax, then sets total to their sum, with each value
     * rounded. The total is rebuilt from the two rounded figures, so the three stay consistent.
     * Example: 10.00 and 0.80 plus 5.00 and 0.40 gives 15.00, 1.20 and 16.20. Negative deltas
     * subtract, which is how discounts enter.
     */
    @Override
    public void calculateTotal(TicketParm ticketParm, double subTotalW, double taxW) {
        ticketParm.getTicketBaseModel().getTicketTotals().setSubTotal(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal().doubleValue() + subTotalW, ticketParm.getSettingData().getRoundingDigits()));
        ticketParm.getTicketBaseModel().getTicketTotals().setTax(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() + taxW, ticketParm.getSettingData().getRoundingDigits()));
        ticketParm.getTicketBaseModel().getTicketTotals().setTotal(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() + ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal().doubleValue(), ticketParm.getSettingData().getRoundingDigits()));
    }

    /**
     * Splits a payment into the part that goes to the balance and the part that is tip, using
     * out-parameters. The balance due is the ticket total passed through
     * FohHelper.addRollUpTicketDiscount plus the roll-up ticket discount tax.
     */
    @Override
    public void getAmountToPay(TicketParm ticketParm, double paymentAmount, double tenderAmount, ParmOut<Double> amountToPay, ParmOut<Double> tipsToPay) {
        ParmOut<Double> paymentTotals = new ParmOut<>();
        ParmOut<Double> tipTotals = new ParmOut<>();
        getTotalPaymentAndTips(ticketParm, paymentTotals, tipTotals);
        double amountDue = FohHelper.addRollUpTicketDiscount(ticketParm, HelperUtils.getTicketTotal(ticketParm));
        double amountDue2 = amountDue + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue();
        // When the payment is smaller in magnitude than the tender amount, any overpayment against
        // the balance becomes tip. Example: due 50, already paid 20, payment 40: 60 exceeds 50, so
        // tips are 10 and the amount to pay is 30. Otherwise the whole payment goes to the balance
        // and the tip is 0.
        if (Math.abs(paymentAmount) < Math.abs(tenderAmount)) {
            if (Math.abs(paymentTotals.getValue().doubleValue() + paymentAmount) > Math.abs(amountDue2)) {
                tipsToPay.setValue(Double.valueOf((paymentTotals.getValue().doubleValue() + paymentAmount) - amountDue2));
                amountToPay.setValue(Double.valueOf(amountDue2 - paymentTotals.getValue().doubleValue()));
                return;
            }
            tipsToPay.setValue(0.0d);
            amountToPay.setValue(paymentAmount);
            return;
        }
        // In this branch amountDue2 cancels out, so the tip is the ticket tip minus tips already
        // paid: 8 - 3 = 5. The amount is the balance still unpaid.
        tipsToPay.setValue(Double.valueOf((ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue() + amountDue2) - tipTotals.getValue().doubleValue() - amountDue2));
        amountToPay.setValue(Double.valueOf(amountDue2 - paymentTotals.getValue().doubleValue()));
    }

    /**
     * Has the same structure as getSurchargeAmount but applies only to a percent surcharge; a flat
     * surcharge, or a zero value from FohHelper.getSurchargeAmount2, yields 0. The tax-to-subtotal
     * ratio is 0 when either value is 0, which avoids division by zero.
     */
    @Override
    public double getCashRebateAmount(double paymentAmount, double taxRate, double subTotal) {
        double cashRebate;
        double cashRebate2;
        double cashRebate3 = 0.0d;
        if (taxRate == 0.0d || subTotal == 0.0d) {
            cashRebate = 0.0d;
        } else {
            cashRebate = taxRate / subTotal;
        }
        SharedCompanyBaseModel myCompany = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        if (FohHelper.getSurchargeAmount2(myCompany) != 0.0d) {
            if (myCompany.getSurcharge().getIsPercent().booleanValue()) {
                // If the surcharge applies to tax, or the ticket has no tax ratio, the rate
                // applies to the whole payment. Otherwise the tax is stripped from the payment
                // first: tax 8 on subtotal 100 gives r = 8, so 108 becomes 108 - 108/108*8 = 100,
                // and a 3 percent rate then gives 3.00.
                if (myCompany.getSurcharge().getIsSurchargeOnTax()) {
                    cashRebate3 = FohHelper.getSurchargeAmount2(myCompany);
                } else if (cashRebate == 0.0d) {
                    cashRebate3 = FohHelper.getSurchargeAmount2(myCompany);
                } else {
                    cashRebate3 = cashRebate * 100.0d;
                    paymentAmount -= (paymentAmount / (100.0d + cashRebate3)) * cashRebate3;
                    cashRebate3 = FohHelper.getSurchargeAmount2(myCompany);
                }
                cashRebate2 = (cashRebate3 / 100.0d) * paymentAmount;
            } else {
                cashRebate2 = 0.0d;
            }
            // The last step puts the computed rebate into the returned variable; that variable
            // held the rate until this point.
            cashRebate3 = cashRebate2;
        }
        return Utilities.roundNumber(cashRebate3, 2);
    }

    /**
     * The ticket balance before tips and payments. It uses the same base as the amount due in
     * getAmountToPay: the total passed through addRollUpTicketDiscount plus the roll-up ticket
     * discount tax.
     */
    @Override
    public double getQualifySpendTotal(TicketParm ticketParm) {
        double ticketTotal = FohHelper.addRollUpTicketDiscount(ticketParm, HelperUtils.getTicketTotal(ticketParm));
        return ticketTotal + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue();
    }

    /**
     * Returns the surcharge for one payment, rounded to 2 digits. A percent surcharge works as in
     * getCashRebateAmount: the rate applies to the whole payment when the surcharge is on tax or
     * there is no tax ratio, and otherwise to the payment with its tax share removed. A flat
     * surcharge returns the FohHelper.getSurchargeAmount2 value as it is for any non-zero payment,
     * negated on a return so refunds reverse it. A zero payment, or a zero company value, gives 0.
     */
    @Override
    public double getSurchargeAmount(double paymentAmount, double taxRate, double subTotal, boolean isReturn) {
        double surchargeAmount;
        double taxRateBase;
        double taxRateBase2 = 0.0d;
        if (taxRate == 0.0d || subTotal == 0.0d) {
            taxRateBase = 0.0d;
        } else {
            taxRateBase = taxRate / subTotal;
        }
        SharedCompanyBaseModel myCompany = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        if (FohHelper.getSurchargeAmount2(myCompany) != 0.0d) {
            if (myCompany.getSurcharge().getIsPercent().booleanValue()) {
                if (myCompany.getSurcharge().getIsSurchargeOnTax()) {
                    taxRateBase2 = FohHelper.getSurchargeAmount2(myCompany);
                } else if (taxRateBase == 0.0d) {
                    taxRateBase2 = FohHelper.getSurchargeAmount2(myCompany);
                } else {
                    taxRateBase2 = taxRateBase * 100.0d;
                    // This removes the tax portion from a tax-inclusive payment: with r = 8, 54
                    // becomes 54 - 54/108*8 = 50.
                    paymentAmount -= (paymentAmount / (100.0d + taxRateBase2)) * taxRateBase2;
                    taxRateBase2 = FohHelper.getSurchargeAmount2(myCompany);
                }
                surchargeAmount = (taxRateBase2 / 100.0d) * paymentAmount;
            } else if (paymentAmount != 0.0d) {
                surchargeAmount = FohHelper.getSurchargeAmount2(myCompany);
                if (isReturn) {
                    surchargeAmount *= -1.0d;
                }
            } else {
                surchargeAmount = 0.0d;
            }
        } else {
            surchargeAmount = 0.0d;
        }
        return Utilities.roundNumber(surchargeAmount, 2);
    }

    /**
     * Sums, over items that allow ticket discounts and are taxable, the item total plus its
     * roll-up request and roll-up discount amounts, then rounds. recalculateTicketDiscount divides
     * this by getTotalAllowForTicketDiscount to get the taxable fraction.
     */
    @Override
    public double getTaxableAllowForTicketDiscount(TicketParm ticketParm) {
        return Utilities.roundNumber(RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getIsAllowTicketDiscount).filter(TicketItemBaseModel::getIsTaxable).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value)), ticketParm.getSettingData().getRoundingDigits());
    }

    /**
     * Derives an effective ticket tax percent. The base is the summed totalAmount of discountable
     * items that have a non-zero tax rate, and the tax is the ticket tax less those items' roll-up
     * discount tax. Example: tax 9, discount tax -1, base 125 gives 10/125*100 = 8. A zero base
     * returns 0 rather than dividing by zero. The result reads the ticket tax, so the item totals
     * must already be accumulated.
     */
    @Override
    public double getTicketTaxRate(TicketParm ticketParm) {
        double taxRateBase = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getIsAllowTicketDiscount).filter(item -> item.getItemNumbers().getTaxRate().doubleValue() != 0.0d).map(item -> item.getItemNumbers().getTotalAmount()).collect(Collectors.summingDouble(value -> value));
        double ticketTaxRate = 0.0d;
        if (taxRateBase != 0.0d) {
            double itemTax = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getIsAllowTicketDiscount).filter(item -> item.getItemNumbers().getTaxRate().doubleValue() != 0.0d).map(item -> item.getItemNumbers().getRollUpItemDiscountTax()).collect(Collectors.summingDouble(value -> value));
            ticketTaxRate = ((ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() - itemTax) / taxRateBase) * 100.0d;
        }
        return ticketTaxRate;
    }

    /**
     * Totals the item kinds that tips apply to: SERVICE, SERVICE_PACKAGE and RETAIL, each chosen
     * by its flag. Each item counts its total plus its roll-up request and discount amounts. When
     * all flags are set, one pass covers all three kinds. Otherwise the per-kind sums are added,
     * starting from 0, so with no flags set only 0 is rounded and passed on. The rounded sum is
     * always passed through FohHelper.addRollUpTicketDiscount.
     */
    @Override
    public double getTipableItemsTotal(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct) {
        double tipableItemsTotal;
        if (isTipOnService && isTipOnServicePackage && isTipOnProduct) {
            tipableItemsTotal = RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE) || item.getMenuItemType().equals(MenuItemType.RETAIL)).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value));
        } else {
            tipableItemsTotal = 0.0d;
            if (isTipOnService) {
                tipableItemsTotal = 0.0d + RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE)).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value));
            }
            if (isTipOnServicePackage) {
                tipableItemsTotal += RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value));
            }
            if (isTipOnProduct) {
                tipableItemsTotal += RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getMenuItemType().equals(MenuItemType.RETAIL)).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value));
            }
        }
        return FohHelper.addRollUpTicketDiscount(ticketParm, Utilities.roundNumber(tipableItemsTotal, ticketParm.getSettingData().getRoundingDigits()));
    }

    /**
     * The base for percent ticket discounts. It counts every item flagged to allow ticket
     * discounts, using the same per-item value as getTaxableAllowForTicketDiscount, and rounds the
     * sum.
     */
    @Override
    public double getTotalAllowForTicketDiscount(TicketParm ticketParm) {
        return Utilities.roundNumber(RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getIsAllowTicketDiscount).map(item -> FohHelper.getItemTotalAmount(item) + item.getItemNumbers().getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemDiscountAmount()).collect(Collectors.summingDouble(value -> value)), ticketParm.getSettingData().getRoundingDigits());
    }

    /**
     * Sums item quantities but skips PRE_PAID_PACKAGE_ITEM and SERVICE_PACKAGE_ITEM entries, so
     * package children are not counted on top of their package. The sum is not rounded.
     */
    @Override
    public double getTotalItemCount(TicketParm ticketParm) {
        return RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)).filter(item -> !item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)).map(item -> item.getItemNumbers().getQty()).collect(Collectors.summingDouble(value -> value));
    }

    /**
     * Sums the rounded totalAmount of each discount and rounds the sum again with the given
     * digits; an empty list gives 0.
     */
    @Override
    public double getTotalItemDiscount(List<DiscountInfoBaseModel> itemDiscounts, int roundingDigits) {
        return Utilities.roundNumber(RetroStream.getStream(itemDiscounts).map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(value -> value)), roundingDigits);
    }

    /**
     * Does the same for the rounded discount tax.
     */
    @Override
    public double getTotalItemDiscountTax(List<DiscountInfoBaseModel> itemDiscounts, int roundingDigits) {
        return Utilities.roundNumber(RetroStream.getStream(itemDiscounts).map(DiscountInfoBaseModel::getTotalTax).collect(Collectors.summingDouble(value -> value)), roundingDigits);
    }

    /**
     * Sums the request totals, rounded; an empty list gives 0.
     */
    @Override
    public double getTotalItemRequest(List<RequestInfoBaseModel> itemRequests, int roundingDigits) {
        return Utilities.roundNumber(RetroStream.getStream(itemRequests).map(RequestInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(value -> value)), roundingDigits);
    }

    /**
     * Sums the request taxes, rounded.
     */
    @Override
    public double getTotalItemRequestTax(List<RequestInfoBaseModel> itemRequests, int roundingDigits) {
        return Utilities.roundNumber(RetroStream.getStream(itemRequests).map(RequestInfoBaseModel::getTotalTax).collect(Collectors.summingDouble(value -> value)), roundingDigits);
    }

    /**
     * Counts each payment's amount and tip together in a single rounded sum.
     */
    @Override
    public double getTotalPayment(TicketParm ticketParm) {
        return Utilities.roundNumber(RetroStream.getStream(ticketParm.getTicketPayments()).map(payment -> payment.getAmount() + payment.getTip()).collect(Collectors.summingDouble(value -> value)), ticketParm.getSettingData().getRoundingDigits());
    }

    /**
     * Sums payment amounts and tips separately and rounds each, returning both through the
     * out-parameters so that callers can tell the tip apart from the balance.
     */
    @Override
    public void getTotalPaymentAndTips(TicketParm ticketParm, ParmOut<Double> totalPayment, ParmOut<Double> totalTips) {
        double amounts = RetroStream.getStream(ticketParm.getTicketPayments()).map(TicketPaymentBaseModel::getAmount).collect(Collectors.summingDouble(value -> value));
        double tips = RetroStream.getStream(ticketParm.getTicketPayments()).map(TicketPaymentBaseModel::getTip).collect(Collectors.summingDouble(value -> value));
        totalPayment.setValue(Utilities.roundNumber(amounts, ticketParm.getSettingData().getRoundingDigits()));
        totalTips.setValue(Utilities.roundNumber(tips, ticketParm.getSettingData().getRoundingDigits()));
    }

    /**
     * Sums ticket-level discount totals; the values are negative, so the result is negative or 0.
     */
    @Override
    public double getTotalTicketDiscount(List<DiscountInfoBaseModel> ticketDiscounts, int roundingDigits) {
        double totalTicketDiscount = RetroStream.getStream(ticketDiscounts).map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(value -> value));
        return Utilities.roundNumber(totalTicketDiscount, roundingDigits);
    }

    /**
     * Sums the tax effect of the ticket-level discounts.
     */
    @Override
    public double getTotalTicketDiscountTax(List<DiscountInfoBaseModel> ticketDiscounts, int roundingDigits) {
        double totalTicketDiscountTax = RetroStream.getStream(ticketDiscounts).map(DiscountInfoBaseModel::getTotalTax).collect(Collectors.summingDouble(value -> value));
        return Utilities.roundNumber(totalTicketDiscountTax, roundingDigits);
    }

    /**
     * Prepares the defaults for a new payment. A paymentAmount of 0 means paying the whole
     * remaining balance: the tip plus the ticket total, passed through addRollUpTicketDiscount,
     * plus the roll-up discount tax, minus the payment total. For example, 55 from that helper
     * with 20 paid gives 35. getAmountToPay then splits the payment, with amountDue acting as the
     * tender amount.
     */
    @Override
    public PaymentAmountParm prepPaymentAmount(final TicketParm ticketParm, final double amountDue, double paymentAmount, final PaymentTypeBaseModel paymentType) {
        if (paymentAmount == 0.0d) {
            final double ticketTotal = HelperUtils.getTicketTotal(ticketParm);
            double amountPlusTip = ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue() + ticketTotal;
            double totalDue = FohHelper.addRollUpTicketDiscount(ticketParm, amountPlusTip);
            paymentAmount = Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + totalDue - ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal().doubleValue(), ticketParm.getSettingData().getRoundingDigits());
        }
        ParmOut<Double> amountToPay = new ParmOut<>();
        ParmOut<Double> tipsToPay = new ParmOut<>();
        getAmountToPay(ticketParm, paymentAmount, amountDue, amountToPay, tipsToPay);
        final double myAmountDue = amountToPay.getValue().doubleValue();
        final double myTenderTips = tipsToPay.getValue().doubleValue();
        // The anonymous subclass below sets fields in an instance initializer, which can only read
        // final or effectively final locals; hence these copies.
        final double myPaymentAmount = paymentAmount;
        return new PaymentAmountParm() {
            {
                setAmountDue(amountDue);
                setPaymentAmount(myPaymentAmount);
                // The tender amount is the part of the payment that goes to the balance, and
                // tenderTips is the overpayment or remaining tip.
                setTenderAmount(myAmountDue);
                setTenderTips(myTenderTips);
                setIsSavePayment(true);
                setIsAllowChange(paymentType.getIsAllowChange());
                setIsAllowTip(paymentType.getIsAllowTip());
                setIsPromptInfo(paymentType.getIsPromptInfo());
                setPromptMessage(paymentType.getPromptMessage());
                setPaymentName(paymentType.getPaymentName());
                setPromptType(paymentType.getPromptType());
                // Surcharge and cash rebate start at 0 and are filled in later for each payment.
                setSurcharge(0.0d);
                setCashRebate(0.0d);
            }
        };
    }

    /**
     * Recomputes every ticket-level discount from current item values and rolls the results up
     * into the ticket totals. With no discounts it returns at once and leaves the roll-up fields
     * as they are.
     */
    @Override
    public void recalculateTicketDiscount(TicketParm ticketParm) {
        if (ticketParm.getTicketBaseModel().getTicketDiscounts().size() > 0) {
            // Computed once before the loop, so every percent discount uses the same base and the
            // discounts do not compound: two 10 percent discounts on 100 each give -10.
            double totalAllowForTicketDiscount = getTotalAllowForTicketDiscount(ticketParm);
            Iterator<DiscountInfoBaseModel> it = ticketParm.getTicketBaseModel().getTicketDiscounts().iterator();
            while (it.hasNext()) {
                DiscountInfoBaseModel discount = it.next();
                double taxableAllowForTicketDiscount = getTaxableAllowForTicketDiscount(ticketParm);
                // The taxable share as a fraction, with 0 when nothing is discountable to avoid
                // division by zero. For example, 60 taxable out of 100 gives 0.6.
                double myTaxableAllowForTicketDiscount = totalAllowForTicketDiscount != 0.0d ? taxableAllowForTicketDiscount / totalAllowForTicketDiscount : 0.0d;
                double myTicketTaxRate = getTicketTaxRate(ticketParm);
                // The setup amount goes in as roundingQty and a fixed 1.0 as roundingDigits, while
                // the settings' digits go last as roundingDigits2.
                DiscountDto discountDto = calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(), myTicketTaxRate, totalAllowForTicketDiscount, myTaxableAllowForTicketDiscount, 1.0d, discount.getSetupAmount(), discount.getDiscountMethod(), discount.getTaxOption(), ticketParm.getSettingData().getRoundingDigits());
                discount.setAmount(discountDto.getAmount());
                discount.setTotalAmount(discountDto.getTotalAmount());
                discount.setRoundAmountDiff(discountDto.getRoundAmountDiff());
                discount.setTax(discountDto.getTax());
                discount.setTotalTax(discountDto.getTotalTax());
                discount.setRoundTaxDiff(discountDto.getRoundTaxDiff());
            }
            // The sums are taken after the loop so that they include every updated discount.
            double totalTicketDiscount = getTotalTicketDiscount(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());
            double totalTicketDiscountTax = getTotalTicketDiscountTax(ticketParm.getTicketBaseModel().getTicketDiscounts(), ticketParm.getSettingData().getRoundingDigits());
            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountAmount(Double.valueOf(totalTicketDiscount));
            ticketParm.getTicketBaseModel().getTicketTotals().setRollUpTicketDiscountTax(Double.valueOf(totalTicketDiscountTax));
        }
    }

    /**
     * Rebuilds subtotal, tax and total from scratch. They are zeroed first because calculateTotal
     * only adds to them, so skipping the reset would count items twice.
     */
    @Override
    public void recalculateTicketTotals(TicketParm ticketParm) {
        ticketParm.getTicketBaseModel().getTicketTotals().setSubTotal(Double.valueOf(0.0d));
        ticketParm.getTicketBaseModel().getTicketTotals().setTax(Double.valueOf(0.0d));
        ticketParm.getTicketBaseModel().getTicketTotals().setTotal(Double.valueOf(0.0d));
        Iterator<TicketItemBaseModel> it = ticketParm.getTicketItems().iterator();
        while (it.hasNext()) {
            TicketItemBaseModel ticketItem = it.next();
            double myItemTotalAmount = FohHelper.getItemTotalAmount(ticketItem);
            double myItemTotalTax = ticketItem.getItemNumbers().getTotalTax();
            // Each item adds three deltas: its own amount and tax, its roll-up discount (usually
            // negative) and its roll-up request charges.
            calculateTotal(ticketParm, myItemTotalAmount, myItemTotalTax);
            double myItemDiscountAmount = ticketItem.getItemNumbers().getRollUpItemDiscountAmount();
            double myItemDiscountTax = ticketItem.getItemNumbers().getRollUpItemDiscountTax();
            calculateTotal(ticketParm, myItemDiscountAmount, myItemDiscountTax);
            double myItemRequestAmount = ticketItem.getItemNumbers().getRollUpItemRequestAmount();
            double myItemRequestTax = ticketItem.getItemNumbers().getRollUpItemRequestTax();
            calculateTotal(ticketParm, myItemRequestAmount, myItemRequestTax);
        }
        // The order matters. The discount pass uses getTicketTaxRate, which reads the ticket tax
        // built by the loop above, and percent tips are recomputed last from the latest figures.
        recalculateTicketDiscount(ticketParm);
        recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
    }

    /**
     * Only percent tips follow the ticket; flat tips are left untouched. The tip is rounded to 2
     * digits and then to the settings' digits, so 15 percent of 33.33 gives 5.00.
     */
    @Override
    public void recalculateTips(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct) {
        if (ticketParm.getTicketBaseModel().getTipType() == TipType.TIP_PCT) {
            double recalculatedTip = Utilities.roundNumber((ticketParm.getTicketBaseModel().getTicketTotals().getTipPct().doubleValue() / 100.0d) * getTipableItemsTotal(ticketParm, isTipOnService, isTipOnServicePackage, isTipOnProduct), 2);
            ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(Double.valueOf(Utilities.roundNumber(recalculatedTip, ticketParm.getSettingData().getRoundingDigits())));
        }
    }

    /**
     * Clears the tip entirely, including its type, and returns the amount that was removed so that
     * the caller can adjust its balances.
     */
    @Override
    public double removeTips(TicketParm ticketParm) {
        double result = ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue();
        ticketParm.getTicketBaseModel().setTipType(TipType.NONE);
        ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
        ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(0.0d);
        return result;
    }

    /**
     * Replaces the tip inside a prepared payment. The old tip is removed from amountDue and the
     * new one added, so due 50 with tip 5 becomes 45 and then 53 for a new tip of 8. paymentAmount
     * ends as the tender amount plus the new tip.
     */
    @Override
    public void resetNewTips(PaymentAmountParm paymentParm, double tenderTips) {
        paymentParm.setAmountDue(paymentParm.getAmountDue() - paymentParm.getTenderTips());
        paymentParm.setPaymentAmount(paymentParm.getPaymentAmount() - paymentParm.getTenderTips());
        paymentParm.setTenderTips(tenderTips);
        double amountDue = paymentParm.getAmountDue();
        paymentParm.setAmountDue(amountDue + paymentParm.getTenderTips());
        double tenderAmount = paymentParm.getTenderAmount();
        paymentParm.setPaymentAmount(tenderAmount + paymentParm.getTenderTips());
    }

    /**
     * The reverse of calculateTotal: it subtracts the deltas, rounds, and rebuilds total from the
     * rounded subtotal and tax.
     */
    @Override
    public void subtractTotal(TicketParm ticketParm, double subTotalD, double taxD) {
        ticketParm.getTicketBaseModel().getTicketTotals().setSubTotal(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal().doubleValue() - subTotalD, ticketParm.getSettingData().getRoundingDigits()));
        ticketParm.getTicketBaseModel().getTicketTotals().setTax(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() - taxD, ticketParm.getSettingData().getRoundingDigits()));
        ticketParm.getTicketBaseModel().getTicketTotals().setTotal(Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue() + ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal().doubleValue(), ticketParm.getSettingData().getRoundingDigits()));
    }

    /**
     * Pushes the current ticket to the customer-facing display over the socket, and only when the
     * signature tablet is on.
     */
    @Override
    public void updateCustomerDisplay(TicketParm ticketParm) {
        if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
            String signatureJson;
            // For a pole display, builds one row per item and then one row per item discount
            // beneath it. The item price is its total plus its roll-up discount amount.
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCustomerDisplay().getIsPoleDisplay()) {
                ArrayList<TicketItemDto> ticketItemDtos = new ArrayList<>();
                Iterator<TicketItemBaseModel> it = ticketParm.getTicketItems().iterator();
                while (it.hasNext()) {
                    TicketItemBaseModel item = it.next();
                    TicketItemDto ticketItemDto = new TicketItemDto();
                    ticketItemDto.setIsMenuItem(true);
                    ticketItemDto.setQty(item.getItemNumbers().getQty());
                    ticketItemDto.setItemName(item.getItemName());
                    double itemTotalAmount = item.getItemNumbers().getTotalAmount();
                    double rollUpItemDiscountAmount = item.getItemNumbers().getRollUpItemDiscountAmount();
                    ticketItemDto.setPrice(itemTotalAmount + rollUpItemDiscountAmount);
                    ticketItemDtos.add(ticketItemDto);
                    for (DiscountInfoBaseModel discountInfo : item.getItemDiscounts()) {
                        TicketItemDto itemDiscount = new TicketItemDto();
                        itemDiscount.setIsMenuItem(false);
                        itemDiscount.setQty(discountInfo.getQty());
                        itemDiscount.setItemName(discountInfo.getName());
                        itemDiscount.setPrice(discountInfo.getTotalAmount());
                        ticketItemDtos.add(itemDiscount);
                    }
                }
                SignatureDto signatureDto = new SignatureDto();
                signatureDto.setSignatureAction(SignatureDto.SignatureAction.UPDATE_DISPLAY);
                signatureDto.setTicketItemDtos(ticketItemDtos);
                signatureDto.setTicketSubTotal(ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal().doubleValue());
                double ticketTax = ticketParm.getTicketBaseModel().getTicketTotals().getTax().doubleValue();
                // The displayed tax includes the roll-up ticket discount tax. The displayed total
                // is the balance still owed: the total plus tip, passed through
                // addRollUpTicketDiscount, plus that tax, minus the payment total.
                signatureDto.setTicketTax(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + ticketTax);
                signatureDto.setTicketTip(ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue());
                double amountDue = ticketParm.getTicketBaseModel().getTicketTotals().getTotal().doubleValue();
                double totalDue = amountDue + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue();
                double totalDue2 = FohHelper.addRollUpTicketDiscount(ticketParm, totalDue);
                signatureDto.setTicketTotal((ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + totalDue2) - ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal().doubleValue());
                signatureDto.setTicketDiscount(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount().doubleValue());
                // The label is generic with no ticket discounts, the discount's own name with
                // exactly one, and a combined label with more than one.
                if (ticketParm.getTicketBaseModel().getTicketDiscounts().size() == 0) {
                    signatureDto.setTicketDiscountName("DISCOUNT");
                } else if (ticketParm.getTicketBaseModel().getTicketDiscounts().size() == 1) {
                    signatureDto.setTicketDiscountName(ticketParm.getTicketBaseModel().getTicketDiscounts().get(0).getName());
                } else {
                    signatureDto.setTicketDiscountName("MULT DISCOUNT");
                }
                signatureJson = ModelHelper.modelToJson(signatureDto);
            } else {
                // Without a pole display, an update with no items and zero amounts is still sent.
                SignatureDto signatureDto2 = new SignatureDto();
                signatureDto2.setSignatureAction(SignatureDto.SignatureAction.UPDATE_DISPLAY);
                signatureDto2.setTicketItemDtos(null);
                signatureDto2.setTicketSubTotal(0.0d);
                signatureDto2.setTicketTotal(0.0d);
                signatureDto2.setTicketTip(0.0d);
                signatureDto2.setTicketDiscount(0.0d);
                signatureJson = ModelHelper.modelToJson(signatureDto2);
            }
            POSApplication.POSApp.getSocketWrapper().sendCustomerDisplay(signatureJson);
        }
    }

    /**
     * Syncs the ticket's payment total and tip with the payments recorded so far. The payment
     * total counts amounts and tips together.
     */
    @Override
    public void updateTicketPaymentAndTips(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct, boolean isTipEntered) {
        ParmOut<Double> totalPayment = new ParmOut<>();
        ParmOut<Double> totalTips = new ParmOut<>();
        getTotalPaymentAndTips(ticketParm, totalPayment, totalTips);
        ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(Double.valueOf(totalPayment.getValue().doubleValue() + totalTips.getValue().doubleValue()));
        // When no tip was entered, the original tip wins while the collected tips are smaller in
        // magnitude. In that case the amount and percent are restored and a percent tip is
        // recomputed from the settings' flags, not from this method's parameters.
        if (!isTipEntered) {
            if (Math.abs(totalTips.getValue().doubleValue()) < Math.abs(ticketParm.getOriginalTipAmount())) {
                ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(Double.valueOf(ticketParm.getOriginalTipAmount()));
                ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(Double.valueOf(ticketParm.getOriginalTipPct()));
                recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
                return;
            } else if (Math.abs(totalTips.getValue().doubleValue()) >= Math.abs(ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt().doubleValue())) {
                ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(totalTips.getValue());
            } else if (ticketParm.getOriginalTipAmount() != 0.0d) {
                ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(Double.valueOf(ticketParm.getOriginalTipAmount()));
                totalTips.setValue(Double.valueOf(ticketParm.getOriginalTipAmount()));
            } else {
                ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(totalTips.getValue());
            }
            double tipableItemsTotal = getTipableItemsTotal(ticketParm, isTipOnService, isTipOnServicePackage, isTipOnProduct);
            // The switch runs default first in source order, but Java still matches TIP_FLAT and
            // TIP_PCT by label. Any other type with non-zero tips becomes TIP_FLAT.
            switch (ticketParm.getTicketBaseModel().getTipType()) {
                default:
                    if (totalTips.getValue().doubleValue() != 0.0d) {
                        ticketParm.getTicketBaseModel().setTipType(TipType.TIP_FLAT);
                        return;
                    }
                    return;
                case TIP_FLAT:
                    ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
                    return;
                case TIP_PCT:
                    // This derives the percent from the tip and the tipable total: a tip of 6 on
                    // 40 gives 15. A zero total gives 0 rather than dividing by zero.
                    if (tipableItemsTotal != 0.0d) {
                        ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(Double.valueOf((totalTips.getValue().doubleValue() / tipableItemsTotal) * 100.0d));
                        return;
                    } else {
                        ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
                        return;
                    }
            }
        } else {
            // With an entered tip, the collected tips always become the ticket tip, and the type
            // is updated in the same way as above.
            ticketParm.getTicketBaseModel().getTicketTotals().setTipAmt(totalTips.getValue());
            double tipableItemsTotal2 = getTipableItemsTotal(ticketParm, isTipOnService, isTipOnServicePackage, isTipOnProduct);
            switch (ticketParm.getTicketBaseModel().getTipType()) {
                default:
                    if (totalTips.getValue().doubleValue() != 0.0d) {
                        ticketParm.getTicketBaseModel().setTipType(TipType.TIP_FLAT);
                        return;
                    }
                    return;
                case TIP_FLAT:
                    ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
                    return;
                case TIP_PCT:
                    if (tipableItemsTotal2 != 0.0d) {
                        ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(Double.valueOf((totalTips.getValue().doubleValue() / tipableItemsTotal2) * 100.0d));
                        return;
                    } else {
                        ticketParm.getTicketBaseModel().getTicketTotals().setTipPct(0.0d);
                        return;
                    }
            }
        }
    }

    /**
     * Rolls the per-payment surcharge and cash rebate up onto the ticket, but only when a
     * surcharge is configured and at least one payment exists. Otherwise both roll-ups are written
     * as 0, which clears any earlier values.
     */
    @Override
    public void updateTicketSurcharge(TicketParm ticketParm) {
        double rollUpSurcharge = 0.0d;
        double rollUpCashRebate = 0.0d;
        SharedCompanyBaseModel myCompany = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        if (FohHelper.getSurchargeAmount2(myCompany) != 0.0d && ticketParm.getTicketPayments().size() > 0) {
            Iterator<TicketPaymentBaseModel> it = ticketParm.getTicketPayments().iterator();
            while (it.hasNext()) {
                TicketPaymentBaseModel ticketPayment = it.next();
                rollUpSurcharge += ticketPayment.getSurcharge();
                rollUpCashRebate += ticketPayment.getCashRebate();
            }
            // A flat surcharge with nothing collected yet falls back to the configured amount.
            if (!myCompany.getSurcharge().getIsPercent().booleanValue() && rollUpSurcharge == 0.0d) {
                rollUpCashRebate = FohHelper.getSurchargeAmount2(myCompany);
            }
        }
        // The surcharge roll-up goes on the ticket totals and the cash rebate roll-up on the
        // ticket model itself.
        ticketParm.getTicketBaseModel().getTicketTotals().setRollUpSurcharge(Double.valueOf(rollUpSurcharge));
        ticketParm.getTicketBaseModel().setRollUpCashRebate(Double.valueOf(rollUpCashRebate));
    }

    /**
     * A predicate form of the PRE_PAID_PACKAGE_ITEM exclusion that getTotalItemCount applies
     * inline.
     */
    static boolean isNotPrePaidPackageItem(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * A predicate form of the SERVICE_PACKAGE_ITEM exclusion.
     */
    static boolean isNotServicePackageItem(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * Reads an item's quantity, boxed as it is stored.
     */
    static Double getItemQty(TicketItemBaseModel item) {
        return item.getItemNumbers().getQty();
    }

    /**
     * Unboxes the Double, so a null value throws NullPointerException.
     */
    static double unwrapItemCount(Double value) {
        return value;
    }

    /**
     * Unboxes in the same way, with the same failure on null.
     */
    static double unwrapTipsAndPayment(Double value) {
        return value;
    }
}
