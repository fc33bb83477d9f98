/*
 * Declares the chart callbacks the performance presenter drives. Each is marked with ThirtyInch's
 * CallOnMainThread so it is run on the main thread.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import com.pelrirex.pos.model.dto.PieChartDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PerformanceView extends PFTiView {

    @CallOnMainThread
    void setupBarChart(List<PieChartDto> items);

    @CallOnMainThread
    void loadPieCharts(PerformancePresenter.PieChartType pieChartType, List<PieChartDto> items);

    @CallOnMainThread
    void toggleCommissionPriceButton(PerformancePresenter.EmployeeSale employeeSale);
}
