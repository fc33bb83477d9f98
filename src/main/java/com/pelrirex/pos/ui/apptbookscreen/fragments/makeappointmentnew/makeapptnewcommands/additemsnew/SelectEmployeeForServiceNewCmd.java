/*
 * Holds an employee choice for one appointment item until it is applied: the constructor stores
 * the employee, the isGetUserForItem flag, the selected group id, the product, the item info and
 * the wrapper, and execute() hands them in that order to AddItemsNew.applyEmployeeChange.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.ICommand;

public class SelectEmployeeForServiceNewCmd implements ICommand
{
    private final EmployeeBaseModel employeeBaseModel;
    private final boolean isGetUserForItem;
    private final String selectedGroupId;
    private final ProductDto productDto;
    private final AppointmentItemInfoDto appointmentItemInfoDto;
    private final AppointmentWrapper appointmentWrapper;

    private final AddItemsNew addItemsNew;

    public SelectEmployeeForServiceNewCmd(AddItemsNew addItemsNew, EmployeeBaseModel employeeBaseModel, boolean isGetUserForItem, String selectedGroupId, ProductDto productDto, AppointmentItemInfoDto appointmentItemInfoDto, AppointmentWrapper appointmentWrapper) {
        this.addItemsNew = addItemsNew;
        this.employeeBaseModel = employeeBaseModel;
        this.isGetUserForItem = isGetUserForItem;
        this.selectedGroupId = selectedGroupId;
        this.productDto = productDto;
        this.appointmentItemInfoDto = appointmentItemInfoDto;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        // The boolean and the group id are fixed as captured at construction, so later changes to
        // the caller's variables do not reach this call, whereas the object arguments are shared
        // references whose contents may have changed.
        addItemsNew.applyEmployeeChange(employeeBaseModel, isGetUserForItem, selectedGroupId, productDto, appointmentItemInfoDto, appointmentWrapper);
    }
}
