/*
 * Describes one SMS menu option: id, name, whether it is paid per credit, price, an int value, a
 * quantity and a selection flag. Nothing checks the relations between these fields.
 */
package com.pelrirex.pos.model.dto;

public class SmsMenuDto {

    private String id;
    private String name;
    private boolean isPayPerCredit;
    private double price;
    private int value;
    private int qty;
    private boolean isSelected;

    /**
     * isSelected and getIsSelected both read the same field, so either name reports the same
     * state.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public String getId() {
        return id;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reads the field set by setIsPayPerCredit. The getter name as written has to be used by any
     * caller or bean mapping.
     */
    public boolean getgIsPayPerCredit() {
        return isPayPerCredit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPayPerCredit(boolean isPayPerCredit) {
        this.isPayPerCredit = isPayPerCredit;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
