/*
 * Turns a request to block a time span into block appointments for one employee or for every
 * employee in a list, then persists them. blockEmployeeTime and blockTimeForAllEmployees are the
 * entry points. They split same-date spans from multi-date spans, can replace the clock times with
 * the employee's working hours, and build appointment wrappers through appointmentBl. ruleBl
 * checks each proposed block for time conflicts. A conflict either asks the user to confirm or, in
 * the all-employees path, drops that employee's block. Blocks collect in a JobCombo that
 * doBlockTime or doBlockTimeMulti persists through dbService before the presenter closes the
 * block-time fragment and refreshes.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.WorkingHourDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BlockAppt {

    @Inject
    public DBService dbService;
    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;

    /**
     * The view is used for messages, the presenter for closing and refreshing the screen, and the
     * context for string resources. The inject call must finish before any method touches
     * dbService, ruleBl, appointmentBl or employeeSchedulerBl.
     */
    public BlockAppt(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Adds one employee's block to the shared jobCombo for the all-employees path, without writing
     * to the database and without any dialog. The block is built only if isEmployeeWorkingInHours
     * accepts the span. It is handed to saveBlockAppointment only when isThereTimeConflict returns
     * false, so a conflicting employee is left out of the batch. Exceptions are caught here, so a
     * failure for one employee shows an error while the caller's loop goes on to the next
     * employee.
     */
    private void createBlockTimeSameDate(JobCombo jobCombo, UserInfoBaseModel defaultApptDto,
                                         Date fromDateTime, Date toDateTime, EmployeeBaseModel employeeBaseModel, boolean isFromWorkingHours) {
        try {
            long diff = toDateTime.getTime() - fromDateTime.getTime();
            // Span in whole minutes, truncated toward zero: 09:00 to 10:30 is 5,400,000 ms, which
            // gives 90. A to-time before the from-time gives a negative value.
            int totalDuration = (int) TimeUnit.MILLISECONDS.toMinutes(diff);

            if (employeeSchedulerBl.isEmployeeWorkingInHours(employeeBaseModel.getId(), fromDateTime, toDateTime)) {

                AppointmentWrapper appointmentWrapper = appointmentBl.createBlockAppointment(employeeBaseModel,
                        defaultApptDto,
                        fromDateTime,
                        totalDuration, "");

                ParmOut<String> message = new ParmOut<>();

                // message is an out parameter; this path never reads it.
                boolean isThereTimeConflictResult = ruleBl.isThereTimeConflict(context, false,
                        appointmentWrapper.getAppointmentInfoDto().getAppointmentId(),
                        appointmentWrapper.getAppointmentServiceModels(), isFromWorkingHours, message);

                if (!isThereTimeConflictResult) {
                    appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Entry point for blocking one employee. Checks run in this order: a null defaultApptDto shows
     * t29, and an unknown employeeId shows t28. The span then takes the same-date path when
     * fromDate equals toDate and the multi-date path otherwise. With isFromAll on a single date,
     * the employee's working hours for that date replace the given clock times; if none are found,
     * t379 is shown and nothing is saved.
     */
    public final void blockEmployeeTime(UserInfoBaseModel defaultApptDto, String employeeId, Date fromDateTime, Date toDateTime,
                                        boolean isFromAll) {
        if (defaultApptDto != null) {
            try {

                // The equality test below compares these two values, so the path chosen depends on
                // what formatDate keeps under this date-only pattern, not on the full instants.
                Date fromDate = DateUtils.formatDate(fromDateTime, "MM/dd/yyyy", Locale.US);
                Date toDate = DateUtils.formatDate(toDateTime, "MM/dd/yyyy", Locale.US);

                EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(employeeId);

                if (employeeBaseModel != null) {
                    // Same date
                    if (fromDate.equals(toDate)) {
                        if (isFromAll) {
                            WorkingHourDto workingHourDto =
                                    employeeSchedulerBl.getEmployeeWorkingHour(
                                            employeeBaseModel.getId(),
                                            fromDate,
                                            POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                            if (workingHourDto != null) {

                                // The block runs from the start of the working day to its end;
                                // fromDate and toDate are equal on this branch.
                                Date fromDateTimeWorkDate = DateUtils.concatenateDateTime(fromDate, workingHourDto.getFromTime());
                                Date toDateTimeWorkDate = DateUtils.concatenateDateTime(toDate, workingHourDto.getToTime());

                                saveBlockTimeSameDate(defaultApptDto, fromDateTimeWorkDate, toDateTimeWorkDate,
                                        employeeBaseModel, true);
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getResources().getString(R.string.t379));
                            }
                        } else {
                            saveBlockTimeSameDate(defaultApptDto, fromDateTime, toDateTime, employeeBaseModel, false);
                        }
                    } else {
                        saveBlockTimeMultiDate(defaultApptDto, fromDateTime, toDateTime, employeeBaseModel, isFromAll);
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t28));
                }

            } catch (Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }

    /**
     * Builds, checks and saves one block on one date for one employee, then persists it through
     * doBlockTime. A fresh JobCombo holds only this block. A span outside the employee's working
     * hours shows t353. A conflict shows the rule's message with OK and Cancel: OK saves the same
     * wrapper and persists it, and Cancel leaves nothing saved.
     */
    private void saveBlockTimeSameDate(UserInfoBaseModel defaultApptDto, Date fromDateTime, Date toDateTime,
                                       EmployeeBaseModel employeeBaseModel, boolean isFromAll) {
        try {

            long diff = toDateTime.getTime() - fromDateTime.getTime();
            int totalDuration = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            JobCombo jobCombo = new JobCombo();

            if (employeeSchedulerBl.isEmployeeWorkingInHours(employeeBaseModel.getId(), fromDateTime, toDateTime)) {

                AppointmentWrapper appointmentWrapper = appointmentBl.createBlockAppointment(employeeBaseModel,
                        defaultApptDto,
                        fromDateTime,
                        totalDuration, "");

                ParmOut<String> message = new ParmOut<>();

                boolean isThereTimeConflictResult = ruleBl.isThereTimeConflict(context, false,
                        appointmentWrapper.getAppointmentInfoDto().getAppointmentId(),
                        appointmentWrapper.getAppointmentServiceModels(), isFromAll, message);

                if (!isThereTimeConflictResult) {
                    appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);

                    doBlockTime(jobCombo);
                } else {
                    // The callback captures jobCombo and appointmentWrapper, so OK saves exactly
                    // the block that was checked.
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, message.getValue(), true, true,
                            new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onOkClicked() {
                                    // This runs later, outside the enclosing try, so it needs its
                                    // own catch to report errors.
                                    try {
                                        appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);
                                        doBlockTime(jobCombo);
                                    } catch (Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getResources().getString(R.string.t353));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Handles a span that covers several dates. One wrapper starting at fromDateTime and lasting
     * the whole span is built only for the conflict check and is never saved. For example, 09:00
     * on one date to 17:00 two dates later gives 2,880 + 480 = 3,360 minutes. With no conflict, or
     * after OK on the conflict dialog, doBlockTimeMulti builds and saves the per-day blocks.
     */
    private void saveBlockTimeMultiDate(UserInfoBaseModel defaultApptDto, Date fromDateTime, Date toDateTime,
                                        EmployeeBaseModel employeeBaseModel, boolean isFromAll) {

        try {

            long diff = toDateTime.getTime() - fromDateTime.getTime();
            int totalDuration = (int) TimeUnit.MILLISECONDS.toMinutes(diff);

            // Date-only bounds for the day loop in doBlockTimeMulti. They are final so the
            // callback below can capture them.
            final Date fromDate = DateUtils.formatDate(fromDateTime, "MM/dd/yyyy", Locale.US);
            final Date toDate = DateUtils.formatDate(toDateTime, "MM/dd/yyyy", Locale.US);

            AppointmentWrapper appointmentWrapper = appointmentBl.createBlockAppointment(employeeBaseModel,
                    defaultApptDto,
                    fromDateTime,
                    totalDuration, "");

            ParmOut<String> message = new ParmOut<>();

            boolean isThereTimeConflictResult = ruleBl.isThereTimeConflict(context, false,
                    appointmentWrapper.getAppointmentInfoDto().getAppointmentId(),
                    appointmentWrapper.getAppointmentServiceModels(), isFromAll, message);

            if (!isThereTimeConflictResult) {
                doBlockTimeMulti(defaultApptDto, fromDate, toDate, fromDateTime, toDateTime, employeeBaseModel, isFromAll);
            } else {
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, message.getValue(), true, true,
                        new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onOkClicked() {
                                try {
                                    doBlockTimeMulti(defaultApptDto, fromDate, toDate, fromDateTime, toDateTime, employeeBaseModel, isFromAll);
                                } catch (Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * Persists a non-empty jobCombo through TinyTask. Only after saveBlockComboFromTime returns
     * does it close the block-time fragment, refresh appointments and clear appointment data. With
     * an empty add list nothing is saved, and the same three presenter calls run at once, so the
     * fragment still closes.
     */
    private void doBlockTime(JobCombo jobCombo) {

        if (jobCombo.getAddObjects().size() > 0) {
            TinyTask.perform(() -> saveBlockComboFromTime(jobCombo))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            apptBookScreenPresenter.closeBlockTimeFragment();
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }
                    }).go();
        } else {
            apptBookScreenPresenter.closeBlockTimeFragment();
            apptBookScreenPresenter.refreshAppointments();
            apptBookScreenPresenter.clearApptData();
        }
    }

    /**
     * Writes to the appointment cache first, then starts the batch save with the app's channel and
     * uid. The true return value only feeds onSuccess.
     */
    private Boolean saveBlockComboFromTime(JobCombo jobCombo) {
        dbService.saveAppointmentToCache(jobCombo);
        dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        return true;
    }

    /**
     * Builds one block per date from fromDate to toDate and collects them all in one JobCombo,
     * which is persisted as a single batch. With isFromAll, each date uses the employee's working
     * hours for that date, and dates without working hours are passed over with no note. Otherwise
     * each date combines dt with the caller's from and to values, and dates outside the employee's
     * working hours are listed in skippedDates. No conflict check runs per date.
     */
    private void doBlockTimeMulti(UserInfoBaseModel defaultApptDto, Date fromDate, Date toDate, Date fromDateTime, Date toDateTime, EmployeeBaseModel employeeBaseModel, boolean isFromAll) {

        try {

            // Dates on which the employee does not work in the given hours
            StringBuilder skippedDates = new StringBuilder();
            JobCombo jobCombo = new JobCombo();

            if (isFromAll) {
                // The end date is included: a range of three dates visits all three, with dt
                // moving one calendar day at a time through DateUtils.add.
                for (Date dt = fromDate; dt.before(toDate) || dt.equals(toDate); dt = DateUtils.add(dt, Calendar.DAY_OF_MONTH, 1)) {
                    WorkingHourDto workingHourDto =
                            employeeSchedulerBl.getEmployeeWorkingHour(employeeBaseModel.getId(), dt,
                                    POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                    if (workingHourDto != null) {

                        // Both ends use dt, so each block stays within its own date.
                        Date fromDateWorkME = DateUtils.concatenateDateTime(dt, workingHourDto.getFromTime());
                        Date toDateWorkME = DateUtils.concatenateDateTime(dt, workingHourDto.getToTime());

                        long diff = toDateWorkME.getTime() - fromDateWorkME.getTime();
                        int totalDuration = (int) TimeUnit.MILLISECONDS.toMinutes(diff);

                        AppointmentWrapper appointmentWrapper = appointmentBl.createBlockAppointment(employeeBaseModel,
                                defaultApptDto,
                                fromDateWorkME,
                                totalDuration, "");

                        appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);
                    }

                }
            } else {

                for (Date dt = fromDate; dt.before(toDate) || dt.equals(toDate); dt = DateUtils.add(dt, Calendar.DAY_OF_MONTH, 1)) {

                    Date dateTimeFrom = DateUtils.concatenateDateTime(dt, fromDateTime);
                    Date dateTimeTo = DateUtils.concatenateDateTime(dt, toDateTime);

                    if (employeeSchedulerBl.isEmployeeWorkingInHours(employeeBaseModel.getId(), dateTimeFrom, dateTimeTo)) {

                        // Per-day duration in minutes: a 09:00 to 12:00 block gives 180.
                        long diff = dateTimeTo.getTime() - dateTimeFrom.getTime();
                        int totalDuration = (int) TimeUnit.MILLISECONDS.toMinutes(diff);

                        AppointmentWrapper appointmentWrapper = appointmentBl.createBlockAppointment(employeeBaseModel,
                                defaultApptDto,
                                dateTimeFrom,
                                totalDuration, "");

                        appointmentBl.saveBlockAppointment(jobCombo, appointmentWrapper);
                    } else {
                        // Each skipped date becomes one MM/dd/yyyy line, shown only after a
                        // successful save.
                        skippedDates.append(DateUtils.format(dt, "MM/dd/yyyy", Locale.US));
                        skippedDates.append("\n");
                    }
                }
            }

            // When no date produced a block, nothing is saved, and no presenter call or message
            // follows.
            if (jobCombo.getAddObjects().size() > 0) {
                TinyTask.perform(() -> saveBlockComboFromMulti(jobCombo))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                apptBookScreenPresenter.closeBlockTimeFragment();
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();

                                // The message shows t380, then a blank line, then one skipped date
                                // per line.
                                if (!TextUtils.isEmpty(skippedDates.toString())) {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                            String.format("%s\n\n%s", context.getResources().getString(R.string.t380),
                                                    skippedDates.toString()));
                                }

                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }

                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }
                        }).go();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Same steps as saveBlockComboFromTime: cache first, then the batch save.
     */
    private Boolean saveBlockComboFromMulti(JobCombo jobCombo) {
        dbService.saveAppointmentToCache(jobCombo);
        dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        return true;
    }

    /**
     * Blocks the same span for every employee in employeesForApptBook after the user confirms. A
     * null mutableBlockTimeDetails shows t29 without asking. On OK, each employee's block goes
     * into one shared JobCombo through createBlockTimeSameDate, and doBlockTime persists the batch
     * once after the loop. When alias is true, each employee's working hours on fromDate replace
     * the clock times, and employees without working hours are passed over. Otherwise everyone
     * gets the given fromDateTime and toDateTime.
     */
    public final void blockTimeForAllEmployees(UserInfoBaseModel mutableBlockTimeDetails, Date fromDateTime, Date toDateTime,
                                               boolean alias, List<EmployeeBaseModel> employeesForApptBook) {

        if (mutableBlockTimeDetails != null) {

            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure you want to block time for all Techs?", true, true,
                    new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            try {

                                // Only the alias branch uses these, to look up working hours and
                                // build each employee's span.
                                final Date fromDate = DateUtils.formatDate(fromDateTime, "MM/dd/yyyy", Locale.US);
                                final Date toDate = DateUtils.formatDate(toDateTime, "MM/dd/yyyy", Locale.US);

                                JobCombo jobCombo = new JobCombo();

                                for (EmployeeBaseModel model : employeesForApptBook) {
                                    if (alias) {
                                        WorkingHourDto workingHourDto =
                                                employeeSchedulerBl.getEmployeeWorkingHour(
                                                        model.getId(),
                                                        fromDate,
                                                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

                                        if (workingHourDto != null) {

                                            Date fromDateTimeWorkDate = DateUtils.concatenateDateTime(fromDate, workingHourDto.getFromTime());
                                            Date toDateTimeWorkDate = DateUtils.concatenateDateTime(toDate, workingHourDto.getToTime());

                                            createBlockTimeSameDate(jobCombo, mutableBlockTimeDetails,
                                                    fromDateTimeWorkDate, toDateTimeWorkDate,
                                                    model, true);
                                        }
                                    } else {
                                        createBlockTimeSameDate(jobCombo, mutableBlockTimeDetails, fromDateTime, toDateTime,
                                                model, false);
                                    }
                                }

                                // Runs even when no employee was added, so the fragment still
                                // closes and the screen refreshes.
                                doBlockTime(jobCombo);
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }
}
