/*
 * Live-query form of the loader contract: setup data and dated business data for a cellId reach an
 * IInitDataCallback, and removeListener pairs with both calls.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

import java.util.Date;

public interface ILoaderRtRepository extends IBaseRepository {

    void getSetupDataWithLiveQuery(final IInitDataCallback callback, String cellId);

    void getBusinessDataWithLiveQuery(Date date, final IInitDataCallback callback, String cellId);

    void removeListener();
}
