/*
 * Drives the appointment-book actions around unassigned appointments: locking an appointment and
 * reopening it in the make-appointment screen, assigning a selected unassigned appointment to an
 * employee after confirmation, and rebooking a cancelled or no-show appointment. Each public entry
 * point checks its input first. It then either starts a TinyTask whose result lands in one of the
 * nested IDoThis callbacks, or opens a confirmation dialog whose BsMessage callback starts the
 * work on OK. The nested static classes hold a self reference to the owning instance; they reach
 * its view, context and presenter through the static getters, and its injected services through
 * the fields directly. Assign and rebook changes are collected in a JobCombo, saved first to the
 * appointment cache and then by a batch save, after which the presenter reloads the book.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class UnAssignAppt {

    @Inject
    public DBService dbService;

    @Inject
    public AppointmentBl appointmentBl;

    @Inject
    public DtoMakerBl dtoMakerBl;

    @Inject
    public LogBl logBl;

    @Inject
    @Named("appointmentServiceRtRepository")
    public IAppointmentServiceRtRepository appointmentServiceRtRepository;

    /**
     * Set once in the constructor and shared with every nested callback through the static getters
     * below.
     */
    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;


    /**
     * The three UI references are stored before inject(this) runs, and the injected services are
     * set only by that call. Nothing may use the service fields of an instance whose constructor
     * has not finished.
     */
    public UnAssignAppt(final ApptBookScreenView view,
                        final ApptBookScreenPresenter apptBookScreenPresenter,
                        final Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Static getters let the static nested callback classes reach the private final fields of the
     * owning instance they hold as self.
     */
    public static ApptBookScreenView getView(UnAssignAppt unAssignAppt) {
        return unAssignAppt.view;
    }

    public static Context getContext(UnAssignAppt unAssignAppt) {
        return unAssignAppt.context;
    }

    public static ApptBookScreenPresenter getApptBookScreenPresenter(UnAssignAppt unAssignAppt) {
        return unAssignAppt.apptBookScreenPresenter;
    }

    /**
     * Requires userInfo; without it, only the t29 message is shown. An empty or null userId falls
     * back to userInfo.getId(): for example, userId "" with a user whose id is "42" reopens the
     * appointment for "42". The lock runs through TinyTask, and LockAndReopenCallback opens the
     * make-appointment screen only from onSuccess.
     */
    public final void lockAppointmentAndReopen(final String appointmentId,
                                               String userId,
                                               final boolean reloadFragment, UserInfoBaseModel userInfo) {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userId)) {
                userId = userInfo.getId();
            }
            final String finalUserId = userId;
            TinyTask.perform(() -> lockUnAssignAppointment(appointmentId))
                    .whenDone(new LockAndReopenCallback(this, appointmentId, finalUserId, reloadFragment))
                    .go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }

    /**
     * Follows the same flow as lockAppointmentAndReopen. The difference is that the lock goes
     * through lockAppointmentForCancelNoShow and the result to CheckAndReopenCallback, which
     * reacts to it in the same way.
     */
    public final void checkAppointmentAndReopen(final String appointmentId,
                                                String userId,
                                                final boolean reloadFragment,
                                                UserInfoBaseModel userInfo) {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userId)) {
                userId = userInfo.getId();
            }
            final String finalUserId = userId;
            TinyTask.perform(() -> lockAppointmentForCancelNoShow(appointmentId))
                    .whenDone(new CheckAndReopenCallback(this, appointmentId, finalUserId, reloadFragment))
                    .go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }

    /**
     * Only asks for confirmation here; nothing changes until the user presses OK. Then
     * ConfirmRebookCallback compares appointmentDate with the business date and does the rebook
     * inside a TinyTask.
     */
    public final void confirmRebookAppointments(final String appointmentId, final Date appointmentDate, UserInfoBaseModel userInfo) {
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                "Previous appointments will be set to CHECK OUT, and current appointments will be set to NEW. Do you want to continue?", true, true,
            new ConfirmRebookCallback(this, appointmentDate, appointmentId, userInfo));

    }

    /**
     * The Boolean result exists to fit the IDoThis<Boolean> callback type; it is true whenever
     * lockAppointment returns.
     */
    Boolean lockAppointmentForCancelNoShow(String appointmentId) {
        dbService.lockAppointment(appointmentId);
        return true;
    }

    /**
     * Does nothing unless the unassign presenter is in assign mode and has a non-empty selected
     * appointment id; a null user shows the t29 message. Otherwise it asks for confirmation with
     * the t45 text. ConfirmAssignCallback then assigns the appointment to employeeId on OK, or
     * leaves assign mode on Cancel.
     */
    public final void assignSelectedAppointment(final UnAssignAppointmentPresenter unAssignAppointmentPresenter, final UserInfoBaseModel userInfo, final String employeeId, final List<EmployeeBaseModel> appointmentEmployees, final Date date) {
        if (unAssignAppointmentPresenter.getIsAssignOn()) {
            final String appointmentId = unAssignAppointmentPresenter.getSelectedAppointment();
            if (!TextUtils.isEmpty(appointmentId)) {
                if (userInfo != null) {
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t45), true, true,
                            new ConfirmAssignCallback(this, employeeId, appointmentId, appointmentEmployees, userInfo, date, unAssignAppointmentPresenter));
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
                }
            }
        }
    }

    /**
     * Has the same body as lockAppointmentForCancelNoShow; lockAppointmentAndReopen is the caller
     * that uses this one.
     */
    Boolean lockUnAssignAppointment(String appointmentId) {
        dbService.lockAppointment(appointmentId);
        return true;
    }

    /**
     * Result handler for lockAppointmentAndReopen. It keeps the arguments the reopen needs,
     * because the task result carries only a Boolean.
     */
    static class LockAndReopenCallback implements IDoThis<Boolean> {
        public final UnAssignAppt self;
        public final String appointmentId;
        public final String userId;
        public final boolean reloadFragment;

        public LockAndReopenCallback(final UnAssignAppt self, final String appointmentId, final String userId, final boolean reloadFragment) {
            super();

            this.self = self;
            this.appointmentId = appointmentId;
            this.userId = userId;
            this.reloadFragment = reloadFragment;
        }

        /**
         * Builds the GifDialog handed to TinyTask for this task, using the owner's context.
         */
        @Override
        public final GifDialog getDialog() {
            return AsyncDialog.createDialog(UnAssignAppt.getContext(this.self));
        }

        /**
         * The null check comes first because contains would throw on a null message. Messages
         * containing LOCK_ON_STATION are shown as a plain MESSAGE without a stack trace. Any other
         * failure, including one with no message, is shown as ERROR with the stack trace.
         */
        @Override
        public final void onFail(final Exception exception) {
            if (exception.getMessage() != null) {
                if (exception.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                    UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, exception.getMessage());
                } else {
                    UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                }
            } else {
                UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
            }
        }

        /**
         * Opens the make-appointment fragment at the current time for the locked appointment and
         * user, then sets the toolbar. Both calls read the appointment settings of the company at
         * index 0. The new-UI flag goes to both calls, the unassign-holder flag only to
         * showToolBar, and the last fragment argument is always false here.
         */
        @Override
        public final void onSuccess(final Boolean bool) {
            UnAssignAppt.getView(this.self).loadMakeAppointmentFragment(this.appointmentId, this.userId, DateUtils.now(), reloadFragment, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseApptNewUi(), false);
            UnAssignAppt.getView(this.self).showToolBar(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseApptNewUi(), LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
        }
    }

    /**
     * Result handler for checkAppointmentAndReopen, with the same fields, failure handling and
     * reopen steps as LockAndReopenCallback.
     */
    static class CheckAndReopenCallback implements IDoThis<Boolean> {
        public final UnAssignAppt self;
        public final String appointmentId;
        public final String userId;
        public final boolean reloadFragment;

        public CheckAndReopenCallback(final UnAssignAppt self, final String appointmentId, final String userId, final boolean reloadFragment) {
            super();

            this.self = self;
            this.appointmentId = appointmentId;
            this.userId = userId;
            this.reloadFragment = reloadFragment;
        }

        @Override
        public final GifDialog getDialog() {
            return AsyncDialog.createDialog(UnAssignAppt.getContext(this.self));
        }

        @Override
        public final void onFail(final Exception exception) {
            if (exception.getMessage() != null) {
                if (exception.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                    UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, exception.getMessage());
                } else {
                    UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                }
            } else {
                UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
            }
        }

        /**
         * Reopens the appointment exactly as LockAndReopenCallback.onSuccess does.
         */
        @Override
        public final void onSuccess(final Boolean bool) {
            UnAssignAppt.getView(this.self).loadMakeAppointmentFragment(this.appointmentId, this.userId, DateUtils.now(), reloadFragment, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseApptNewUi(), false);
            UnAssignAppt.getView(this.self).showToolBar(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseApptNewUi(), LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
        }
    }

    /**
     * Confirmation handler for assignSelectedAppointment. It keeps every argument until the user
     * answers the dialog.
     */
    static class ConfirmAssignCallback implements BsMessage.IBsMessageCallback {
        public final UnAssignAppt self;
        public final String employeeId;
        public final String appointmentId;
        /**
         * A raw List, passed unchanged to AppointmentBl.assignAppointment.
         */
        public final List employees;
        public final UserInfoBaseModel model;
        public final Date date;
        public final UnAssignAppointmentPresenter presenter;

        public ConfirmAssignCallback(final UnAssignAppt self, final String employeeId, final String appointmentId, final List employees, final UserInfoBaseModel model, final Date date, final UnAssignAppointmentPresenter presenter) {
            super();

            this.self = self;
            this.employeeId = employeeId;
            this.appointmentId = appointmentId;
            this.employees = employees;
            this.model = model;
            this.date = date;
            this.presenter = presenter;
        }

        /**
         * The background step of the assignment. It starts the batch save with the lookup channel
         * and the app uid, and returns TRUE whenever that call returns, which lets
         * SaveAssignDoneCallback refresh the book.
         */
        Boolean saveBatchCombo(JobCombo combo) {
            this.self.dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
            return Boolean.TRUE;
        }

        /**
         * Cancelling leaves the appointment unchanged and turns off the unassign presenter's
         * assign mode.
         */
        @Override
        public void onCancelClicked() {
            this.presenter.turnOffUnAssign();
        }

        /**
         * Looks up the employee by employeeId; an unknown id shows a message and saves nothing.
         * AppointmentBl.assignAppointment fills the combo's add and remove lists, and only a
         * non-empty combo is saved: first to the cache on this thread, then by the background
         * saveBatchCombo. For example, a result of one added and zero removed objects is saved,
         * while a result of none skips both saves and the refresh.
         */
        @Override
        public void onOkClicked() {
            try  {
                final JobCombo combo = new JobCombo();
                final EmployeeBaseModel memberInfo = POSApplication.lookupWrapper.getLookUpEmployee().getItem(this.employeeId);
                if (memberInfo != null) {
                    this.self.appointmentBl.assignAppointment(combo, this.appointmentId, memberInfo, this.employees, this.model);
                    if (combo.getAddObjects().size() > 0 || combo.getRemoveObjects().size() > 0) {
                        this.self.dbService.saveAppointmentToCache(combo);
                        TinyTask.perform(() -> saveBatchCombo(combo)).whenDone(new SaveAssignDoneCallback(this)).go();
                    }
                } else {
                    UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");

                }
            } catch (Exception ex) {
                // Catches only failures from building and caching the change set. Failures in the
                // background save go to SaveAssignDoneCallback.onFail.
                UnAssignAppt.getView(this.self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Result handler for the assignment's background save. It reaches the screen and the chosen
     * date through the ConfirmAssignCallback that created it.
     */
    static class SaveAssignDoneCallback implements IDoThis<Boolean> {
        public final ConfirmAssignCallback owner;

        public SaveAssignDoneCallback(final ConfirmAssignCallback owner) {
            super();

            this.owner = owner;
        }

        /**
         * Returns no dialog, unlike the lock callbacks.
         */
        @Override
        public GifDialog getDialog() { return null; }

        /**
         * Uses the same split as the other onFail handlers: a message containing LOCK_ON_STATION
         * becomes a plain message, and anything else becomes an error with the stack trace.
         */
        @Override
        public void onFail(final Exception exception) {
            if (exception.getMessage() != null) {
                if (exception.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                    UnAssignAppt.getView(this.owner.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, exception.getMessage());
                } else {
                    UnAssignAppt.getView(this.owner.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                }
            } else {
                UnAssignAppt.getView(this.owner.self).showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
            }
        }

        /**
         * On true, it reloads the appointment book, then the unassigned list for the date given
         * when assigning, then clears the presenter's appointment data. On false, it shows the t42
         * message instead.
         */
        @Override
        public final void onSuccess(final Boolean bool) {
            if (bool) {
                UnAssignAppt.getApptBookScreenPresenter(this.owner.self).refreshAppointments();
                UnAssignAppt.getApptBookScreenPresenter(this.owner.self).refreshUnAssignAppointments(this.owner.date);
                UnAssignAppt.getApptBookScreenPresenter(this.owner.self).clearApptData();
            } else {
                UnAssignAppt.getView(this.owner.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, UnAssignAppt.getContext(this.owner.self).getString(R.string.t42));
            }
        }
    }

    /**
     * OK handler for confirmRebookAppointments. Cancel does nothing, so declining leaves all
     * statuses and counters unchanged.
     */
    static class ConfirmRebookCallback implements BsMessage.IBsMessageCallback {
        public final UnAssignAppt self;
        public final String appointmentId;
        public final Date appointmentDate;
        public final UserInfoBaseModel model;

        public ConfirmRebookCallback(final UnAssignAppt self, final Date appointmentDate, final String appointmentId, final UserInfoBaseModel model) {
            super();

            this.self = self;
            this.appointmentId = appointmentId;
            this.appointmentDate = appointmentDate;
            this.model = model;
        }

        @Override
        public void onCancelClicked() { }

        /**
         * All reads and writes run inside one TinyTask, so an exception anywhere, from the
         * repository read to the batch save, goes to onFail and skips the refresh. An appointment
         * with no services saves nothing, yet still returns TRUE and refreshes the book.
         */
        @Override
        public void onOkClicked() {
            TinyTask.perform(() -> {
                List<AppointmentServiceModel> appointmentServiceModelList = self.appointmentServiceRtRepository.getAppointmentServices(appointmentId, POSApplication.POSApp.getUid());
                if (appointmentServiceModelList.size() > 0) {
                    final JobCombo jobCombo = new JobCombo();
                    // Every service gets the same new status. For example, appointmentDate
                    // yesterday with today's business date gives CHECK_OUT. An appointmentDate
                    // equal to or after the business date gives NEW, because before is strict.
                    final AppointmentStatus newStatus = appointmentDate.before(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())
                            ? AppointmentStatus.CHECK_OUT : AppointmentStatus.NEW;
                    // A cancelled appointment lowers the cancel count, any other the no-show count.
                    boolean isCanceled = appointmentServiceModelList.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL);
                    // Only the first service's status is checked, so an appointment whose services
                    // differ is counted by its first service.
                    int noShowDelta = isCanceled ? 0 : 1;
                    int cancelDelta = isCanceled ? 1 : 0;
                    // Each service gets the new status and a NONE customer response. It is added
                    // to the combo together with a REBOOK log entry built from it and the user, so
                    // n services add 2n objects.
                    for (AppointmentServiceModel appointmentServiceModel : appointmentServiceModelList) {
                        appointmentServiceModel.setAppointmentStatus(newStatus);
                        appointmentServiceModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);
                        jobCombo.getAddObjects().add(appointmentServiceModel);

                        ApptLogModel apptLog = self.logBl.createApptLog(ApptLogType.REBOOK,
                                appointmentServiceModel, model);
                        jobCombo.getAddObjects().add(apptLog);
                    }
                    // The customer comes from the first service only. A customer missing from the
                    // lookup skips the counter update, but the service changes are still saved.
                    final SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(appointmentServiceModelList.get(0).getCustomerInfo().getId());
                    if (customerInfo != null) {
                        // Each counter is lowered only while above zero, so it does not go below
                        // zero here. A no-show count of 3 becomes 2 for a rebook that is not a
                        // cancel, while a count of 0 stays 0. The counter not chosen is reduced by
                        // 0 and keeps its value.
                        if (customerInfo.getApptNoShowCount() > 0) {
                            customerInfo.setApptNoShowCount(customerInfo.getApptNoShowCount() - noShowDelta);
                        }
                        if (customerInfo.getApptCancelCount() > 0) {
                            customerInfo.setApptCancelCount(customerInfo.getApptCancelCount() - cancelDelta);
                        }
                        // The updated customer travels as the DtoMakerBl DTO in the same combo as
                        // the services, so both are cached and saved together.
                        SharedCustomerDtoBaseModel dto = self.dtoMakerBl.makeCustomerString(customerInfo);
                        jobCombo.getAddObjects().add(dto);
                    }
                    if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {
                        // Saves to the cache first, then starts the batch save, in the same order
                        // ConfirmAssignCallback uses.
                        self.dbService.saveAppointmentToCache(jobCombo);
                        self.dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                    }
                }
                return Boolean.TRUE;
            }).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return null;
                }

                @Override
                public void onSuccess(final Boolean bool) {
                    // Reloads the book and the unassigned list for the rebooked appointment's
                    // date. Unlike the assignment path, it does not clear the appointment data.
                    UnAssignAppt.getApptBookScreenPresenter(self).refreshAppointments();
                    UnAssignAppt.getApptBookScreenPresenter(self).refreshUnAssignAppointments(appointmentDate);
                }

                @Override
                public void onFail(Exception ex) {
                    if (ex.getMessage() != null) {
                        if (ex.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                            UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ex.getMessage());
                        } else {
                            UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    } else {
                        UnAssignAppt.getView(self).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }
            }).go();
        }
    }
}
