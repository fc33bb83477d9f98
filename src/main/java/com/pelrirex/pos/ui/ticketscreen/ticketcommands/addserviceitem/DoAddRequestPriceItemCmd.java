/*
 * Defers a call to AddServiceItem.addRequestPriceItem as an ICommand. It holds the product, menu
 * item type, category id, user, attendance info and entered price. Apart from the price, these
 * match the SaveProductInfoDto fields that doAddServiceItem stores for the REQUEST_PRICE case, and
 * execute forwards all of them unchanged.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddRequestPriceItemCmd implements ICommand {

    private final AddServiceItem addServiceItem;
    private final ProductBaseModel productBaseModel;
    private final MenuItemType menuItemType;
    private final String categoryId;
    private final UserInfoBaseModel userInfo;
    private final AttendanceInfoBaseModel attendanceInfo;
    /**
     * Goes onto the new row exactly as given; the constructor does no range check, so a value of 0
     * passes straight through.
     */
    private final double price;

    public DoAddRequestPriceItemCmd(AddServiceItem addServiceItem, ProductBaseModel productBaseModel, MenuItemType menuItemType, String categoryId, UserInfoBaseModel userInfo, AttendanceInfoBaseModel attendanceInfo, double price){
        this.addServiceItem=addServiceItem;
        this.productBaseModel=productBaseModel;
        this.menuItemType=menuItemType;
        this.categoryId=categoryId;
        this.userInfo=userInfo;
        this.attendanceInfo=attendanceInfo;
        this.price=price;

    }

    @Override
    public void execute() {
        addServiceItem.addRequestPriceItem(productBaseModel,menuItemType,categoryId,userInfo,attendanceInfo,price);
    }
}
