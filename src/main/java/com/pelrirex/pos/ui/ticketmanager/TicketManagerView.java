/*
 * Screen contract for filling and refreshing the "from" and "to" ticket lists. Through
 * ThirtyInch's CallOnMainThread, each method is run on the main thread, whatever thread the caller
 * is on.
 */
package com.pelrirex.pos.ui.ticketmanager;

import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TicketManagerView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadFromTickets(List<TicketManagerDto> items);

    @CallOnMainThread
    void loadToTickets(List<TicketManagerDto> items);

    @CallOnMainThread
    void refreshList(List<TicketManagerDto> newFromTickets, List<TicketManagerDto> newToTickets);
}
