/*
 * Setup data and date-specific business data for a cellId are reported through an
 * IInitDataCallback instead of a return value, and removeListener ends that registration.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

import java.util.Date;

public interface ILoaderRepository extends IBaseRepository {

    void getBusinessData(Date date, final IInitDataCallback callback, String cellId);

    public void getSetupData(final IInitDataCallback callback, String cellId);
    void removeListener();
}
