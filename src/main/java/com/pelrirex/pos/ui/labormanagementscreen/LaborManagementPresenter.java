/*
 * Drives a labor management screen that shows one employee's attendance records over a date range,
 * followed by a totals row, and lets the operator add, edit, delete and print them. Selecting an
 * employee caches the list together with the user id and dates it was queried for. A later
 * selection with the same key reuses and re-totals that list instead of querying again. Loading,
 * rule checks and batch saves with activity logs and payroll summary changes run inside TinyTask
 * blocks behind a Processing dialog, and each add, edit and delete success path calls
 * onSelectEmployee again to redraw. The view field is set only in attachView, and the other screen
 * methods report errors through it.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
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

import app.helpers.HelperUtils;
import net.grandcentrix.thirtyinch.TiView;

public class LaborManagementPresenter extends PFTiPresenter {
    /**
     * The DashboardPresenter passed to the constructor, reached only through the two callbacks
     * below to report readiness and to go back.
     */
    private final CallBackListener dashboardPresenter;
    final Context context;
    /**
     * Id of the acting employee whose identity goes into activity logs (see getCurrentUserInfo).
     * It is not the employee whose attendance is shown, which is currentUserId.
     */
    private String userId;
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public AttendanceBl attendanceBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public LogBl logBl;
    @Inject
    public PayrollBl payrollBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    /**
     * Key of the cached attendance list, together with the two dates below. loadAttendanceForUser
     * sets it before querying and onSelectEmployee compares it. An empty id forces the next
     * selection to query storage.
     */
    String currentUserId;
    Date currentFromDate;
    Date currentToDate;
    /**
     * Built from userId by getCurrentUserInfo. It may be null and is passed as it is to every
     * activity log.
     */
    UserInfoBaseModel currentUserInfo;
    /**
     * Rows for the cached key, followed by one totals row from addTotalRow whenever the query
     * returned rows. Code that inserts rows keeps that totals row last.
     */
    List<AttendanceModel> allEmployeeAttendance;
    /**
     * Id of the row opened by showAttendanceDetails. Empty means no row is open for editing or
     * deletion.
     */
    String selectedAttendanceId;
    /**
     * True while the form is for a new record, which makes saveAttendance add instead of update.
     */
    private boolean isNewRecord;
    @Inject
    @Named("attendanceRtRepository")
    public IAttendanceRtRepository attendanceRtRepository;
    @Inject
    @Named("dailySurchargeRtRepository")
    public IDailySurchargeRtRepository dailySurchargeRtRepository;
    @Inject
    @Named("payrollDailyItemRepository")
    public IPayrollDailyItemRepository payrollDailyItemRepository;
    LaborManagementView view;

    /**
     * Registers itself with the dashboard before storing it, so the dashboard can reach this
     * presenter. Injection runs last.
     */
    public LaborManagementPresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        super();
        dashboardPresenter.setLaborManagementPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Sets the typed view, initializes it, loads the acting user and the employee picker, and only
     * then tells the dashboard the fragment is ready.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (LaborManagementView) view;
        super.attachView(view);
        this.view.initialize();
        getCurrentUserInfo();
        getEmployees();
        dashboardPresenter.showScreenReady("LaborManagementFragment");
    }

    /**
     * Clears the cached list, open row, mode and acting user before leaving, so a later visit
     * queries storage again: the empty currentUserId cannot match a selected user. The cached
     * dates are kept, but the id check alone makes the key fail.
     */
    public final void backToDashboard() {
        this.userId = "";
        currentUserInfo = null;
        selectedAttendanceId = "";
        allEmployeeAttendance = null;
        currentUserId = "";
        isNewRecord = false;
        dashboardPresenter.showDashboard();
    }

    /**
     * Shows attendance for userId from fromDate to toDate, with equal dates allowed. A toDate
     * before fromDate shows message t151 and changes nothing. A matching key reuses the cached
     * list; any other key loads it in the background.
     */
    public void onSelectEmployee(Date fromDate, Date toDate, String userId) {
        try {
            if (toDate.after(fromDate) || toDate.equals(fromDate)) {
                // Any open row is dropped before the list is shown again.
                selectedAttendanceId = "";
                // The null checks on the dates also cover currentUserId. loadAttendanceForUser
                // sets all three together, and backToDashboard and a failed load reset the id to
                // an empty string, not null.
                if (currentFromDate != null
                        && currentToDate != null
                        && currentFromDate.equals(fromDate)
                        && currentToDate.equals(toDate)
                        && currentUserId.equals(userId)) {
                    this.currentUserId = userId;
                    currentFromDate = fromDate;
                    currentToDate = toDate;
                    // Drops the old totals row and appends a fresh one, so rows edited in place,
                    // added or removed are reflected. The old row must go first because
                    // addTotalRow sums every row: rows of 8 and 6 regular hours with an old total
                    // of 14 still present would total 28. A list of one row or none is left as it
                    // is.
                    if (allEmployeeAttendance.size() > 1) {
                        allEmployeeAttendance.remove(allEmployeeAttendance.size() - 1);
                        addTotalRow();
                    }
                    view.loadAttendance(allEmployeeAttendance);
                    setNewRecordMode(false);
                } else {
                    // loadAttendanceForUser runs inside the TinyTask block and records the new key
                    // there, before the query returns.
                    TinyTask.perform(() ->
                            loadAttendanceForUser(userId, fromDate, toDate))
                            .whenDone(new IDoThis<List<AttendanceModel>>() {

                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context, "Processing");
                                }

                                @Override
                                public void onSuccess(List<AttendanceModel> result) {
                                    // The freshly loaded list gets its totals row here. An empty
                                    // result gets none.
                                    allEmployeeAttendance = result;
                                    addTotalRow();
                                    view.loadAttendance(allEmployeeAttendance);
                                    setNewRecordMode(false);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // The key was already written by loadAttendanceForUser.
                                    // Clearing the id makes the next selection query again instead
                                    // of reusing a list that never loaded.
                                    currentUserId = "";
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }
                            }).go();
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t151));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Sums regular hours, overtime hours and total pay over every row now in the list and appends
     * a new AttendanceModel that holds only those three sums. Callers must remove any earlier
     * totals row first. On a null or empty list nothing is added, so an empty query shows no
     * totals row.
     */
    private void addTotalRow() {
        if (allEmployeeAttendance != null && allEmployeeAttendance.size() > 0) {
            double totalRegularHour = RetroStream.getStream(allEmployeeAttendance)
                    .collect(Collectors.summingDouble(AttendanceModel::getRegularHour));
            double totalOvertimeHour = RetroStream.getStream(allEmployeeAttendance)
                    .collect(Collectors.summingDouble(AttendanceModel::getOverTimeHour));
            double totalPay = RetroStream.getStream(allEmployeeAttendance)
                    .collect(Collectors.summingDouble(AttendanceModel::getTotalPay));

            AttendanceModel lastRow = new AttendanceModel();
            lastRow.setRegularHour(totalRegularHour);
            lastRow.setOverTimeHour(totalOvertimeHour);
            lastRow.setTotalPay(totalPay);

            allEmployeeAttendance.add(lastRow);
        }
    }

    /**
     * Switches the acting user to userId, clears the open row, prepares the view and reloads the
     * acting user and the picker. The cached list and its key are kept, so selecting the same
     * employee and dates afterwards reuses them.
     */
    public void reloadUi(String userId) {
        this.userId = userId;
        selectedAttendanceId = "";
        view.prepScreen();
        getCurrentUserInfo();
        getEmployees();
        dashboardPresenter.showScreenReady("LaborManagementFragment");
    }

    /**
     * If the employee is not found, currentUserInfo is left null, so no earlier user is kept. It is
     * the user written into activity logs.
     */
    private void getCurrentUserInfo() {
        currentUserInfo = null;
        try {
            // The lookup is keyed by employee id. Only the id and the three name fields are copied
            // into the log user.
            EmployeeBaseModel empObject = ((EmployeeBaseModel) POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId));
            if (empObject != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(empObject.getId());
                currentUserInfo.setFirstName(empObject.getFirstName());
                currentUserInfo.setLastName(empObject.getLastName());
                currentUserInfo.setNickName(empObject.getNickName());
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * An employee stays in the picker unless the getIsUnAssignApptHolder flag on its salon record
     * is set.
     */
    private static boolean isEmployeeAssigned(EmployeeBaseModel e) {
        return !e.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    /**
     * Lists active employees that pass isEmployeeAssigned, ordered by nickname with
     * String.compareTo. That order is case-sensitive, so "Zoe" sorts before "amy".
     */
    private void getEmployees() {
        List<EmployeeBaseModel> employees = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(EmployeeBaseModel::getIsActive)
                .filter(employee -> isEmployeeAssigned(employee))
                .sorted((e1, e2) -> e1.getNickName().compareTo(e2.getNickName()))
                .collect(Collectors.toList());
        view.loadEmployees(employees);
    }

    /**
     * Called only from the TinyTask block in onSelectEmployee. The key fields are written before
     * the query, so they hold the new values even when the query throws. onFail then clears
     * currentUserId.
     */
    @SuppressWarnings("unchecked")
    private List<AttendanceModel> loadAttendanceForUser(String userId, Date fromDate, Date toDate) throws IllegalAccessException, InstantiationException {
        currentUserId = userId;
        currentFromDate = fromDate;
        currentToDate = toDate;
        return attendanceRtRepository.getAllEmployeeAttendanceForUser(fromDate, toDate, userId, POSApplication.POSApp.getUid(), true);
    }

    /**
     * Collects the indexes of selected rows first, then clears their flags, clears the open row id
     * and refreshes the list view. On a null or empty list nothing changes, selectedAttendanceId
     * included.
     */
    private void unSelectAttendances() {
        try {
            if (allEmployeeAttendance != null && allEmployeeAttendance.size() > 0) {
                List<Integer> selectedIndexes = IntStream.range(0, allEmployeeAttendance.size())
                        .filter(e -> isAttendanceSelected(e))
                        .boxed()
                        .collect(Collectors.toList());
                for (Integer index : selectedIndexes) {
                    allEmployeeAttendance.get(index).setIsSelected(false);
                }
                selectedAttendanceId = "";
                view.refreshAttendanceList();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private boolean isAttendanceSelected(int e) {
        return allEmployeeAttendance.get(e).getIsSelected();
    }

    /**
     * Same test as isSelectedAttendanceAt. saveAttendance uses it to find the open row.
     */
    private boolean isUpdatedAttendanceAt(int e) {
        return allEmployeeAttendance.get(e).getId().equals(selectedAttendanceId);
    }

    /**
     * Asks for confirmation with message t155 before deleting the open row, and shows t156 when no
     * row is open. If the open id is not in the cached list, no message appears.
     */
    public final void deleteSelectedAttendance() {
        try {
            if (!TextUtils.isEmpty(selectedAttendanceId)) {
                // The index is taken now and handed to the callback, which reads the row at that
                // position after OK is pressed. The cached list must keep its order until then.
                int rowIndex = IntStream.range(0, allEmployeeAttendance.size())
                        .filter(i -> isSelectedAttendanceAt(i))
                        .findFirst()
                        .orElse(-1);
                if (rowIndex != -1) {
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                            context.getString(R.string.t155),
                            true,
                            true,
                            new DeleteAttendanceConfirmCallback(this, rowIndex));
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t156));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private boolean isSelectedAttendanceAt(int e) {
        return allEmployeeAttendance.get(e).getId().equals(selectedAttendanceId);
    }

    public final boolean isNewRecord() {
        return isNewRecord;
    }

    /**
     * Switches the form between add and update mode and, in both cases, clears any row selection
     * so an earlier selection does not carry into the new mode.
     */
    public final void setNewRecordMode(boolean isNewRecord) {
        try {
            if (isNewRecord) {
                this.isNewRecord = true;
                view.setNewAttendance();
            } else {
                this.isNewRecord = false;
                view.setUpdateAttendance();
            }
            unSelectAttendances();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Opens a row for editing. It remembers the row's id, fills the form together with the current
     * business date from FohHelper.getBusinessDay with 0, and leaves add mode. Unlike
     * setNewRecordMode it leaves row selection flags as they are.
     */
    public final void showAttendanceDetails(AttendanceModel attendanceObject) {
        selectedAttendanceId = attendanceObject.getId();
        view.showData(attendanceObject, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper,
                0)).getBusinessDate());
        this.isNewRecord = false;
        view.toggleNewButton(false);
    }

    /**
     * Prints the cached list, totals row included, for the cached date range. The nickname is
     * taken from the first row, since the totals row is kept last.
     */
    public final void printAttendanceReport() {
        try {
            if (allEmployeeAttendance != null && allEmployeeAttendance.size() > 0) {
                String report = thermalPrintBl.getEmployeeAttendance(currentFromDate, currentToDate,
                        allEmployeeAttendance.get(0).getUserInfo().getNickName(), allEmployeeAttendance);
                POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_ATTENDANCE, "", report);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Saves the form for the employee whose list is shown (currentUserId), not for the acting
     * user. In add mode it builds a new record and runs the add path, and in update mode it writes
     * the form into the open cached row and runs the update path. A missing employee shows t154, a
     * missing open row t152, and a false from view.getData stops without a message.
     */
    public final void saveAttendance() {
        try {
            EmployeeBaseModel employeeObject = ((EmployeeBaseModel) POSApplication.lookupWrapper.getLookUpEmployee().getItem(currentUserId));
            if (employeeObject != null) {
                if (this.isNewRecord) {
                    AttendanceModel attendanceObject = new AttendanceModel();
                    if (view.getData(attendanceObject)) {
                        // The new record has an empty id when updateAttendanceEntry passes it to
                        // the modify rule.
                        attendanceObject.setId("");
                        // The job code comes from the employee's job id. If it is not found, t153
                        // is shown and nothing is saved.
                        JobCodeBaseModel jobCodeObject = ((JobCodeBaseModel) POSApplication.lookupWrapper.getLookUpJobCode().getItem(employeeObject.getJobId()));
                        if (jobCodeObject != null) {
                            List<Object> modelCombo = new ArrayList<>();
                            // addAttendance runs on the calling thread and builds the record that
                            // is saved. attendanceObject is used afterwards only for the rule
                            // check.
                            AttendanceModel newAttendanceObject = attendanceBl.addAttendance(attendanceObject.getPayrollType(),
                                    new Date(attendanceObject.getClockInTimeNum().longValue()),
                                    new Date(attendanceObject.getClockOutTimeNum().longValue()),
                                    attendanceObject.getRegularRate(),
                                    attendanceObject.getOverTimeRate(),
                                    employeeObject,
                                    jobCodeObject,
                                    POSApplication.lookupWrapper.getChannel(),
                                    POSApplication.POSApp.getUid());
                            modelCombo.add(newAttendanceObject);

                            TinyTask.perform(() -> updateAttendanceEntry(employeeObject, attendanceObject, modelCombo, newAttendanceObject))
                                    .whenDone(new IDoThis<String>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context, "Processing");
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            if (TextUtils.isEmpty(result)) {
                                                // The new row joins the cached list only when its
                                                // business date lies within the cached dates, both
                                                // ends included.
                                                if ((newAttendanceObject.getBusinessDateNum() >= currentFromDate.getTime()) &&
                                                        (newAttendanceObject.getBusinessDateNum() <= currentToDate.getTime())) {
                                                    // keep the total row at the end of the list
                                                    int insertIndex = allEmployeeAttendance.isEmpty() ? 0 : allEmployeeAttendance.size() - 1;
                                                    // With [A, B, T] the index is 2, giving [A, B, N,
                                                    // T]. The onSelectEmployee call below then drops T
                                                    // and totals A, B and N.
                                                    allEmployeeAttendance.add(insertIndex, newAttendanceObject);
                                                    // An empty list becomes [N] with no totals row, so
                                                    // one is added here. onSelectEmployee then replaces
                                                    // it with fresh sums.
                                                    if (allEmployeeAttendance.size() == 1) {
                                                        addTotalRow();
                                                    }
                                                }
                                                // Same key as the cached one, so this takes the
                                                // reuse branch and only re-totals and redraws.
                                                onSelectEmployee(currentFromDate, currentToDate, currentUserId);
                                            } else {
                                                // A non-empty result is the rule's refusal text, and
                                                // nothing was saved.
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }).go();
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t153));
                        }
                    }
                } else if (TextUtils.isEmpty(selectedAttendanceId)) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t152));
                } else {
                    int rowIndex = IntStream.range(0, allEmployeeAttendance.size())
                            .filter(e -> isUpdatedAttendanceAt(e))
                            .findFirst()
                            .orElse(-1);
                    if (rowIndex != -1) {
                        // The old values are captured before view.getData, because getData writes
                        // the form straight into this cached row.
                        String oldTimeLogMessage = String.format("EMP = %s, OLD TIME = %s-%s, OLD PAY = %s",
                                allEmployeeAttendance.get(rowIndex).getUserInfo().getNickName(),
                                DateUtils.format(allEmployeeAttendance.get(rowIndex).getClockInTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                                DateUtils.format(allEmployeeAttendance.get(rowIndex).getClockOutTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                                Utilities.printCurrency(allEmployeeAttendance.get(rowIndex).getTotalPay()));
                        if (view.getData(allEmployeeAttendance.get(rowIndex))) {
                            AttendanceModel newAttendanceObject = allEmployeeAttendance.get(rowIndex);
                            TinyTask.perform(() -> updateAttendanceEntry(newAttendanceObject, employeeObject, oldTimeLogMessage))
                                    .whenDone(new IDoThis<String>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context, "Processing");
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            if (TextUtils.isEmpty(result)) {
                                                // Success re-totals the edited row in place through
                                                // the reuse branch of onSelectEmployee.
                                                onSelectEmployee(currentFromDate, currentToDate, currentUserId);
                                            } else {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
                                                reloadStoredAttendance();
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                            reloadStoredAttendance();
                                        }
                                    })
                                    .go();
                        }
                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t154));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * getData edits the cached row itself, so after a refused or failed update the list is read
     * again from storage: an empty currentUserId makes onSelectEmployee query instead of reusing it.
     */
    private void reloadStoredAttendance() {
        String userId = currentUserId;
        currentUserId = "";
        onSelectEmployee(currentFromDate, currentToDate, userId);
    }

    /**
     * Runs inside TinyTask. It returns the text from ruleBl.isAllowModifyAttendance.
     * TextUtils.isEmpty treats null and an empty string alike as permission, and only then is
     * anything saved. The row is checked with its owner's id, its clock times, its id and the
     * current business date.
     */
    private String updateAttendanceEntry(AttendanceModel attendanceObject, EmployeeBaseModel employeeObject, String oldTimeLogMessage) throws IllegalAccessException, InstantiationException {
        String updateResult = ruleBl.isAllowModifyAttendance(context, attendanceObject.getUserInfo().getId(),
                new Date(attendanceObject.getClockInTimeNum().longValue()),
                new Date(attendanceObject.getClockOutTimeNum().longValue()),
                attendanceObject.getId(),
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
        if (TextUtils.isEmpty(updateResult)) {
            List<Object> updatedAttendance = new ArrayList<>();
            // The selection flag is cleared on the object before it is stored.
            attendanceObject.setIsSelected(false);
            updatedAttendance.add(attendanceObject);
            // First save: the edited row on its own, before hours and surcharge are recalculated.
            Utilities.sleeper(dbService.saveBatch(updatedAttendance, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            // The same list is emptied and reused as the second batch. recalculateHours and
            // updateDailySurcharge receive it, and whatever it holds after them is saved below
            // together with the row, the log and the payroll summary changes.
            updatedAttendance.clear();
            attendanceBl.recalculateHours(updatedAttendance, attendanceObject);
            updatedAttendance.add(attendanceObject);
            // The surcharge date is derived from the clock-in time, not from the business date.
            Date date = DateUtils.formatDate(new Date(attendanceObject.getClockInTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
            attendanceBl.updateDailySurcharge(updatedAttendance,
                    date,
                    attendanceObject,
                    employeeObject.getEmployeeSalon().getDailySurchargeMinWorkHours(),
                    employeeObject.getEmployeeSalon().getDailySurchargeAmount(),
                    true);
            // The log text joins the old values captured in saveAttendance with the new ones.
            String log = String.format("%s EMP = %s, NEW TIME = %s-%s, NEW PAY = %s",
                    oldTimeLogMessage,
                    attendanceObject.getUserInfo().getNickName(),
                    DateUtils.format(attendanceObject.getClockInTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                    DateUtils.format(attendanceObject.getClockOutTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                    Utilities.printCurrency(attendanceObject.getTotalPay()));
            // currentUserInfo is the acting user and may be null.
            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.ADJUST_ATTENDANCE, new Date(attendanceObject.getBusinessDateNum().longValue()), "", 0, currentUserInfo, log);
            updatedAttendance.add(activityLog);
            // Must run after the row and surcharges are in the list, because it reads attendance
            // and surcharge objects from it.
            getPayrollSummaryObjects(updatedAttendance);
            Utilities.sleeper(dbService.saveBatch(updatedAttendance, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        }
        return updateResult;
    }

    /**
     * Add-path counterpart of the method above, run inside TinyTask. The rule sees the form's
     * clock times and its empty id, while newAttendanceObject from addAttendance is what gets
     * saved. modelCombo arrives holding only that object, is saved once, then reused for the
     * second batch as above with an ADD_ATTENDANCE log.
     */
    private String updateAttendanceEntry(EmployeeBaseModel employeeObject, AttendanceModel attendanceObject, List<Object> modelCombo, AttendanceModel newAttendanceObject) throws IllegalAccessException, InstantiationException {
        String updateResult = ruleBl.isAllowModifyAttendance(context, employeeObject.getId(),
                new Date(attendanceObject.getClockInTimeNum().longValue()),
                new Date(attendanceObject.getClockOutTimeNum().longValue()),
                attendanceObject.getId(),
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
        if (TextUtils.isEmpty(updateResult)) {
            Utilities.sleeper(dbService.saveBatch(modelCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            modelCombo.clear();
            attendanceBl.recalculateHours(modelCombo, newAttendanceObject);
            modelCombo.add(newAttendanceObject);
            Date date = DateUtils.formatDate(new Date(newAttendanceObject.getClockInTimeNum().longValue()), "MM/dd/yyyy", Locale.US);
            attendanceBl.updateDailySurcharge(modelCombo,
                    date,
                    newAttendanceObject,
                    employeeObject.getEmployeeSalon().getDailySurchargeMinWorkHours(),
                    employeeObject.getEmployeeSalon().getDailySurchargeAmount(),
                    true);
            String log = String.format("EMP = %s, TIME = %s-%s, PAY = %s",
                    newAttendanceObject.getUserInfo().getNickName(),
                    DateUtils.format(newAttendanceObject.getClockInTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                    DateUtils.format(newAttendanceObject.getClockOutTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                    Utilities.printCurrency(newAttendanceObject.getTotalPay()));
            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.ADD_ATTENDANCE, new Date(newAttendanceObject.getBusinessDateNum().longValue()), "", 0, currentUserInfo, log);
            modelCombo.add(activityLog);
            getPayrollSummaryObjects(modelCombo);
            Utilities.sleeper(dbService.saveBatch(modelCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        }
        return updateResult;
    }

    /**
     * Static entry to the add path on a given presenter. It runs the rule check and the saves but
     * updates no view. The raw List becomes the batch and is cleared after the first save.
     */
    public static String applyAttendanceUpdate(LaborManagementPresenter presenter, EmployeeBaseModel employeeObject, AttendanceModel attendanceObject, List modelCombo, AttendanceModel newAttendanceObject) throws IllegalAccessException, InstantiationException {
        return presenter.updateAttendanceEntry(employeeObject, attendanceObject, modelCombo, newAttendanceObject);
    }

    /**
     * Splits the batch into attendance and daily surcharge objects for
     * payrollBl.changeDailyPayrollSummary, which also receives the whole batch. Other objects such
     * as the activity log go into neither list. A failure here is shown but not rethrown, so the
     * caller's final save still runs.
     */
    private void getPayrollSummaryObjects(List<Object> modelCombo) {
        try {
            List<AttendanceModel> attendanceList = new ArrayList<>();
            List<DailySurchargeModel> dailySurchargeList = new ArrayList<>();
            for (Object obj : modelCombo) {
                if (obj instanceof AttendanceModel) {
                    attendanceList.add((AttendanceModel) obj);
                } else if (obj instanceof DailySurchargeModel) {
                    dailySurchargeList.add((DailySurchargeModel) obj);
                }
            }
            payrollBl.changeDailyPayrollSummary(modelCombo, attendanceList, dailySurchargeList);
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Implemented by DashboardPresenter, which the constructor takes and stores as this type.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String fragmentName);
    }

    /**
     * Confirmation callback for deleteSelectedAttendance. It holds the presenter and the row index
     * taken when the prompt opened, and when OK is pressed it reads the open row id, cached list,
     * key and services from that presenter.
     */
    static class DeleteAttendanceConfirmCallback implements BsMessage.IBsMessageCallback {
        public final LaborManagementPresenter outerPresenter;
        public final int attendanceIndex;

        public DeleteAttendanceConfirmCallback(LaborManagementPresenter presenter, int index) {
            outerPresenter = presenter;
            attendanceIndex = index;
        }

        /**
         * Inside TinyTask it checks isAllowDeleteAttendance for the open row id. When allowed, it
         * builds one JobCombo of objects to remove and objects to add and saves it with
         * saveBatchCombo. The day's surcharge and payroll summary are rebuilt from the owner's
         * other rows on the same business date.
         */
        @Override
        public void onOkClicked() {
            try {
                TinyTask.perform(() -> {
                    String deleteResult = outerPresenter.ruleBl.isAllowDeleteAttendance(outerPresenter.selectedAttendanceId);
                    if (TextUtils.isEmpty(deleteResult)) {
                        List<DailySurchargeModel> dailySurchargeList;

                        JobCombo modelCombo = new JobCombo();
                        //remove attendance
                        modelCombo.getRemoveObjects().add(outerPresenter.allEmployeeAttendance.get(attendanceIndex));

                        // The business date and owner are read from the row before onSuccess
                        // removes it from the cached list.
                        Date businessDate = new Date(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getBusinessDateNum().longValue());

                        String attendanceId = outerPresenter.allEmployeeAttendance.get(attendanceIndex).getId();
                        String userId = outerPresenter.allEmployeeAttendance.get(attendanceIndex).getUserInfo().getId();
                        EmployeeBaseModel employeeObject = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                        // When the owner is not found, only the row removal and the log are saved.
                        if (employeeObject != null) {
                            // The payroll summary item is found by an id built from the business
                            // date and user id. If it is absent, no summary change is queued.
                            String payrollId = ModelHelper.formatPayrollId(DateUtils.format(businessDate, "MM/dd/yyyy", Locale.US), userId);
                            PayrollDailyItemModel payrollDailyItemObject = (PayrollDailyItemModel) outerPresenter.payrollDailyItemRepository.findById(payrollId, POSApplication.POSApp.getUid(), PayrollDailyItemModel.class);
                            // The remaining rows come from the cached list, not from storage, so
                            // only rows loaded for the shown range count. Rows still missing a
                            // clock-in or clock-out time are left out.
                            List<AttendanceModel> attendanceListForUserAndDate = RetroStream.getStream(outerPresenter.allEmployeeAttendance)
                                    .filter(model -> matchesBusinessDate(businessDate, model))
                                    .filter(model -> isUserAttendance(userId, model))
                                    .filter(model -> isOtherAttendance(attendanceId, model))
                                    .filter(model -> hasClockInTime(model))
                                    .filter(model -> hasClockOutTime(model))
                                    .collect(Collectors.toList());
                            // With no other completed row that day, all of that day's surcharges
                            // are removed and the summary's attendance and surcharge texts are
                            // blanked.
                            if (attendanceListForUserAndDate.size() == 0) {
                                dailySurchargeList = outerPresenter.dailySurchargeRtRepository.getEmployeeSurchargeForUser(businessDate,
                                        businessDate, userId, POSApplication.POSApp.getUid());
                                for (DailySurchargeModel dailySurchargeObject : dailySurchargeList) {
                                    modelCombo.getRemoveObjects().add(dailySurchargeObject);
                                }
                                //update payroll summary
                                if (payrollDailyItemObject != null) {
                                    payrollDailyItemObject.setAttendance("");
                                    payrollDailyItemObject.setDailySurcharge("");
                                    modelCombo.getAddObjects().add(payrollDailyItemObject);
                                }
                            } else {
                                // Sums the hours and pay of the remaining rows into a payroll
                                // attendance DTO, which becomes the summary's attendance text.
                                double totalHours = 0d;
                                PayrollAttendanceDto payrollAttendanceDto = new PayrollAttendanceDto();
                                for (AttendanceModel eachAttendance : attendanceListForUserAndDate) {
                                    totalHours += eachAttendance.getTotalHour();
                                    payrollAttendanceDto.setOvertimeHour(payrollAttendanceDto.getOvertimeHour() + eachAttendance.getOverTimeHour());
                                    payrollAttendanceDto.setRegularHour(payrollAttendanceDto.getRegularHour() + eachAttendance.getRegularHour());
                                    payrollAttendanceDto.setOvertimePay(payrollAttendanceDto.getOvertimePay() + eachAttendance.getOverTimePay());
                                    payrollAttendanceDto.setRegularPay(payrollAttendanceDto.getRegularPay() + eachAttendance.getRegularPay());
                                    payrollAttendanceDto.setTotalPay(payrollAttendanceDto.getTotalPay() + eachAttendance.getTotalPay());
                                }
                                // Worked example: with a minimum of 6 hours, remaining rows of 3
                                // and 2.5 hours total 5.5, so the day's surcharges are removed and
                                // the summary's surcharge text is blanked. Rows of 4 and 3 hours
                                // total 7, and the surcharges stay.
                                if (totalHours < employeeObject.getEmployeeSalon().getDailySurchargeMinWorkHours()) {
                                    dailySurchargeList = outerPresenter.dailySurchargeRtRepository.getEmployeeSurchargeForUser(businessDate,
                                            businessDate, userId, POSApplication.POSApp.getUid());
                                    for (DailySurchargeModel dailySurchargeObject : dailySurchargeList) {
                                        modelCombo.getRemoveObjects().add(dailySurchargeObject);
                                    }
                                    //update payroll summary
                                    if (payrollDailyItemObject != null) {
                                        payrollDailyItemObject.setAttendance(outerPresenter.dtoMakerBl.getPayrollAttendance(payrollAttendanceDto));
                                        payrollDailyItemObject.setDailySurcharge("");
                                        modelCombo.getAddObjects().add(payrollDailyItemObject);
                                    }
                                } else {
                                    if (payrollDailyItemObject != null) {
                                        payrollDailyItemObject.setAttendance(outerPresenter.dtoMakerBl.getPayrollAttendance(payrollAttendanceDto));
                                        modelCombo.getAddObjects().add(payrollDailyItemObject);
                                    }
                                }
                            }
                        }
                        // The log describes the deleted row, which is still in the cached list at
                        // this point.
                        String logMessage = String.format("EMP = %s, TIME = %s-%s, PAY = %s",
                                outerPresenter.allEmployeeAttendance.get(attendanceIndex).getUserInfo().getNickName(),
                                DateUtils.format(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getClockInTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                                DateUtils.format(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getClockOutTimeNum().longValue(), "MM/dd/yyyy h:mm a", Locale.US),
                                Utilities.printCurrency(outerPresenter.allEmployeeAttendance.get(attendanceIndex).getTotalPay())
                        );
                        ActivityLogModel activityLogModel = outerPresenter.logBl.createActivityLog(ActivityLogAction.DELETE_ATTENDANCE, businessDate, "", 0, outerPresenter.currentUserInfo, logMessage);
                        //add activity log
                        modelCombo.getAddObjects().add(activityLogModel);
                        Utilities.sleeper(outerPresenter.dbService.saveBatchCombo(modelCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    }
                    return deleteResult;
                }).whenDone(new IDoThis<String>() {

                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(outerPresenter.context, "Processing");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (TextUtils.isEmpty(result)) {
                            // Removes the row at the index taken before the prompt. The reuse
                            // branch of onSelectEmployee then replaces the totals row with fresh
                            // sums.
                            outerPresenter.allEmployeeAttendance.remove(attendanceIndex);
                            outerPresenter.onSelectEmployee(outerPresenter.currentFromDate, outerPresenter.currentToDate, outerPresenter.currentUserId);
                        } else {
                            outerPresenter.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, result);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        outerPresenter.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
            } catch (Exception e) {
                outerPresenter.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }
        }

        /**
         * Cancelling leaves the open row and the cached list unchanged.
         */
        @Override
        public void onCancelClicked() {

        }

        /**
         * A clock-out equal to DateUtils.getDefaultDate() counts as not set.
         */
        private static boolean hasClockOutTime(AttendanceModel e) {
            return e.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime();
        }

        /**
         * The same test for the clock-in time.
         */
        private static boolean hasClockInTime(AttendanceModel e) {
            return e.getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
        }

        /**
         * Compares epoch milliseconds, so the row's business date must equal businessDate to the
         * millisecond.
         */
        private static boolean matchesBusinessDate(Date businessDate, AttendanceModel e) {
            return e.getBusinessDateNum() == businessDate.getTime();
        }

        /**
         * Excludes the row being deleted.
         */
        private static boolean isOtherAttendance(String attendanceId, AttendanceModel e) {
            return !e.getId().equals(attendanceId);
        }

        /**
         * Keeps only rows owned by the same user as the deleted row.
         */
        private static boolean isUserAttendance(String userId, AttendanceModel e) {
            return e.getUserInfo().getId().equals(userId);
        }
    }
}
