/*
 * Records one gift card history entry: amount, log type, date, reason, ticket number, tip and used
 * points. Each is held as set, with plain accessors.
 */
package com.pelrirex.pos.model.dto;

import java.util.Date;

public class GiftCardPaymentHistoryDto {
    /**
     * Amount is a String while tip is a double, so summing amounts means parsing them. This class
     * neither formats nor parses it.
     */
    private String amount;
    private String logType;
    private Date paymentDate;
    private String reason;
    private int ticketNum;
    private double tip;
    /**
     * An int count kept apart from amount; no conversion between points and money is done here.
     */
    private int usedPoints;

    public String getAmount() {
        return amount;
    }

    public String getLogType() {
        return logType;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public String getReason() {
        return reason;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public double getTip() {
        return tip;
    }

    public int getUsedPoints() {
        return usedPoints;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public void setUsedPoints(int usedPoints) {
        this.usedPoints = usedPoints;
    }
}
