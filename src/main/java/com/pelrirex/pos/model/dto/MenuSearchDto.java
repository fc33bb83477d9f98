/*
 * Describes one entry in a menu search result, which may stand for either a category or a menu
 * item. The isCategoy flag says which, alongside the ids, a position, a display name, a color, a
 * barcode, a price and a list of names. Every field is a bare property with no defaults beyond
 * Java's own (false, 0, 0.0, null) and no checks between fields.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.MenuItemType;

import java.util.List;

public class MenuSearchDto {

    /**
     * Spelled isCategoy, and its accessors getIsCategoy and setIsCategoy keep that spelling, so
     * any lookup by property name must use it as written.
     */
    private boolean isCategoy;
    private String categoryId;
    private String menuItemId;
    private MenuItemType menuItemType;
    private int categoryPosition;
    private String itemName;
    /**
     * A plain int with no range check; every int value is accepted.
     */
    private int backColor;
    private String barcodeId;
    private double price;
    /**
     * Kept separately from itemName. Setting one never updates the other, and this list stays null
     * until setItemNames is called.
     */
    private List<String> itemNames;

    public int getBackColor() {
        return backColor;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    /**
     * Uses a get prefix rather than is for a boolean. Bean tools that expect isX for booleans
     * still find it through this getter.
     */
    public boolean getIsCategoy() {
        return isCategoy;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getItemNames() {
        return itemNames;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public double getPrice() {
        return price;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public void setIsCategoy(boolean isCategoy) {
        this.isCategoy = isCategoy;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNames(List<String> itemNames) {
        this.itemNames = itemNames;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
