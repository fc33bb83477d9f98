/*
 * Captures a product, user, attendance, price and category id, and on execute calls
 * AddRetail.addProductItem directly. This skips addRetailItem's price lookup and employee rule
 * check.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddRetailCmd implements ICommand {
    private final AddRetail addRetail;
    private final ProductBaseModel selectProduct;
    private final UserInfoBaseModel userInfoForItem;
    private final AttendanceInfoBaseModel attendanceInfoForItem;
    private final double price;
    private final String categoryId;

    public DoAddRetailCmd(
            AddRetail addRetail,
            ProductBaseModel selectProduct,
            UserInfoBaseModel userInfoForItem,
            AttendanceInfoBaseModel attendanceInfoForItem,
            double price,
            String categoryId
    ) {
        this.addRetail = addRetail;
        this.selectProduct = selectProduct;
        this.userInfoForItem = userInfoForItem;
        this.attendanceInfoForItem = attendanceInfoForItem;
        this.price = price;
        this.categoryId = categoryId;
    }

    @Override
    public void execute() {
        // The stored price is used only when the product has no size prices and its price option
        // is unique price; in the size and request-price cases, the price is ignored.
        addRetail.addProductItem(
                price,
                attendanceInfoForItem,
                selectProduct,
                userInfoForItem,
                categoryId
        );
    }
}
