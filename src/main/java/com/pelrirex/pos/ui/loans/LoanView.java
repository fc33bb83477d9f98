/*
 * Screen contract that LoanPresenter drives: the employee list, the loans with their total, tender
 * clearing, list refresh and setup. Every method carries ThirtyInch's @CallOnMainThread, which
 * marks it to run on the Android main thread.
 */
package com.pelrirex.pos.ui.loans;

import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface LoanView extends PFTiView {
    @CallOnMainThread
    void loadEmployees(List<EmployeeBaseModel> employeeBaseModels);

    @CallOnMainThread
    void loadEmployeeLoan(List<LoanModel> loanModels, List<EmployeeBaseModel> employeeBaseModels, double total);

    @CallOnMainThread
    void clearTender();

    @CallOnMainThread
    void refreshLoanList(final double total);

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void prepScreen();
}
