/*
 * Drives the quick payroll screen. When the view attaches it loads payroll for the current
 * business day, and later it reloads for a preset period, a typed year or a picked date span. Each
 * load runs off the UI thread and rebuilds the per-employee calculation list and its preview list.
 * It then hands the previews and the employee lookup to the view, and warns about dates that have
 * tickets but no payroll data. The two lists and the from/to dates are shared state that the
 * summary, slip and print actions read afterwards, so those actions reflect the last load. The
 * dashboard presenter is told when the screen is ready and when to go back.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.bl.workhours.WorkHourBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DateRangeType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsDateRangePicker;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class QuickPayrollPresenter extends PFTiPresenter<QuickPayrollView> {
    private final Context context;
    /**
     * Typed as the callback interface; the constructor stores a DashboardPresenter here, so that
     * class implements CallBackListener.
     */
    private final QuickPayrollPresenter.CallBackListener dashboardPresenter;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    @Inject
    public PayrollBl payrollBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public WorkHourBl workHourBl;
    private QuickPayrollView view;
    /**
     * Both lists are null until reloadUi creates them, so loadPayroll and every action that
     * iterates them depend on attachView having run first.
     */
    private List<PayrollPreviewDto> payrollPreviewDtos;
    private List<PayrollCalcBaseModel> payrollDailyCalcList;
    /**
     * Range of the last load, used as the header range of summary slips.
     */
    private Date mFromDate, mToDate;

    public QuickPayrollPresenter(DashboardPresenter dashboardPresenter, Context context) {
        this.context = context;
        dashboardPresenter.setQuickPayrollPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Records the range, empties both lists and runs the calculation in a background task behind a
     * progress dialog; the view is updated only in onSuccess, after the background step has
     * refilled the lists.
     */
    private void loadPayroll(Date fromDate, Date toDate) {
        mFromDate = fromDate;
        mToDate = toDate;

        payrollPreviewDtos.clear();
        payrollDailyCalcList.clear();

        TinyTask.perform(() -> findMissingTicketDates(fromDate, toDate)).whenDone(new IDoThis<String>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, context.getString(R.string.t8));
            }

            @Override
            public void onFail(Exception e) {
                // Any exception from the calculation or the ticket checks ends up here and is
                // shown with its stack trace.
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

            @Override
            public void onSuccess(String missingMessage) {
                // Passes the same preview list instance the background step filled, together with
                // all employees from the lookup.
                view.loadPayroll(payrollPreviewDtos,
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(),
                        mFromDate, mToDate);

                // An empty result means no missing date had tickets, so no warning appears.
                if (!TextUtils.isEmpty(missingMessage)) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                            String.format("Payroll data is missing for these dates:\n\n%s\n" +
                                    "PLEASE RECONCILE PAYROLL AND TRY AGAIN!!!", missingMessage));
                }
            }
        }).go();
    }

    /**
     * Runs on the background thread. Replaces payrollDailyCalcList with fresh calculations for the
     * range, appends one preview per calculation in the same order, and gathers the dates the
     * payroll logic reports as missing. A missing date is reported only if a ticket exists on it,
     * formatted MM/dd/yyyy on its own line; for example, three missing dates of which one has
     * tickets give a single line ending in a newline.
     */
    private String findMissingTicketDates(Date fromDate, Date toDate) {
        ParmOut<List<Date>> missingPayrollDates = new ParmOut<>();
        // The current business day is passed as the reference date, and the missing dates come
        // back through the out parameter.
        payrollDailyCalcList = payrollBl.getPayrollDailyCalc(fromDate, toDate,
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                missingPayrollDates);

        for (PayrollCalcBaseModel dailyCalcBaseModel : payrollDailyCalcList) {
            PayrollPreviewDto payrollPreviewDto = payrollBl.getEmployeePayrollPreview(dailyCalcBaseModel);
            payrollPreviewDtos.add(payrollPreviewDto);
        }

        StringBuilder builder = new StringBuilder();
        for (Date date : missingPayrollDates.getValue()) {
            // A missing date with no tickets is skipped, so it never appears in the warning.
            if (ticketDtoRepository.getIsTicketExist(date, true, POSApplication.POSApp.getUid())) {
                builder.append(DateUtils.format(date, "MM/dd/yyyy", Locale.US));
                builder.append("\n");
            }
        }
        // The returned list is emptied once the text is built; only the text is used afterwards.
        missingPayrollDates.getValue().clear();

        return builder.toString();
    }

    /**
     * Drops the loaded data before handing control back to the dashboard.
     */
    public final void backToDashboard() {
        payrollPreviewDtos.clear();
        payrollDailyCalcList.clear();
        dashboardPresenter.showDashboard();
    }

    /**
     * Asks the work-hour logic for the payroll period of the given type, anchored on today and the
     * company's overtime start day, then loads it; loadPayroll stores the same dates again.
     */
    public final void loadPayrollByRangeType(DateRangeType type) {
        ParmOut<Date> fromDate = new ParmOut<>();
        ParmOut<Date> toDate = new ParmOut<>();
        workHourBl.getPayrollDateRange(type, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                .getOverTimeRule().getOvertimeStartDay(), DateUtils.today(), fromDate, toDate);

        mFromDate = fromDate.getValue();
        mToDate = toDate.getValue();

        loadPayroll(fromDate.getValue(), toDate.getValue());
    }

    public final void askYearAndLoad() {
        view.showKeypadPassword(KeyPadType.INTEGER, 0.0, "Enter Year(YYYY)", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onOkClicked(String value) {
                // Only the length is checked, and the keypad is opened in INTEGER mode. The range
                // runs from month 0 day 1 to month 11 day 31 of the entered year, both at time
                // 0:0:0.
                if (value.length() == 4) {
                    loadPayroll(DateUtils.getDate(Integer.parseInt(value), 0, 1, 0, 0, 0), DateUtils.getDate(Integer.parseInt(value), 11, 31, 0, 0, 0));
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Year must be 4 digits");
                }
            }
        });
    }

    /**
     * Rebuilds the previews from the calculation list instead of reusing payrollPreviewDtos, and
     * keeps only employees with non-zero total pay. If nobody was paid, nothing is shown. The five
     * per-employee amounts are passed as zero for a summary.
     */
    public final void showPayrollSummary() {
        ArrayList<PayrollPreviewDto> summaryList = new ArrayList<>();
        for (PayrollCalcBaseModel calcBaseModel : payrollDailyCalcList) {
            PayrollPreviewDto payrollPreviewDto = payrollBl.getEmployeePayrollPreview(calcBaseModel);
            if (payrollPreviewDto.getTotalPay() != 0)
                summaryList.add(payrollPreviewDto);
        }

        if (summaryList.size() > 0) {
            // The final false here, against true in printPayrollSummary, is the only difference
            // between the shown and the printed summary.
            SpannableStringBuilder printSlip = thermalPrintBl.getPayrollSummary(summaryList, mFromDate, mToDate, false);
            view.showPayrollSlip(printSlip, 0.0, 0.0, 0.0, 0.0, 0.0
                    , Utilities.getReportFontSize(context));
        }
    }

    /**
     * Sends one printer job per employee whose total payout on the calculation is non-zero, using
     * the company's payroll detail and percent print settings. The summaries instead filter on the
     * preview's total pay.
     */
    public final void printAllEmployeePayrolls() {
        for (PayrollCalcBaseModel dailyCalcBaseModel : payrollDailyCalcList) {
            if (dailyCalcBaseModel.getTotalPayout() != 0) {
                SpannableStringBuilder slip = thermalPrintBl.getEmployeePayroll(
                        dailyCalcBaseModel, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollDetails(),
                        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollPercent(), false);

                POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL,
                        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(), slip.toString());
            }
        }
    }

    /**
     * Finds the first calculation whose user id equals employeeId, shows its slip with the check,
     * cash, bonus and loan amounts, and prints the same text; an unknown id does nothing.
     */
    public void onPrintEmployee(String employeeId) {
        List<PayrollCalcBaseModel> user = RetroStream.getStream(payrollDailyCalcList).filter(model -> model.getUserInfo().getId().equals(employeeId)).collect(Collectors.toList());

        if (user.size() > 0) {
            SpannableStringBuilder printSlip = thermalPrintBl.getEmployeePayroll(user.get(0),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollDetails(),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollPercent(), false);

            view.showPayrollSlip(printSlip, user.get(0).getNetCheckPayment(), user.get(0).getNetCashPayment(),
                    user.get(0).getCheckBonus(), user.get(0).getCashBonus(), user.get(0).getPayLoan(), Utilities.getReportFontSize(context));

            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL,
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(), printSlip.toString());
        }
    }

    /**
     * Same lookup and display as onPrintEmployee, without printing.
     */
    public void onSelectEmployee(String employeeId) {
        List<PayrollCalcBaseModel> user = RetroStream.getStream(payrollDailyCalcList).filter(model -> model.getUserInfo().getId().equals(employeeId)).collect(Collectors.toList());

        if (user.size() > 0) {
            SpannableStringBuilder printSlip = thermalPrintBl.getEmployeePayroll(user.get(0),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollDetails(),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollPercent(), false);

            view.showPayrollSlip(printSlip, user.get(0).getNetCheckPayment(), user.get(0).getNetCashPayment(),
                    user.get(0).getCheckBonus(), user.get(0).getCashBonus(), user.get(0).getPayLoan(), Utilities.getReportFontSize(context));
        }
    }

    public final void printPayrollSummary() {
        ArrayList<PayrollPreviewDto> summaryList = new ArrayList<>();
        for (PayrollCalcBaseModel calcBaseModel : payrollDailyCalcList) {
            PayrollPreviewDto payrollPreviewDto = payrollBl.getEmployeePayrollPreview(calcBaseModel);
            if (payrollPreviewDto.getTotalPay() != 0)
                summaryList.add(payrollPreviewDto);
        }

        if (summaryList.size() > 0) {
            SpannableStringBuilder printSlip = thermalPrintBl.getPayrollSummary(summaryList, mFromDate, mToDate, true);

            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.PAYROLL_SUMMARY,
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(), printSlip.toString());
        }
    }

    /**
     * The picker spans from 24 months back to the current business date. A chosen range is loaded
     * only when the helper accepts it; otherwise the screen keeps its current data.
     */
    public final void showDateRangePicker(FragmentManager ffm) {
        long to = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime();
        view.showDateRangePicker(ffm, DateUtils.getLastNumberOfMonth(24), to, new BsDateRangePicker.IDateRangePickerCallback() {
            @Override
            public void onSelectDateRange(Date startDate, Date endDate) {
                // check to see if this range is not more than 1 years.
                boolean reportRangeValid = Utilities.isReportWithinYears(startDate, endDate, context, 1);
                if (reportRangeValid) {
                    loadPayroll(startDate, endDate);
                }
            }
        });
    }

    /**
     * Creates fresh lists and loads the current business day as both start and end.
     * showScreenReady is called right after the load starts, before the background task finishes.
     */
    public void reloadUi() {
        payrollPreviewDtos = new ArrayList<>();
        payrollDailyCalcList = new ArrayList<>();
        loadPayroll(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());

        dashboardPresenter.showScreenReady("QuickPayrollFragment");
    }

    @Override
    public void attachView(@NonNull QuickPayrollView view) {
        // The view is stored before reloadUi runs, because the load's dialog and callbacks use it.
        this.view = view;
        super.attachView(view);

        reloadUi();
    }

    /**
     * Implemented by the dashboard presenter; showScreenReady receives the caller's name, here
     * QuickPayrollFragment.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String caller);
    }
}
