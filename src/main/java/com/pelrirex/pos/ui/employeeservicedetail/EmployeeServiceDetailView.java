/*
 * Defines the calls the employee service detail presenter makes on its screen: setup with a title,
 * the employee list, the service table with its ticket number and sort state, and the receipt
 * text. Each call is marked to run on the main thread, so the presenter can make it from any
 * thread.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface EmployeeServiceDetailView extends PFTiView {

    @CallOnMainThread
    void loadEmployees(List<EmployeeAttendanceDto> employees);

    @CallOnMainThread
    void initialize(boolean showEmployeeListTicket, String screenName);


    @CallOnMainThread
    void loadServiceDetails(List<TicketItemBaseModel> services, int ticketNum, SortState sortState);

    @CallOnMainThread
    void loadReceipt(String receiptContent, int startIndex);

    @CallOnMainThread
    void prepScreen(boolean showEmployeeList,String title);

}
