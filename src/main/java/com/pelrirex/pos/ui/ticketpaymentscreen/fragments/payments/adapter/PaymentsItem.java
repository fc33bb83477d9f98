/*
 * Describes a single payment row with its ticket number, payer, business date, amount and tip, as
 * plain fields with accessors and no checks.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter;

import java.util.Date;

public class PaymentsItem {

    public int ticketNum;
    public String paidBy;
    /**
     * getBusinessDate returns this same Date object, and Date is mutable, so a caller that changes
     * it also changes the item.
     */
    public Date businessDate;
    public double amount;
    public double tips;

    public double getAmount() {
        return amount;
    }

    public Date getBusinessDate() {
        return businessDate;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public double getTips() {
        return tips;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTips(double tips) {
        this.tips = tips;
    }
}
