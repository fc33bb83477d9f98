/*
 * Carries one menu item for a mix-and-match selection: whether it is selected, its id, name and
 * price, and a package usage type with a count. The values are stored as given.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.PackageUsageType;

public class MixMatchDto {

    /**
     * Defaults to false, so a new instance counts as unselected until setIsSelected(true) is
     * called.
     */
    private boolean isSelected;
    private String menuItemId;
    private double price;
    private PackageUsageType packageUsageType;
    /**
     * A double rather than an int, so fractional counts such as 0.5 are stored as given; no check
     * ties it to packageUsageType.
     */
    private double packageUsageCount;
    private String itemName;

    /**
     * Boolean read through getIsSelected rather than isSelected, matching setIsSelected.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public double getPackageUsageCount() {
        return packageUsageCount;
    }

    public PackageUsageType getPackageUsageType() {
        return packageUsageType;
    }

    public double getPrice() {
        return price;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setPackageUsageCount(double packageUsageCount) {
        this.packageUsageCount = packageUsageCount;
    }

    public void setPackageUsageType(PackageUsageType packageUsageType) {
        this.packageUsageType = packageUsageType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
