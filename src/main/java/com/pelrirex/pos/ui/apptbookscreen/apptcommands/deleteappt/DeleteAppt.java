/*
 * Deletes and rejects appointments for the appointment book screen. tryDeleteAppointment and
 * tryRejectAppointment require a signed-in user and refuse when any cached ticket passes their
 * ticket filters. confirmDeleteAppointment instead asks the user to confirm first and skips the
 * ticket check. Each path needs the delete right, given by user id or else by a password typed on
 * a keypad, before a TinyTask starts. The task locks the appointment, has AppointmentBl fill a
 * JobCombo, detaches linked waiting-list entries, caches the combo, unlocks, and queues a batch
 * save. Its Boolean result and any exception come back to IDoThis callbacks, which refresh the
 * presenter or show a message.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.Jobs.ApptKeyPredicate;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;


import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import predicates.ListPredicate;

/**
 * Keeps the view, presenter and context from construction, plus four services that the services
 * component injects.
 */
public class DeleteAppt {
    // <editor-fold desc="Variables">
    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public DBService dbService;
    // </editor-fold>

    // <editor-fold desc="Constructors">
    public DeleteAppt(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;

        // Fills the public @Inject fields ruleBl, appointmentBl, webApiBl and dbService, which
        // every delete and reject path below calls.
        POSApplication.ServicesComponent.inject(this);
    }
    // </editor-fold>

    // <editor-fold desc="Methods">

    private void doRejectAppointment(String aptId, String customerName, String phone, String email, long appointmentTime, UserInfoBaseModel userInfoBaseModel, IxlaFenPresenter ixlaFenPresenter) {

        TinyTask.perform(() -> {
            // The appointment is locked before rejectAppointment fills the combo. It is unlocked
            // with this station's number after the combo is cached, and also when nothing was
            // rejected or the reject failed.
            dbService.lockAppointment(aptId);

            // The combo gathers the records to remove and add; rejectAppointment fills it in
            // place.
            JobCombo jobCombo = new JobCombo();

            try {
                appointmentBl.rejectAppointment(jobCombo, aptId, userInfoBaseModel);

                // Both lists empty means nothing was rejected. Returning false skips the
                // notification and both saves, but the finally block still unlocks, and onSuccess
                // then shows the t40 string.
                if ((jobCombo.getRemoveObjects().size() <= 0) && (jobCombo.getAddObjects().size() <= 0)) {
                    return false;
                }

                // Takes the entries of the cached waiting list that FohHelper.filterJobsByField
                // matches to aptId under code 26.
                List<WaitingListBaseModel> waitingListBaseModels = FohHelper.filterJobsByField(aptId, 26, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())).collect(Collectors.toList());
                if (waitingListBaseModels.size() > 0) {
                    for (WaitingListBaseModel waitingListBaseModel : waitingListBaseModels) {
                        // Each match is detached: its time is reset to the default date and its
                        // appointment id is emptied. It is then added to the combo so the change
                        // is saved along with the reject.
                        waitingListBaseModel.setAppointmentTime(DateUtils.getDefaultDate());
                        waitingListBaseModel.setAppointmentId("");
                        jobCombo.getAddObjects().add(waitingListBaseModel);
                    }
                }
                //send notification
                webApiBl.sendApptCancel(customerName, phone, email, appointmentTime);
                // The cache save comes after the notification. If the notification throws, the
                // combo is neither cached nor batch-saved, and the exception leaves the task after
                // the unlock.
                dbService.saveAppointmentToCache(jobCombo);
            } finally {
                dbService.unLockAppointment(aptId, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            }
            // Reached only when the try block finished without an exception, so a failed reject is
            // never batch-saved.
            dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

            return true;
        })
                .whenDone(new IDoThis<Boolean>() {
                    // Builds the GifDialog that this task is given.
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // True reloads appointments, clears the screen's appointment data and
                        // calls getIxlaFen on the presenter passed in by the caller.
                        if (data) {
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                            ixlaFenPresenter.getIxlaFen();
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t40));
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // A message containing GlobalConst.LOCK_ON_STATION is shown as a plain
                        // message without the trace. Any other message, or a null one, gets the
                        // error dialog with the stack trace.
                        if (ex.getMessage() != null) {
                            if (ex.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ex.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }
                }).go();
    }


