/*
 * The view contract the service and product presenter calls to show ticket items and employees.
 * Both methods carry ThirtyInch's CallOnMainThread, so calls from background threads are run on
 * the main thread.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ServiceProductView extends PFTiView {

    @CallOnMainThread
    void loadServiceDetails(List<TicketItemBaseModel> ticketItemBases, int mode, SortState sortStateRow3);

    @CallOnMainThread
    void loadEmployees(List<TicketItemBaseModel> ticketItemBases, List<EmployeeBaseModel> employeeBases);
}
