/*
 * Command that stores a product, user, attendance, price and category, and on execute runs
 * addPackageWithPriceOption, which picks between the mix-and-match picker, a direct add and a
 * price prompt. Unlike AddPrepaidPackageCmd, it skips the return-ticket and permission checks.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddPrepaidPackageItemCmd implements ICommand {
    private final AddPrepaidPackage addPrepaidPackage;
    private final ProductBaseModel selectProduct;
    private final String categoryId;
    private final double price;
    private final UserInfoBaseModel userInfoForItem;
    private final AttendanceInfoBaseModel attendanceInfoForItem;

    public DoAddPrepaidPackageItemCmd(AddPrepaidPackage addPrepaidPackage, ProductBaseModel selectProduct, UserInfoBaseModel userInfoForItem, AttendanceInfoBaseModel attendanceInfoForItem, double price, String categoryId) {
        this.addPrepaidPackage = addPrepaidPackage;
        this.selectProduct = selectProduct;
        this.userInfoForItem = userInfoForItem;
        this.attendanceInfoForItem = attendanceInfoForItem;
        this.price = price;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        // The arguments are reordered for the call: price first, then attendance, product, user
        // and category last.
        addPrepaidPackage.addPackageWithPriceOption(price, attendanceInfoForItem, selectProduct, userInfoForItem,
                categoryId);
    }
}
