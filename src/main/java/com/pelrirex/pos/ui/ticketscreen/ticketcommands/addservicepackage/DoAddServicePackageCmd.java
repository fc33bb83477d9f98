/*
 * Command that goes straight to row creation with a price already known, skipping both the rule
 * check and the price-option switch. It captures everything needed for
 * AddServicePackage.addServicePackageRows and passes it on when executed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddServicePackageCmd implements ICommand {
    private final AddServicePackage addServicePackage;
    private final ProductBaseModel productBaseModel;
    private final UserInfoBaseModel userInfo;
    private final AttendanceInfoBaseModel attendanceInfo;
    private final String categoryId;
    private final double price;
    public DoAddServicePackageCmd(AddServicePackage addServicePackage, ProductBaseModel productBaseModel, UserInfoBaseModel userInfo, AttendanceInfoBaseModel attendanceInfo, String categoryId, double price) {
        this.addServicePackage = addServicePackage;
        this.productBaseModel = productBaseModel;
        this.userInfo = userInfo;
        this.attendanceInfo = attendanceInfo;
        this.categoryId = categoryId;
        this.price = price;
    }

    @Override
    public void execute() {
        // The argument order differs from the constructor's: price comes first and attendance info
        // before the product, so keep it matched to addServicePackageRows.
        this.addServicePackage.addServicePackageRows(this.price, this.attendanceInfo, this.productBaseModel, this.userInfo, this.categoryId);
    }
}
