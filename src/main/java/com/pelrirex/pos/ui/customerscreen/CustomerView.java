/*
 * Declares the customer screen's view callbacks; all six are marked @CallOnMainThread, so
 * ThirtyInch runs each call on the Android main thread whichever thread the presenter calls it
 * from.
 */
package com.pelrirex.pos.ui.customerscreen;

import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CustomerView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadCustomers(List<SharedCustomerBaseModel> customerBaseModelList, boolean isFilter, boolean scrollTop);

    @CallOnMainThread
    void refreshCustomers(boolean isSearch, SharedCustomerBaseModel customer);

    @CallOnMainThread
    void loadCustomerDetailsFragment(String clientGUID, boolean isNewCustomer);

    /**
     * The customer is named by the same clientGUID string that loadCustomerDetailsFragment takes.
     */
    @CallOnMainThread
    void removeCustomer(String clientGUID);

    @CallOnMainThread
    void prepScreen();
}
