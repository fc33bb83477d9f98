/*
 * Wraps one call to AddServiceItem.addServiceItem as an ICommand. The constructor captures the
 * product, category id and check-in flag, and execute passes them on unchanged, so the command can
 * be built in one place and run later.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddServiceItemCmd implements ICommand {

    private final AddServiceItem addServiceItem;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;
    private final boolean isCheckInAppointment;

    public AddServiceItemCmd(AddServiceItem addServiceItem, ProductBaseModel productBaseModel, String categoryId, boolean isCheckInAppointment){
        this.addServiceItem=addServiceItem;
        this.productBaseModel=productBaseModel;
        this.categoryId=categoryId;
        this.isCheckInAppointment = isCheckInAppointment;
    }

    @Override
    public void execute() {
        addServiceItem.addServiceItem(productBaseModel,categoryId,isCheckInAppointment);
    }
}
