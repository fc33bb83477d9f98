/*
 * Lists the screen actions the fix-ticket presenter can request from its view. These cover loading
 * tickets, ticket items, tabs and customer or tip-splitting fragments, refreshing lists at a
 * position, showing totals, and toggling views and buttons. Every method is marked
 * CallOnMainThread, which has the ThirtyInch framework run the call on the Android main thread.
 */
package com.pelrirex.pos.ui.fixticket;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface FixTicketView extends PFTiView {
    @CallOnMainThread
    void showFixTicketScreen();

    @CallOnMainThread
    void setHeaderDate(Date selectedDate, Date nextDate, boolean whatsThis);

    @CallOnMainThread
    void showMenu();

    /**
     * This is the only method here that returns a value: the view answers with the tab width
     * instead of just carrying out a command.
     */
    @CallOnMainThread
    int getTabWidth();

    @CallOnMainThread
    void loadFixTicketTabs(List<String> tabs);

    @CallOnMainThread
    void loadSearchCustomerFragment(PFTiPresenter presenter, SharedCustomerBaseModel model, boolean whatsThis);

    @CallOnMainThread
    void loadSplitTipFragment(List<EmployeeTipDto> employeeTipDtos, double totalTip, boolean whatsThis);

    @CallOnMainThread
    void loadTicketItems(List<TicketItemBaseModel> ticketItems, List<EmployeeBaseModel> employees, List<QueueGroupModel> queues, boolean whatsThis);

    @CallOnMainThread
    void refreshTicketList(int selectedPosition);

    @CallOnMainThread
    void refreshTicketItemList(int selectedPosition);

    @CallOnMainThread
    void toggleTicketAndDetailView(boolean whatsThis);

    @CallOnMainThread
    void loadTickets(List<TicketBaseModel> tickets);

    @CallOnMainThread
    void loadAddNewCustomerFragment(String phoneNumber, String customerName, boolean isFavorite);

    /**
     * The amounts arrive as eight separate doubles, with the discount list and commission
     * breakdown between them and the subtotal last.
     */
    @CallOnMainThread
    void showTicketTotal(double tipAmount,
                         double discountAmountTotal,
                         double noTaxTotal,
                         double tax1,
                         double tax2,
                         double advanceAmount,
                         double creditTotal,
                         List<DiscountInfoBaseModel> discountInfos,
                         CommissionByType commissionByType,
                         double subTotal);

    @CallOnMainThread
    void toggleFunctionButtons(boolean whatsThis);

    @CallOnMainThread
    void selectTab(int selectedTab);
}
