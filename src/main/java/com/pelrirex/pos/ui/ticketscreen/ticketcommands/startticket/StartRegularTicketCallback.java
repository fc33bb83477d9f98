/*
 * Handles the result of StartTickets.startRegularTicket. It ignores the returned Boolean and reads
 * the TicketParm that StartTickets filled in. After opening the ticket view and setting customer
 * and total, it either opens the discount/refund screen for a new return ticket or auto-selects
 * the category of the first wait-list item for an empty ticket linked to a wait list. It then
 * marks the ticket ready and refreshes the customer display.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

// Boolean process
class StartRegularTicketCallback implements IDoThis<Boolean> {
    final StartTickets tickets;
    final String ticketId;
    /**
     * The same return flag passed to startRegularTicket, forwarded to the discount/refund
     * fragment.
     */
    final boolean isReturn;

    public StartRegularTicketCallback(StartTickets tickets, String ticketId, boolean isReturn) {
        this.tickets = tickets;
        this.ticketId = ticketId;
        this.isReturn = isReturn;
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
    public void onSuccess(Boolean aBoolean) {

        // This reads tickets.ticketParm rather than the callback argument, because the regular
        // start returns only true and leaves its result in that shared object.
        tickets.view.openTicket(tickets.ticketParm.getTicketItems(), tickets.ticketParm.getCurrentAttendanceInfo().getQueueGroupId(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels());

        tickets.ticketPresenter.setCustomerForTicket();
        tickets.ticketPresenter.refreshTicketTotal();

        // An empty ticketId means a new ticket, so a new ticket whose base model is a return goes
        // straight to the refund flow and skips the wait-list autoload below.
        if (TextUtils.isEmpty(ticketId) && tickets.ticketParm.getTicketBaseModel().getIsReturn()) {
            tickets.view.loadOpenDiscountRefundFragment(null, null, isReturn);

        } else {
            // Autoload applies only to a ticket that has no items yet and carries a waiting list
            // id, so reopening a ticket that already has items does not jump categories.
            if (tickets.ticketParm.getTicketItems().size() == 0 && !TextUtils.isEmpty(tickets.ticketParm.getTicketBaseModel().getWaitingListId())) {
                // Autoload of first item based on what's on the wait list
                List<WaitingListBaseModel> waitingListBaseModel = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()).filter(this::matchesWaitingList).collect(Collectors.toList());
                // Both checks guard the get(0) calls. For example, a matching entry with items
                // [shampoo, trim] selects shampoo's category, while no match or an empty item list
                // selects nothing.
                if (waitingListBaseModel.size() > 0 && waitingListBaseModel.get(0).getWaitingListItems().size() > 0) {
                    tickets.ticketPresenter.goToDefaultCategory(waitingListBaseModel.get(0).getWaitingListItems().get(0).getItemId());
                }
            }
        }

        tickets.ticketPresenter.setTicketReady(tickets.ticketParm, true, true);

        // The customer display is refreshed last, after the ticket is marked ready, so it shows
        // the final totals.
        tickets.totalBl.updateCustomerDisplay(tickets.ticketParm);
    }

    /**
     * Stream filter that keeps the wait-list entry whose id equals the ticket's waiting list id.
     * It uses the same test as StartTickets.matchesTicketWaitingList.
     */
    boolean matchesWaitingList(WaitingListBaseModel w) {
        return w.getId().equals(tickets.ticketParm.getTicketBaseModel().getWaitingListId());
    }
}
