/*
 * Drives the employee loan screen: on attach it looks up the signed-in user, builds the list of
 * assignable employees sorted by nickname, and pushes that list to LoanView. Selecting an employee
 * records its position and loads that employee's loans in a TinyTask with a progress dialog, then
 * shows them with their summed amount. A new loan is saved through DBService and the selected
 * employee's loans are then reloaded. A removed loan is deleted through DBService and dropped from
 * the in-memory list by index. selectedIndex, employeeBaseModels and employeeLoanList tie these
 * steps together, so createLoan does nothing until an employee is chosen; backToDashboard and
 * reloadUi reset that state.
 */
package com.pelrirex.pos.ui.loans;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LoanType;
import com.pelrirex.pos.model.PayLoanType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.ILoanRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class LoanPresenter extends PFTiPresenter {
    /**
     * Filled by the inject call in the constructor and used only by loadEmployeeLoans.
     */
    @Inject
    @Named("loanRtRepository")
    public ILoanRtRepository loanRtRepository;
    /**
     * Filled by the same injection; saveLoanBatch and removeLoanCombo write through it.
     */
    @Inject
    public DBService dbService;
    /**
     * Set in attachView before anything else, since getCurrentUserInfo and loadEmployees report
     * both results and errors through it.
     */
    private LoanView view;

    private final Context context;
    private List<EmployeeBaseModel> employeeBaseModels;
    /**
     * Position in employeeBaseModels of the chosen employee, or -1 when none is chosen; createLoan
     * checks it and createModelForLoan reads the employee at it.
     */
    private int selectedIndex = -1;
    /**
     * Loans of the selected employee, in the order handed to the view; removeLoan indexes into it
     * and getLoanTotal sums it, so it must be non-null once a selection starts.
     */
    private List<LoanModel> employeeLoanList;
    /**
     * Copied into each new loan's receiveBy; keeps its earlier value when getCurrentUserInfo finds
     * no record.
     */
    private UserInfoBaseModel currentUserInfo;
    /**
     * Typed as the callback interface, so the DashboardPresenter passed in must implement
     * CallBackListener.
     */
    private final CallBackListener dashboardPresenter;
    /**
     * Key for the employee lookup in getCurrentUserInfo; replaced by reloadUi.
     */
    private String userId;

    /**
     * Registers itself with the dashboard first; loanRtRepository and dbService stay null until
     * the inject call at the end returns.
     */
    public LoanPresenter(DashboardPresenter dashboardPresenter, Context context, String id) {
        dashboardPresenter.setLoanPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = id;
        POSApplication.ServicesComponent.inject(this);

    }

    /**
     * Saves the combo, whose remove list holds the loan, through DBService; returns true whenever
     * saveBatchCombo and Utilities.sleeper return without throwing, so failure shows only as an
     * exception.
     */
    private Boolean removeLoanCombo(final JobCombo jobCombo) {
        Utilities.sleeper(dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Public static forwarder to the private removeLoanCombo of the given presenter.
     */
    public static Boolean runJobTask(LoanPresenter presenter, JobCombo jobCombo) {
        return presenter.removeLoanCombo(jobCombo);
    }

    /**
     * Same pattern as removeLoanCombo for new items; the raw list goes unchanged to saveBatch.
     */
    private Boolean saveLoanBatch(final List items) {
        Utilities.sleeper(dbService.saveBatch(items, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Public static forwarder to the private saveLoanBatch of the given presenter.
     */
    public static Boolean processListTask(LoanPresenter presenter, List items) {
        return presenter.saveLoanBatch(items);
    }

    /**
     * view is stored before super.attachView and before the loaders run, because their results and
     * catch blocks use it; initialize runs before the employee list is loaded into the view.
     */
    @Override
    public final void attachView(@NonNull TiView v) {
        view = (LoanView) v;
        super.attachView(v);
        view.initialize();
        getCurrentUserInfo();
        loadEmployees();
        dashboardPresenter.showScreenReady("LoanFragment");

    }

    /**
     * Builds currentUserInfo from the employee record for userId, copying the id and the three
     * names; a missing record leaves currentUserInfo as it was, and any exception becomes an error
     * dialog.
     */
    private void getCurrentUserInfo() {
        try {
            final EmployeeBaseModel model = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (model != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(model.getId());
                currentUserInfo.setFirstName(model.getFirstName());
                currentUserInfo.setLastName(model.getLastName());
                currentUserInfo.setNickName(model.getNickName());
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * The stream is evaluated inside the try, so an exception while filtering or sorting, such as
     * a null nickname, becomes an error dialog and employeeBaseModels keeps its previous value.
     */
    private void loadEmployees() {
        try {
            employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()).filter(e -> isAssignable(e)).sorted(
                    (o1, o2) -> compareByNickName(o1, o2)).
                    collect(Collectors.toList());
            view.loadEmployees(employeeBaseModels);
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * True unless the employee's salon record flags the employee as the unassigned appointment
     * holder.
     */
    public static boolean isAssignable(EmployeeBaseModel employeeBaseModel) {
        return !employeeBaseModel.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    /**
     * Plain String.compareTo, so the order is case-sensitive by character code: with nicknames
     * "amy" and "Zoe", "Zoe" sorts first because 'Z' (90) is below 'a' (97).
     */
    public static int compareByNickName(EmployeeBaseModel first, EmployeeBaseModel second) {
        return first.getNickName().compareTo(second.getNickName());
    }

    /**
     * Clears all screen state, including the selection back to -1, before handing control back to
     * the dashboard.
     */
    public final void backToDashboard() {
        userId = "";
        currentUserInfo = null;
        selectedIndex = -1;
        employeeLoanList = null;
        employeeBaseModels = null;
        dashboardPresenter.showDashboard();
    }

    /**
     * The position is stored first and an empty list is swapped in, so nothing acts on the
     * previous employee's loans while the new ones load.
     */
    public void onSelectEmployee(final int position) {
        selectedIndex = position;
        employeeLoanList = new ArrayList<>();
        TinyTask
                .perform(() -> loadEmployeeLoans(position))
                .whenDone(new IDoThis<List<LoanModel>>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onSuccess(List<LoanModel> result) {
                        // The result replaces the list; the view gets the full employee list
                        // together with the loans and their sum.
                        employeeLoanList = result;
                        view.loadEmployeeLoan(employeeLoanList, employeeBaseModels, getLoanTotal());
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
    }

    /**
     * Runs inside the TinyTask; index must still be valid for employeeBaseModels at that time, or
     * get throws.
     */
    private List<LoanModel> loadEmployeeLoans(final int index) throws IllegalAccessException, InstantiationException {
        return loanRtRepository.getEmployeeLoanForUser(employeeBaseModels.get(index).getId(), POSApplication.POSApp.getUid(), true);
    }

    /**
     * Sums getAmount over the loans: amounts 50.0 and 25.5 give 75.5, and an empty list returns 0
     * without streaming. employeeLoanList must be non-null.
     */
    private double getLoanTotal() {
        if (employeeLoanList.size() > 0) {
            return RetroStream.getStream(employeeLoanList).map(LoanModel::getAmount).collect(Collectors.summingDouble(value -> value));
        } else
            return 0;
    }

    public final void createLoan(final double amount, LoanType loanType, PayLoanType payLoanType) {
        if (isSelectedReadyToAddLoan(amount)) {
            final LoanModel loanModel = createModelForLoan(amount, loanType, payLoanType);
            final ArrayList<LoanModel> loanModels = new ArrayList<>();
            loanModels.add(loanModel);

            TinyTask
                    .perform(() -> saveLoanBatch(loanModels))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // Reloads the selected employee's loans from the repository rather
                            // than appending loanModel locally, so the total is recomputed from
                            // the reloaded list.
                            LoanPresenter.this.onSelectEmployee(selectedIndex);
                            view.clearTender();
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();
        }
    }

    /**
     * Only an amount of exactly 0 is rejected; negative amounts pass.
     */
    private boolean isSelectedReadyToAddLoan(double amount) {
        return selectedIndex != -1 && amount != 0;
    }

    /**
     * The business date comes from FohHelper.getBusinessDay, read twice: once formatted as
     * yyyy-MM-dd HH:mm:ss in Locale.US and once as epoch milliseconds stored in a double. The
     * create time is stored in the same two forms.
     */
    private LoanModel createModelForLoan(final double amount, final LoanType loanType, PayLoanType payLoanType) {
        final LoanModel loanModel = new LoanModel();
        loanModel.setBusinessDate(DateUtils.format(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        loanModel.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        loanModel.setBusinessDateNum((double) ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime());
        loanModel.setCreateTimeNum((double) DateUtils.now().getTime());
        loanModel.setAmount(amount);
        loanModel.setLoanType(loanType);
        loanModel.setPayLoanType(payLoanType);
        // The borrower is copied into a fresh UserInfoBaseModel holding only the id and the three
        // names of the employee at selectedIndex.
        final UserInfoBaseModel employee = new UserInfoBaseModel();
        employee.setId(employeeBaseModels.get(selectedIndex).getId());
        employee.setFirstName(employeeBaseModels.get(selectedIndex).getFirstName());
        employee.setLastName(employeeBaseModels.get(selectedIndex).getLastName());
        employee.setNickName(employeeBaseModels.get(selectedIndex).getNickName());
        loanModel.setUserInfo(employee);

        // Null if getCurrentUserInfo never found a record.
        loanModel.setReceiveBy(currentUserInfo);
        return loanModel;
    }

    /**
     * An out-of-range index throws at get before any task starts, and the outer catch shows it.
     */
    public final void removeLoan(final int index) {
        try {
            final JobCombo jobCombo = new JobCombo();
            jobCombo.getRemoveObjects().add(employeeLoanList.get(index));
            TinyTask
                    .perform(() -> removeLoanCombo(jobCombo))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // On success the entry is dropped from the local list by the same
                            // index instead of reloading, and the view redraws with the recomputed
                            // total.
                            employeeLoanList.remove(index);
                            view.refreshLoanList(getLoanTotal());
                        }

                        @Override
                        public void onFail(Exception exception) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                        }
                    }).go();
        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Shows an empty list with total 0 before reloading, so the previous user's loans are not left
     * on screen. selectedIndex is cleared, so an employee must be picked again.
     */
    public void reloadUi(String id) {

        this.userId = id;

        view.prepScreen();

        employeeLoanList = new ArrayList<>();
        employeeBaseModels = new ArrayList<>();
        selectedIndex = -1;

        view.loadEmployeeLoan(employeeLoanList, employeeBaseModels, 0);
        // Repeats the loading steps of attachView, without view.initialize.
        getCurrentUserInfo();
        loadEmployees();
        dashboardPresenter.showScreenReady("LoanFragment");
    }

    /**
     * Implemented by the dashboard: showDashboard is called from backToDashboard, and
     * showScreenReady is called with "LoanFragment" after attach and after reloadUi.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String screenName);
    }
}
