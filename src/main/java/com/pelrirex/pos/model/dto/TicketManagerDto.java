/*
 * Holds one row of ticket summary data (ticket number and id, a double total, a payment-type
 * display string, customer name, a selection flag and an int order), with plain accessors and no
 * logic.
 */
package com.pelrirex.pos.model.dto;

public class TicketManagerDto {
    private int ticketNum;
    private String ticketId;
    /**
     * Kept as a plain double, with no rounding or formatting applied in this class.
     */
    private double total;
    private String paymentTypeShow;
    private String customerName;
    /**
     * Defaults to false and changes only through setIsSelected.
     */
    private boolean isSelected;
    private int order;

    public String getCustomerName() {
        return customerName;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public int getOrder() {
        return order;
    }

    public String getPaymentTypeShow() {
        return paymentTypeShow;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public double getTotal() {
        return total;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPaymentTypeShow(String paymentTypeShow) {
        this.paymentTypeShow = paymentTypeShow;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
