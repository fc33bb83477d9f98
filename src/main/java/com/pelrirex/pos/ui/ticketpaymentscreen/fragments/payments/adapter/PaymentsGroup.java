/*
 * Holds one named group of payments, with its stored amount and tip totals and the list of items
 * that belong to it.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter;

import java.util.List;

public class PaymentsGroup {

    public String paymentName;
    /**
     * Totals are stored as set and are never summed from paymentsItems, so a caller that changes
     * the items must update them too; being doubles, adding 0.1 and 0.2 gives 0.30000000000000004
     * rather than 0.3.
     */
    public double amountTotal;
    public double tipTotal;
    public List<PaymentsItem> paymentsItems;

    public double getAmountTotal() {
        return amountTotal;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public List<PaymentsItem> getPaymentsItems() {
        return paymentsItems;
    }

    public double getTipTotal() {
        return tipTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentsItems(List<PaymentsItem> paymentsItems) {
        this.paymentsItems = paymentsItems;
    }

    public void setTipTotal(double tipTotal) {
        this.tipTotal = tipTotal;
    }
}
