/*
 * Changes the status of an appointment from the appointment book screen: it can reset it to NEW,
 * confirm it (sending an SMS or email reminder first when asked), or mark it cancelled or no-show.
 * Each public entry checks the id, narrows the service lines to that appointment, and asks RuleBl
 * about the first line. If allowed, it starts a TinyTask built around this instance. The do*
 * methods, reachable through the static wrappers at the end, fill a JobCombo with changes. They
 * write it to the cache and then submit it as an async batch, but only if it holds any add or
 * remove objects. On success the presenter refreshes and clears its appointment data. On failure
 * the view shows the exception.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.Jobs.ApptKeyPredicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import predicates.AppointmentMatchPredicate;
import predicates.ListPredicate;

public class ApptStatus {

    /**
     * Every error and information message from the entries and their task callbacks goes here.
     */
    private final ApptBookScreenView view;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public LogBl logBl;
    @Inject
    public DBService dbService;
    /**
     * Receives the refresh and clear calls after a task succeeds.
     */
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    /**
     * Passed to every rule check and used to load the message strings.
     */
    private final Context context;

    public ApptStatus(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        // Fills the @Inject fields; until this call they are null, so no entry may run before
        // construction finishes.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * A null or empty id shows message t27 and stops. A non-empty id with no matching lines, or
     * one the rule refuses, ends without this method showing anything.
     */
    public final void resetAppointment(String appointmentID,
                                List<AppointmentServiceModel> todayServices) {

        if (!TextUtils.isEmpty(appointmentID)) {

            // Only the caller's todayServices list is searched here, not the global lookup that
            // cancelNoShowAppointment uses.
            List<AppointmentServiceModel> appointmentServiceModels =
                    (List) FohHelper.filterJobsByField(appointmentID,  18,
                            RetroStream.getStream(todayServices)).collect(Collectors.toList());

            if (appointmentServiceModels.size() > 0) {
                // check rule before reset appointment
                if (ruleBl.isAllowResetAppointment(context, appointmentServiceModels.get(0))) {

                    // The matched lines go to the task, and the callbacks below react to how it
                    // ends.
                    TinyTask.perform(new ApptStatusTask(24, ApptStatus.this, appointmentServiceModels)
                    ).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public void onSuccess(Boolean obj) {
                            // Refresh runs before clear on success, the same order used by every
                            // entry.
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // The message is checked for null before contains, because exceptions
                            // without a message would otherwise throw again here. A message naming
                            // the station lock is shown as a plain message without the stack
                            // trace.
                            if (e.getMessage() != null && e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }

                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }
                    }).go();
                }
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t27));
        }
    }

    /**
     * Uses only the first line's appointment id, so the list must be non-empty; resetAppointment
     * only gets here after seeing size > 0. Always returns true, so failures reach onFail only as
     * exceptions.
     */
    private Boolean doResetAppointmentList(List<AppointmentServiceModel> appointLists) {

        JobCombo jobBunchObjects = new JobCombo();
        appointmentBl.updateAppointmentStatus(jobBunchObjects,
                appointLists.get(0).getAppointmentId(),
                AppointmentStatus.NEW);

        // update to server
        if (jobBunchObjects.getRemoveObjects().size() > 0 || jobBunchObjects.getAddObjects().size() > 0) {
            // The cache is written before the batch is sent. An empty combo skips both, so nothing
            // is saved when updateAppointmentStatus produced no changes.
            dbService.saveAppointmentToCache(jobBunchObjects);
            dbService.saveBatchComboAsync(jobBunchObjects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return true;
    }

    /**
     * The whole body is wrapped so that exceptions from filtering or the rule check are shown as
     * errors. Failures inside a started task come back through onFail instead.
     */
    public final void confirmAppointment(List<AppointmentServiceModel> appointLists,
                                   String appointmentID, AppointmentConfirmStatus confirmStatus) {


        try {
            if (!TextUtils.isEmpty(appointmentID)) {

                List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(appointLists).
                        filter(new ApptKeyPredicate(appointmentID, 17)).collect(Collectors.toList());

                if (appointmentServiceModels.size() > 0) {
                    // we put appointment id here
                    appointmentID = appointmentServiceModels.get(0).getAppointmentId();
                    if (ruleBl.isAllowConfirmAppointment(context, appointmentServiceModels.get(0), confirmStatus)) {

                        //Update with Pm
                        if (confirmStatus.equals(AppointmentConfirmStatus.SMS) || confirmStatus.equals(AppointmentConfirmStatus.EMAIL)) {
                            // check internet
                            if (POSApplication.POSApp.getIsInternetOn()) {

                                // Put the status before the id here; that order picks a different
                                // IxlaFenTask constructor than the status-only branch, which
                                // passes the id first.
                                TinyTask.perform(
                                        new IxlaFenTask(ApptStatus.this,
                                                confirmStatus, appointmentID)
                                ).whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean obj) {
                                        apptBookScreenPresenter.refreshAppointments();
                                        apptBookScreenPresenter.clearApptData();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        if (e.getMessage() != null && e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public GifDialog getDialog() {
                                        return null;
                                    }
                                }).go();

                            } else {
                                // When offline, neither the reminder nor the status change
                                // happens; only message t22 is shown.
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t22));
                            }

                        } else {
                            //Update Status Only
                            TinyTask.perform(
                                    new IxlaFenTask(ApptStatus.this, appointmentID, confirmStatus)
                            ).whenDone(new IDoThis<Boolean>() {
                                @Override
                                public void onSuccess(Boolean obj) {
                                    apptBookScreenPresenter.refreshAppointments();
                                    apptBookScreenPresenter.clearApptData();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // Unlike the other callbacks, every failure here is shown as
                                    // an error, with no check for the station lock.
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
            } else {
                // A null or empty id shows t23; the rule check and task never run.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t23));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The confirm status is written with no message sent. The combo is saved only if
     * updateAppointmentConfirmStatus filled it.
     */
    private Boolean doUpdateConfirmStatus(String appointmentId, AppointmentConfirmStatus confirmStatus) {

        JobCombo appointmentConfirmBunch = new JobCombo();
        appointmentBl.updateAppointmentConfirmStatus(appointmentConfirmBunch, appointmentId, confirmStatus);

        // save Bunch
        // update to server
        if (appointmentConfirmBunch.getAddObjects().size() > 0 || appointmentConfirmBunch.getRemoveObjects().size() > 0) {
            dbService.saveAppointmentToCache(appointmentConfirmBunch);
            dbService.saveBatchComboAsync(appointmentConfirmBunch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return true;
    }

    /**
     * Any status other than SMS goes to the email branch. The reminder is sent before the status
     * is written, so if sendApptReminder throws, no status change is saved and the exception goes
     * on to the caller.
     */
    private Boolean doSendReminderAndConfirm(AppointmentConfirmStatus confirmStatus, String appointmentID) throws Exception {

        // then send to pm
        // sms
        if (confirmStatus.equals(AppointmentConfirmStatus.SMS)) {
            webApiBl.sendApptReminder(appointmentID, AutoReminder.SMS, POSApplication.POSApp.getEnvieAPIKey());
        } else {//email
            webApiBl.sendApptReminder(appointmentID, AutoReminder.EMAIL, POSApplication.POSApp.getEnvieAPIKey());
        }


        // we update status to db
        JobCombo appointmentConfirmBunch = new JobCombo();
        // The confirm status is recorded only after the reminder call returned without throwing.
        appointmentBl.updateAppointmentConfirmStatus(appointmentConfirmBunch, appointmentID, confirmStatus);

        // save Bunch
        // update to server
        if (appointmentConfirmBunch.getAddObjects().size() > 0 || appointmentConfirmBunch.getRemoveObjects().size() > 0) {
            dbService.saveAppointmentToCache(appointmentConfirmBunch);
            dbService.saveBatchComboAsync(appointmentConfirmBunch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return true;
    }

    /**
     * Finds the lines in the global lookup stream rather than in a list passed in. A null or empty
     * id shows t24. No match or a rule refusal ends with no message from this method.
     */
    public final void cancelNoShowAppointment(String appointmentID,
                                               AppointmentStatus appointmentStatus,
                                               UserInfoBaseModel userInfo) {

        if (!TextUtils.isEmpty(appointmentID)) {

            // we have to find appointment list with appointement id
            List<AppointmentServiceModel> appointmentList =
                    (List) FohHelper.filterJobsByField(appointmentID, 16,
                            LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper)).collect(Collectors.toList());

            if (appointmentList.size() > 0) {
                // The date is read before the task starts so onSuccess can refresh the unassigned
                // list for that day. The numeric date is taken as epoch milliseconds.
                Date appointmentDate = new Date(appointmentList.get(0).getAppointmentDateNum().longValue());
                // first we have to check rule
                if (ruleBl.isAllowCancelNoShowAppointment(context, appointmentList.get(0))) {


                    TinyTask.perform(new NoShowStatusTask(2, ApptStatus.this, appointmentList, appointmentStatus, userInfo)
                    ).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public void onSuccess(Boolean obj) {
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                            // Unlike reset and confirm, a successful cancel or no-show also
                            // reloads the unassigned appointments for the appointment's date.
                            apptBookScreenPresenter.refreshUnAssignAppointments(appointmentDate);
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (e.getMessage() != null && e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }

                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }
                    }).go();
                }

            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t24));
        }
    }

    /**
     * Runs in four steps: set the appointment status, update the first matching customer's counter
     * and log each line, mark go-again queues, then save. Assumes a non-empty list, since the
     * first element's id is read.
     */
    private Boolean doApplyNoShowStatus(List<AppointmentServiceModel> appointmentList, AppointmentStatus appointmentStatus, UserInfoBaseModel userInfo) {

        JobCombo jobBunch = new JobCombo();

        // change status
        appointmentBl.updateAppointmentStatus(jobBunch,
                appointmentList.get(0).getAppointmentId(), appointmentStatus);

        // add log
        List<SharedCustomerBaseModel> customerBaseModels = (List) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                .filter(new ListPredicate(appointmentList,13)).collect(Collectors.toList());
        // Only the first matching customer is changed. Its DTO is added even when the status is
        // neither NO_SHOW nor CANCEL; in that case no counter or log changes.
        if (customerBaseModels.size() > 0) {


            // lets count
            if (appointmentStatus.equals(AppointmentStatus.NO_SHOW)) {// for no show
                // The counter grows by one per call, for example 2 becomes 3. One NO_SHOW log is
                // added per service line, so three lines give three logs.
                customerBaseModels.get(0).setApptNoShowCount(customerBaseModels.get(0).getApptNoShowCount() + 1);

                // we add apptlog for each service
                for (AppointmentServiceModel item : appointmentList) {
                    // log
                    ApptLogModel apptLogModel = logBl.createApptLog(ApptLogType.NO_SHOW_APPT, item, userInfo);
                    jobBunch.getAddObjects().add(apptLogModel);
                }
            } else if (appointmentStatus.equals(AppointmentStatus.CANCEL)) {// for cancels
                // Same as above for cancels: one more on the cancel count, and one CANCEL log per
                // line.
                customerBaseModels.get(0).setApptCancelCount(customerBaseModels.get(0).getApptCancelCount() + 1);

                // we add apptlog for each service
                for (AppointmentServiceModel item : appointmentList) {
                    // log
                    ApptLogModel apptLogModel = logBl.createApptLog(ApptLogType.CANCEL_APPT, item, userInfo);
                    jobBunch.getAddObjects().add(apptLogModel);
                }
            }

            // we make customer dto
            SharedCustomerDtoBaseModel sharedCustomerDtoBaseModel = dtoMakerBl.makeCustomerString(customerBaseModels.get(0));
            jobBunch.getAddObjects().add(sharedCustomerDtoBaseModel);
        }

        // check go again
        List<AppointmentServiceModel> appointmentNoShowCancel = (List) LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper)
                .filter(new ListPredicate(appointmentList,14))
                .collect(Collectors.toList());
        // The go-again step runs only when company 0's business process turns it on. It then reads
        // the first matching line, so that list must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        boolean isGoAgain = LookupShortcuts.getCompany(POSApplication.lookupWrapper,0).getCompanySalon().getBusinessProcess().getIsGoAgainNoShowCancelAppt();
        // if go again is true
        if (isGoAgain) {

            // if only same day
            if (appointmentNoShowCancel.get(0).getAppointmentDateNum().doubleValue() == ((BusinessDayBaseModel)FohHelper.getBusinessDay(POSApplication.lookupWrapper,0)).getBusinessDate().getTime()) {
                // get all waiting queue
                List<QueueBaseModel> waitingQueues ;
                // Runs only when the first line's date number equals the business date's
                // milliseconds exactly. The list keeps queue ids already handled, so a queue
                // matched by two service lines is marked and added once, not twice.
                ArrayList<String> queues = new ArrayList<>();
                for (AppointmentServiceModel service:appointmentNoShowCancel) {
                    // Dispatcher kinds 4, 5 and 6 keep only queues that are added to the queue,
                    // working, and dated on the current business day. The two match predicates
                    // then narrow the queues against this service line.
                    waitingQueues = (List) ( FohHelper.getQueueStream(POSApplication.lookupWrapper)
                            .filter(new ApptScreenDispatcher(4))
                            .filter(new ApptScreenDispatcher(5))
                            .filter(new ApptScreenDispatcher(6))
                            .filter(new AppointmentMatchPredicate(9,service))
                            .filter(new AppointmentMatchPredicate(10,service))
                            .collect(Collectors.toList()));

                    for (QueueBaseModel queueBaseModel:waitingQueues) {
                        if (!queues.contains(queueBaseModel.getId())) {
                            // The flag is set on the in-memory queue before its DTO is built, so
                            // the DTO carries the change.
                            queueBaseModel.setIsGoAgain(true);
                            queues.add(queueBaseModel.getId());

                            // do dto
                            jobBunch.getAddObjects().add(dtoMakerBl.makeQueueModel(queueBaseModel));
                        }
                    }
                }
            }
        }

        // save Bunch
        // update to server
        if (jobBunch.getAddObjects().size() > 0 || jobBunch.getRemoveObjects().size() > 0) {
            // Same save guard as the other do* methods: nothing is cached or sent when the combo
            // is empty.
            dbService.saveAppointmentToCache(jobBunch);
            dbService.saveBatchComboAsync(jobBunch, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return true;

    }

    /**
     * Compares the queue's user id against the service line's, calling equals on the queue side's
     * id.
     */
    private static boolean isSameUser(AppointmentServiceModel appointmentServiceModel, QueueBaseModel queueBaseModel) {
        return queueBaseModel.getUserInfo().getId().equals(appointmentServiceModel.getUserInfo().getId());
    }

    /**
     * The same id comparison as matchesId and idEqualsForReset; each has its own public wrapper
     * below.
     */
    private static boolean idEqualsForCancel(String serviceId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getId().equals(serviceId);
    }

    private static boolean isSameQueueGroup(AppointmentServiceModel appointmentServiceModel, QueueBaseModel queueBaseModel) {
        return queueBaseModel.getGroupId().equals(appointmentServiceModel.getQueueGroupId());
    }

    /**
     * Compares only against the first line's customer id, so the list must be non-empty.
     */
    private static boolean isSameCustomer(List<AppointmentServiceModel> serviceModels, SharedCustomerBaseModel customerBaseModel) {
        return customerBaseModel.getId().equals(serviceModels.get(0).getCustomerInfo().getId());
    }

    private static boolean isSameAppointment(List<AppointmentServiceModel> appointmentServiceModels, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentId().equals(appointmentServiceModels.get(0).getAppointmentId());
    }

    /**
     * Reads the business day from the lookup again for every queue tested, rather than once per
     * stream.
     */
    private static boolean isOnBusinessDate(QueueBaseModel queueBaseModel) {
        BusinessDayBaseModel businessDayBaseModel = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        return queueBaseModel.getBusinessDate().equals(businessDayBaseModel.getBusinessDate());
    }

    private static boolean matchesId(String s, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getId().equals(s);
    }

    private static boolean idEqualsForReset(String serviceId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getId().equals(serviceId);
    }

    /**
     * These static wrappers let code outside this class reach the private do* methods and checks;
     * each passes its arguments straight through.
     */
    public static Boolean resetAppointmentList(ApptStatus apptStatus, List list) {
        return apptStatus.doResetAppointmentList(list);
    }

    /**
     * The wrapper takes status then id, while the private method takes id then status; keep the
     * order swapped when changing either.
     */
    public static Boolean updateConfirmStatus(ApptStatus apptStatus, AppointmentConfirmStatus appointmentConfirmStatus, String string) {
        return apptStatus.doUpdateConfirmStatus(string, appointmentConfirmStatus);
    }

    public static Boolean sendReminderAndConfirm(ApptStatus apptStatus, AppointmentConfirmStatus appointmentConfirmStatus, String string) throws Exception {
        return apptStatus.doSendReminderAndConfirm(appointmentConfirmStatus, string);
    }

    /**
     * The raw list goes unchecked to doApplyNoShowStatus, which reads it as
     * AppointmentServiceModel elements.
     */
    public static Boolean applyNoShowStatus(ApptStatus apptStatus, List list, AppointmentStatus appointmentStatus, UserInfoBaseModel userInfoBaseModel) {
        return apptStatus.doApplyNoShowStatus(list, appointmentStatus, userInfoBaseModel);
    }

    public static boolean serviceIdEqualsForCancel(String string, AppointmentServiceModel appointmentServiceModel) {
        return ApptStatus.idEqualsForCancel(string, appointmentServiceModel);
    }

    public static boolean serviceIdEqualsForConfirm(String string, AppointmentServiceModel appointmentServiceModel) {
        return ApptStatus.matchesId(string, appointmentServiceModel);
    }

    public static boolean serviceIdEqualsForReset(String string, AppointmentServiceModel appointmentServiceModel) {
        return ApptStatus.idEqualsForReset(string, appointmentServiceModel);
    }

    public static boolean customerIdMatchesFirst(List list, SharedCustomerBaseModel sharedCustomerBaseModel) {
        return ApptStatus.isSameCustomer(list, sharedCustomerBaseModel);
    }

    public static boolean appointmentIdMatchesFirst(List list, AppointmentServiceModel appointmentServiceModel) {
        return ApptStatus.isSameAppointment(list, appointmentServiceModel);
    }

    /**
     * ApptScreenDispatcher kind 6 calls this when filtering queues for go-again.
     */
    public static boolean queueBusinessDateMatches(QueueBaseModel queueBaseModel) {
        return ApptStatus.isOnBusinessDate(queueBaseModel);
    }

    public static boolean queueUserMatches(AppointmentServiceModel appointmentServiceModel, QueueBaseModel queueBaseModel) {
        return ApptStatus.isSameUser(appointmentServiceModel, queueBaseModel);
    }

    public static boolean queueGroupMatches(AppointmentServiceModel appointmentServiceModel, QueueBaseModel queueBaseModel) {
        return ApptStatus.isSameQueueGroup(appointmentServiceModel, queueBaseModel);
    }
}
