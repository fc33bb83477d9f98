/*
 * Same shape as the plain service command but ends in AddItemsNew.addServicePackageItem: the
 * constructor captures the product, category id, user id, the user's default queue group id, item
 * info and wrapper, and execute() passes them through in that order, unchanged.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class AddServicePackageNewCmd implements ICommand
{
    private final ProductBaseModel productBaseModel;
    private final String categoryId;
    private final String currentUserId;
    private final String currentUserDefaultQueueGroupId;
    private final AppointmentItemInfoDto appointmentItemInfoDto;
    private final AppointmentWrapper appointmentWrapper;
    private final AddItemsNew addItemsNew;

    /**
     * The parameters follow addServicePackageItem after the leading addItemsNew, and the three
     * String ids sit side by side, so a caller can swap categoryId, currentUserId and
     * currentUserDefaultQueueGroupId without any compile error.
     */
    public AddServicePackageNewCmd(AddItemsNew addItemsNew, ProductBaseModel productBaseModel, String categoryId, String currentUserId, String currentUserDefaultQueueGroupId, AppointmentItemInfoDto appointmentItemInfoDto, AppointmentWrapper appointmentWrapper) {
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
        addItemsNew.addServicePackageItem(productBaseModel, categoryId, currentUserId, currentUserDefaultQueueGroupId, appointmentItemInfoDto, appointmentWrapper);
    }
}
