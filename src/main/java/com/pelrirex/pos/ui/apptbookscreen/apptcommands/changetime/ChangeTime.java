/*
 * Changes either the start time or the duration of one appointment service on the appointment book
 * screen. Each public entry point finds the service by id and picks a function id from its
 * retention type. It then opens an input dialog if the user has that function, or asks for a
 * password first. The entered value goes to a private worker that validates it, updates the models
 * and persists them through DBService inside a TinyTask, first to the cache and then as an async
 * batch. IDoThis callbacks then either refresh and clear the presenter's appointment data or show
 * a message on the view.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ChangeTime {


    /**
     * The five injected fields are public so that ChangeTime_MembersInjector can assign them
     * directly; they stay null until the constructor's inject call has run.
     */
    @Inject
    public DBService dbService;

    @Inject
    public LogBl logBl;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public AppointmentBl appointmentBl;

    @Inject
    public EmployeeSchedulerBl employeeSchedulerBl;


    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;

    public ChangeTime(ApptBookScreenView view, ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;


        // Injection runs last in the constructor, so no injected field may be used before this
        // line; every later method relies on the five services being set.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Moves the service at itemIndex to a new start time. The guards run in order: the appointment
     * date must be today or later, then the employee's working hours must allow the new start.
     * Only then is the update started. A failed guard shows a message and saves nothing, and an
     * exception thrown before the task starts, such as a bad index, is caught below and shown as
     * an error.
     */
    private void doChangeAppointmentTime(int itemIndex, List<AppointmentServiceModel> appointments, Date selectedTime, UserInfoBaseModel user) {

        try {


            // The appointment date is held as epoch milliseconds in a number, so longValue drops
            // any fraction before the Date is built.
            Date apptDate = new Date(appointments.get(itemIndex).getAppointmentDateNum().longValue());
            // The new start is built by DateUtils.concatenateDateTime from the appointment date
            // and the time picked in the dialog; the today-or-future check below tests apptDate,
            // not this value.
            Date updateToTimStart = DateUtils.concatenateDateTime(apptDate, selectedTime);


            //Check for today or future
            if (Utilities.isTodayAndFuture(apptDate)) {

                //Check if appointment time match employee working hour

                String message = employeeSchedulerBl.isAllowMakeAppointmentWorkingHourSingle(context,
                        appointments.get(itemIndex).getUserInfo().getId(),
                        apptDate,
                        updateToTimStart
                );

                // An empty or null message means the working-hour check passed; any other text is
                // shown to the user instead of saving.
                if (TextUtils.isEmpty(message)) {

                    // The update and its save calls run inside the TinyTask, so an exception
                    // thrown there arrives in onFail rather than in the catch below; go() is what
                    // starts the task.
                    TinyTask.perform(() -> updateAppointmentTime(appointments, itemIndex, updateToTimStart, user))
                            .whenDone(new IDoThis<Boolean>() {


                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onFail(Exception reason) {
                                    // A failure whose message contains GlobalConst.LOCK_ON_STATION
                                    // is shown as a plain message without a stack trace; every
                                    // other failure, including one with a null message, is shown
                                    // as an error.
                                    if (reason.getMessage() != null && reason.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, reason.getMessage());
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, reason.getStackTrace(), reason.getMessage());
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean value) {
                                    // On true the presenter reloads the appointments and clears
                                    // its selected data; false shows the R.string.t30 text
                                    // instead.
                                    if(value){
                                        apptBookScreenPresenter.refreshAppointments();
                                        apptBookScreenPresenter.clearApptData();
                                    } else{
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, null, context.getString(R.string.t30));
                                    }

                                }
                            }).go();


                }else view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,message);

            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t31));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The keypad text is parsed as a whole number of minutes; a value that is no int, such as one
     * too long, is reported and the duration stays.
     */
    private void doChangeDuration(final int positionToChangeDuration, String keyValue, List<AppointmentServiceModel> appointments, UserInfoBaseModel user) {
        try {
            doChangeDuration(positionToChangeDuration, Integer.parseInt(keyValue), appointments, user);
        } catch (NumberFormatException ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Sets the service's duration to selectedDuration minutes and its end to start plus that many
     * minutes. Only zero is turned away, with the R.string.t32 message; any other int, negative
     * included, goes on to be saved. Example: a start of 10:00 and a value of 45 give an end of
     * 10:45, stored both as yyyy-MM-dd HH:mm:ss text and as epoch milliseconds.
     */
    private void doChangeDuration(final int positionToChangeDuration, int selectedDuration, List<AppointmentServiceModel> appointments, UserInfoBaseModel user) {
        if (selectedDuration != 0) {

            // The end is counted from the service start, not from the old end, so the previous
            // duration has no effect on the result.
            Date serviceEndTime = new Date(appointments.get(positionToChangeDuration).getServiceStartTimeNum().longValue());
            serviceEndTime = DateUtils.add(serviceEndTime, Calendar.MINUTE, selectedDuration);

            // Copied into a final local because serviceEndTime is reassigned above, and the lambda
            // may capture only effectively final variables.
            Date finalServiceEndTime = serviceEndTime;
            TinyTask.perform(() -> {
                        // The list entry is changed in place before anything is saved, so the
                        // caller's list already holds the new duration and end when the save calls
                        // run, even if one of them throws.
                        appointments.get(positionToChangeDuration).setDuration(selectedDuration);
                        appointments.get(positionToChangeDuration).setServiceEndTime(DateUtils.format(finalServiceEndTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                        appointments.get(positionToChangeDuration).setServiceEndTimeNum((double) finalServiceEndTime.getTime());

                        // One combo carries both the updated service and a CHANGE_DURATION log
                        // built from the already-updated entry, so the cache and the batch save
                        // receive them together.
                        JobCombo combo = new JobCombo();
                        combo.getAddObjects().add(appointments.get(positionToChangeDuration));
                        ApptLogModel apptLog = logBl.createApptLog(ApptLogType.CHANGE_DURATION, appointments.get(positionToChangeDuration), user);
                        combo.getAddObjects().add(apptLog);
                        // The cache write comes first, then the async batch save with the lookup
                        // channel and the app uid, with the same true flag as the start-time
                        // update.
                        dbService.saveAppointmentToCache(combo);
                        dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(),
                                POSApplication.POSApp.getUid(), true);

                        // The task reports success once the save calls return; failures reach
                        // onFail only as thrown exceptions.
                        return true;
                    })
                    .whenDone(new IDoThis<Boolean>() {


                        @Override
                        public GifDialog getDialog() {
                            return null;
                        }

                        @Override
                        public void onFail(Exception reason) {

                            if (reason.getMessage() != null && reason.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, reason.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, reason.getStackTrace(), reason.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Boolean value) {
                            // On success the presenter reloads the appointments and clears its
                            // selected appointment data.
                            apptBookScreenPresenter.refreshAppointments();
                            apptBookScreenPresenter.clearApptData();
                        }
                    }).go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t32));
            return;
        }

    }

    /**
     * Matches the service whose id equals the requested item id. getId is called on each entry
     * checked, so an entry with a null id throws, and the caller's catch shows the error.
     */
    private static boolean isItemIdAtIndexForTime(List<AppointmentServiceModel> appointments, String appointmentItemId, int i) {
        return appointments.get(i).getId().equals(appointmentItemId);
    }


    /**
     * Same id match as isItemIdAtIndexForTime, used by the lookup in changeDuration.
     */
    private static boolean isItemIdAtIndexForDuration(List<AppointmentServiceModel> appointments, String appointmentItemId, int i) {
        return appointments.get(i).getId().equals(appointmentItemId);
    }

   /**
    * True when apm belongs to the same appointment as the service at index i; a null appointment
    * id on apm throws. The service at i matches itself when its appointment id is set, so it is
    * among the results.
    */
   private static  boolean isSameAppointmentAsIndex(List<AppointmentServiceModel> appointments,int i,AppointmentServiceModel apm){

        return  apm.getAppointmentId().equals(appointments.get(i).getAppointmentId()) ? true : false;

    }



    /**
     * Starts a start-time change for the service with appointmentItemId. A null user gets the
     * R.string.t29 message, and an id not found in the list ends the call with no message. The
     * index found here is captured by the dialog callbacks and used as it stands when a time is
     * picked later.
     */
    public final void changeAppointmentTime(FragmentManager childFragmentManager, List<AppointmentServiceModel> appointments, UserInfoBaseModel user, String appointmentItemId) {

        try {
            if (user != null) {

                // Index of the first service whose id matches, or -1; with duplicate ids only the
                // first one is changed.
                final int itemIndex = IntStream.range(0, appointments.size())
                        .filter(i -> isItemIdAtIndexForTime(appointments, appointmentItemId, i))
                        .findFirst()
                        .orElse(-1);



                if (itemIndex != -1) {
                    //Check for function access priviliage here
                    int functionId = appointments.get(itemIndex).getRetentionType() == RetentionType.REQUEST ? FunctionAccessConst.MOVE_EDIT_REQUEST_APPOINTMENT : FunctionAccessConst.MODIFY_APPOINTMENT;
                    if (ruleBl.isFunctionAllowByUserId(user.getId(), functionId)) {
                        // onSelectDate does nothing; only a picked time leads to an update.
                        BsDateTimePicker picker = new BsDateTimePicker(childFragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {

                            @Override
                            public void onSelectDate(Date dateSelected) {

                            }

                            @Override
                            public void onSelectTime(Date timeSelected) {
                                doChangeAppointmentTime(itemIndex, appointments, timeSelected, user);
                            }
                        });

                        picker.showTimeNumberPad();
                    } else {


                        // Without the right, a password keypad is shown so that someone with the
                        // right can approve; cancel does nothing.
                        view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

                                        @Override
                                        public void onCancelClicked() {

                                        }

                                        @Override
                                        public void onOkClicked(String password) {
                                            try {
                                                //Check user function access using password
                                                if (ruleBl.isFunctionAllowByPassword(context, password, functionId)) {
                                                    BsDateTimePicker picker = new BsDateTimePicker(childFragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {

                                                        @Override
                                                        public void onSelectDate(Date dateSelected) {

                                                        }

                                                        @Override
                                                        public void onSelectTime(Date timeSelected) {
                                                            doChangeAppointmentTime(itemIndex, appointments, timeSelected, user);
                                                        }
                                                    });

                                                    picker.showTimeNumberPad();
                                                }


                                            } catch (Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }

                                        }
                                    });


                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Runs inside the TinyTask. Collects every service of the selected item's appointment, lets
     * AppointmentBl fill a combo that moves the item to updateToTime, and saves the combo only if
     * it holds adds or removes. The fourth argument is the user passed from
     * doChangeAppointmentTime. Returns TRUE whenever no exception is thrown.
     */
    private Boolean updateAppointmentTime( List allAppointments,int itemIndex, Date updateToTime, UserInfoBaseModel selectedTime) {

        // Services belonging to the same appointment as the selected item
        List matchedIndecies = (List) RetroStream.getStream(allAppointments)
                .filter(apm -> isSameAppointmentAsIndex(allAppointments, itemIndex, (AppointmentServiceModel) apm))
                .collect(Collectors.toList());



        JobCombo combo = new JobCombo();
        appointmentBl.updateAppointmentTime(combo,((AppointmentServiceModel)allAppointments.get(itemIndex)).getId(), matchedIndecies, updateToTime, selectedTime);
        // An empty combo means nothing changed, so no cache write or batch save is made.
        if (combo.getAddObjects().size() > 0 || combo.getRemoveObjects().size() > 0) {
            //make sure has action
            dbService.saveAppointmentToCache(combo);
            dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(),true);
        }
        return Boolean.TRUE;
    }

    /**
     * Starts a duration change for the service with appointmentItemId. It handles a null user, an
     * unknown id and a missing right the same way as changeAppointmentTime, but opens an integer
     * keypad whose text goes to doChangeDuration.
     */
    public final void changeDuration(UserInfoBaseModel user, List<AppointmentServiceModel> appointments, String appointmentItemId) {

        try {
            if (user != null) {
                final int itemIndex = IntStream.range(0, appointments.size())
                        .filter(i -> isItemIdAtIndexForDuration(appointments, appointmentItemId, i))
                        .findFirst()
                        .orElse(-1);

                if (itemIndex != -1) {

                    int functionId = appointments.get(itemIndex).getRetentionType() == RetentionType.REQUEST ? FunctionAccessConst.MOVE_EDIT_REQUEST_APPOINTMENT : FunctionAccessConst.MODIFY_APPOINTMENT;
                    if (ruleBl.isFunctionAllowByUserId(user.getId(), functionId)) {

                        DialogKeyPad keyPad = new DialogKeyPad(context, new DialogKeyPad.IDialogKeyPadCallback() {
                            @Override
                            public void onCancelClicked() {

                            }

                            @Override
                            public void onOkClicked(String keyValue) {
                                doChangeDuration(itemIndex, keyValue, appointments, user);
                            }
                        });
                        // The keypad is opened in INTEGER mode with a start value of 0.00; an
                        // entry of 0 is refused later by doChangeDuration.
                        keyPad.showDialog(KeyPadType.INTEGER, 0.00, "Duration", false);
                    } else {

                        view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    @Override
                                    public void onCancelClicked() {

                                    }

                                    @Override
                                    public void onOkClicked(String password) {
                                        try {
                                            // If the password lacks the right, nothing is shown; a
                                            // duration change made after a valid password is still
                                            // logged for the original user.
                                            if (ruleBl.isFunctionAllowByPassword(context, password, functionId)) {
                                                DialogKeyPad keyPad = new DialogKeyPad(context, new DialogKeyPad.IDialogKeyPadCallback() {
                                                    @Override
                                                    public void onCancelClicked() {

                                                    }

                                                    @Override
                                                    public void onOkClicked(String keyValue) {
                                                        doChangeDuration(itemIndex, keyValue, appointments, user);
                                                    }
                                                });
                                                keyPad.showDialog(KeyPadType.INTEGER, 0.00, "Duration", false);
                                            }
                                        } catch (Exception ex) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }

                                    }
                                });

                    }
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
            }
        } catch (Exception ex) {
            // Catches exceptions from the lookup and the permission check; failures inside the
            // later save task go to onFail instead.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
