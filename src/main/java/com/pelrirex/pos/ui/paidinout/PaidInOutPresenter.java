/*
 * Drives the paid-in/paid-out screen. On attach or reload it turns the signed-in employee into a
 * receiver record and lists the employees clocked in for the current business day. Selecting an
 * employee loads the drop-cash entries for that attendance, and adding or removing an entry saves
 * it through DBService, then refreshes the list and its total. Calls share three pieces of state:
 * the selected index into workingEmployees, the loaded dropCashList and currentUserInfo.
 * onSelectEmployee and addDropCash read workingEmployees by position, so getClockInEmployees must
 * have run first.
 */
package com.pelrirex.pos.ui.paidinout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PaidType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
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

import net.grandcentrix.thirtyinch.TiView;

public class PaidInOutPresenter extends PFTiPresenter {

    private final Context context;
    private String userId;
    /**
     * Typed as CallBackListener although built from a DashboardPresenter, so only showScreenReady
     * and showDashboard are called through it.
     */
    private final CallBackListener dashboardPresenter;
    private PaidInOutView view;
    @Inject
    @Named("dropCashRtRepository")
    public IDropCashRtRepository dropCashRtRepository;
    private List<DropCashModel> dropCashList;
    /**
     * -1 means no employee is chosen, and addDropCash shows a message instead of saving; any other
     * value is a position in workingEmployees.
     */
    private int selectedIndex = -1;
    private UserInfoBaseModel currentUserInfo;
    /**
     * Sorted by nickname, so the positions passed to onSelectEmployee refer to that sorted order.
     */
    private List<AttendanceModel> workingEmployees;
    @Inject
    public DBService dbService;

