package com.pelrirex.pos.ui.payrollscreen;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.ui.dialog.BsMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.helpers.HelperUtils;

 /**
  * Confirmation callback for SAVE ALL PAYROLL. It holds the chosen dates until OK is clicked;
  * cancel does nothing.
  */
 class PayrollPresenter$2 implements BsMessage.IBsMessageCallback {
    public final PayrollPresenter this$0;
    public final Date val$fromDate;
    public final Date val$toDate;

    public PayrollPresenter$2(PayrollPresenter this$0, Date date, Date date2) {
        this.this$0 = this$0;
        this.val$fromDate = date;
        this.val$toDate = date2;
    }

    private static boolean isNotUnAssignedEmployee(EmployeeBaseModel employeeRec) {
        return !employeeRec.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    private static int compareByNickName(EmployeeBaseModel o1, EmployeeBaseModel o2) {
        return o1.getNickName().compareTo(o2.getNickName());
    }

    /**
     * Runs on the worker thread. Each employee gets a new repo loaded with only that employee's
     * data. The repo left in the presenter afterward belongs to the last employee. All histories
     * are saved together in one batch call, and nothing is saved when no record was produced.
     */
    private Boolean saveAllPayroll(List<EmployeeBaseModel> employeeRecs, Date fromDate, Date toDate, List<Object> payrollHistories)
            throws IllegalAccessException, InstantiationException {
        for (EmployeeBaseModel employeeRec : employeeRecs) {
            PayrollPresenter.setPayrollRepo(this$0, new PayrollRepo());
            PayrollPresenter.payrollRepoOf(this$0).getData(PayrollPresenter.fromDateOf(this$0),
                    PayrollPresenter.toDateOf(this$0),
                    employeeRec.getId(),
                    ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
            PayrollDto payCalc = this$0.payrollBl.getPayrollCalc(PayrollPresenter.payrollRepoOf(this$0), fromDate, toDate, employeeRec);
            PayrollCalcBaseModel payrollCalcRec = this$0.payrollBl.savePayroll(DateUtils.today(), payCalc.getTotalPay(), payCalc.getPayrollCalcDetailDto());
            if (payrollCalcRec != null) {
                PayrollPresenter.payrollRepoOf(this$0).addPayCalc(payrollCalcRec);
                payrollHistories.add(PayrollPresenter.payrollRepoOf(this$0).combineAllPayCalc(payrollCalcRec.getUserInfo().getId()));
            }
        }
        if (payrollHistories.size() > 0) {
            this$0.dbService.saveBatchAsync(payrollHistories, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return Boolean.TRUE;
    }

    @Override
    public void onOkClicked() {
        // Uses the same filter and order as the employee picker: sales employees only, excluding
        // the unassigned appointment holder.
        List<EmployeeBaseModel> employeeRecs = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(PayrollPresenter$2::isNotUnAssignedEmployee)
                .filter(e -> e.getEmployeeSalon().getIsSalesEmployee())
                .sorted(PayrollPresenter$2::compareByNickName)
                .collect(Collectors.toList());

        if (employeeRecs.size() > 0) {
            final List<Object> payrollHistories = new ArrayList<>();

            // The dates are stored before the task starts because saveAllPayroll reads them back
            // from the presenter when loading each repo.
            PayrollPresenter.setFromDate(this.this$0, this.val$fromDate);
            PayrollPresenter.setToDate(this.this$0, this.val$toDate);

            TinyTask.perform(() -> saveAllPayroll(employeeRecs, this.val$fromDate, this.val$toDate, payrollHistories))
                    .whenDone(new PayrollPresenter$2$1(this)).go();
        }
    }

    @Override
    public void onCancelClicked() {
    }

}
