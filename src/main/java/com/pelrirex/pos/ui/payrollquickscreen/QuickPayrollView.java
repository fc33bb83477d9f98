/*
 * Declares what the quick payroll presenter asks of its screen: showing the loaded previews with
 * the employee list and date range, and showing one slip with its amounts and font size.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import android.text.SpannableStringBuilder;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface QuickPayrollView extends PFTiView {

    /**
     * ThirtyInch delivers calls to these methods on the main thread, whichever thread the
     * presenter calls from.
     */
    @CallOnMainThread
    void loadPayroll(List<PayrollPreviewDto> payrollPreviewDtos,
                     List<EmployeeBaseModel> employeeBaseModels,
                     Date fromDate, Date toDate);

    @CallOnMainThread
    void showPayrollSlip(SpannableStringBuilder printSlip,
                         double netCheckPayment, double netCashPayment,
                         double checkBonus, double cashBonus, double payLoan, int fontSize);
}
