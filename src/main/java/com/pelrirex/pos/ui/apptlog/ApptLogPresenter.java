/*
 * Presenter for the appointment log screen. It loads log entries for a date range from the
 * repository on a background task and pushes them to the view together with the employee list. It
 * keeps the loaded list so that column sorts can reorder it in place and redraw without another
 * fetch. Selecting a row loads that appointment item's history and shows it as monospace text. The
 * dashboard presenter is told when the screen is ready and is asked to return to the dashboard.
 */
package com.pelrirex.pos.ui.apptlog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.repository.IApptLogRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class ApptLogPresenter extends PFTiPresenter {
    /**
     * Filled in by the injector during construction, so it is set before any fetch can run.
     */
    @Inject
    @Named("apptLogRtRepository")
    public IApptLogRtRepository apptLogRepository;
    @Inject
    public ThermalShowBl thermalShowBl;
    /**
     * Used only to build the "Loading" dialogs shown while background tasks run.
     */
    private final Context context;
    /**
     * The same object passed to the constructor, held through the narrow callback interface that
     * the screen actually uses.
     */
    private final CallBackListener dashboardPresenter;
    /**
     * Start and end of the report range; both are reset to the current business date on attach and
     * on reload, so the default range is a single day.
     */
    private Date fromDate;
    private Date toDate;
    private ApptLogView view;
    /**
     * Last successful fetch result, shared by fetchApptLogs and sort; sort reorders this same list
     * in place, and it stays null until the first fetch succeeds.
     */
    private List<ApptLogModel> apptLogBaseModels;

    /**
     * Registers itself with the dashboard presenter first, then runs member injection, so both
     * repository and thermalShowBl are set once the constructor returns.
     */
    public ApptLogPresenter(DashboardPresenter dashboardPresenter, Context context) {
        dashboardPresenter.setApptLogPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The view must be an ApptLogView or the cast throws. It is stored before super.attachView,
     * and initialize runs before fetchApptLogs so the table exists before data is loaded into it.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (ApptLogView) view;
        super.attachView(view);
        BusinessDayBaseModel currentBusinessDay = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        fromDate = currentBusinessDay.getBusinessDate();
        toDate = fromDate;
        this.view.initialize();     //init UI
        this.fetchApptLogs();
        dashboardPresenter.showScreenReady("ApptLogFragment");
    }

    public final void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    /**
     * Runs the history query for the row's appointment item off the main thread. On success the
     * entries are formatted into one text block; a null result shows a toast instead, and a
     * failure shows the exception message and stack trace.
     */
    public void onSelectItem(ApptLogModel apptLogBaseModel) {
        TinyTask.perform(() -> apptLogRepository.getApptLogByItem(apptLogBaseModel.getAppointmentItemId(), POSApplication.POSApp.getUid(), true)).whenDone(new IDoThis<List<ApptLogModel>>() {
            @Override
            public void onSuccess(List<ApptLogModel> apptLogModels) {
                if (apptLogModels != null) {
                    String itemTrackingMessage = thermalShowBl.getApptLogHistory(apptLogModels);
                    view.showMessageMonoSpace(UiUtilities.DialogTitleType.MESSAGE, null, true, itemTrackingMessage);
                } else {
                    ToastService.postToastMessage("No history found");
                }
            }

            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Loading");
            }

            @Override
            public void onFail(Exception err) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
            }
        }).go();
    }

    /**
     * Does the same as attachView after the view is already set up: resets the range to the
     * current business date and fetches again, but skips initialize.
     */
    public void reloadUi() {
        BusinessDayBaseModel currentBusinessDay = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        fromDate = currentBusinessDay.getBusinessDate();
        toDate = fromDate;
        this.fetchApptLogs();
        dashboardPresenter.showScreenReady("ApptLogFragment");
    }

    /**
     * Only stores the range and echoes it to the view; it does not load data, so callers must call
     * fetchApptLogs afterwards to see new rows.
     */
    public void setReportDate(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        view.setReportDate(this.fromDate, this.toDate);
    }

    /**
     * Toggles the order of the selected column: only a prior ASCENDING sorts descending, and both
     * UNSORTED and DESCENDING sort ascending. For example, UNSORTED becomes ASCENDING, then
     * DESCENDING, then ASCENDING again. The returned state becomes the caller's next prior state.
     */
    public SortState sort(int selectedColumn, SortState priorSortState) {
        SortState postSortState = priorSortState;
        try {
            // With a null or empty list nothing is sorted or redrawn and the prior state is
            // returned unchanged.
            if (apptLogBaseModels != null && apptLogBaseModels.size() > 0) {
                if (!priorSortState.equals(SortState.UNSORTED) && !priorSortState.equals(SortState.DESCENDING)) {
                    if (selectedColumn == ApptLogFragment.Column.APPT_DATE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareApptDateDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_TIME.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareCreateTimeDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.CUSTOMER.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareCustomerDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.SERVICE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareServiceDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.TECH.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareTechDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_BY.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareActionByDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_TYPE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareActionTypeDesc);
                    } else if (selectedColumn == ApptLogFragment.Column.STATION_NUM.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareStationNumDesc);
                    }
                    postSortState = SortState.DESCENDING;
                } else {    //sort ascending
                    if (selectedColumn == ApptLogFragment.Column.APPT_DATE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareApptDateAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_TIME.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareCreateTimeAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.CUSTOMER.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareCustomerAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.SERVICE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareServiceAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.TECH.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareTechAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_BY.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareActionByAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.ACTION_TYPE.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareActionTypeAsc);
                    } else if (selectedColumn == ApptLogFragment.Column.STATION_NUM.getCode()) {
                        Collections.sort(apptLogBaseModels, ApptLogPresenter::compareStationNumAsc);
                    }
                    postSortState = SortState.ASCENDING;
                }

                view.loadApptLog(apptLogBaseModels,
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postSortState;
    }

    /**
     * The range is shown in the view before the query starts, so it reflects the requested dates
     * even if the fetch fails. The result replaces the stored list, which resets any earlier sort
     * order.
     */
    public final void fetchApptLogs() {
        view.setReportDate(fromDate, toDate);
        TinyTask.perform(() -> apptLogRepository.getApptLog(fromDate, toDate, POSApplication.POSApp.getUid(), true)).whenDone(new IDoThis<List<ApptLogModel>>() {

            @Override
            public void onSuccess(List<ApptLogModel> result) {
                apptLogBaseModels = result;
                view.loadApptLog(apptLogBaseModels,
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            }

            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Loading");
            }

            @Override
            public void onFail(Exception err) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());
            }
        }).go();
    }

    /**
     * The two calls this presenter needs from the dashboard: report that the screen finished
     * loading, and navigate back.
     */
    public interface CallBackListener {
        void showScreenReady(String screenName);

        void showDashboard();
    }

    /* Comparators */
    private static int compareActionByDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getActionBy().getNickName().compareTo(apptLogBaseModel1.getActionBy().getNickName());
    }

    /**
     * Compares full names built as "first last" and trimmed, so the first name decides the order
     * and the last name only breaks ties.
     */
    private static int compareCustomerDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return String.format("%s %s", apptLogBaseModel2.getCustomerInfo().getFirstName(), apptLogBaseModel2.getCustomerInfo().getLastName()).trim()
                .compareTo(String.format("%s %s", apptLogBaseModel1.getCustomerInfo().getFirstName(), apptLogBaseModel1.getCustomerInfo().getLastName()).trim());
    }

    private static int compareCreateTimeDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getCreateTimeNum().compareTo(apptLogBaseModel1.getCreateTimeNum());
    }

    private static int compareTechAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getUserInfo().getNickName().compareTo(apptLogBaseModel2.getUserInfo().getNickName());
    }

    /**
     * Compares the text form of the action, so the order goes by characters and not by any numeric
     * value; for example, "10" sorts before "9".
     */
    private static int compareActionTypeDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return String.valueOf(apptLogBaseModel2.getAction()).compareTo(String.valueOf(apptLogBaseModel1.getAction()));
    }

    private static int compareServiceDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getItemName().compareTo(apptLogBaseModel1.getItemName());
    }

    /**
     * Compares the numeric form of the appointment date rather than a Date object.
     */
    private static int compareApptDateDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getAppointmentDateNum().compareTo(apptLogBaseModel1.getAppointmentDateNum());
    }

    private static int compareApptDateAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getAppointmentDateNum().compareTo(apptLogBaseModel2.getAppointmentDateNum());
    }

    private static int compareCustomerAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return String.format("%s %s", apptLogBaseModel1.getCustomerInfo().getFirstName(), apptLogBaseModel1.getCustomerInfo().getLastName()).trim()
                .compareTo(String.format("%s %s", apptLogBaseModel2.getCustomerInfo().getFirstName(), apptLogBaseModel2.getCustomerInfo().getLastName()).trim());
    }

    private static int compareActionByAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getActionBy().getNickName().compareTo(apptLogBaseModel2.getActionBy().getNickName());
    }

    private static int compareActionTypeAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return String.valueOf(apptLogBaseModel1.getAction()).compareTo(String.valueOf(apptLogBaseModel2.getAction()));
    }

    private static int compareStationNumDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getStationNum().compareTo(apptLogBaseModel1.getStationNum());
    }

    private static int compareStationNumAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getStationNum().compareTo(apptLogBaseModel2.getStationNum());
    }

    private static int compareServiceAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getItemName().compareTo(apptLogBaseModel2.getItemName());
    }

    private static int compareCreateTimeAsc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel1.getCreateTimeNum().compareTo(apptLogBaseModel2.getCreateTimeNum());
    }

    private static int compareTechDesc(ApptLogModel apptLogBaseModel1, ApptLogModel apptLogBaseModel2) {
        return apptLogBaseModel2.getUserInfo().getNickName().compareTo(apptLogBaseModel1.getUserInfo().getNickName());
    }

    /**
     * Static entry to the history load that onSelectItem runs in the background.
     */
    public static List<ApptLogModel> loadApptLogTask(ApptLogPresenter presenter, ApptLogModel apptLogBaseModel) throws Exception {
        return presenter.apptLogRepository.getApptLogByItem(apptLogBaseModel.getAppointmentItemId(), POSApplication.POSApp.getUid(), true);
    }
}
