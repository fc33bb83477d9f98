/*
 * Contract for loading setup, business and customer data and the previous day's fresh data, and
 * for stopping all listeners. The two LiveQueryFs loaders take an organization id and a start
 * date.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;

import java.util.Date;

public interface IBaseLookupWrapper {
    void getBusinessData(Date initDate);
    void getPreviousDayFreshData(Date currDate);
    void killListeners();
    void getSetupData();

    Date getCustomerData(DashboardPresenter dashboardPresenter);
    void loadSetupDataLiveQueryFs(String OrganizationId, Date initDate) throws Exception;
    void loadBusinessDataLiveQueryFs(Date initDate, String OrganizationId) throws Exception;

}
