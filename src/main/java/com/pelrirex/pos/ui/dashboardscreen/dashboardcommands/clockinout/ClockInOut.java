/*
 * Runs the dashboard's clock-in, clock-in-for-others and clock-out commands, each started from a
 * password keypad whose typed text identifies the employee. Validation and rule checks run inside
 * the keypad callback, and the writes are handed to TinyTask as performClockIn, performClockOut or
 * performQueueReset. Each perform method collects attendance, queue and related records in one
 * list and saves it as a batch, returning TRUE on success. onSuccess then refreshes the queue
 * group through the presenter, and onFail shows the exception. An attendance whose numeric
 * clock-out equals DateUtils.getDefaultDate() is treated as still open; every lookup here compares
 * against that sentinel.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword.IDialogKeyPadPasswordCallback;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities.DialogTitleType;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ClockInOut {


    /**
     * Receives keypads, messages and follow-up screens.
     */
    private final DashboardView view;
    /**
     * Used for string resources, the rule checks and the progress dialogs.
     */
    private final Context context;
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AttendanceBl attendanceBl;
    @Inject
    public QueueBl queueBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public TurnBl turnBl;


    public ClockInOut(DashboardView dashboardView, Context context) {
        this.view = dashboardView;
        this.context = context;
        // Fills dbService, ruleBl, attendanceBl, queueBl, thermalPrintBl and turnBl, which every
        // command below relies on.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * After the rule check, the actual clock-in runs through TinyTask, and a FALSE result from
     * performClockIn is shown as a message rather than an error.
     */
    public final void clockIn(QueueGroupPresenter presenter) {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String userInput) {
                try {
                    // An empty result means the password matched no active employee, which leads
                    // to the t93 message below.
                    String userId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(userInput);
                    if (!TextUtils.isEmpty(userId)) {
                        final ParmOut<JobCodeBaseModel> jobCode = new ParmOut<>();
                        final ParmOut<EmployeeBaseModel> employee = new ParmOut<>();
                        // Uses the first loaded business day; an empty list throws here and is
                        // shown by the outer catch as an error.
                        Date businessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                        // An empty string means clock-in is allowed; any other text is the reason
                        // shown to the user. The call is expected to fill the jobCode and employee
                        // holders, since performClockIn and onSuccess read them.
                        String allowToClockResult = ruleBl.isAllowClockIn(context, businessDate, userId, jobCode, employee);
                        if (TextUtils.isEmpty(allowToClockResult)) {
                            TinyTask.perform(() -> performClockIn(businessDate, userId, employee, jobCode))
                                    .whenDone(new IDoThis<Boolean>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            // FALSE comes from performClockIn when the employee
                                            // already has an open attendance for this business
                                            // day, and nothing was saved.
                                            if (aBoolean) {
                                                presenter.getQueueGroup();
                                                // The Zomo registration screen is offered only when
                                                // the company enables auto-registration and the rule
                                                // accepts this employee's tech-app access and phone.
                                                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsAutoRegisterZomo()
                                                        && ruleBl.isRegisterZomo(employee.getValue().getIsTechAppAccess(), employee.getValue().getPhone())) {
                                                    // Passes the typed password along as the third
                                                    // argument.
                                                    view.openRegisterZomo(employee.getValue().getId(), "", userInput);
                                                }
                                            } else {
                                                view.showMessage(DialogTitleType.MESSAGE, null, context.getString(R.string.t83));
                                            }
                                        }
                                    })
                                    .go();
                        } else {
                            view.showMessage(DialogTitleType.MESSAGE, null, allowToClockResult);
                        }
                    } else {
                        view.showMessage(DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Only opens the clock-in-others screen; when the password lacks the CLOCK_IN_OTHERS function
     * nothing is shown here.
     */
    public final void clockInOthers() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String userInput) {
                try {
                    if (ruleBl.isFunctionAllowByPassword(context, userInput, FunctionAccessConst.CLOCK_IN_OTHERS))
                        view.openClockInOthers();
                } catch (Exception e) {
                    view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Finds the employee's earliest open attendance for the business day and closes it, then
     * optionally prints that employee's sales; with no open attendance it only resets the
     * employee's queue.
     */
    public final void clockOut(QueueGroupPresenter presenter) {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String userInput) {
                try {
                    // Unlike clockIn this uses verifyUser rather than verifyUserActive.
                    String userId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUser(userInput);
                    Date businessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
                    if (!TextUtils.isEmpty(userId)) {
                        EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                        // A null employee ends the flow without any message.
                        if (employee != null) {
                            // Keeps open attendances (clock-in set, clock-out still the default
                            // date) for this user and day, sorted by clock-in ascending. For
                            // example, open entries started at 09:00 and 13:00 give the 09:00 one
                            // at index 0, which is the one closed.
                            List<AttendanceModel> attendance = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                                    .filter(x -> x.getBusinessDateNum() == businessDate.getTime())
                                    .filter(x -> x.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                                    .filter(x -> x.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                                    .filter(x -> x.getUserInfo().getId().equals(employee.getId()))
                                    .sortBy(AttendanceModel::getClockInTimeNum)
                                    .collect(Collectors.toList());
                            if (attendance.size() > 0) {
                                // When the rule refuses, the attendance stays open and the t396
                                // message is shown.
                                if (ruleBl.isAllowClockOut(businessDate, attendance.get(0).getId())) {
                                    // Created here so that performClockOut loads the day's data
                                    // into it and onSuccess reuses the same loaded repo for the
                                    // sales report.
                                    final DailyReportRepo repo = new DailyReportRepo();
                                    TinyTask.perform(() -> performClockOut(repo, businessDate, attendance, employee))
                                            .whenDone(new IDoThis<Boolean>() {
                                                @Override
                                                public GifDialog getDialog() {
                                                    return AsyncDialog.createDialog(context);
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                }

                                                @Override
                                                public void onSuccess(Boolean aBoolean) {
                                                    // performClockOut returns TRUE unless it throws, so
                                                    // this branch runs after every completed clock-out.
                                                    if (aBoolean) {
                                                        presenter.getQueueGroup();
                                                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsSalesOnClockOut()) {
                                                            // A printing failure is reported separately, after
                                                            // the queue group has already been refreshed.
                                                            try {
                                                                // Same start and end date limits the report to this
                                                                // one business day and to the attendance just
                                                                // closed.
                                                                String result = thermalPrintBl.getEmployeeSale(repo, businessDate, businessDate, attendance.get(0).getId());
                                                                if (!TextUtils.isEmpty(result))
                                                                    POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_SALE,
                                                                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getBusinessName(), result);
                                                            } catch (Exception e) {
                                                                view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                            }
                                                        }
                                                    }
                                                }
                                            })
                                            .go();
                                } else {
                                    view.showMessage(DialogTitleType.MESSAGE, null, context.getString(R.string.t396));
                                }
                            } else {
                                // With no open attendance there is nothing to close, so only the
                                // employee's queue state is reset and the queue group refreshed.
                                TinyTask.perform(() -> performQueueReset(employee))
                                        .whenDone(new IDoThis<Boolean>() {
                                            @Override
                                            public GifDialog getDialog() {
                                                return AsyncDialog.createDialog(context);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                presenter.getQueueGroup();
                                            }
                                        })
                                        .go();
                            }
                        }
                    } else {
                        view.showMessage(DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Either reopens a closed attendance or creates a new one, then starts the employee's queue
     * and saves everything in one batch. Returns FALSE, having saved nothing, when an open
     * attendance already exists.
     */
    private Boolean performClockIn(Date businessDate, String userId, ParmOut<EmployeeBaseModel> employee, ParmOut<JobCodeBaseModel> jobCode) {
        // Closed attendances have both clock-in and clock-out set for this user and business day;
        // these are in lookup order, not sorted.
        List<AttendanceModel> closedAttendance = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                .filter(x -> x.getBusinessDateNum() == businessDate.getTime())
                .filter(x -> x.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                .filter(x -> x.getClockOutTimeNum() != DateUtils.getDefaultDate().getTime())
                .filter(x -> x.getUserInfo().getId().equals(userId))
                .collect(Collectors.toList());
        ArrayList<Object> saveItems = new ArrayList<>();
        ArrayList<String> reopenedIds = new ArrayList<>();
        AttendanceModel attendance;
        // When the employee may clock in several times a day, a closed attendance is ignored and a
        // new one is created instead.
        if (closedAttendance.size() > 0 && !employee.getValue().getEmployeeSalon().getIsAllowMultiClockIn()) {
            // Reopen the already clocked-out attendance instead of creating a new one
            attendance = closedAttendance.get(0);
            // Both the text and the numeric clock-out are reset, since the lookups here filter on
            // the numeric value and the two must still agree.
            attendance.setClockOutTime(DateUtils.format(DateUtils.getDefaultDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            attendance.setClockOutTimeNum((double) DateUtils.getDefaultDate().getTime());
            saveItems.add(attendance);
            // Remembered so the service counts for reopened attendances can be recalculated after
            // the batch save.
            reopenedIds.add(attendance.getId());
            // This cache write happens before queue items are added to saveItems, so it receives
            // only the reopened attendance.
            dbService.saveClockOutToCache(saveItems);
        } else {
            // The employee is still clocked in for this business day
            if (RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                    .filter(x -> x.getBusinessDateNum() == businessDate.getTime())
                    .filter(x -> x.getClockInTimeNum() != DateUtils.getDefaultDate().getTime())
                    .filter(x -> x.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime())
                    .filter(x -> x.getUserInfo().getId().equals(userId))
                    .collect(Collectors.toList()).size() != 0) {
                // Returns before any record is built or saved, so a repeated clock-in has no
                // effect.
                return Boolean.FALSE;
            }
            attendance = attendanceBl.createNewAttendance(businessDate, employee.getValue(), jobCode.getValue());
            saveItems.add(attendance);
        }
        // Gets the same saveItems list, so anything it adds is saved in the batch below together
        // with the attendance.
        queueBl.startQueue(saveItems, attendance, employee.getValue());
        dbService.saveBatchAsync(saveItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        // Only the reopen path fills reopenedIds; a brand-new attendance skips the service-count
        // update.
        if (reopenedIds.size() > 0) {
            ArrayList<Object> serviceCounts = new ArrayList<>(turnBl.updateServiceCount(reopenedIds));
            // An empty result is not sent, which avoids saving an empty batch.
            if (serviceCounts.size() > 0) {
                dbService.saveBatchAsync(serviceCounts, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Closes the given attendance at the current time and saves the resulting records; the repo is
     * loaded first for the later sales printout, not used by the clock-out itself.
     */
    private Boolean performClockOut(DailyReportRepo repo, Date businessDate, List<AttendanceModel> attendance, EmployeeBaseModel employee) {
        // Whether non-paid tickets are left out follows the company print setting.
        repo.getData(businessDate, businessDate,
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets());
        ArrayList<Object> saveItems = new ArrayList<>();
        // Closes only the first entry, which clockOut sorted to the earliest open attendance. The
        // employee's daily surcharge amount and minimum work hours are passed so the clock-out can
        // apply them.
        attendanceBl.clockOut(saveItems, businessDate, DateUtils.now(), attendance.get(0),
                employee.getEmployeeSalon().getDailySurchargeAmount(),
                employee.getEmployeeSalon().getDailySurchargeMinWorkHours(), true);
        // Skips saving when clockOut produced no records.
        if (saveItems.size() > 0) {
            dbService.saveBatchAsync(saveItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return Boolean.TRUE;
    }

    /**
     * Lets queueBl add whatever records are needed to reset this employee's queue, saving them
     * only if any were produced; it returns TRUE or throws.
     */
    private Boolean performQueueReset(EmployeeBaseModel employee) {
        ArrayList<Object> saveItems = new ArrayList<>();
        queueBl.resetQueue(saveItems, employee.getId());
        if (saveItems.size() > 0) {
            dbService.saveBatchAsync(saveItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
        return Boolean.TRUE;
    }

}
