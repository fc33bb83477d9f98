/*
 * Declares the package maintenance view contract: initial setup, showing a customer list with two
 * boolean flags, and opening one customer's package fragment, each dispatched onto the main
 * thread.
 */
package com.pelrirex.pos.ui.packagemaintenance;

import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PackageMaintenanceView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadCustomers(List<SharedCustomerBaseModel> customerList, boolean callNewQuery, boolean callMorePages);

    @CallOnMainThread
    void loadCustomerPackageFragment(String customerId);
}
