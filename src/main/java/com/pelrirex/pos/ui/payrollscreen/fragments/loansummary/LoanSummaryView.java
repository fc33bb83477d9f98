/*
 * The view side of the loan summary: loadLoans receives the filtered loans and the employee list,
 * and the annotation makes the call run on the main thread.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.loansummary;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface LoanSummaryView extends PFTiView {
    @CallOnMainThread
    void loadLoans(List<LoanModel> loans, List<EmployeeBaseModel> employeeBaseModel);
}
