/*
 * Carries out the end-of-day attendance actions behind the three command objects: clocking out one
 * selected employee, clocking out everyone still clocked in, and clocking a selected employee back
 * in. Each public method first picks rows from the on-screen list on the calling thread, resolves
 * the employee through the application lookups and asks RuleBl whether the change is allowed. The
 * saving then runs as a TinyTask with a progress dialog, writing records to the dbService cache
 * and then in a batch tagged with the lookup channel and app uid. On success the presenter reloads
 * its data, and errors go to view.showMessage.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class EndOfDay {

    /**
     * Target for error and info dialogs; the presenter is only asked to refresh after a successful
     * save, and the context supplies dialogs and string resources.
     */
    private EodReportView view;
    private EodReportPresenter eodReportPresenter;
    private Context context;

    @Inject
    public DBService dbService;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public AttendanceBl attendanceBl;

    @Inject
    public QueueBl queueBl;

    @Inject
    public TurnBl turnBl;

    public EndOfDay(EodReportView view, EodReportPresenter eodReportPresenter, Context context) {
        this.view = view;
        this.eodReportPresenter = eodReportPresenter;
        this.context = context;

        // Must stay after the three assignments and must run before any public method is called,
        // since every action relies on ruleBl and dbService.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The row that actually gets closed is not necessarily the selected one but the employee's
     * open attendance with the earliest clock-in across the whole attendance lookup; for example,
     * with open rows from 9:00 and 13:00, selecting the 13:00 row still closes the 9:00 one.
     */
    public final void clockOut(List<AttendanceModel> attendanceList){
        try {
            final AttendanceModel attendanceModel = getSelectClockedInAttendance(attendanceList);
            // If nothing is selected, or the selected row is not open, or the employee is not in
            // the lookup, the method returns without any message.
            if (attendanceModel != null) {
                final EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(attendanceModel.getUserInfo().getId());
                if (employeeBaseModel != null) {
                    // Open means clock-in set and clock-out still at the default date; sortBy
                    // orders by clock-in number ascending so index 0 is the oldest open record.
                    List<AttendanceModel> attendanceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                            .filter(t -> t.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                            .filter(t -> t.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                            .filter(t -> t.getUserInfo().getId().equals(employeeBaseModel.getId()))
                            .sortBy(t -> t.getClockInTimeNum())
                            .collect(Collectors.toList());

                    if (attendanceModels.size() > 0) {
                        // The rule is checked against the first business-day model's date and the
                        // oldest open record's id; a refusal shows a string-resource message and
                        // saves nothing.
                        if (ruleBl.isAllowClockOut(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(), attendanceModels.get(0).getId())) {

                            // Only the save runs in the background; the rule was already checked
                            // here on the calling thread.
                            TinyTask.perform(() -> clockOutSingle(attendanceModels, employeeBaseModel)).whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    eodReportPresenter.refreshData();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }
                            }).go();

                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t396));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Catches errors raised while selecting rows and checking the rule on this thread,
            // such as an empty business-day list at get(0).
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Returns the first row in list order that is selected, clocked in and not clocked out; for
     * rows [A selected but closed, B selected and open, C selected and open] it returns B. Returns
     * null when no row matches, or when an error occurred, after showing it.
     */
    private AttendanceModel getSelectClockedInAttendance(List<AttendanceModel> attendanceList) {
        try {
            final List<Integer> positions = IntStream.range(0, attendanceList.size())
                    .filter(i -> attendanceList.get(i).getIsSelected())
                    .filter(i -> attendanceList.get(i).getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(i -> attendanceList.get(i).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                    .boxed()
                    .collect(Collectors.toList());

            if (positions.size() > 0) {
                return attendanceList.get(positions.get(0));
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
        return null;
    }

    /**
     * Acts on every open row in the list, ignoring selection; employees the rule refuses are not
     * saved and are named in a message afterwards.
     */
    public final void clockOutAll(List<AttendanceModel> attendanceList) {
        try {
            final List<Integer> positions = getUnClockOutAttendance(attendanceList);

            // When no row is open no task starts and nothing is shown.
            if (positions.size() > 0) {
                TinyTask.perform(() -> clockOutAllBody(positions, attendanceList)).whenDone(new IDoThis<StringBuilder>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onSuccess(StringBuilder result) {
                        eodReportPresenter.refreshData();
                        // The result holds one upper-cased nickname per refused employee, each
                        // followed by a newline; for refused nicknames x and y it is "X\nY\n", and
                        // deleteCharAt trims it to "X\nY" before it is placed under the header
                        // string after a blank line. An empty result means everyone was allowed
                        // and no message appears.
                        if (!TextUtils.isEmpty(result.toString())) {
                            result.deleteCharAt(result.length() - 1);
                            String str = String.format("%s\n\n%s", context.getString(R.string.t395), result.toString());
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, str);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }).go();
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    // Positions of attendances that are clocked in but not yet clocked out (the default date marks an unset time)
    private List<Integer> getUnClockOutAttendance(List<AttendanceModel> attendanceList) {
        // Starts empty so that if the stream throws, the caller gets an empty list and clockOutAll
        // does nothing.
        List<Integer> positions = new ArrayList<>();
        try {
            positions = IntStream.range(0, attendanceList.size())
                    .filter(i -> attendanceList.get(i).getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(i -> attendanceList.get(i).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                    .boxed()
                    .collect(Collectors.toList());
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
        return positions;
    }

    /**
     * Runs on the background task. For each position it looks up the employee, finds that
     * employee's oldest open attendance in the lookup and checks the rule against business day 0
     * from FohHelper; allowed clock-outs add their records to one shared saveList, refused ones
     * add a nickname line to sb. All allowed records are then saved together in one cache write
     * and one batch.
     */
    private StringBuilder clockOutAllBody(List<Integer> positions, List<AttendanceModel> clockInModelList) {
        final List<Object> saveList = new ArrayList<>();
        final StringBuilder sb = new StringBuilder();

        for (int i : positions) {
            final EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(clockInModelList.get(i).getUserInfo().getId());
            if (employeeBaseModel != null) {
                List<AttendanceModel> attendanceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                        .filter(t -> t.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                        .filter(t -> t.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                        .filter(t -> t.getUserInfo().getId().equals(employeeBaseModel.getId()))
                        .sortBy(t -> t.getClockInTimeNum())
                        .collect(Collectors.toList());

                // An employee with no open record in the lookup is skipped and does not appear in
                // the refused list either.
                if (attendanceModels.size() > 0) {
                    Date currentBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
                    if (ruleBl.isAllowClockOut(currentBusinessDate, attendanceModels.get(0).getId())) {
                        // attendanceBl.clockOut appends the records to persist into saveList,
                        // using the current time and the employee's salon daily surcharge amount
                        // and minimum work hours.
                        attendanceBl.clockOut(saveList, currentBusinessDate, DateUtils.now(),
                                attendanceModels.get(0),
                                employeeBaseModel.getEmployeeSalon().getDailySurchargeAmount(),
                                employeeBaseModel.getEmployeeSalon().getDailySurchargeMinWorkHours(), true);
                    } else {
                        sb.append(employeeBaseModel.getNickName().toUpperCase()).append("\n");
                    }
                }
            }
        }

        // Cache write comes before the batch save, and both are skipped when every employee was
        // refused or skipped.
        if (saveList.size() > 0) {
            dbService.saveClockOutToCache(saveList);
            dbService.saveBatchAsync(saveList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return sb;
    }

    /**
     * Works only on the first selected row that has both a clock-in and a clock-out time. An
     * inactive employee gets a string-resource message. When the rule refuses, this method shows
     * nothing itself.
     */
    public final void clockBackIn(List<AttendanceModel> attendanceList) {
        try {
            final AttendanceModel attendanceModel = getSelectClockedOutAttendance(attendanceList);
            if (attendanceModel != null) {
                final EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(attendanceModel.getUserInfo().getId());
                if (employeeBaseModel != null) {
                    if (employeeBaseModel.getIsActive()) {

                        // The rule receives the context and the selected row itself, not the
                        // oldest open one, along with the first business-day model's date.
                        if (ruleBl.isAllowClockBackIn(context, attendanceModel, POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())) {
                            final List<Object> saveList = new ArrayList<>();
                            // Resetting both clock-out fields to the default date, the marker
                            // every filter here treats as unset, makes the row count as clocked in
                            // again. This changes the model in the caller's list at once, on the
                            // calling thread, before the background save runs.
                            attendanceModel.setClockOutTime(DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            attendanceModel.setClockOutTimeNum((double) DateUtils.getDefaultDate().getTime());
                            saveList.add(attendanceModel);

                            // startQueue receives the same saveList, so anything it adds is saved
                            // together with the reopened attendance in clockBackInCore.
                            queueBl.startQueue(saveList, attendanceModel, employeeBaseModel);
                            TinyTask.perform(() -> clockBackInCore(saveList, attendanceModel)).whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    eodReportPresenter.refreshData();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }
                            }).go();

                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t358));
                    }
                }
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Same selection as getSelectClockedInAttendance except the clock-out time must be set, so
     * only rows that were clocked in and then out qualify; returns null on no match or error.
     */
    private AttendanceModel getSelectClockedOutAttendance(List<AttendanceModel> attendanceList) {
        try {
            final List<Integer> positions = IntStream.range(0, attendanceList.size())
                    .filter(i -> attendanceList.get(i).getIsSelected())
                    .filter(i -> attendanceList.get(i).getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(i -> attendanceList.get(i).getClockOutTimeNum() != DateUtils.getDefaultDate().getTime())
                    .boxed()
                    .collect(Collectors.toList());

            if (positions.size() > 0) {
                return attendanceList.get(positions.get(0));
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
        return null;
    }

    /**
     * Saves the prepared list first, then asks turnBl.updateServiceCount for the single reopened
     * attendance id and batch-saves whatever models it returns. It returns true whenever it
     * finishes; failures surface only as exceptions passed to onFail.
     */
    private Boolean clockBackInCore(List<Object> attendanceModels, AttendanceModel attendanceModel) {
        if (attendanceModels.size() > 0) {
            dbService.saveClockOutToCache(attendanceModels);
            dbService.saveBatchAsync(attendanceModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }

        ArrayList<String> attendanceIds = new ArrayList<>();
        attendanceIds.add(attendanceModel.getId());
        List<?> servicesCount = turnBl.updateServiceCount(attendanceIds);

        // Copying the wildcard list into a List<Object> gives it the element type that the other
        // batch saves in this class use.
        List<Object> models2 = new ArrayList<>(servicesCount);
        if (models2.size() > 0) {
            dbService.saveBatchAsync(models2, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }

        return true;
    }

    /**
     * Precondition: attendanceModels is non-empty and sorted by clock-in ascending, so get(0) is
     * the employee's oldest open record; the caller has already checked the rule.
     */
    private Boolean clockOutSingle(List<AttendanceModel> attendanceModels, EmployeeBaseModel employeeBaseModel) {
        final List<Object> saveList = new ArrayList<>();

        // The business date here comes from FohHelper index 0, while clockOut checked the rule
        // against the lookup's first business-day model.
        Date currentBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        attendanceBl.clockOut(saveList, currentBusinessDate, DateUtils.now(), attendanceModels.get(0),
                employeeBaseModel.getEmployeeSalon().getDailySurchargeAmount(),
                employeeBaseModel.getEmployeeSalon().getDailySurchargeMinWorkHours(), true);

        if (saveList.size() > 0) {
            dbService.saveClockOutToCache(saveList);
            dbService.saveBatchAsync(saveList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return Boolean.TRUE;
    }
}
