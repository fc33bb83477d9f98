/*
 * Command that keeps the selected ticket items and the check-in flag and, when executed, calls
 * SelectTicketItem.openItemFunction with them. The list reference is stored as given, so changes
 * made to it before execute runs are seen.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem;

import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class SelectTicketItemCmd implements ICommand {
    private final SelectTicketItem selectTicketItem;
    private final List<TicketItemBaseModel> selectedItems;
    private final boolean isCheckInAppointment;

    public SelectTicketItemCmd(SelectTicketItem selectTicketItem, List<TicketItemBaseModel> selectedItems, boolean isCheckInAppointment) {
        this.selectTicketItem = selectTicketItem;
        this.selectedItems = selectedItems;
        this.isCheckInAppointment = isCheckInAppointment;
    }

    @Override
    public void execute() {
        selectTicketItem.openItemFunction(selectedItems, isCheckInAppointment);
    }
}
