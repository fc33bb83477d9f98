/*
 * Groups a product model with a category id, a menItemType value, a selectedQueueGroupId and user
 * and attendance models, so they travel as one object. Every field starts null. Setters store
 * references without copying, so later changes to a passed model show through its getter.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

public class SaveProductInfoDto {
    private AttendanceInfoBaseModel attendanceInfo;
    private String categoryId;
    /**
     * The field and its accessors are spelled menItemType, so any bean-property mapping uses that
     * exact name.
     */
    private MenuItemType menItemType;
    private ProductBaseModel product;
    private String selectedQueueGroupId;
    private UserInfoBaseModel userInfo;

    public AttendanceInfoBaseModel getAttendanceInfo() {
        return attendanceInfo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public MenuItemType getMenItemType() {
        return menItemType;
    }

    public ProductBaseModel getProduct() {
        return product;
    }

    public String getSelectedQueueGroupId() {
        return selectedQueueGroupId;
    }

    public UserInfoBaseModel getUserInfo() {
        return userInfo;
    }

    public void setAttendanceInfo(AttendanceInfoBaseModel attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setMenItemType(MenuItemType menItemType) {
        this.menItemType = menItemType;
    }

    public void setProduct(ProductBaseModel product) {
        this.product = product;
    }

    public void setSelectedQueueGroupId(String selectedQueueGroupId) {
        this.selectedQueueGroupId = selectedQueueGroupId;
    }

    public void setUserInfo(UserInfoBaseModel userInfo) {
        this.userInfo = userInfo;
    }
}
