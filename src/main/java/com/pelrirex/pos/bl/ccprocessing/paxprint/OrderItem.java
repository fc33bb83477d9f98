package com.pelrirex.pos.bl.ccprocessing.paxprint;

/** One line of the test receipt: item name, quantity and unit price. */
public class OrderItem {
    private final String name;
    private final int number;
    private final float price;

    public OrderItem(String name, int number, float price) {
        this.name = name;
        this.number = number;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public float getPrice() {
        return price;
    }
}
