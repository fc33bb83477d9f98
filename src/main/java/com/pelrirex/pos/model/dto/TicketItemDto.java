/*
 * Carries one ticket line: a menu-item flag, its name, a primitive price and a boxed quantity.
 */
package com.pelrirex.pos.model.dto;

public class TicketItemDto {

    private boolean isMenuItem;
    private double price;
    /**
     * A boxed Double, so unlike price it can be null. It starts as null, and unboxing it into a
     * double without a check throws NullPointerException.
     */
    private Double qty;
    private String itemName;

    public boolean getIsMenuItem() {
        return isMenuItem;
    }

    public String getItemName() {
        return itemName;
    }

    public double getPrice() {
        return price;
    }

    public Double getQty() {
        return qty;
    }

    public void setIsMenuItem(boolean isMenuItem) {
        this.isMenuItem = isMenuItem;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

}
