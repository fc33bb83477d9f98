/*
 * Operations the payroll history presenter calls on its screen; each method is marked to run on
 * the main thread, including getReportText, whose returned text the presenter passes to the
 * printer.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory;

import android.text.SpannableStringBuilder;

import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PayrollHistoryView extends PFTiView {
    @CallOnMainThread
    void loadPayrollHistory(List<PayrollCalcBaseModel> payrollCalcBaseModels);

    @CallOnMainThread
    void refreshList();

    @CallOnMainThread
    void loadPayrollContent(SpannableStringBuilder sb, int reportFontSize);

    @CallOnMainThread
    String getReportText();
}
