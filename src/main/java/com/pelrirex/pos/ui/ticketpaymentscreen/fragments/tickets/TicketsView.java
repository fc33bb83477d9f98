/*
 * Contract through which the tickets presenter updates the fragment. ThirtyInch runs each call on
 * the main thread.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TicketsView extends PFTiView {

    /**
     * The state argument receives the sorted column's tag, or 0 on a fresh load.
     */
    @CallOnMainThread
    void loadTickets(List<TicketBaseModel> tickets, int state, SortState sortState);

    @CallOnMainThread
    void onTogleExpandCollapseScreen();

    @CallOnMainThread
    void loadReceipt(String text);
}
