/*
 * Declares the screen operations of the wait-ticket screen: loading and closing the menu, customer
 * search, add-customer and package fragments, preparing the screen, and showing or refreshing the
 * waiting list. Every method is marked with @CallOnMainThread so ThirtyInch dispatches the call to
 * the main thread.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface WaitTicketView extends PFTiView {

    @CallOnMainThread
    void setUpToolbar();

    @CallOnMainThread
    void loadMainMenuFragment(String category, ProcType procType);

    @CallOnMainThread
    void loadSearchCustomerFragment(SharedCustomerBaseModel customer, boolean isViewPhoneEmail);

    /**
     * waitNum is the waiting list number; employees and queueGroups come from the lookup lists in
     * WaitTicketPresenter.openTicket.
     */
    @CallOnMainThread
    void openWaitTicket(List<WaitingListItemBaseModel> waitingListItemModelList, String queueGroupId,
                        String employeeNickName, int waitNum, List<EmployeeBaseModel> employees, List<QueueGroupModel> queueGroups);

    @CallOnMainThread
    void refreshWaitItemList(int waitItemId);

    /**
     * An empty customerId with typed text adds a customer, and an id with empty text edits one, as
     * the presenter calls it.
     */
    @CallOnMainThread
    void loadAddNewCustomerFragment(String customerId, String enteredCustomer, boolean isViewPhoneEmail);

    @CallOnMainThread
    void closeAddNewCustomerFragment();

    @CallOnMainThread
    void prepTicketScreen();

    @CallOnMainThread
    void loadCustomerPackageFragment(String custId);

    @CallOnMainThread
    void closeCustomerPackageFragment();
}
