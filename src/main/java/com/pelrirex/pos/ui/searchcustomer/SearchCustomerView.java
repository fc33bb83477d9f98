/*
 * Operations the search customer presenter calls on its screen; each is marked CallOnMainThread so
 * ThirtyInch runs it on the Android main thread, whichever thread the presenter calls from.
 */
package com.pelrirex.pos.ui.searchcustomer;

import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SearchCustomerView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void setActive(boolean active);

    /**
     * isPercentage and notifyDobPriorDays come from the first company record; customerPointsDto is
     * null when no points were loaded.
     */
    @CallOnMainThread
    void setCustomerInfo(SharedCustomerBaseModel customerModel,
                         String loyaltyPgrmName, CustomerPointDto customerPointsDto,
                         boolean isViewPhoneEmail, boolean isPercentage, int notifyDobPriorDays);

    @CallOnMainThread
    void clearCustomerInfo();

    /**
     * useDropDown receives the keyboard setting stored in LocalStorage.
     */
    @CallOnMainThread
    void loadCustomers(List<SharedCustomerBaseModel> customers, boolean isViewPhoneEmail, boolean useDropDown, boolean showPartiallyHiddenPhoneNumber);

    @CallOnMainThread
    void refreshAdapter();

    @CallOnMainThread
    public void updateItemCount(double count);

    @CallOnMainThread
    void closeSpinnerDropDown();

}
