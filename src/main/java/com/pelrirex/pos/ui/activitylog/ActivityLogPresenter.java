/*
 * Drives the activity-log screen: it picks a report date, loads that day's log entries, lets the
 * table be re-sorted by column, and renders a chosen entry's ticket as receipt text. onAttachView
 * and reloadUi set the date to the current business date and call showActivityLog, whose result is
 * kept in sortedActivityLog. sort, showReceipt and changeReportDate all work on that shared list,
 * so they do nothing useful until a load has finished. Entries and tickets for the current
 * business day come from the in-memory lookup, while other days are read from the repositories
 * through TinyTask with a progress dialog.
 */
package com.pelrirex.pos.ui.activitylog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class ActivityLogPresenter extends PFTiPresenter {


    /**
     * The four injected fields are null until the constructor's inject call runs; dtoMakerBl and
     * thermalPrintBl turn a ticket into receipt text in showReceipt.
     */
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    /**
     * Source of log entries for any report date that is not today.
     */
    @Inject
    @Named("activityLogRtRepository")
    public IActivityLogRtRepository activityLogRtRepository;
    /**
     * Source of tickets whose business date differs from the current one.
     */
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    /**
     * The dashboard, used to return to it and to report that this screen is ready.
     */
    private final CallBackListener dashboardPresenter;
    /**
     * The date whose log is shown; set from the business date on attach and reload, or by
     * changeReportDate.
     */
    private Date reportDate;
    private final Context context;
    /**
     * Set in onAttachView; the other methods assume it is already present.
     */
    private ActivityLogView activityLogView;
    /**
     * The rows the table shows, in their current order. sort reorders it in place and showReceipt
     * indexes into it, so a table row index must match this list. It is null before the first load
     * and after backToDashboard.
     */
    private List<ActivityLogModel> sortedActivityLog;

    /**
     * Registers itself with the dashboard before injection, and stores the dashboard as a
     * CallBackListener, which compiles only because DashboardPresenter implements that interface.
     */
    public ActivityLogPresenter(DashboardPresenter cb, Context context) {

        cb.setActivityLogPresenter(this);

        dashboardPresenter = cb;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Callbacks this presenter makes into the dashboard.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String tag);
    }


    /**
     * Casts the view, so any attached view must be an ActivityLogView. The date is set before
     * setReportDate and the load, so the view and the query see the same date.
     */
    @Override
    public final void onAttachView(@NonNull TiView view) {
        ActivityLogView cv = (ActivityLogView) view;
        activityLogView = cv;

        super.onAttachView(cv);

        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        cv.setReportDate();
        showActivityLog();
        // The tag names this screen to the dashboard.
        dashboardPresenter.showScreenReady("ActivityLogFragment");
    }

    private void showActivityLog() {

        // Today's log comes from the in-memory lookup, other days from the repository.
        TinyTask.perform(() -> {
            // isToday on the lookup's business day decides whether the in-memory log or the
            // repository is read.
            if (POSApplication.lookupWrapper.getLookUpBusinessDay().isToday(reportDate)) {
                // Collects the lookup's entries into a new list sorted newest first by comparing
                // createTimeNum with the arguments swapped; for example, times 100 and 200 come
                // out as 200, 100.
                return RetroStream.getStream(POSApplication.lookupWrapper.getLookUpActivityLog().getActivityLogModels())
                        .sorted((model, model1) -> model1.getCreateTimeNum().compareTo(model.getCreateTimeNum()))
                        .collect(Collectors.toList());
            }
            return activityLogRtRepository.getActivityLog(reportDate, POSApplication.POSApp.getUid(), true);
        }).whenDone(new IDoThis<List<ActivityLogModel>>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Processing");
            }

            @Override
            public void onFail(Exception e) {
                activityLogView.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

            @Override
            public void onSuccess(List<ActivityLogModel> activityLogModelList) {
                // The list is stored before loading, so later sort and showReceipt calls act on
                // the rows now displayed; the view gets column 0 with UNSORTED.
                sortedActivityLog = activityLogModelList;
                activityLogView.loadActivityLog(sortedActivityLog, 0, SortState.UNSORTED);
            }

        }).go();
    }

    /**
     * Dropping the list makes sort return at once until the next load.
     */
    public final void backToDashboard() {
        sortedActivityLog = null;
        dashboardPresenter.showDashboard();
    }

    /**
     * Resets the date to the current business date, discarding any date chosen through
     * changeReportDate, then reloads the same way onAttachView does.
     */
    public void reloadUi() {
        reportDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        activityLogView.prepScreen();
        showActivityLog();
        dashboardPresenter.showScreenReady("ActivityLogFragment");
    }

    /**
     * Shows the receipt for table row idx, which must be a valid index into sortedActivityLog.
     */
    public void showReceipt(int idx) {

        // Blanks the receipt pane first, so an entry without a ticket, a ticket that is not found,
        // or a pending fetch leaves it empty rather than showing the previous receipt.
        activityLogView.loadReceipt("", Utilities.getReportFontSize(context));

        ActivityLogModel selectedActivityLog = sortedActivityLog.get(idx);
        if (TextUtils.isEmpty(selectedActivityLog.getTicketId())) {
            return;
        }

        Date businessDate = new Date(selectedActivityLog.getBusinessDateNum());
        Date dayBD = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();

        // Date.equals compares exact milliseconds, so the in-memory tickets are read only when
        // businessDateNum equals the current business date's time; any other value goes to the
        // repository.
        if (businessDate.equals(dayBD)) {
            try {
                // Searches the lookup synchronously on the calling thread; if no ticket has the
                // id, nothing is shown.
                List<TicketDtoBaseModel> ticketDtoBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                        .filter(ticket -> ticket.getId().equals(selectedActivityLog.getTicketId()))
                        .collect(Collectors.toList());
                if (ticketDtoBaseModels.size() > 0) {
                    TicketParm parm = new TicketParm();
                    // If several tickets share the id, the first in lookup order is used.
                    TicketDtoBaseModel ticket = ticketDtoBaseModels.get(0);
                    dtoMakerBl.parseTicket(parm, ticket);
                    // The tech-name flag comes from the salon profile settings; the three false
                    // arguments are the same in both branches.
                    String receipt = thermalPrintBl.getReceipt(parm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, false, false);
                    activityLogView.loadReceipt(receipt, Utilities.getReportFontSize(context));
                }
            } catch (Exception e) {
                activityLogView.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }

        } else {
            // Fetches the ticket by id through TinyTask; a null result leaves the pane blank.
            TinyTask.perform(() -> ticketDtoRepository.findById(selectedActivityLog.getTicketId(), POSApplication.POSApp.getUid(), TicketDtoBaseModel.class)).whenDone(new IDoThis<TicketDtoBaseModel>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override
                public void onFail(Exception e) {
                    activityLogView.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(TicketDtoBaseModel ticketDtoBaseModel) {
                    if (ticketDtoBaseModel != null) {
                        // Parsing and rendering run inside onSuccess, so their exceptions are
                        // caught here rather than reaching onFail.
                        try {
                            TicketParm parm = new TicketParm();
                            dtoMakerBl.parseTicket(parm, ticketDtoBaseModel);
                            String receipt = thermalPrintBl.getReceipt(parm, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false, false, false);
                            activityLogView.loadReceipt(receipt, Utilities.getReportFontSize(context));
                        } catch (Exception e) {
                            activityLogView.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                }

            }).go();
        }
    }

    /**
     * Reorders sortedActivityLog in place by the given column and passes the new state to the
     * view; the argument is the column's current state. For example, TIME with UNSORTED sorts
     * oldest first and reports ASCENDING, and calling again with ASCENDING sorts newest first and
     * reports DESCENDING. A column code matching none of the six leaves the order unchanged but
     * still flips the state.
     */
    public void sort(int column, SortState sortState) {
        if (sortedActivityLog == null) return;
        // Unsorted or descending columns switch to ascending order, ascending ones to descending.
        if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {
            if (column == ActivityLogFragment.Column.TIME.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    // Ties on createTimeNum fall back to comparing createTime.
                    int compareTo = model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model.getCreateTime().compareTo(model1.getCreateTime());
                });
            } else if (column == ActivityLogFragment.Column.TICKET_NUM.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model.getTicketNum().compareTo(model1.getTicketNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    // The other ascending columns break ties by createTimeNum, oldest first.
                    return model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.ACTION.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    // String.valueOf makes the actions compare as text.
                    int compareTo = String.valueOf(model.getAction()).compareTo(String.valueOf(model1.getAction()));
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.NOTES.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model.getNotes().compareTo(model1.getNotes());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.EMPLOYEE.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model.getUserInfo().getNickName().compareTo(model1.getUserInfo().getNickName());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.STATION_NUM.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model.getStationNum().compareTo(model1.getStationNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
                });
            }
            sortState = SortState.ASCENDING;
        } else {
            if (column == ActivityLogFragment.Column.TIME.getCode()) {
                // Descending time has no secondary key, so entries with equal createTimeNum keep
                // their earlier order, because Collections.sort is stable.
                Collections.sort(sortedActivityLog, (model, model1) -> model1.getCreateTimeNum().compareTo(model.getCreateTimeNum()));
            } else if (column == ActivityLogFragment.Column.TICKET_NUM.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    // Descending comparators swap the arguments for both the key and the
                    // createTimeNum tie-break.
                    int compareTo = model1.getTicketNum().compareTo(model.getTicketNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.ACTION.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = String.valueOf(model1.getAction()).compareTo(String.valueOf(model.getAction()));
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.NOTES.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model1.getNotes().compareTo(model.getNotes());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.EMPLOYEE.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model1.getUserInfo().getNickName().compareTo(model.getUserInfo().getNickName());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
                });
            } else if (column == ActivityLogFragment.Column.STATION_NUM.getCode()) {
                Collections.sort(sortedActivityLog, (model, model1) -> {
                    int compareTo = model1.getStationNum().compareTo(model.getStationNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
                });
            }
            sortState = SortState.DESCENDING;
        }
        activityLogView.loadActivityLog(sortedActivityLog, column, sortState);
    }

    /**
     * Returns the current report date; onAttachView and reloadUi reset it to the business date.
     */
    public Date getReportDate() {
        return reportDate;
    }

    /**
     * Emptying the held list means a sort issued before the new load completes has no rows to
     * reorder; onSuccess then replaces the list.
     */
    public final void changeReportDate(Date date) {
        reportDate = date;
        if (sortedActivityLog != null) sortedActivityLog.clear();
        showActivityLog();
    }
}
