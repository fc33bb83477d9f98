/*
 * Wraps one call to AddItemsNew.addQuickServiceItem as an ICommand: the constructor captures the
 * target and its three arguments, and execute() passes them on unchanged, so the action can be
 * built now and run later.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.ui.ICommand;

public class AddNoServiceNewCmd implements ICommand
{
    private final String currentUserId;
    private final AppointmentItemInfoDto appointmentItemInfoDto;
    private final AppointmentWrapper appointmentWrapper;

    private final AddItemsNew addItemsNew;

    /**
     * No argument is checked here, so a null addItemsNew fails with NullPointerException only when
     * execute() runs, not at construction.
     */
    public AddNoServiceNewCmd(AddItemsNew addItemsNew, String currentUserId, AppointmentItemInfoDto appointmentItemInfoDto, AppointmentWrapper appointmentWrapper) {
        this.addItemsNew = addItemsNew;
        this.currentUserId = currentUserId;
        this.appointmentItemInfoDto = appointmentItemInfoDto;
        this.appointmentWrapper = appointmentWrapper;
    }

    @Override
    public void execute() {
        addItemsNew.addQuickServiceItem(currentUserId, appointmentItemInfoDto, appointmentWrapper);
    }
}
