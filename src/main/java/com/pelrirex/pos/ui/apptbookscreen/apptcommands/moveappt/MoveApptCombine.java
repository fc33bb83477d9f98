/*
 * Moves the services of one appointment to a new time, day and employee on the appointment book.
 * The public entry points, moveAppointment and moveCombinedAppointments, shift the start, end and
 * date fields of the service models in place. They then check through ruleBl that the target
 * employee may perform the services and that the clocked-in user has the move right, and fall back
 * to a keypad password when the user lacks it. On success they call doMoveAppointment, which
 * builds a JobCombo in a TinyTask through buildMoveCombo and hands it to doMoveAppointmentItems to
 * cache and batch-save. Most exits reset the screen through the presenter's refreshAppointments
 * and clearApptData.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentCopies;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MoveApptCombine {
    /**
     * Used for string resources, the working-hour check and the password rule check.
     */
    private final Context context;
    /**
     * The four injected fields stay null until the constructor's inject call has run.
     */
    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AppointmentBl appointmentBl;
    /**
     * Its refresh and clear calls put the appointment book back into a neutral state after each
     * attempt, whether it succeeds, fails or is refused.
     */
    private final ApptBookScreenPresenter apptBookScreenPresenter;

    /**
     * Receives every message and the password keypad request.
     */
    private final ApptBookScreenView view;

    public MoveApptCombine(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        // Injection runs last, so the constructor only stores its arguments before the @Inject
        // fields are filled, and no other method may run on this object before then.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The jobs list may hold services of several appointments. Only those whose appointment id
     * equals appointmentId are moved. excludedJobId holds the ids of the services the caller
     * marked selected, and buildMoveCombo keeps those out of its add-all loops. newDate is what
     * buildMoveCombo compares against the first service's stored appointment date.
     */
    private void doMoveAppointment(String appointmentId, final List<String> excludedJobId, List<AppointmentServiceModel> jobs, final Date newDate, final EmployeeBaseModel newEmployee, final UserInfoBaseModel userInfo) {
        final List<AppointmentServiceModel> filteredJobs = RetroStream.getStream(jobs).filter(job -> job.getAppointmentId().equals(appointmentId)).collect(Collectors.toList());

        // An empty filter result shows the t42 message and resets the screen without starting any
        // background work.
        if (filteredJobs.size() > 0) {
            // The callable mutates the filtered service objects themselves: it clears selection
            // flags, rewrites begin times and may rewrite user info. The later save therefore sees
            // the updated objects.
            IReturnResult<JobCombo> callable = () -> buildMoveCombo(filteredJobs, newEmployee, userInfo, newDate, excludedJobId);

            TinyTask.perform(callable)
                    .whenDone(new IDoThis<JobCombo>() {
                        @Override
                        public void onSuccess(JobCombo jc) {
                            // The already-mutated filteredJobs list travels with the combo,
                            // because the working-hour check in doMoveAppointmentItems needs the
                            // services' new times.
                            if (jc != null) {
                                doMoveAppointmentItems(jc, filteredJobs);
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t42));
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();
                                apptBookScreenPresenter.onClearCopyAppointmentParm();
                                apptBookScreenPresenter.turnOffModeButtons();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // The screen is reset before the message is shown, so the book no
                            // longer reflects the half-built move when the dialog appears.
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                            apptBookScreenPresenter.onClearCopyAppointmentParm();
                            apptBookScreenPresenter.turnOffModeButtons();

                            // A message that contains GlobalConst.LOCK_ON_STATION is shown as a
                            // plain message without a stack trace. Any other failure, including
                            // one with a null message, is shown as an error with its stack trace.
                            if (e.getMessage() != null && e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }

                        // Returning null supplies no GifDialog for this task.
                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }

                    }).go();
        } else {
            apptBookScreenPresenter.refreshAppointments();
            apptBookScreenPresenter.clearApptData();
            apptBookScreenPresenter.onClearCopyAppointmentParm();
            apptBookScreenPresenter.turnOffModeButtons();
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t42));
        }
    }

    /**
     * Nothing is saved unless the combo holds at least one service to add. When the add list is
     * empty or the working-hour check refuses, the method returns without a message and without
     * resetting the screen.
     */
    private void doMoveAppointmentItems(final JobCombo combineAppointment, final List<AppointmentServiceModel> jobs) {
        if (combineAppointment.getAddObjects().size() > 0) {
            // The services are reduced to a single Long through ApptScreenDispatcher(16) and
            // ModelComparator(26). That value is read as epoch milliseconds just below.
            Optional<Long> quickMinTime = RetroStream.getStream(jobs).map(new ApptScreenDispatcher(16)).min(new ModelComparator(26));

            // The value is formatted to a MM/dd/yyyy day string, and that day and the services go
            // to the scheduler's working-hour rule. Only when it allows the day is the save
            // started.
            if (quickMinTime.get() != null && employeeSchedulerBl.isAllowMakeAppointmentWorkingHour(context, DateUtils.formatDate(new Date(quickMinTime.get().longValue()), "MM/dd/yyyy", Locale.US), jobs)) {
                IReturnResult<Boolean> callable = () -> {
                    // The combo is written to the cache first and then sent through the async
                    // batch save with the current channel and application uid. Both calls run
                    // inside the same TinyTask callable, so an exception from either one reaches
                    // onFail.
                    dbService.saveAppointmentToCache(combineAppointment);
                    dbService.saveBatchComboAsync(combineAppointment, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                    return true;
                };

                TinyTask.perform(callable)
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public void onSuccess(Boolean s) {
                                // Success clears the move state completely, including copy
                                // parameters and mode buttons, so the book leaves move mode.
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();
                                apptBookScreenPresenter.onClearCopyAppointmentParm();
                                apptBookScreenPresenter.turnOffModeButtons();
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Failure resets the same state as success before showing the
                                // error, so a failed save doesn't leave the screen in move mode.
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();
                                apptBookScreenPresenter.onClearCopyAppointmentParm();
                                apptBookScreenPresenter.turnOffModeButtons();
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }

                        }).go();
            }
        }
    }

    /**
     * Moves the appointment around its selected service: the shift in minutes comes from that
     * service's start time and newDate, and the shift in days from its appointment date and
     * newDate's day. Whether all services or only the selected ones move by minutes depends on
     * whether the day changes. The whole method sits in one try, but that covers only the
     * synchronous part. Exceptions thrown later inside the password callback are caught there.
     */
    public final void moveAppointment(AppointmentWrapper jobs, Date newDate, String newEmployeeId, UserInfoBaseModel clockInUser) {
        try {

            // Without a clocked-in user nothing is changed. The t29 message is shown and the
            // screen is reset.
            if (clockInUser != null) {
                int daysToAdd = 0;
                int minutesToAdd = 0;
                // If no service id matches the selected id, both offsets stay 0. Start times are
                // then kept, and only the date fields below change.
                for (AppointmentServiceModel job : jobs.getAppointmentServiceModels()) {
                    if (job.getId().equals(jobs.getSelectedAppointmentServiceId())) {
                        minutesToAdd = DateUtils.subtractDateToMinutes(new Date(job.getServiceStartTimeNum().longValue()), newDate);
                        // 1440 minutes per day
                        daysToAdd = DateUtils.subtractDateToMinutes(new Date(job.getAppointmentDateNum().longValue()), DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US)) / 1440;
                        break;
                    }
                }

                // Collects the services whose eligibility is checked against the new employee:
                // only the selected ones when the day stays the same, every service when it
                // changes. selectedIds separately records which services were selected.
                List<AppointmentServiceModel> allUpDateAppointmentServiceModel = new ArrayList<>();
                List<String> selectedIds = new ArrayList<>();

                // Both the original date and the appointment id come from the first service, so an
                // empty service list throws here and ends in the outer catch as an error message.
                Date currentDate = new Date(jobs.getAppointmentServiceModels().get(0).getAppointmentDateNum().longValue());
                // newDate is passed through DateUtils.formatDate with a MM/dd/yyyy pattern before
                // it is compared with the stored appointment date. The same form is written into
                // every service below.
                Date newAppointmentDate = DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US);
                String appointmentId = jobs.getAppointmentServiceModels().get(0).getAppointmentId();

                for (AppointmentServiceModel job : jobs.getAppointmentServiceModels()) {
                    Date startTime;

                    // Same day: selected services shift by minutesToAdd, and the others shift by
                    // whole days only. daysToAdd is an integer quotient of minutes by 1440, so
                    // 2880 minutes gives 2 and 1439 gives 0.
                    if (currentDate.equals(newAppointmentDate)) {
                        if (job.getIsSelected()) {
                            allUpDateAppointmentServiceModel.add(job);
                            selectedIds.add(job.getId());
                            startTime = DateUtils.add(new Date(job.getServiceStartTimeNum().longValue()), Calendar.MINUTE, minutesToAdd);
                            job.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                            job.setServiceStartTimeNum((double) startTime.getTime());
                        } else {
                            startTime = DateUtils.add(new Date(job.getServiceStartTimeNum().longValue()), Calendar.DATE, daysToAdd);
                            job.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                            job.setServiceStartTimeNum((double) startTime.getTime());
                        }
                    } else {
                        if (job.getIsSelected()) {
                            selectedIds.add(job.getId());
                        }
                        allUpDateAppointmentServiceModel.add(job);
                        startTime = DateUtils.add(new Date(job.getServiceStartTimeNum().longValue()), Calendar.MINUTE, minutesToAdd);
                        job.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                        job.setServiceStartTimeNum((double) startTime.getTime());
                        job.setCustomerResponseStatus(CustomerResponseStatus.NONE);
                        job.setAppointmentConfirmStatus(AppointmentConfirmStatus.NONE);
                    }
                    // The end time is recomputed from the new start. A start at 14:30 with a
                    // duration of 45 gives 15:15. The string and numeric fields are kept in step
                    // for the start, the end and the appointment date.
                    Date endTime = DateUtils.add(startTime, Calendar.MINUTE, job.getDuration().intValue());
                    job.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                    job.setAppointmentDate(DateUtils.format(DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US), "yyyy-MM-dd HH:mm:ss", Locale.US));
                    job.setServiceEndTimeNum((double) endTime.getTime());
                    job.setAppointmentDateNum((double) DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US).getTime());
                }

                // The target employee is resolved from the lookup cache. An unknown id stops the
                // move with a message before any access check.
                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(newEmployeeId);
                //Now have to check if the new employee is allow for services
                if (employee != null) {
                    // A null or empty message from the rule means the employee may perform all the
                    // collected services. Any text is the refusal shown to the user.
                    String message = ruleBl.isServiceAllowForEmployee(allUpDateAppointmentServiceModel, newEmployeeId);

                    if (TextUtils.isEmpty(message)) {
                        // The right required depends on the first service's retention type:
                        // REQUEST needs MOVE_EDIT_REQUEST_APPOINTMENT, and anything else needs
                        // MOVE_APPOINTMENT.
                        int functionAccessCode = jobs.getAppointmentServiceModels().get(0).getRetentionType() == RetentionType.REQUEST ? FunctionAccessConst.MOVE_EDIT_REQUEST_APPOINTMENT : FunctionAccessConst.MOVE_APPOINTMENT;

                        if (ruleBl.isFunctionAllowByUserId(clockInUser.getId(), functionAccessCode)) {
                            // currentDate is the date held before the loop rewrote the services.
                            // buildMoveCombo compares it with their new appointment dates, and
                            // that comparison decides whether every service is reassigned to the
                            // new employee.
                            doMoveAppointment(appointmentId, selectedIds, jobs.getAppointmentServiceModels(), currentDate, employee, clockInUser);
                        } else {
                            // When the user lacks the right, the keypad asks for a password. The
                            // move then continues only from the dialog callback.
                            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onOkClicked(String password) {
                                    try {
                                        // A refused password resets the screen without a message.
                                        // An exception from the rule check is shown as an error
                                        // and leaves the screen as it was.
                                        if (ruleBl.isFunctionAllowByPassword(context, password, functionAccessCode)) {
                                            doMoveAppointment(appointmentId, selectedIds, jobs.getAppointmentServiceModels(), currentDate, employee, clockInUser);
                                        } else {
                                            apptBookScreenPresenter.refreshAppointments();
                                            apptBookScreenPresenter.clearApptData();
                                        }
                                    } catch (Exception e) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {
                                    // Cancelling resets the screen, but the service objects keep
                                    // the times and dates already written by the loop above.
                                    apptBookScreenPresenter.refreshAppointments();
                                    apptBookScreenPresenter.clearApptData();
                                }

                            });
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                        apptBookScreenPresenter.refreshAppointments();
                        apptBookScreenPresenter.clearApptData();
                    }

                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find employee to move");
                    apptBookScreenPresenter.refreshAppointments();
                    apptBookScreenPresenter.clearApptData();
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
                apptBookScreenPresenter.refreshAppointments();
                apptBookScreenPresenter.clearApptData();
            }

        } catch (Exception e) {
            // Errors caught here are shown, but the presenter isn't refreshed or cleared.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * fromStaffId is compared with the service id, so it picks one service. Every service sharing
     * that service's appointment id is copied through AppointmentCopies, with the company's
     * combine-service setting. The copy is checked against toStaffId and shifted around the chosen
     * service, then moved with the same access check as moveAppointment. An empty match, a null
     * copy or an unknown employee ends without a message or a reset.
     */
    public final void moveCombinedAppointments(UserInfoBaseModel clockInUser, List<AppointmentServiceModel> allData, String fromStaffId, String toStaffId, Date newDate) {
        try {
            if (clockInUser != null) {
                List<AppointmentServiceModel> appointmentsFromStaff = RetroStream.getStream(allData).filter(job -> job.getId().equals(fromStaffId)).collect(Collectors.toList());

                if (appointmentsFromStaff.size() > 0) {
                    // The first matching service supplies the appointment id that gathers its
                    // sibling services from allData.
                    List<AppointmentServiceModel> toMoveAppointments = RetroStream.getStream(allData).filter(job -> job.getAppointmentId().equals(appointmentsFromStaff.get(0).getAppointmentId())).collect(Collectors.toList());

                    if (toMoveAppointments.size() > 0) {
                        // The combine-service flag is read from the first company model, cast to
                        // SharedCompanyBaseModel.
                        AppointmentWrapper apptSelected = AppointmentCopies.copyMoveAppointmentInfo(toMoveAppointments, fromStaffId, ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getApptSetting().getIsCombineService());
                        if (apptSelected != null) {
                            // The ApptScreenDispatcher(17) subset is used only for the employee
                            // eligibility check. The shift loop below works on the full copied
                            // list.
                            List<AppointmentServiceModel> allAppointmentServices = (List<AppointmentServiceModel>) RetroStream.getStream(apptSelected.getAppointmentServiceModels())
                                    .filter(new ApptScreenDispatcher(17))
                                    .collect(Collectors.toList());

                            // As in moveAppointment, a null or empty result means the target
                            // employee is allowed.
                            String errorMessage = ruleBl.isServiceAllowForEmployee(allAppointmentServices, toStaffId);

                            if (TextUtils.isEmpty(errorMessage)) {
                                int daysToAdd = 0;
                                int minutesToAdd = 0;

                                // The offsets come from the copied service whose id equals
                                // fromStaffId. When there is none, both stay 0.
                                for (AppointmentServiceModel job : apptSelected.getAppointmentServiceModels()) {
                                    if (job.getId().equals(fromStaffId)) {
                                        minutesToAdd = DateUtils.subtractDateToMinutes(new Date(job.getServiceStartTimeNum().longValue()), newDate);
                                        daysToAdd = DateUtils.subtractDateToMinutes(new Date(job.getAppointmentDateNum().longValue()), DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US)) / 1440;
                                        break;
                                    }
                                }

                                List<String> selectedIds = new ArrayList<>();

                                Date currentDate = new Date(apptSelected.getAppointmentServiceModels().get(0).getAppointmentDateNum().longValue());
                                String appointmentId = apptSelected.getAppointmentServiceModels().get(0).getAppointmentId();
                                // Unlike moveAppointment, there is no branch on a changed day
                                // here. Selected services always shift by minutes and the others
                                // by whole days, and response and confirmation statuses are left
                                // untouched.
                                for (AppointmentServiceModel job : apptSelected.getAppointmentServiceModels()) {
                                    Date startTime;

                                    if (job.getIsSelected()) {
                                        selectedIds.add(job.getId());
                                        startTime = DateUtils.add(new Date(job.getServiceStartTimeNum().longValue()), Calendar.MINUTE, minutesToAdd);
                                        job.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                        job.setServiceStartTimeNum((double) startTime.getTime());
                                    } else {
                                        startTime = DateUtils.add(new Date(job.getServiceStartTimeNum().longValue()), Calendar.DATE, daysToAdd);
                                        job.setServiceStartTime(DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                        job.setServiceStartTimeNum((double) startTime.getTime());
                                    }
                                    // End time and appointment date are rewritten exactly as in
                                    // moveAppointment.
                                    Date endTime = DateUtils.add(startTime, Calendar.MINUTE, job.getDuration().intValue());
                                    job.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                                    job.setAppointmentDate(DateUtils.format(DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US), "yyyy-MM-dd HH:mm:ss", Locale.US));
                                    job.setServiceEndTimeNum((double) endTime.getTime());
                                    job.setAppointmentDateNum((double) DateUtils.formatDate(newDate, "MM/dd/yyyy", Locale.US).getTime());
                                }

                                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(toStaffId);
                                if (employee != null) {
                                    // The required right again follows the first service's
                                    // retention type.
                                    int functionAccessCode = apptSelected.getAppointmentServiceModels().get(0).getRetentionType() == RetentionType.REQUEST ? FunctionAccessConst.MOVE_EDIT_REQUEST_APPOINTMENT : FunctionAccessConst.MOVE_APPOINTMENT;

                                    if (ruleBl.isFunctionAllowByUserId(clockInUser.getId(), functionAccessCode)) {
                                        // currentDate is the copy's date before the shift, which
                                        // buildMoveCombo compares with the rewritten dates.
                                        doMoveAppointment(appointmentId, selectedIds, apptSelected.getAppointmentServiceModels(), currentDate, employee, clockInUser);
                                    } else {
                                        view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                            @Override
                                            public void onOkClicked(String password) {
                                                try {
                                                    // The password path mirrors moveAppointment: a
                                                    // refusal resets the screen, and an exception is
                                                    // only shown.
                                                    if (ruleBl.isFunctionAllowByPassword(context, password, functionAccessCode)) {
                                                        doMoveAppointment(appointmentId, selectedIds, apptSelected.getAppointmentServiceModels(), currentDate, employee, clockInUser);
                                                    } else {
                                                        apptBookScreenPresenter.refreshAppointments();
                                                        apptBookScreenPresenter.clearApptData();
                                                    }
                                                } catch (Exception e) {
                                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onCancelClicked() {
                                                apptBookScreenPresenter.refreshAppointments();
                                                apptBookScreenPresenter.clearApptData();
                                            }

                                        });
                                    }
                                }
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errorMessage);
                                apptBookScreenPresenter.refreshAppointments();
                                apptBookScreenPresenter.clearApptData();
                            }
                        }
                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
                apptBookScreenPresenter.refreshAppointments();
                apptBookScreenPresenter.clearApptData();
            }

        } catch (Exception e) {
            // Only synchronous errors reach this catch, and the screen isn't reset here.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    // Moves the selected services and collects the services that have to be saved
    JobCombo buildMoveCombo(List<AppointmentServiceModel> allJobs, EmployeeBaseModel newEmployee, UserInfoBaseModel clockInUser, Date newDate, List<String> excludedJobId) {
        // Each selected service is moved into the combo by appointmentBl at its already-shifted
        // start time and then deselected. Next, the appointment's begin time is recomputed and
        // written to every service. Non-excluded services are then added when the day changed, and
        // added again when the begin time differs from the first service's appointment date in
        // milliseconds, so a service can appear twice in getAddObjects when both hold. The
        // returned combo is never null.
        JobCombo jc = new JobCombo();

        for (AppointmentServiceModel job : allJobs) {
            if (job.getIsSelected()) {
                appointmentBl.moveAppointment(jc, job.getId(),
                        new Date(job.getServiceStartTimeNum().longValue()), newEmployee, allJobs, clockInUser);
                // Clearing the flag after the move keeps a second pass over the same objects from
                // moving the service again.
                job.setIsSelected(false);
            }
        }

        // Read after the selected services were moved, so it reflects whatever appointment date
        // the first service holds at this point.
        long currentTime = new Date(allJobs.get(0).getAppointmentDateNum().longValue()).getTime();
        // Every service gets the same begin time, stored as both a formatted string and a numeric
        // value.
        double newMinTime = appointmentBl.getAppointmentBeginTime(allJobs);

        for (AppointmentServiceModel job : allJobs) {
            job.setBeginTime(DateUtils.format(new Date((long) newMinTime), "yyyy-MM-dd HH:mm:ss", Locale.US));
            job.setBeginTimeNum(newMinTime);
        }

        // In both callers newDate is the date before the move, while the services already hold the
        // new day. This branch therefore runs when the day changed: the unselected services take
        // the new employee's id and names and are queued for saving.
        if (!newDate.equals(new Date(allJobs.get(0).getAppointmentDateNum().longValue()))) {
            for (AppointmentServiceModel job : allJobs) {
                if (!excludedJobId.contains(job.getId())) {
                    // The employee fields are written into the existing user info object, so each
                    // service must already carry one.
                    job.getUserInfo().setId(newEmployee.getId());
                    job.getUserInfo().setNickName(newEmployee.getNickName());
                    job.getUserInfo().setFirstName(newEmployee.getFirstName());
                    job.getUserInfo().setLastName(newEmployee.getLastName());
                    jc.getAddObjects().add(job);
                }
            }
        }

        // The long millisecond value is widened to double for this comparison with the recomputed
        // begin time.
        if (currentTime != newMinTime) {
            for (AppointmentServiceModel job : allJobs) {
                if (!excludedJobId.contains(job.getId())) {
                    jc.getAddObjects().add(job);
                }
            }
        }

        return jc;
    }

    /**
     * The checks doMoveAppointment and moveCombinedAppointments make inline: the appointment id,
     * and the service's own id.
     */
    public static boolean matchesAppointmentId(String appointmentId, AppointmentServiceModel job) {
        return job.getAppointmentId().equals(appointmentId);
    }

    /**
     * Compares the service's own id, the same test moveCombinedAppointments makes with
     * fromStaffId.
     */
    public static boolean filterByServiceId(String serviceId, AppointmentServiceModel job) {
        return job.getId().equals(serviceId);
    }
}
