/*
 * Holds one sold item's line as seen for a customer: ticket number, employee, item name and type,
 * price, quantity and business date. Each value is set and read directly, with no validation and
 * no derived totals.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.MenuItemType;

import java.util.Date;

public class CustomerItemDto {
    private String employeeName;
    private String itemName;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real ticket number of 0.
     */
    private int ticketNum;

    public Date getBusinessDate() {
        return businessDate;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getItemName() {
        return itemName;
    }

    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public double getPrice() {
        return price;
    }

    public double getQty() {
        return qty;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    private MenuItemType menuItemType;
    private double price;
    /**
     * Kept as a double, so fractional quantities are stored as given. No line total of price times
     * qty is computed here.
     */
    private double qty;
    private Date businessDate;
}
