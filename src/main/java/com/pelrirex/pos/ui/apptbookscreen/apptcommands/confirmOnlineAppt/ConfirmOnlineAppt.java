/*
 * Handles two appointment-book actions on online bookings: confirming the unconfirmed online
 * appointments of the current business day, and deleting one appointment after checks. Confirming
 * either marks every unconfirmed service line, sends one confirmation per appointment id and logs
 * it, all in one JobCombo, or, when an id is given, hands the matching line to the presenter for
 * editing. Deleting looks the appointment up, refuses while a non-void ticket points at it, checks
 * the delete right by user id or by keypad password, then runs doDeleteAppointment. Errors are
 * shown through the view's message dialogs.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt;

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
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ConfirmOnlineAppt {
    /**
     * The five injected services stay null until the constructor's inject call has run.
     */
    @Inject
    public DBService dbService;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public AppointmentBl appointmentBl;
    @Inject
    public LogBl logBl;

    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;

    public ConfirmOnlineAppt(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        // Fills the @Inject fields from the application component, so the public methods can use
        // them once construction ends.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * A null or empty selectedApptId confirms every unconfirmed online appointment; a non-empty
     * one opens the matching appointment for editing instead. defaultApptDto is the user written
     * into the confirm logs and the fallback user for editing.
     */
    public final void confirmOnlineAppt(String selectedApptId, UserInfoBaseModel defaultApptDto) {
        String message;
        //get business date

        final Date bussinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        // The unconfirmed list is taken for this business date only.
        final List<AppointmentServiceModel> apptServiceModels = POSApplication.lookupWrapper.getLookUpAppointmentService().getUnConfirmOnlineAppt(bussinessDate);
        //get all online appointment and uncomfirm

        if (apptServiceModels.size() > 0) {
            // Exceptions thrown here synchronously show an error dialog; failures inside the
            // background save reach onFail instead.
            try {
                //no appointment selected: confirm all of them
                if (TextUtils.isEmpty(selectedApptId)) {
                    // Holds appointment ids already handled, so the web confirmation and the log
                    // happen once per appointment when several service lines share one id.
                    final List<String> listId = new ArrayList<>();
                    final JobCombo confirmOnlineCombo = new JobCombo();
                    for (final AppointmentServiceModel model : apptServiceModels) {

                        //set to confirm
                        model.setIsOnlineConfirm(true);
                        // Every line is flagged and added, repeats included: lines A1 and A2 of
                        // appointment A plus B1 of B give three models and two logs, five add
                        // objects, and two sendApptConfirm calls.
                        confirmOnlineCombo.getAddObjects().add(model);
                        if (!listId.contains(model.getAppointmentId())) {
                            // The confirmation goes out for each new id before anything is saved
                            // locally.
                            webApiBl.sendApptConfirm(model.getAppointmentId(), model.getCustomerInfo().getPhone(), model.getCustomerInfo().getEmail(), false);

                            //add log for confirm onlinge
                            final ApptLogModel apptLogModel = logBl.createApptLog(ApptLogType.CONFIRM_ONLINE_APPT, model, defaultApptDto);
                            confirmOnlineCombo.getAddObjects().add(apptLogModel);
                            listId.add(model.getAppointmentId());
                        }
                    }

                    listId.clear();
                    //add combo to db
                    if (confirmOnlineCombo.getAddObjects().size() > 0 || confirmOnlineCombo.getRemoveObjects().size() > 0) {
                        // The cache save runs before the batch save; the view closes only when the
                        // work finishes without an exception, and no progress dialog is supplied.
                        TinyTask.perform(() -> {
                            dbService.saveAppointmentToCache(confirmOnlineCombo);
                            dbService.saveBatchComboAsync(confirmOnlineCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                            return Boolean.TRUE;
                        }).whenDone(new IDoThis<Boolean>() {

                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                view.closeMe();

                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                        e.getStackTrace(),
                                        e.getMessage());
                            }
                        }).go();
                    }
                } else {
                    //any appointment have same id with selected?
                    final List<AppointmentServiceModel> lookupEditModals = RetroStream.getStream(apptServiceModels)
                            .filter(appt -> matchesAppointmentId(selectedApptId, appt)).collect(Collectors.toList());

                    // Only the first match is used; the user is that line's own user when its id
                    // is non-empty, else defaultApptDto, and the line's own id, not its
                    // appointment id, goes to the editor, with the confirm flag set afterwards.
                    if (lookupEditModals.size() > 0) {
                        //get user id from selected appt
                        UserInfoBaseModel selectedApptUserInfo = (!TextUtils.isEmpty(lookupEditModals.get(0).getUserInfo().getId())) ? lookupEditModals.get(0).getUserInfo() : defaultApptDto;
                        //close confirm
                        apptBookScreenPresenter.closeIxlaFen();
                        //open it
                        apptBookScreenPresenter.editConfirmOnlineAppointment(lookupEditModals.get(0).getId(), selectedApptUserInfo.getId());
                        //set flag
                        apptBookScreenPresenter.setIsConfirmOnlineAppt(true);
                    } else {
                        // A selected id that is not among this day's unconfirmed online
                        // appointments just closes the view.
                        view.closeMe();
                    }
                }

            }
            catch (Exception e) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR,
                        e.getStackTrace(),
                        e.getMessage());
            }
        } else {
            // Nothing unconfirmed for the business date, so only a message is shown and nothing is
            // saved.
            message = context.getString(R.string.t338);
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
        }
    }

    /**
     * Checks run in order: a user must be given (else message t29), the appointment must be in the
     * lookup, and no non-void ticket may reference it; only then is the delete right checked. The
     * search covers all service models in the lookup, not only unconfirmed online ones.
     */
    public final void deleteAppointment(String selectedApptId, UserInfoBaseModel defaultApptDto, final IxlaFenPresenter ixlaFenPresenter) {
        String message;
        try {
            if (defaultApptDto != null) {
                final List<AppointmentServiceModel> lookupEditModals = RetroStream
                        .getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                        .filter(appt -> matchesServiceApptId(selectedApptId, appt)).collect(Collectors.toList());

                if (lookupEditModals.size() > 0) {
                    // A non-void ticket on this appointment blocks the delete; when there are
                    // several, only the first ticket's number appears in the message.
                    final List<TicketBaseModel> unsaveTicket = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                            .filter(ticket -> matchesTicketApptId(selectedApptId, ticket))
                            .filter(ConfirmOnlineAppt::isTicketNotVoid).collect(Collectors.toList());
                    if (unsaveTicket.size() == 0) {

                        // A user holding the delete right deletes at once; otherwise the keypad
                        // password is checked for the same right.
                        if (ruleBl.isFunctionAllowByUserId(defaultApptDto.getId(), FunctionAccessConst.DELETE_APPOINTMENT)) {
                            doDeleteAppointment(lookupEditModals.get(0).getAppointmentId(), defaultApptDto, ixlaFenPresenter);
                        }
                        else {

                            // Cancel does nothing, and a password without the right leads to no
                            // action and no message.
                            view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                        @Override
                                        public void onCancelClicked() {
                                        }

                                        @Override
                                        public void onOkClicked(String password) {
                                            // This callback runs when the keypad is answered,
                                            // outside the outer try once this method has returned,
                                            // so it catches and shows its own errors.
                                            try {
                                                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_APPOINTMENT)) {
                                                    final String apptId = lookupEditModals.get(0).getAppointmentId();
                                                    doDeleteAppointment(apptId, defaultApptDto, ixlaFenPresenter);
                                                }
                                            }
                                            catch (final Exception e) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                            }
                                        }
                                    });
                        }

                    }
                    else {
                        // Formats as the t37 text, then #, the ticket number, the t38 text and
                        // three dots.
                        message = String.format("%s #%s %s...", context.getString(R.string.t37), unsaveTicket.get(0).getTicketNum(), context.getString(R.string.t38));
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                    }
                }
                else {
                    message = "Cannot find this appointment. Please refresh and try again";
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                }
            }
            else {
                message = context.getString(R.string.t29);
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
            }
        }
        catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * The background work locks the appointment, lets appointmentBl fill deleteCombo, caches it,
     * unlocks, then batch-saves; the Boolean tells onSuccess whether anything was deleted. Unlike
     * the confirm save, a dialog is supplied through getDialog.
     */
    private void doDeleteAppointment(String apptId, UserInfoBaseModel defaultApptDto, final IxlaFenPresenter ixlaFenPresenter) {
        TinyTask.perform(() -> {
            // If the lock call throws, the finally below is not entered, since the try starts
            // after it; onFail receives that exception.
            dbService.lockAppointment(apptId);
            final JobCombo deleteCombo = new JobCombo();
            try {
                appointmentBl.deleteAppointment(deleteCombo, apptId, defaultApptDto);
                //nothing to delete
                if (deleteCombo.getRemoveObjects().size() <= 0 && deleteCombo.getAddObjects().size() <= 0) {
                    return Boolean.FALSE;
                }
                dbService.saveAppointmentToCache(deleteCombo);
            } finally {
                // Unlocks with this station's number, after the cache save and before the batch
                // save, and also when nothing was deleted or the delete failed.
                dbService.unLockAppointment(apptId, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            }
            // Runs only after a non-empty combo was cached and the lock released; if it throws,
            // onFail reports it while the cache already holds the delete.
            dbService.saveBatchComboAsync(deleteCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
            return Boolean.TRUE;
        }).whenDone(new IDoThis<Boolean>() {

            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context);
            }

            @Override
            public void onSuccess(Boolean result) {
                // TRUE removes the appointment from the in-memory lookup, then calls getIxlaFen on
                // the parent presenter; FALSE shows message t40.
                if (result) {
                    POSApplication.lookupWrapper.getLookUpAppointmentService().removeAppointment(apptId);
                    //tell parent
                    ixlaFenPresenter.getIxlaFen();
                } else {
                    view.showMessage(
                            UiUtilities.DialogTitleType.MESSAGE,
                            null,
                            context.getString(R.string.t40));
                }
            }

            @Override
            public void onFail(Exception e) {
                //filter type of error;
                if (Objects.toString(e.getMessage(), "").contains(GlobalConst.LOCK_ON_STATION)) {
                    view.showMessage(
                            UiUtilities.DialogTitleType.MESSAGE,
                            null,
                            e.getMessage());
                } else {
                    view.showMessage(
                            UiUtilities.DialogTitleType.ERROR,
                            e.getStackTrace(),
                            e.getMessage());
                }
            }
        }).go();
    }

    /**
     * A null apptId gives false; a null appointment id on the model throws NullPointerException.
     */
    public static boolean matchesAppointmentId(String apptId, AppointmentServiceModel model) {
        return model.getAppointmentId().equals(apptId);
    }


    /**
     * Same test as matchesAppointmentId, used by the delete search.
     */
    public static boolean matchesServiceApptId(String apptId, AppointmentServiceModel model) {
        return model.getAppointmentId().equals(apptId);
    }

    public static boolean matchesTicketApptId(String apptId, TicketBaseModel model) {
        return model.getAppointmentId().equals(apptId);
    }

    /**
     * Void tickets do not block a delete.
     */
    public static boolean isTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }
}
