/*
 * Captures everything needed to add a sized item: the product, item type, category, user,
 * attendance, size abbreviation and price. On execute, it passes them unchanged to
 * AddRetail.addItemWithSize. That call adds the row and then closes the size selection fragment.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddItemSizelCmd implements ICommand {
    private final AddRetail addRetail;
    private final ProductBaseModel productBaseModel;
    private final MenuItemType menuItemType;
    private final String categoryId;
    private final UserInfoBaseModel userInfo;
    private final AttendanceInfoBaseModel attendanceInfo;
    /**
     * The abbreviation is stored on the ticket row as given, and the price is used in place of the
     * product's own price.
     */
    private final String sizeAbbr;
    private final double price;

    public DoAddItemSizelCmd(
            AddRetail addRetail,
            ProductBaseModel productBaseModel,
            MenuItemType menuItemType,
            String categoryId,
            UserInfoBaseModel userInfo,
            AttendanceInfoBaseModel attendanceInfo,
            String sizeAbbr,
            double price) {

        this.addRetail = addRetail;
        this.productBaseModel = productBaseModel;
        this.menuItemType = menuItemType;
        this.categoryId = categoryId;
        this.userInfo = userInfo;
        this.attendanceInfo = attendanceInfo;
        this.sizeAbbr = sizeAbbr;
        this.price = price;
    }

    @Override
    public void execute() {
        // No rule check runs here; the row is added directly with the stored user and attendance,
        // and the UI is refreshed afterwards.
        addRetail.addItemWithSize(
                productBaseModel,
                menuItemType,
                categoryId,
                userInfo,
                attendanceInfo,
                sizeAbbr,
                price
        );
    }
}
