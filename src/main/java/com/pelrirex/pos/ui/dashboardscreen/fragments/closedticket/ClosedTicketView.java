/*
 * The contract the presenter uses to drive the closed-ticket screen. Every method carries
 * CallOnMainThread, so ThirtyInch runs it on the main thread even when the presenter calls from a
 * background thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ClosedTicketView extends PFTiView {

    @CallOnMainThread
    void initialize();

    /**
     * closeByList goes to the adapter with the tickets, and showFab sets whether the load button
     * is shown.
     */
    @CallOnMainThread
    void loadClosedTickets(List<ClosedTicketDto> closedTickets, List<EmployeeBaseModel> closeByList,
                           boolean showFab);

    @CallOnMainThread
    void searchList(String newText);

    @CallOnMainThread
    void showClosedTicketMenu();

    @CallOnMainThread
    void updateRefreshStatus(boolean showLatestTime, boolean showFab);
}