    /**
     * Worker-side delete, reached through runDeleteAppointment. It follows the reject steps: lock,
     * fill the combo with deleteAppointment, detach waiting-list entries matched under code 27,
     * cache, unlock, then batch save. No customer notification is sent. It returns false, saving
     * nothing, when the combo is empty.
     */
    private Boolean deleteAppointmentBody(String aptId, UserInfoBaseModel userInfoBaseModel) {
        dbService.lockAppointment(aptId);

        JobCombo jobCombo = new JobCombo();

        try {
            appointmentBl.deleteAppointment(jobCombo, aptId, userInfoBaseModel);

            // An empty combo makes doDeleteAppointment's onSuccess show the t40 string.
            if ((jobCombo.getRemoveObjects().size() <= 0) && (jobCombo.getAddObjects().size() <= 0)) {
                return false;
            }

            List<WaitingListBaseModel> waitingListBaseModels = FohHelper.filterJobsByField(aptId, 27, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())).collect(Collectors.toList());
            if (waitingListBaseModels.size() > 0) {
                for (WaitingListBaseModel waitingListBaseModel : waitingListBaseModels) {
                    // Same detach as the reject path: default date and empty id, then queued in
                    // the combo so it is saved with the delete.
                    waitingListBaseModel.setAppointmentTime(DateUtils.getDefaultDate());
                    waitingListBaseModel.setAppointmentId("");
                    jobCombo.getAddObjects().add(waitingListBaseModel);
                }
            }

            dbService.saveAppointmentToCache(jobCombo);
        } finally {
            // Unlocked after the cache save and before the batch save, and also when nothing was
            // deleted or the delete failed.
            dbService.unLockAppointment(aptId, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        }

        // Runs only after the try block completed, and after the unlock.
        dbService.saveBatchComboAsync(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

        return true;
    }

    /**
     * Static pass-through to the private delete body; doDeleteAppointment's task calls it with its
     * own instance.
     */
    public static Boolean runDeleteAppointment(DeleteAppt deleteAppt, String aptId, UserInfoBaseModel userInfoBaseModel) {
        return deleteAppt.deleteAppointmentBody(aptId, userInfoBaseModel);
    }

    /**
     * Compares the service's own id, not its appointment id, with aptId; getId must not return
     * null.
     */
    public static boolean serviceIdMatches(String aptId, AppointmentServiceModel apptService) {
        return apptService.getId().equals(aptId);
    }

    /**
     * Reads only the first service, so an empty list throws IndexOutOfBoundsException; the
     * ticket's appointment id must not be null.
     */
    public static boolean firstAppointmentMatches(List<AppointmentServiceModel> appointmentServices, TicketBaseModel ticketBaseModel) {
        return ticketBaseModel.getAppointmentId().equals(appointmentServices.get(0).getAppointmentId());
    }

    public static boolean isNotVoidForDelete(TicketBaseModel ticketBaseModel) {
        return !ticketBaseModel.getIsVoid();
    }

    /**
     * getAppointmentId on the entry must not return null.
     */
    public static boolean waitingDeleteIdMatches(String aptId, WaitingListBaseModel waitingListBaseModel) {
        return waitingListBaseModel.getAppointmentId().equals(aptId);
    }

    /**
     * Static pass-through to doDeleteAppointment, called from the keypad and confirmation
     * callbacks.
     */
    public static void deleteAppointmentFor(DeleteAppt deleteAppt, String aptId, boolean clear, Date currentDate, UserInfoBaseModel userInfoBaseModel) {
        deleteAppt.doDeleteAppointment(aptId, clear, currentDate, userInfoBaseModel);
    }

    /**
     * Static accessor for the view, used inside the anonymous callbacks.
     */
    public static ApptBookScreenView getView(DeleteAppt deleteAppt) {
        return deleteAppt.view;
    }

    public static ApptBookScreenPresenter getApptBookScreenPresenter(DeleteAppt deleteAppt) {
        return deleteAppt.apptBookScreenPresenter;
    }

    /**
     * Starts a delete for selectItemId, chosen from apptFull. A null user gets the t29 string. If
     * no service matches under ApptKeyPredicate code 24, nothing happens and no message is shown.
     * Any exception is shown as an error dialog with its stack trace.
     */
    public final void tryDeleteAppointment(UserInfoBaseModel userInfoBaseModel, List<AppointmentServiceModel> apptFull, String selectItemId) {
        try {
            if (userInfoBaseModel != null) {
                List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(apptFull).filter(new ApptKeyPredicate(selectItemId, 24)).collect(Collectors.toList());
                if (appointmentServiceModels.size() > 0) {

                    // A block with no appointment id is deleted at once by its own id, without the
                    // ticket or permission checks.
                    if (appointmentServiceModels.get(0).getIsBlock() && TextUtils.isEmpty(appointmentServiceModels.get(0).getAppointmentId())) {
                        doDeleteAppointment(appointmentServiceModels.get(0).getId(), true, null, userInfoBaseModel);
                    } else {
                        // Cached tickets that pass ListPredicate over the matched services and
                        // then ApptScreenDispatcher. The raw List cast gives the untyped stream
                        // result its ticket type.
                        List<TicketBaseModel> ticketBaseModels = (List) RetroStream
                                .getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                                .filter(new ListPredicate(appointmentServiceModels, 17))
                                .filter(new ApptScreenDispatcher(14))
                                .collect(Collectors.toList());

                        if (ticketBaseModels.size() == 0) {
                            // A user id holding the delete right starts the delete at once with
                            // clear=true. On success the screen data is cleared and all
                            // appointments are reloaded.
                            if (ruleBl.isFunctionAllowByUserId(userInfoBaseModel.getId(), FunctionAccessConst.DELETE_APPOINTMENT)) {
                                doDeleteAppointment(appointmentServiceModels.get(0).getAppointmentId(), true, null, userInfoBaseModel);
                            } else {
                                // Otherwise a keypad asks for a password. A password that grants
                                // the right runs the same delete. A false check makes no further
                                // call from here, and cancel does nothing.
                                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    @Override
                                    public void onOkClicked(String password) {
                                        try {
                                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_APPOINTMENT)) {
                                                deleteAppointmentFor(DeleteAppt.this, appointmentServiceModels.get(0).getAppointmentId(), true, null, userInfoBaseModel);
                                            }
                                        } catch (Exception ex) {
                                            getView(DeleteAppt.this).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                });
                            }
                        } else {
                            // Names the first blocking ticket. For example, ticket number 12 gives
                            // "<t37> #12 <t38>...".
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s #%s %s...", context.getString(R.string.t37), ticketBaseModels.get(0).getTicketNum(), context.getString(R.string.t38)));
                        }
                    }
                }
            } else {
                // A null user stops here with the t29 string.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Asks for confirmation with the t41 string before deleting aptId, with no ticket check. After
     * OK it applies the same user-id-then-password rule and deletes with clear=false. On success
     * only the unassigned appointments for currentDate are reloaded.
     */
    public final void confirmDeleteAppointment(String aptId, Date currentDate, UserInfoBaseModel userInfoBaseModel) {
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t41), true, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {
                try {
                    // The user is checked only after OK, so a null user still sees the
                    // confirmation first and then the t29 string.
                    if (userInfoBaseModel != null) {
                        if (ruleBl.isFunctionAllowByUserId(userInfoBaseModel.getId(), FunctionAccessConst.DELETE_APPOINTMENT)) {
                            deleteAppointmentFor(DeleteAppt.this, aptId, false, currentDate, userInfoBaseModel);
                        } else {
                            getView(DeleteAppt.this).showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onOkClicked(String password) {
                                    try {
                                        if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_APPOINTMENT)) {
                                            deleteAppointmentFor(DeleteAppt.this, aptId, false, currentDate, userInfoBaseModel);
                                        }
                                    } catch (Exception ex) {
                                        getView(DeleteAppt.this).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                        }
                    } else {
                        getView(DeleteAppt.this).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
                    }
                } catch (Exception e) {
                    getView(DeleteAppt.this).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }


    /**
     * Rejects aptId with the same guards as tryDeleteAppointment. It reads services from the
     * cached appointment-service list rather than from an argument, filters them with
     * ApptKeyPredicate code 25 and sorts them with ModelComparator code 25. The first one supplies
     * the time and customer details for the cancel notification.
     */
    public final void tryRejectAppointment(String aptId, UserInfoBaseModel userInfoBaseModel, IxlaFenPresenter ixlaFenPresenter) {
        try {
            if (userInfoBaseModel != null) {
                List<AppointmentServiceModel> apptFull = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels()).filter(new ApptKeyPredicate(aptId, 25)).sorted(new ModelComparator(25)).collect(Collectors.toList());

                if (apptFull.size() > 0) {
                    // The first service after sorting gives the start time passed to
                    // sendApptCancel.
                    long appointmentTime = apptFull.get(0).getServiceStartTimeNum();
                    // Name, phone and email stay empty when the first service has no customer
                    // info.
                    String name = "";
                    String phone = "";
                    String email = "";

                    if (apptFull.get(0).getCustomerInfo() != null) {
                        // Dashes are removed, so "12-34-56" becomes "123456"; getPhone must not be
                        // null when customer info exists.
                        phone = apptFull.get(0).getCustomerInfo().getPhone().replace("-","");
                        email = apptFull.get(0).getCustomerInfo().getEmail();
                        name = apptFull.get(0).getCustomerInfo().getFirstName();
                    }

                    // Block shortcut as in the delete path; here the reject is given aptId itself.
                    if (apptFull.get(0).getIsBlock() && TextUtils.isEmpty(apptFull.get(0).getAppointmentId())) {
                        doRejectAppointment(aptId, name,phone,email, appointmentTime, userInfoBaseModel, ixlaFenPresenter);
                    } else {
                        List<TicketBaseModel> ticketBaseModels = (List) RetroStream
                                .getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                                .filter(new ListPredicate(apptFull, 18))
                                .filter(new ApptScreenDispatcher(15))
                                .collect(Collectors.toList());

                        if (ticketBaseModels.size() == 0) {
                            if (ruleBl.isFunctionAllowByUserId(userInfoBaseModel.getId(), FunctionAccessConst.DELETE_APPOINTMENT)) {
                                doRejectAppointment(aptId,name,phone,email, appointmentTime, userInfoBaseModel, ixlaFenPresenter);
                            } else {
                                // Java lets the anonymous callback capture only effectively final
                                // locals, and name, phone and email are reassigned above, so each
                                // value is copied into a final local.
                                final String finalName = name;
                                final String finalPhone = phone;
                                final String finalEmail = email;
                                final long finalAppointmentTime = appointmentTime;
                                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    @Override
                                    public void onOkClicked(String password) {
                                        try {
                                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_APPOINTMENT)) {
                                                rejectAppointmentFor(DeleteAppt.this,aptId, finalName,finalPhone,finalEmail, finalAppointmentTime, userInfoBaseModel, ixlaFenPresenter);
                                            }
                                        } catch (Exception ex) {
                                            getView(DeleteAppt.this).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                });
                            }
                        } else {
                            // Same ticket-number message as the delete path.
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s #%s %s...", context.getString(R.string.t37), ticketBaseModels.get(0).getTicketNum(), context.getString(R.string.t38)));
                        }
                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Static pass-through to doRejectAppointment, called from the keypad callback.
     */
    public static void rejectAppointmentFor(DeleteAppt deleteAppt, String aptId , String name, String phone, String email, long appointmentTime, UserInfoBaseModel userInfoBaseModel, IxlaFenPresenter ixlaFenPresenter) {
        deleteAppt.doRejectAppointment(aptId,name,phone,email,appointmentTime, userInfoBaseModel, ixlaFenPresenter);
    }

    /**
     * Static accessor for the context.
     */
    public static Context getContext(DeleteAppt deleteAppt) {
        return deleteAppt.context;
    }

    // Compares the first service's start time with the second service's end time
    public static int compareServiceStartToEnd(AppointmentServiceModel first, AppointmentServiceModel second) {
        // Returns the Long compareTo result. For example, start 900 against end 1000 gives a
        // negative value, and equal values give 0.
        return first.getServiceStartTimeNum().compareTo(second.getServiceEndTimeNum());
    }

    /**
     * Compares the service's appointment id, not its own id as serviceIdMatches does, with aptId.
     */
    public static boolean appointmentIdMatches(String aptId, AppointmentServiceModel appointmentService) {
        return appointmentService.getAppointmentId().equals(aptId);
    }

    /**
     * Same test as firstAppointmentMatches; the list must not be empty.
     */
    public static boolean firstServiceAppointmentMatches(List<AppointmentServiceModel> appointmentServices, TicketBaseModel ticketBaseModel) {
        return ticketBaseModel.getAppointmentId().equals(appointmentServices.get(0).getAppointmentId());
    }

    public static boolean isNotVoidForReject(TicketBaseModel ticketBaseModel) {
        return !ticketBaseModel.getIsVoid();
    }

    /**
     * getAppointmentId on the entry must not return null.
     */
    public static boolean waitingRejectIdMatches(String aptId, WaitingListBaseModel waitingListBaseModel) {
        return waitingListBaseModel.getAppointmentId().equals(aptId);
    }
    // </editor-fold>


    // <editor-fold desc="TinyTask Code">

    private void doDeleteAppointment(String aptId, boolean clear, Date currentDate, UserInfoBaseModel userInfoBaseModel) {
        // The delete body runs with this instance, the appointment id and the user. Its Boolean
        // result reaches onSuccess.
        TinyTask.perform(() -> runDeleteAppointment(this, aptId, userInfoBaseModel))
                .whenDone(new IDoThis<Boolean>() {
                    // Builds the GifDialog that this task is given.
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            // clear=true comes from tryDeleteAppointment: clear the data, then
                            // reload everything, and currentDate is null and unused. clear=false
                            // comes from confirmDeleteAppointment and reloads only the unassigned
                            // appointments for currentDate.
                            if (clear) {
                                apptBookScreenPresenter.clearApptData();
                                apptBookScreenPresenter.refreshAppointments();
                            } else {
                                apptBookScreenPresenter.refreshUnAssignAppointments(currentDate);
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t40));
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // Same message handling as the reject task: the lock message is shown
                        // plainly and other failures get the error dialog.
                        if (ex.getMessage() != null) {
                            if (ex.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ex.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }
                }).go();
    }


    // </editor-fold>

}
