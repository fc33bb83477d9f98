/*
 * Defers AddItemsNew.addServiceItem behind the ICommand interface: the constructor stores the
 * product, category id, user id, queue group id, item info and wrapper, and execute() hands all
 * six to addServiceItem in that order. Only references are kept, so changes made to the item info
 * or wrapper objects between construction and execute() are what the call sees.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class AddServiceNewCmd implements ICommand
{
    private final ProductBaseModel productBaseModel;
    private final String categoryId;
    private final String currentUserId;
    private final String currentUserDefaultQueueGroupId;
    private final AppointmentItemInfoDto appointmentItemInfoDto;
    private final AppointmentWrapper appointmentWrapper;
    private final AddItemsNew addItemsNew;

    public AddServiceNewCmd(AddItemsNew addItemsNew, ProductBaseModel productBaseModel, String categoryId, String currentUserId, String currentUserDefaultQueueGroupId, AppointmentItemInfoDto appointmentItemInfoDto, AppointmentWrapper appointmentWrapper) {
        this.addItemsNew = addItemsNew;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
        this.currentUserId = currentUserId;
        this.currentUserDefaultQueueGroupId = currentUserDefaultQueueGroupId;
        this.appointmentItemInfoDto = appointmentItemInfoDto;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        // Each execute() call repeats the forward with the same stored values, and nothing here
        // stops it from being run twice.
        addItemsNew.addServiceItem(productBaseModel, categoryId, currentUserId, currentUserDefaultQueueGroupId, appointmentItemInfoDto, appointmentWrapper);
    }
}
