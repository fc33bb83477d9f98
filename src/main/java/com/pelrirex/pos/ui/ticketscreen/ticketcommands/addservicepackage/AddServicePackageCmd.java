/*
 * Command that stores a package selection and, on execute, starts the full add flow at
 * AddServicePackage.addServicePackage, so the rule check runs first.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage;

import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddServicePackageCmd implements ICommand {
    private final AddServicePackage addServicePackage;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;
    private final boolean isCheckInAppointment;
    public AddServicePackageCmd(AddServicePackage addServicePackage, ProductBaseModel productBaseModel, String categoryId, boolean isCheckInAppointment) {
        this.addServicePackage = addServicePackage;
        this.productBaseModel = productBaseModel;
        this.categoryId = categoryId;
        this.isCheckInAppointment = isCheckInAppointment;
    }

    @Override
    public void execute() {
        // Each call to execute runs the whole flow again, and a repeat call can add a second
        // package group.
        addServicePackage.addServicePackage(this.productBaseModel, this.categoryId,isCheckInAppointment);
    }
}
