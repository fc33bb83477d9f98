/*
 * Groups a category id, a MenuItemType, a price and a list of selected ProductBaseModel objects.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;

import java.util.List;

public class ProductDto {
    private String categoryId;
    private MenuItemType menuItemType;
    private double price;
    /**
     * The list is stored and returned by reference with no copy, so changes made by the setter's
     * caller or the getter's caller show up in this object; it is null until set.
     */
    private List<ProductBaseModel> selectProducts;

    public String getCategoryId() {
        return categoryId;
    }

    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductBaseModel> getSelectProducts() {
        return selectProducts;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelectProducts(List<ProductBaseModel> selectProducts) {
        this.selectProducts = selectProducts;
    }
}
