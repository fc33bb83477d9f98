/*
 * Declares the ticket arithmetic: subtotal and tax, item and ticket discounts, requests, surcharge
 * and cash rebate, tips, and the amounts a payment covers. Methods that read or update a whole
 * ticket take TicketParm. The totalling helpers over discount and request lists take the list and
 * an int roundingDigits instead. getAmountToPay and getTotalPaymentAndTips return two values each
 * through ParmOut holders. prepPaymentAmount returns a PaymentAmountParm that resetNewTips later
 * takes.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.List;

public interface ITotalBl {
    double addTips(TicketParm ticketParm, TipType tipType, double amount, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct);

    /**
     * Three rounding inputs come in different types: roundingDigits and roundingQty as double and
     * roundingDigits2 as int. Swapping them still compiles, so check positions.
     */
    DiscountDto calculateItemDiscountAndTax(boolean isTaxExempt, double taxRateBase, double totalAllowForTicketDiscount, double taxableAllowForTicketDiscount, double roundingDigits, double roundingQty, DiscountMethod discountMethod, ApplyTaxOption applyTaxOption, int roundingDigits2);

    double calculateSurcharge(TicketParm ticketParm, double paymentAmount);

    double calculateTipAmount(double amountDue, double tipEntered, boolean isLateTip, boolean isNoTipsFromTerm);

    /**
     * Has the same (ticket, subtotal, tax) shape as subtractTotal.
     */
    void calculateTotal(TicketParm ticketParm, double subTotalW, double taxW);

    /**
     * amountToPay and tipsToPay are out-parameters; the caller creates the ParmOut holders and
     * reads them after the call returns.
     */
    void getAmountToPay(TicketParm ticketParm, double paymentAmount, double tenderAmount, ParmOut<Double> amountToPay, ParmOut<Double> tipsToPay);

    double getCashRebateAmount(double paymentAmount, double taxRate, double subTotal);

    double getQualifySpendTotal(TicketParm ticketParm);

    /**
     * Takes the same three amounts as getCashRebateAmount, plus an isReturn flag.
     */
    double getSurchargeAmount(double paymentAmount, double taxRate, double subTotal, boolean isReturn);

    double getTaxableAllowForTicketDiscount(TicketParm ticketParm);

    double getTicketTaxRate(TicketParm ticketParm);

    double getTipableItemsTotal(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct);

    double getTotalAllowForTicketDiscount(TicketParm ticketParm);

    double getTotalItemCount(TicketParm ticketParm);

    /**
     * Item and ticket discounts, and item requests, each come as a pair of methods: one for the
     * amount and one for its tax, over the same list and rounding digits.
     */
    double getTotalItemDiscount(List<DiscountInfoBaseModel> itemDiscounts, int roundingDigits);

    double getTotalItemDiscountTax(List<DiscountInfoBaseModel> itemDiscounts, int roundingDigits);

    double getTotalItemRequest(List<RequestInfoBaseModel> itemRequests, int roundingDigits);

    double getTotalItemRequestTax(List<RequestInfoBaseModel> itemRequests, int roundingDigits);

    double getTotalPayment(TicketParm ticketParm);

    /**
     * Both totals come back through ParmOut holders instead of a return value.
     */
    void getTotalPaymentAndTips(TicketParm ticketParm, ParmOut<Double> totalPayment, ParmOut<Double> totalTips);

    double getTotalTicketDiscount(List<DiscountInfoBaseModel> ticketDiscounts, int roundingDigits);

    double getTotalTicketDiscountTax(List<DiscountInfoBaseModel> ticketDiscounts, int roundingDigits);

    PaymentAmountParm prepPaymentAmount(TicketParm ticketParm, double amountDue, double paymentAmount, PaymentTypeBaseModel paymentType);

    void recalculateTicketDiscount(TicketParm ticketParm);

    void recalculateTicketTotals(TicketParm ticketParm);

    /**
     * Takes the same three tip-scope flags as addTips and getTipableItemsTotal.
     */
    void recalculateTips(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct);

    double removeTips(TicketParm ticketParm);

    void resetNewTips(PaymentAmountParm paymentParm, double tenderTips);

    void subtractTotal(TicketParm ticketParm, double subTotalD, double taxD);

    void updateCustomerDisplay(TicketParm ticketParm);

    void updateTicketPaymentAndTips(TicketParm ticketParm, boolean isTipOnService, boolean isTipOnServicePackage, boolean isTipOnProduct, boolean isTipEntered);

    void updateTicketSurcharge(TicketParm ticketParm);
}
