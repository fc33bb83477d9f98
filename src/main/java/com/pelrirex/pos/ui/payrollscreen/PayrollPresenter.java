/*
 * Runs the payroll screen: it keeps the report date range, the selected employee, the selected tab
 * and a PayrollRepo cache, and hands work to five tab sub-presenters that register themselves
 * through the setters and read state back through getParm and getPayrollRepo. attachView and
 * reloadUi start from a one-day range on the current business day; picking an employee loads that
 * employee's data on a background TinyTask, then refreshes the tab and warns about days that have
 * tickets but no payroll data. Single-employee save, save-all, print-all and preview each run
 * their database or printer work through TinyTask and report back through the view. Fields such as
 * mFromDate, mToDate and payrollRepo are overwritten by several of these flows, so the latest flow
 * to run decides what the tabs see.
 */
package com.pelrirex.pos.ui.payrollscreen;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge.DailySurchargePresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.loansummary.LoanSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;
import net.grandcentrix.thirtyinch.TiView;

public class PayrollPresenter extends PFTiPresenter implements PayrollSummaryPresenter.CallBackListener,
        ServiceDetailPresenter.CallBackListener, DailySurchargePresenter.CallBackListener,
        LoanSummaryPresenter.CallBackListener, PayrollHistoryPresenter.CallBackListener {
    /**
     * Set from the DashboardPresenter passed to the constructor, so the dashboard must implement
     * this file's CallBackListener; it is used to report the screen as ready and to go back to the
     * dashboard.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Set only in attachView; methods that call into the view assume it has been attached.
     */
    private PayrollView view;

    private Date mFromDate;
    private Date mToDate;
    /**
     * Tab index that drives onSelectTab and printPayrollReport: 0 summary, 1 service detail, 2
     * daily surcharge, 3 loan summary, 4 payroll history.
     */
    private int mSelectedTab;
    /**
     * Null until onSelectEmployee succeeds, and reset to null by reloadUi and backToDashboard;
     * most actions check it and show a message or do nothing while it is null.
     */
    private EmployeeBaseModel mSelectedEmployee;

    /**
     * Recreated on attach, on reload and at the start of each preview, print-all and save-all run;
     * backToDashboard clears it and leaves it null.
     */
    private PayrollRepo payrollRepo;

    private PayrollSummaryPresenter payrollSummaryPresenter;
    private ServiceDetailPresenter serviceDetailPresenter;
    private DailySurchargePresenter dailySurchargePresenter;
    private LoanSummaryPresenter loanSummaryPresenter;
    private PayrollHistoryPresenter payrollHistoryPresenter;

    @Inject
    public WorkHourBl workHourBl;
    @Inject
    public PayrollBl payrollBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public DBService dbService;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    public PayrollPresenter(DashboardPresenter presenter, Context context) {
        presenter.setPayrollPresenter(this);
        this.dashboardPresenter = presenter;
        this.context = context;

        POSApplication.ServicesComponent.inject(this);
    }

    // Accessors used by the save-all-payroll callback classes.
    public static Context contextOf(PayrollPresenter presenter) {
        return presenter.context;
    }

    public static PayrollView viewOf(PayrollPresenter presenter) {
        return presenter.view;
    }

    public static Date fromDateOf(PayrollPresenter presenter) {
        return presenter.mFromDate;
    }

    public static void setFromDate(PayrollPresenter presenter, Date mFromDate) {
        presenter.mFromDate = mFromDate;
    }

    public static Date toDateOf(PayrollPresenter presenter) {
        return presenter.mToDate;
    }

    public static void setToDate(PayrollPresenter presenter, Date mToDate) {
        presenter.mToDate = mToDate;
    }

    public static PayrollRepo payrollRepoOf(PayrollPresenter presenter) {
        return presenter.payrollRepo;
    }

    public static void setPayrollRepo(PayrollPresenter presenter, PayrollRepo payrollRepo) {
        presenter.payrollRepo = payrollRepo;
    }

    public final int getmSelectedTab() {
        return mSelectedTab;
    }

    /**
     * Also asks the view to switch its menu items for the new tab, so the view must already be
     * attached.
     */
    public void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
        view.toggleMenuItems(mSelectedTab);
    }

    @Override
    public final void attachView(@NonNull TiView v) {
        // The cast assumes the attached view implements PayrollView; it is stored before
        // super.attachView so later calls in this method can use it.
        this.view = (PayrollView) v;
        super.attachView(view);

        // Both ends come from the same business day, so the first range covers exactly that one
        // day.
        mFromDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        mToDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        payrollRepo = new PayrollRepo();

        // The view is initialized before tabs and employees are pushed into it; the dashboard is
        // told the screen is ready only after both lists are loaded.
        view.initialize();
        getPayrollTabs();
        getEmployees();
        dashboardPresenter.showScreenReady("PayrollFragment");
    }

    /**
     * Puts the screen back to its first state without detaching: business-day range, no employee,
     * a cleared summary, a fresh repo, the employee list reloaded and tab 0 selected.
     */
    public void reloadUi() {
        mFromDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        mToDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        mSelectedEmployee = null;

        // The summary presenter registers itself later, so it may still be null on an early
        // reload.
        if (payrollSummaryPresenter != null) {
            payrollSummaryPresenter.clearScreen();
        }

        view.prepScreen(mFromDate, mToDate);

        payrollRepo = new PayrollRepo();
        getEmployees();
        view.selectTab(0);
        dashboardPresenter.showScreenReady("PayrollFragment");
    }

    /**
     * Nickname order uses String.compareTo, so it is case-sensitive and a null nickname would
     * throw.
     */
    private static int compareByNickName(EmployeeBaseModel a, EmployeeBaseModel b) {
        return a.getNickName().compareTo(b.getNickName());
    }

    /**
     * Leaves out the employee flagged as the holder of unassigned appointments.
     */
    private static boolean isNotUnAssignedEmployee(EmployeeBaseModel employeeRec) {
        return !employeeRec.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    /**
     * Walks every day from fromDate to toDate inclusive and returns the days that have no ticket
     * item and are not the business date. Example: a three-day range whose third day is the
     * business date, with tickets only on the first day, returns just the second day. When
     * fromDate is after toDate the loop never runs and the list is empty.
     */
    private List<Date> getDateWithMissingData(List<TicketItemBaseModel> ticketItems, Date fromDate, Date toDate, Date businessDate) {
        List<Date> missingData = new ArrayList<>();
        // Distinct ticket dates of the loaded items; lookups use Date.equals, so a day counts as
        // present only when a ticket date equals the loop date exactly.
        List<Date> availableData = RetroStream.getStream(ticketItems)
                .map(e -> e.getTicketRec().getTicketDate())
                .distinct()
                .collect(Collectors.toList());

        Date tempDate = fromDate;

        while ((tempDate.before(toDate)) || (tempDate.equals(toDate))) {
            // The current business date is never reported, even when it has no ticket items.
            if (!tempDate.equals(businessDate) && !availableData.contains(tempDate)) {
                missingData.add(tempDate);
            }
            tempDate = DateUtils.add(tempDate, Calendar.DATE, 1);
        }

        return missingData;
    }

    /**
     * Five tab titles whose positions 0 to 4 must match the indexes handled in onSelectTab.
     */
    private void getPayrollTabs() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(context.getString(R.string.c64));
        tabs.add(context.getString(R.string.c65));
        tabs.add(context.getString(R.string.c66));
        tabs.add(context.getString(R.string.c67));
        tabs.add(context.getString(R.string.c156));

        view.loadPayrollTabs(tabs);
    }

    private void getEmployees() {

        // Only sales employees who are not the unassigned-appointment holder are listed, sorted by
        // nickname; the same filter is repeated in the save-all callback.
        List<EmployeeBaseModel> employees = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(PayrollPresenter::isNotUnAssignedEmployee)
                .filter(e -> e.getEmployeeSalon().getIsSalesEmployee())
                .sorted(PayrollPresenter::compareByNickName)
                .collect(Collectors.toList());

        view.loadEmployees(employees);

    }

    private void selectCurrentTab() {
        onSelectTab();
    }

    /**
     * Loads the employee's data off the UI thread under a progress dialog. On success it first
     * refreshes the current tab with the new data, then shows a warning listing the dates when the
     * report is not empty; an exception is shown as an error dialog.
     */
    private void getReportData(String empId) {
        TinyTask.perform(() -> buildMissingDataReport(empId))
                .whenDone(new IDoThis<String>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(String missingDates) {
                        selectCurrentTab();
                        if (!TextUtils.isEmpty(missingDates)) {
                            view.showMessage(
                                    UiUtilities.DialogTitleType.MESSAGE,
                                    null,
                                    String.format("Payroll data is missing for these dates:\n\n%s" +
                                            "\nPLEASE RECONCILE PAYROLL AND TRY AGAIN!!!", missingDates));
                        }
                    }
                }).go();
    }

    /**
     * Fills payrollRepo for the selected range and employee, honouring the company's
     * exclude-non-paid-tickets print setting. Missing dates are checked only when the repo reports
     * its data was refreshed. Each candidate day is kept only if a ticket exists for it, and each
     * kept day is written as MM/dd/yyyy on its own line, so an empty string means nothing to
     * report.
     */
    private String buildMissingDataReport(String empId) throws IllegalAccessException, InstantiationException {
        payrollRepo.getData(mFromDate,
                mToDate,
                empId,
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
        StringBuilder sb = new StringBuilder();
        if (payrollRepo.getIsRefreshData()) {
            List<Date> missingDate = getDateWithMissingData(payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels(),
                    mFromDate, mToDate, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());

            for (Date tempDate : missingDate) {
                if (ticketDtoRepository.getIsTicketExist(tempDate, true, POSApplication.POSApp.getUid())) {
                    sb.append(DateUtils.format(tempDate, "MM/dd/yyyy", Locale.US));
                    sb.append("\n");
                }
            }

            // The list is local and is not used after the loop.
            missingDate.clear();
        }
        return sb.toString();
    }

    /**
     * Static entry point to the private report builder for code that holds only a presenter
     * reference.
     */
    public static String loadPayrollTask(PayrollPresenter presenter, String empId) throws IllegalAccessException, InstantiationException {
        return presenter.buildMissingDataReport(empId);
    }

    /**
     * Drops the cached payroll data and resets employee and tab before going back; getPayrollRepo
     * returns null until attachView or reloadUi creates a new repo.
     */
    public final void backToDashboard() {
        if (payrollRepo != null) {
            payrollRepo.clearData();
            payrollRepo = null;
        }

        mSelectedEmployee = null;
        mSelectedTab = 0;
        dashboardPresenter.showDashboard();
    }

    public void setPayrollHistoryPresenter(PayrollHistoryPresenter payrollHistoryPresenter) {
        this.payrollHistoryPresenter = payrollHistoryPresenter;
    }

    public void setDailySurchargePresenter(DailySurchargePresenter dailySurchargePresenter) {
        this.dailySurchargePresenter = dailySurchargePresenter;
    }

    /**
     * Acts only when Utilities.isReportWithinDays accepts the range with a limit of 31 days. The
     * employee is looked up by id and the dates are stored before the background load, which reads
     * them from the fields. Any exception thrown here is shown in an error dialog.
     */
    public void onSelectEmployee(Date fromDate, Date toDate, String empId) {
        try {

            if (Utilities.isReportWithinDays(fromDate, toDate, this.context, 31)) {
                mSelectedEmployee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(empId);
                mFromDate = fromDate;
                mToDate = toDate;
                getReportData(mSelectedEmployee.getId());
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void setPayrollSummaryPresenter(PayrollSummaryPresenter payrollSummaryPresenter) {
        this.payrollSummaryPresenter = payrollSummaryPresenter;
    }

    public void setServiceDetailPresenter(ServiceDetailPresenter serviceDetailPresenter) {
        this.serviceDetailPresenter = serviceDetailPresenter;
    }

    /**
     * Despite its name this stores the loan summary presenter, like the other setters.
     */
    public void getLoanSummaryPresenter(LoanSummaryPresenter loanSummaryPresenter) {
        this.loanSummaryPresenter = loanSummaryPresenter;
    }

    @Override
    public PayrollRepo getPayrollRepo() {
        return payrollRepo;
    }

    /**
     * Sub-presenters read the selected employee and range from here; the result is null when no
     * employee is selected, so callers must handle that.
     */
    @Override
    public PayrollParm getParm() {
        if (mSelectedEmployee != null) {
            PayrollParm parm = new PayrollParm();
            parm.setEmployeeRec(mSelectedEmployee);
            parm.setFromDate(mFromDate);
            parm.setToDate(mToDate);

            return parm;
        }

        return null;
    }

    /**
     * Needs a selected employee and a calculation from the summary tab, with a different message
     * for each missing piece. The calculation is added to the repo and merged with the others for
     * the same user into one history record; if that merge gives null, nothing is saved and no
     * message is shown.
     */
    public final void saveCurrentPayroll() {
        if (mSelectedEmployee != null) {
            PayrollCalcBaseModel payCalc = payrollSummaryPresenter.getPayrollCalc();
            if (payCalc != null) {
                payrollRepo.addPayCalc(payCalc);
                PayrollHistoryModel payrollHistoryRec = payrollRepo.combineAllPayCalc(payCalc.getUserInfo().getId());
                if (payrollHistoryRec != null) {
                    TinyTask.perform(() -> savePayrollHistory(payrollHistoryRec))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }

                                @Override
                                public void onSuccess(Boolean data) {
                                    view.showMessage(
                                            UiUtilities.DialogTitleType.MESSAGE,
                                            null,
                                            context.getString(R.string.t326));

                                }
                            }).go();
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t324));
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE,
                    null,
                    context.getString(R.string.t325));
        }
    }

    /**
     * Wraps the record in a one-element list for the batch save and returns TRUE without checking
     * any result, so the success message follows whenever no exception is thrown.
     */
    private Boolean savePayrollHistory(PayrollHistoryModel model) {
        ArrayList<Object> modelList = new ArrayList<>();
        modelList.add(model);
        dbService.saveBatchAsync(modelList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return Boolean.TRUE;
    }

    /**
     * Static entry point to the private history save.
     */
    public static Boolean payrollHistoryTask(PayrollPresenter presenter, PayrollHistoryModel model) {
        return presenter.savePayrollHistory(model);
    }

    /**
     * Without a selected employee only a message is shown; with one, the history presenter deletes
     * that employee's history after the user presses OK, and Cancel does nothing.
     */
    public final void confirmDeletePayrollHistory() {
        if (mSelectedEmployee != null) {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t90), true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    payrollHistoryPresenter.deletePayrollHistory(mSelectedEmployee.getId());
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t327));
        }

    }

    /**
     * Only the summary tab (0) and the history tab (4) can print; other tabs ignore the request.
     */
    public final void printPayrollReport() {
        switch (mSelectedTab) {
            case 4:
                payrollHistoryPresenter.printPayrollReport();
                break;
            case 0:
                payrollSummaryPresenter.printPayrollReport();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until an employee is selected. An end date before the start date shows a
     * message instead of loading; otherwise the sub-presenter for mSelectedTab is asked to load,
     * and an index outside 0 to 4 does nothing.
     */
    private void onSelectTab() {
        if (mSelectedEmployee != null) {
            if (mToDate.after(mFromDate) || mToDate.equals(mFromDate)) {
                switch (mSelectedTab) {
                    case 4:
                        payrollHistoryPresenter.showPayrollHistory();
                        break;
                    case 0:
                        payrollSummaryPresenter.showPayrollSummary();
                        break;
                    case 2:
                        dailySurchargePresenter.getDailySurcharge();
                        break;
                    case 1:
                        serviceDetailPresenter.showServiceDetails();
                        break;
                    case 3:
                        loanSummaryPresenter.getLoans();
                        break;
                }
            } else {
                view.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t151));
            }
        }
    }

    /**
     * Saving all payroll happens only after the user confirms; the callback carries the chosen
     * dates.
     */
    public final void confirmSaveAllPayroll(Date fromDate, Date toDate) {
        view.showMessageWithCallback(
                UiUtilities.DialogTitleType.MESSAGE,
                "Are you sure you want to SAVE ALL PAYROLL?",
                true,
                true,
                new SaveAllPayrollConfirmCallback(this, fromDate, toDate));
    }

    /**
     * workHourBl fills the two out parameters from the range type, the company's overtime start
     * day and today. The new range is stored, shown in the view, and the current tab is reloaded
     * for it.
     */
    public final void applyDateRange(DateRangeType dateRangeType) {
        ParmOut<Date> fromDate = new ParmOut<>();
        ParmOut<Date> toDate = new ParmOut<>();

        workHourBl.getPayrollDateRange(dateRangeType,
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getOverTimeRule().getOvertimeStartDay(),
                DateUtils.today(),
                fromDate,
                toDate);

        mFromDate = fromDate.getValue();
        mToDate = toDate.getValue();

        view.showReportDates(fromDate.getValue(), toDate.getValue());

        onSelectTab();
    }

    /**
     * Lists every employee except the unassigned-appointment holder, with no sales filter, sorted
     * by nickname; with none, nothing happens. The range is stored in the fields before the task
     * runs. The parameters hide the fields of the same name, so the lambdas capture the parameter
     * values.
     */
    public final void printOrSavePayroll(Date mFromDate, Date mToDate, boolean isPreview) {
        List<EmployeeBaseModel> employeeRecs = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(PayrollPresenter::isAssignedForPrint)
                .sorted((o1, o2) -> comparePayrollByNickName(o1, o2))
                .collect(Collectors.toList());

        if (employeeRecs.size() > 0) {

            this.mFromDate = mFromDate;
            this.mToDate = mToDate;
            // CALL TO TINY TASK PREVIEW PRINT ALL PAYROLL

            if (isPreview) {
                TinyTask.perform(() -> buildPayrollPreviewList(employeeRecs, mFromDate, mToDate))
                        .whenDone(new IDoThis<List<PayrollPreviewDto>>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(List<PayrollPreviewDto> data) {
                                // An empty preview list means every employee's total pay was zero,
                                // and a message is shown instead.
                                if (data.size() > 0) {
                                    if (payrollSummaryPresenter != null) {
                                        payrollSummaryPresenter.showPayrollPreview(data, PayrollPresenter.this.mFromDate, PayrollPresenter.this.mToDate);
                                    }
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t426));
                                }
                            }
                        }).go();
            } else {
                TinyTask.perform(() -> printAllPayrollToPrinter(employeeRecs, mFromDate, mToDate))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                ToastService.postToastMessage("Done");
                            }
                        }).go();
            }

        }
    }

    /**
     * Replaces payrollRepo and loads data for all employees at once, using the fields set by
     * printOrSavePayroll, which match the parameters. Each employee is calculated and passed
     * through savePayroll to build a preview row; rows with a total pay of exactly zero are left
     * out.
     */
    private List<PayrollPreviewDto> buildPayrollPreviewList(List<EmployeeBaseModel> employeeRecs, Date fromDate, Date toDate) {
        List<PayrollPreviewDto> payrollPreviewDtos = new ArrayList<>();
        payrollRepo = new PayrollRepo();
        payrollRepo.getDataAll(mFromDate,
                mToDate,
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());

        for (EmployeeBaseModel employeeRec : employeeRecs) {
            PayrollDto payCalc = payrollBl.getPayrollCalc(payrollRepo,
                    fromDate,
                    toDate,
                    employeeRec);
            PayrollCalcBaseModel payrollCalcRec = payrollBl.savePayroll(DateUtils.today(), payCalc.getTotalPay(), payCalc.getPayrollCalcDetailDto());
            PayrollPreviewDto payrollPreview = payrollBl.getEmployeePayrollPreview(payrollCalcRec);

            if (payrollPreview.getTotalPay() != 0.0) {
                payrollPreviewDtos.add(payrollPreview);
            }
        }
        return payrollPreviewDtos;
    }

    /**
     * Same test as isNotUnAssignedEmployee, used for the print and preview list.
     */
    private static boolean isAssignedForPrint(EmployeeBaseModel employeeRec) {
        return !employeeRec.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    private static int comparePayrollByNickName(EmployeeBaseModel o1, EmployeeBaseModel o2) {
        return o1.getNickName().compareTo(o2.getNickName());
    }

    /**
     * Loads all employees' data into a new repo, then prints one payroll report for each employee
     * with nonzero total pay whose savePayroll result is not null and whose formatted text is not
     * empty. The detail and percent flags come from the company's print settings. After each print
     * the worker thread sleeps 100 ms before the next.
     */
    private Boolean printAllPayrollToPrinter(List<EmployeeBaseModel> employeeRecs, Date fromDate, Date toDate) throws InterruptedException {
        payrollRepo = new PayrollRepo();
        payrollRepo.getDataAll(mFromDate,
                mToDate,
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());

        for (EmployeeBaseModel employeeRec : employeeRecs) {
            PayrollDto payCalc = payrollBl.getPayrollCalc(payrollRepo,
                    fromDate,
                    toDate,
                    employeeRec);

            if (payCalc.getTotalPay() != 0.0) {
                PayrollCalcBaseModel payrollRec = payrollBl.savePayroll(DateUtils.today(), payCalc.getTotalPay(), payCalc.getPayrollCalcDetailDto());

                if (payrollRec != null) {
                    SpannableStringBuilder sb = thermalPrintBl.getEmployeePayroll(payrollRec,
                            LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollDetails(),
                            LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsPayrollPercent(),
                            true);

                    if (!TextUtils.isEmpty(sb)) {
                        POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(), sb.toString());
                        Thread.sleep(100L);
                    }

                }
            }

        }

        return Boolean.TRUE;
    }

    /**
     * Implemented by the dashboard presenter to receive screen-ready and back-navigation requests.
     */
    public interface CallBackListener {
        void showScreenReady(String tag);

        void showDashboard();
    }

    /**
     * Confirmation handler for save-all; it keeps the presenter and the range the user chose.
     */
    static class SaveAllPayrollConfirmCallback implements BsMessage.IBsMessageCallback {
        public final PayrollPresenter payrollPresenter;
        public final Date fromDate;
        public final Date toDate;

        public SaveAllPayrollConfirmCallback(PayrollPresenter payrollPresenter, Date fromDate, Date toDate) {
            this.payrollPresenter = payrollPresenter;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        private static boolean isNotUnAssignedEmployee(EmployeeBaseModel employeeRec) {
            return !employeeRec.getEmployeeSalon().getIsUnAssignApptHolder();
        }

        private static int compareByNickName(EmployeeBaseModel o1, EmployeeBaseModel o2) {
            return o1.getNickName().compareTo(o2.getNickName());
        }

        /**
         * For each employee the presenter's repo is replaced and loaded with that employee's data,
         * so when the loop ends the presenter holds only the last employee's data. Each non-null
         * result of savePayroll is added to that repo and merged into a history entry appended to
         * payrollHistories. All entries are sent in one batch save, skipped when the list is
         * empty.
         */
        private Boolean saveAllPayroll(List<EmployeeBaseModel> employeeRecs, Date fromDate, Date toDate, List<Object> payrollHistories)
                throws IllegalAccessException, InstantiationException {
            for (EmployeeBaseModel employeeRec : employeeRecs) {
                PayrollPresenter.setPayrollRepo(payrollPresenter, new PayrollRepo());
                PayrollPresenter.payrollRepoOf(payrollPresenter).getData(PayrollPresenter.fromDateOf(payrollPresenter),
                        PayrollPresenter.toDateOf(payrollPresenter),
                        employeeRec.getId(),
                        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
                PayrollDto payCalc = payrollPresenter.payrollBl.getPayrollCalc(PayrollPresenter.payrollRepoOf(payrollPresenter), fromDate, toDate, employeeRec);
                PayrollCalcBaseModel payrollCalcRec = payrollPresenter.payrollBl.savePayroll(DateUtils.today(), payCalc.getTotalPay(), payCalc.getPayrollCalcDetailDto());
                if (payrollCalcRec != null) {
                    PayrollPresenter.payrollRepoOf(payrollPresenter).addPayCalc(payrollCalcRec);
                    payrollHistories.add(PayrollPresenter.payrollRepoOf(payrollPresenter).combineAllPayCalc(payrollCalcRec.getUserInfo().getId()));
                }
            }
            if (payrollHistories.size() > 0) {
                payrollPresenter.dbService.saveBatchAsync(payrollHistories, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
            return Boolean.TRUE;
        }

        @Override
        public void onOkClicked() {
            // Uses the same sales-employee filter and nickname order as the employee list on
            // screen.
            List<EmployeeBaseModel> employeeRecs = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                    .filter(SaveAllPayrollConfirmCallback::isNotUnAssignedEmployee)
                    .filter(e -> e.getEmployeeSalon().getIsSalesEmployee())
                    .sorted(SaveAllPayrollConfirmCallback::compareByNickName)
                    .collect(Collectors.toList());

            if (employeeRecs.size() > 0) {
                final List<Object> payrollHistories = new ArrayList<>();

                // The presenter's range is set before the task starts because saveAllPayroll loads
                // repo data from those fields.
                PayrollPresenter.setFromDate(this.payrollPresenter, this.fromDate);
                PayrollPresenter.setToDate(this.payrollPresenter, this.toDate);

                // The history list is created here and filled on the background thread; an empty
                // employee list starts no task.
                TinyTask.perform(() -> saveAllPayroll(employeeRecs, this.fromDate, this.toDate, payrollHistories))
                        .whenDone(new SaveAllPayrollDoneCallback(this)).go();
            }
        }

        @Override
        public void onCancelClicked() {
        }

    }

    /**
     * Result handler for the save-all task. It reaches the presenter through
     * saveAllPayrollConfirmCallback.payrollPresenter and shows "Done" whatever value is returned.
     */
    static class SaveAllPayrollDoneCallback implements IDoThis<Boolean> {
        public final SaveAllPayrollConfirmCallback saveAllPayrollConfirmCallback;

        public SaveAllPayrollDoneCallback(SaveAllPayrollConfirmCallback saveAllPayrollConfirmCallback) {
            this.saveAllPayrollConfirmCallback = saveAllPayrollConfirmCallback;
        }

        @Override
        public GifDialog getDialog() {
            // The progress dialog uses the presenter's context and a fixed caption.
            return AsyncDialog.createDialog(PayrollPresenter.contextOf(saveAllPayrollConfirmCallback.payrollPresenter), "Saving Payroll");
        }

        @Override
        public void onFail(Exception e) {
            // Errors thrown by the save task are shown through the presenter's view as an error
            // dialog with the stack trace.
            PayrollPresenter.viewOf(saveAllPayrollConfirmCallback.payrollPresenter).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

        @Override
        public void onSuccess(Boolean data) {
            ToastService.postToastMessage("Done");
        }
    }
}
