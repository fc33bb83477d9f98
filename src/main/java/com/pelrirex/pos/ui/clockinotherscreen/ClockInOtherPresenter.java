/*
 * Builds a list of queue entries for employees who are not yet working, and clocks a chosen one
 * in. When the view attaches, getQueue filters the shared lookup queue, keeps one entry per
 * scheduled employee, sorts the entries by nickname and hands them to the view. The list stays in
 * queueBaseModels so that a tapped row position can be mapped back to its entry. onClickClockIn
 * runs the rule checks on the calling thread, then runs clockInEmployeeBody in a background task,
 * which either reopens a closed attendance or creates a new one, starts the queue and saves the
 * records. On success the row is removed from both the list and the view.
 */
package com.pelrirex.pos.ui.clockinotherscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class ClockInOtherPresenter extends PFTiPresenter<ClockInOtherView> {
    @Inject
    public AttendanceBl attendanceBl;
    @Inject
    public DBService dbService;
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    @Inject
    public QueueBl queueBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TurnBl turnBl;

    /**
     * Held as the callback interface, though the constructor takes the DashboardPresenter itself
     * and also registers this presenter with it.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Rebuilt by each getQueue call; its order matches the rows the view shows, and onClickClockIn
     * indexes it by row position.
     */
    private List<QueueBaseModel> queueBaseModels;
    private ClockInOtherView view;

    public ClockInOtherPresenter(DashboardPresenter dashboardPresenter, Context context) {
        dashboardPresenter.setClockInOtherPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;

        // The @Inject fields stay null until this call fills them, so it must run before any
        // method that uses them.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull ClockInOtherView view) {
        // The view is stored before the parent attach and before getQueue, because getQueue
        // reports its results and errors through this field.
        this.view = view;
        super.attachView(view);
        getQueue();
    }

    private void getQueue() {
        try {
            queueBaseModels = new ArrayList<>();
            List<QueueBaseModel> qml = POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels();
            // Keeps entries that are not working and whose business date differs from the business
            // day FohHelper returns for index 0, then groups them by employee id.
            List<Map.Entry<String, List<QueueBaseModel>>> m = RetroStream.getStream(qml)
                    .filter(q -> !q.getIsWorking())
                    .filter(q -> !q.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()))
                    .groupBy(q -> q.getUserInfo().getId()).collect(Collectors.toList());
            for (Map.Entry<String, List<QueueBaseModel>> s2 : m) {
                // Employees flagged as unassigned holders are left out entirely.
                if (!POSApplication.lookupWrapper.getLookUpEmployee().getIsUnAssignHolder(s2.getKey())) {
                    for (QueueBaseModel qm : s2.getValue()) {
                        if (POSApplication.lookupWrapper.getLookupQueueGroup().isGroupActive(qm.getGroupId())) {
                            ParmOut<EmployeeBaseModel> empy = new ParmOut<>();
                            // The schedule check uses the date of the first business day model.
                            // The first entry in an active group that passes is added, and the
                            // break ends the search, so each employee appears at most once; for
                            // example, an employee with three entries, whose first is in an
                            // inactive group and whose second passes, contributes only the second.
                            if (employeeSchedulerBl.isEmployeeWorking(qm.getUserInfo().getId(), POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(), empy)) {
                                queueBaseModels.add(qm);
                                break;
                            }
                        }
                    }
                }
            }
            // Sorting happens before loadQueue, so the positions the view reports refer to this
            // sorted order.
            Collections.sort(queueBaseModels, (q1, q2) -> q1.getUserInfo().getNickName().compareTo(q2.getUserInfo().getNickName()));
            view.loadQueue(queueBaseModels, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            // The dashboard is told the screen is ready only when loading succeeds; on an
            // exception the error dialog is shown and no ready signal is sent.
            dashboardPresenter.showScreenReady("ClockInOtherFragment");
        } catch (final Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void reloadUi() {
        // Rebuilds the list from the current lookup data and reloads the view.
        getQueue();
    }

    public final void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    public void onClickClockIn(final int position) {
        try {
            // When this check fails, nothing happens and no message is shown.
            if (Utilities.isGoodTogo(context)) {
                // The tapped row is mapped to its queue entry and then to the employee lookup by
                // user id; the checks below run in order, and the first one that fails shows its
                // message.
                EmployeeBaseModel qm = POSApplication.lookupWrapper.getLookUpEmployee().getItem(queueBaseModels.get(position).getUserInfo().getId());
                if (qm != null) {
                    if (!qm.getEmployeeSalon().getIsUnAssignApptHolder()) {
                        if (qm.getIsActive()) {
                            final ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut = new ParmOut<>();
                            final ParmOut<EmployeeBaseModel> employeeBaseModelParmOut = new ParmOut<>();
                            final Date businessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                            // An empty message means the rules allow the clock-in; the call also
                            // fills the job code and employee out-parameters used below.
                            String msg = ruleBl.isAllowClockIn(context, businessDate, queueBaseModels.get(position).getUserInfo().getId(), jobCodeBaseModelParmOut, employeeBaseModelParmOut);
                            if (TextUtils.isEmpty(msg)) {
                                // The id comes from the employee filled in by the rule check, not
                                // from the queue entry.
                                final String barber = employeeBaseModelParmOut.getValue().getId();
                                TinyTask.perform(() -> clockInEmployeeBody(businessDate, barber, employeeBaseModelParmOut, jobCodeBaseModelParmOut)).whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onSuccess(Boolean success) {
                                        if (success) {
                                            // Removes by the index captured at tap time, so the
                                            // list must keep its order while the task runs; the
                                            // view is then told which row's entry was removed.
                                            queueBaseModels.remove(position);
                                            view.refreshList(position);
                                        } else
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t83));
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }

                                }).go();

                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, msg);
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t358));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t393));
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t154));
                }
            }
        } catch (final Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Callbacks the dashboard side provides: returning to the dashboard, and a signal naming the
     * screen that has finished loading.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String fragmentName);
    }

    /**
     * Runs on the task's thread. Returns false only when the employee already has an open
     * attendance on the business day; otherwise it writes attendance and queue records and returns
     * true.
     */
    private boolean clockInEmployeeBody(final Date businessDate, final String barber, final ParmOut<EmployeeBaseModel> employeeBaseModelParmOut, final ParmOut<JobCodeBaseModel> jobCodeBaseModelParmOut) {
        // Attendances of this employee on the business day that are already clocked out
        List<AttendanceModel> aml = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                .filter(m -> m.getBusinessDateNum() == businessDate.getTime())
                .filter(m -> m.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                .filter(m -> m.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime())
                .filter(m -> m.getUserInfo().getId().equals(barber))
                .collect(Collectors.toList());
        List<Object> saaml;
        AttendanceModel am = null;
        // Filled only when an attendance is reopened; a non-empty list later triggers the service
        // count update.
        List<String> ids = new ArrayList<>();
        // The reopen path needs at least one closed attendance and a setting that forbids multiple
        // clock-ins. For example, one closed attendance with the setting off reopens that
        // attendance; the same attendance with the setting on falls to the else branch and, if
        // nothing is open, creates a second attendance.
        if (aml.size() > 0 && !employeeBaseModelParmOut.getValue().getEmployeeSalon().getIsAllowMultiClockIn()) {
            // Reopen the closed attendance by resetting its clock-out time
            am = aml.get(0);
            // Setting both the text and the numeric clock-out to the default date makes the record
            // match the open-attendance filter used in the else branch.
            am.setClockOutTime(DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            am.setClockOutTimeNum((double) DateUtils.getDefaultDate().getTime());
            saaml = new ArrayList<>();
            saaml.add(am);
            ids.add(am.getId());
            // The reopened attendance goes to the cache here and is also part of the batch saved
            // below.
            dbService.saveClockOutToCache(saaml);
        } else {
            // Attendances of this employee on the business day that are still open
            List<AttendanceModel> aml2 = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                    .filter(m -> m.getBusinessDateNum() == businessDate.getTime())
                    .filter(m -> m.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(m -> m.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                    .filter(m -> m.getUserInfo().getId().equals(barber))
                    .collect(Collectors.toList());
            // An attendance that is still open means the employee is already clocked in, so
            // nothing is written and the caller shows a message.
            if (aml2.size() != 0) {
                return false;
            } else {
                am = attendanceBl.createNewAttendance(businessDate, employeeBaseModelParmOut.getValue(), jobCodeBaseModelParmOut.getValue());
                saaml = new ArrayList<>();
                saaml.add(am);
            }
        }
        // startQueue receives the same list that is saved next; am is either the reopened
        // attendance or the new one.
        queueBl.startQueue(saaml, am, employeeBaseModelParmOut.getValue());
        dbService.saveBatchAsync(saaml, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        if (ids.size() > 0) {
            // Only the reopen path reaches this step; any records the turn logic returns are saved
            // in a second batch.
            List<?> lsb = turnBl.updateServiceCount(ids);
            List<Object> lst = new ArrayList<>(lsb);
            if (lst.size() > 0)
                dbService.saveBatchAsync(lst, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return true;
    }

    /**
     * Runs the clock-in synchronously on the caller's thread through the given presenter; the raw
     * ParmOut types skip generic checks, so callers must pass employee and job code holders in
     * that order.
     */
    public static Boolean clockInEmployee(ClockInOtherPresenter presenter, Date businessDate, String barber, ParmOut employeeBaseModelParmOut, ParmOut jobCodeBaseModelParmOut) {
        return presenter.clockInEmployeeBody(businessDate, barber, employeeBaseModelParmOut, jobCodeBaseModelParmOut);
    }
}
