/*
 * Top level of a three-level payments model, in which a wrapper holds grand totals and a list of
 * PaymentsGroup entries, and each group holds PaymentsItem entries.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter;

import java.util.List;

public class PaymentsWrapper {

    /**
     * These are plain stored values, so nothing checks them against the totals held by the groups.
     */
    public double amountTotal;
    public double tipTotal;
    public List<PaymentsGroup> paymentsGroups;

    public double getAmountTotal() {
        return amountTotal;
    }

    public List<PaymentsGroup> getPaymentsGroups() {
        return paymentsGroups;
    }

    public double getTipTotal() {
        return tipTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setPaymentsGroups(List<PaymentsGroup> paymentsGroups) {
        this.paymentsGroups = paymentsGroups;
    }

    public void setTipTotal(double tipTotal) {
        this.tipTotal = tipTotal;
    }
}
