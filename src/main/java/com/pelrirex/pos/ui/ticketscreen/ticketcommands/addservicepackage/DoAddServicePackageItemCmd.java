/*
 * Command that re-enters the add flow at the price-option step for a chosen product, employee and
 * attendance, with no rule check. On execute, a UNIQUE_PRICE product is added at once, and a
 * REQUEST_PRICE product opens the price keypad.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddServicePackageItemCmd implements ICommand {
    private final AddServicePackage addServicePackage;
    private final ProductBaseModel selectProduct;
    private final UserInfoBaseModel userInfoForItem;
    private final AttendanceInfoBaseModel attendanceInfoForItem;
    private final String categoryId;
    public DoAddServicePackageItemCmd(AddServicePackage addServicePackage, ProductBaseModel selectProduct, UserInfoBaseModel userInfoForItem, AttendanceInfoBaseModel attendanceInfoForItem, String categoryId) {
        this.addServicePackage = addServicePackage;
        this.selectProduct = selectProduct;
        this.userInfoForItem = userInfoForItem;
        this.attendanceInfoForItem = attendanceInfoForItem;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        // The user and attendance captured here are passed as they are, so the rows are attributed
        // to them and not to the ticket's current user.
        this.addServicePackage.addServicePackageByPriceOption(this.selectProduct, this.userInfoForItem, this.attendanceInfoForItem, this.categoryId);
    }
}
