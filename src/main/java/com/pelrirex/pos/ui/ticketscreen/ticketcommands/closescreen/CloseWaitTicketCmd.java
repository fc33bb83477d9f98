/*
 * Handles one action on the close-ticket screen, chosen by the cancel flag given at construction.
 * On cancel, it posts message 0 with false to the screen's handler. Otherwise, if the ticket's
 * customer has an id, it copies that customer and the average rating onto the waiting list entry,
 * deselects all of the entry's items, and starts a background task with a completion callback.
 * With no customer id, it shows a message instead. Any exception in these steps is shown as an
 * error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import android.text.TextUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.ICommand;
import com.pelrirex.pos.util.UiUtilities;

public class CloseWaitTicketCmd implements ICommand {

    public final CloseTicketScreen closeTicketScreen;
    public boolean isCancel;

    public CloseWaitTicketCmd(CloseTicketScreen closeTicketScreen, boolean isCancel) {
        this.closeTicketScreen = closeTicketScreen;
        this.isCancel = isCancel;
    }

    @Override
    public void execute() {
        try {
            if (isCancel) {
                // Cancel skips every other step, including the customer id check below.
                closeTicketScreen.closeScreenHandler.obtainMessage(0, false).sendToTarget();
            } else if (!TextUtils.isEmpty(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                // Copy the ticket's customer onto the waiting list entry
                CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();
                // Five fields are copied into a new object instead of sharing the ticket's
                // customer instance. Later changes to one object therefore do not show up in the
                // other.
                customerInfo.setId(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                customerInfo.setFirstName(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getFirstName());
                customerInfo.setLastName(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getLastName());
                customerInfo.setPhone(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getPhone());
                customerInfo.setEmail(closeTicketScreen.ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());
                closeTicketScreen.ticketParm.getWaitingListBaseModel()
                        .setRollUpAvgRating(closeTicketScreen.ticketParm.getRollUpAvgRating());
                closeTicketScreen.ticketParm.getWaitingListBaseModel().setCustomerInfo(customerInfo);
                for (WaitingListItemBaseModel waitingListItem : closeTicketScreen.ticketParm.getWaitingListBaseModel()
                        .getWaitingListItems()) {
                    // Every item is deselected before the task starts, so the task sees the entry
                    // with no item selected.
                    waitingListItem.setIsSelected(false);
                }
                TinyTask.perform(new CloseTicketScreen$7(closeTicketScreen))
                        .whenDone(new CloseTicketScreen$6(closeTicketScreen)).go();
            } else {
                closeTicketScreen.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                        closeTicketScreen.context.getString(R.string.t198));
            }
        } catch (Exception e) {
            // The catch also covers a null ticket model, customer info or waiting list in the
            // chains above. Such a case ends in an error dialog instead of escaping execute.
            closeTicketScreen.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

}
