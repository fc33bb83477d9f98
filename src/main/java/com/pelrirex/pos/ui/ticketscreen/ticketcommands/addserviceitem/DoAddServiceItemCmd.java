/*
 * Defers a call to AddServiceItem.doAddServiceItem as an ICommand, skipping the rule check that
 * addServiceItem runs first. execute forwards the captured product, user, attendance info and
 * category id unchanged. The product's price option then decides whether the item is added at once
 * or a price screen opens.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddServiceItemCmd implements ICommand {

    private final AddServiceItem addServiceItem;
    private final ProductBaseModel selectProduct;
    private final UserInfoBaseModel userInfoForItem;
    private final AttendanceInfoBaseModel attendanceInfoForItem;
    private final String categoryId;

    public DoAddServiceItemCmd(AddServiceItem addServiceItem, ProductBaseModel selectProduct, UserInfoBaseModel userInfoForItem, AttendanceInfoBaseModel attendanceInfoForItem, String categoryId){

        this.addServiceItem=addServiceItem;
        this.selectProduct=selectProduct;
        this.userInfoForItem=userInfoForItem;
        this.attendanceInfoForItem=attendanceInfoForItem;
        this.categoryId=categoryId;
    }

    @Override
    public void execute() {
        addServiceItem.doAddServiceItem(selectProduct,userInfoForItem,attendanceInfoForItem,categoryId);
    }
}