    public PaidInOutPresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        // The dashboard gets a reference to this presenter first; the inject call then fills
        // dbService and dropCashRtRepository, which the fetch and save methods depend on.
        dashboardPresenter.setPaidInOutPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;

        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (PaidInOutView) view;
        super.attachView(view);
        // The steps run in order: the view is set up, the receiver is resolved, and the employee
        // list is loaded before the dashboard is told the screen is ready.
        this.view.initialize();
        getCurrentUserInfo();
        getClockInEmployees();
        dashboardPresenter.showScreenReady("PaidInOutFragment");
    }

    public final void backToDashboard() {
        // Clears all per-user state, so the next attach or reloadUi starts with no selection, no
        // receiver and no entries.
        userId = "";
        currentUserInfo = null;
        selectedIndex = -1;
        dropCashList = null;
        dashboardPresenter.showDashboard();
    }

    private void getClockInEmployees() {
        try {

            // Only the first business-day entry is used, and attendance must match its date
            // exactly in milliseconds.
            BusinessDayBaseModel currentBusinessDay = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
            Date nowBusinessDay = currentBusinessDay.getBusinessDate();

            // Keeps attendance that has a clock-in but no clock-out, meaning the clock-in differs
            // from DateUtils' default date and the clock-out still equals it; for example, someone
            // clocked in at 09:00 who has not clocked out stays, and anyone already clocked out is
            // dropped.
            workingEmployees = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                    .filter(attendanceModel -> (attendanceModel.getBusinessDateNum() == nowBusinessDay.getTime()))
                    .filter(attendanceModel -> attendanceModel.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(attendanceModel -> attendanceModel.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                    .sortBy(attendanceModel -> attendanceModel.getUserInfo().getNickName())
                    .collect(Collectors.toList());

            // clear any previous selection
            RetroStream.getStream(workingEmployees).filter(model -> model != null)
                    .forEach(model -> model.setIsSelected(false));

            view.loadClockedInEmployees(workingEmployees, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Stores the selection at once, then fetches that attendance's entries through TinyTask behind
     * a "Processing" dialog; on success it replaces dropCashList and passes the list, the employee
     * lookup and the summed amount to the view.
     */
    public void onSelectEmployee(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Until the fetch returns, the total and any removal work on an empty list rather than on
        // the previous employee's entries.
        dropCashList = new ArrayList<>();

        TinyTask.perform(() -> fetchDropCashForEmployee(selectedIndex))
                .whenDone(new IDoThis<List<DropCashModel>>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onSuccess(List<DropCashModel> result) {
                        dropCashList = result;
                        view.loadDropCash(dropCashList, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), getDropCashTotal());
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
    }

    /**
     * Queries by the attendance id at selectedIndex, scoped to the app uid; the index must fall
     * within workingEmployees.
     */
    private List<DropCashModel> fetchDropCashForEmployee(int selectedIndex) throws IllegalAccessException, InstantiationException {
        return dropCashRtRepository.getDropCashForAttendance(workingEmployees.get(selectedIndex).getId(), POSApplication.POSApp.getUid());
    }


    /**
     * Saves one new entry for the selected attendance. It needs a selection, else it shows message
     * t158, and a nonzero amount, else t157. The business date and creation time are each stored
     * twice, as a "yyyy-MM-dd HH:mm:ss" string and as epoch milliseconds held in a double.
     */
    public final void addDropCash(Double amount, PaidType paidType) {
        if (selectedIndex != -1) {
            if (amount != 0) {
                final DropCashModel dropCashModel = new DropCashModel();
                dropCashModel.setBusinessDate(DateUtils.format(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                dropCashModel.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                dropCashModel.setBusinessDateNum((double) ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate().getTime());
                dropCashModel.setCreateTimeNum((double) DateUtils.now().getTime());

                dropCashModel.setAmount(amount);
                dropCashModel.setDropType(paidType);
                dropCashModel.setAttendanceId(workingEmployees.get(selectedIndex).getId());
                dropCashModel.setUserInfo(workingEmployees.get(selectedIndex).getUserInfo());
                // receiveBy is the signed-in user resolved by getCurrentUserInfo, and it stays
                // null when that lookup found no employee.
                dropCashModel.setReceiveBy(currentUserInfo);
                final List<Object> saveModel = new ArrayList<>();
                // saveBatch takes a list of objects, so the single entry is wrapped in one.
                saveModel.add(dropCashModel);

                TinyTask.perform(() -> savePayments(saveModel))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // Re-running the selection reloads the list and total from the
                                // repository instead of appending the new entry locally.
                                onSelectEmployee(selectedIndex);
                                view.clearTender();
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }).go();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t157));
            }

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t158));
        }
    }

    /**
     * Copies id and names from the employee record into a UserInfoBaseModel, which is stamped as
     * receiveBy on new entries. If no employee matches userId, currentUserInfo is left null, so no
     * record from an earlier user is kept.
     */
    private void getCurrentUserInfo() {
        currentUserInfo = null;
        try {

            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (employeeBaseModel != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(employeeBaseModel.getId());
                currentUserInfo.setFirstName(employeeBaseModel.getFirstName());
                currentUserInfo.setLastName(employeeBaseModel.getLastName());
                currentUserInfo.setNickName(employeeBaseModel.getNickName());

            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Switches the screen to another user without reattaching it. It clears the selection and
     * shows an empty drop list with a zero total, then repeats the loading order used on attach.
     */
    public void reloadUi(String userId) {
        this.userId = userId;
        selectedIndex = -1;
        view.prepScreen();
        dropCashList = new ArrayList<>();
        view.loadDropCash(dropCashList, new ArrayList<>(), 0);
        getCurrentUserInfo();
        getClockInEmployees();
        dashboardPresenter.showScreenReady("PaidInOutFragment");
    }

    /**
     * Sums getAmount over every entry as stored, whatever its drop type; for example, amounts 20.0
     * and 5.5 give 25.5.
     */
    private double getDropCashTotal() {
        double result = 0;
        // An empty list returns 0 without streaming.
        if (dropCashList.size() > 0) {
            result = RetroStream.getStream(dropCashList)
                    .map(DropCashModel::getAmount)
                    .collect(Collectors.summingDouble(value -> value));
        }
        return result;
    }

    /**
     * Deletes the entry at index by putting it in a JobCombo remove list. The local list and total
     * change only after the save succeeds, so a failed save leaves them as they were.
     */
    public void removeDropCash(int index) {
        final JobCombo jobCombo = new JobCombo();
        jobCombo.getRemoveObjects().add(dropCashList.get(index));
        TinyTask.perform(() -> saveDropCashCombo(jobCombo))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        dropCashList.remove(index);
                        view.refreshDropList(getDropCashTotal());
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
    }

    private Boolean saveDropCashCombo(JobCombo jobCombo) {
        // The result of saveBatchCombo is handed to Utilities.sleeper, and the method then returns
        // true whenever no exception is thrown.
        Utilities.sleeper(dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * A static entry point that lets code holding a presenter run its private combo save.
     */
    public static Boolean runJobTask(PaidInOutPresenter presenter, JobCombo jobCombo) {
        return presenter.saveDropCashCombo(jobCombo);
    }

    private Boolean savePayments(List<Object> saveModel) {
        Utilities.sleeper(dbService.saveBatch(saveModel, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));

        return true;
    }

    /**
     * Passes the raw List unchecked to the private savePayments.
     */
    public static Boolean processListTask(PaidInOutPresenter presenter, List saveModel) {
        return presenter.savePayments(saveModel);
    }

    /**
     * The two callbacks the presenter needs from the dashboard: signalling readiness with a
     * fragment tag, and returning to the dashboard.
     */
    public interface CallBackListener {
        void showScreenReady(String fragmentTag);

        void showDashboard();
    }
}
