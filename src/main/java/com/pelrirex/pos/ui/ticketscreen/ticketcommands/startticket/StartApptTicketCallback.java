/*
 * Handles the result of StartTickets.startAppointmentTicket. It supplies a "Loading" dialog while
 * the task runs and shows the exception's message and stack trace on failure. On success it opens
 * the ticket view with the returned TicketParm, then updates the presenter's customer, total and
 * ready state, in that order.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class StartApptTicketCallback implements IDoThis<TicketParm> {
    final StartTickets tickets;

    public StartApptTicketCallback(StartTickets tickets) {
        this.tickets = tickets;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(tickets.context, "Loading");
    }

    @Override
    public void onFail(Exception e) {
        tickets.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

    @Override
    public void onSuccess(TicketParm ticketParm_) {
        // The queue group comes from the ticket's current attendance info, while employee and
        // queue group lists come from the global lookupWrapper rather than from the TicketParm.
        tickets.view.openTicket(ticketParm_.getTicketItems(), ticketParm_.getCurrentAttendanceInfo().getQueueGroupId(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels());
        tickets.ticketPresenter.setCustomerForTicket();
        tickets.ticketPresenter.refreshTicketTotal();
        // This runs after the customer and total have been set, so the ticket is marked ready only
        // once it has its final values.
        tickets.ticketPresenter.setTicketReady(ticketParm_, true, true);
    }
}
