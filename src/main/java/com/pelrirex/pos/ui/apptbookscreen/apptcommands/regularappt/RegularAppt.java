/*
 * Drives editing, viewing and unlocking of appointment services on the booking screen, and reports
 * outcomes through ApptBookScreenView. Each public entry first finds its target in the day's list
 * of AppointmentServiceModel items. editAppointment and showApptItemDetails filter with
 * ApptServiceFilter, while unlockAppt scans indices. An edit passes a permission check on the
 * default user or, failing that, a password typed on the keypad. It then hands a RegularApptTask
 * to TinyTask and opens the make-appointment fragment on success. Static helpers expose the lock
 * call, the id matchers, the context and the view to code outside the instance, as
 * UnlockApptCallback uses them.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.ApptServiceFilter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RegularAppt {
    private final ApptBookScreenView view;
    private final Context context;

    /**
     * Both fields are filled inside inject() and are null until the constructor has run it.
     * UnlockApptCallback reads them directly.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DBService dbService;

    public RegularAppt(ApptBookScreenView view, Context context) {
        this.view = view;
        this.context = context;

        // Must run in the constructor: editAppointment and the unlock callback use ruleBl and
        // dbService without null checks.
        inject();
    }

    private void inject() {
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Locks the appointment in the database and returns TRUE. A failure in dbService propagates as
     * an exception, so a caller sees either TRUE or a throw, never FALSE.
     */
    public static Boolean lockAppointment(RegularAppt appt, String appointmentId) {
        return appt.lambdaLockAppointment(appointmentId);
    }

    public static boolean matchesAppointmentId(String id, AppointmentServiceModel model) {
        return lambdaEditAppointment(id, model);
    }

    public static boolean matchesApptItemId(String id, AppointmentServiceModel model) {
        return lambdaShowApptItemDetails(id, model);
    }

    /**
     * Compares the id of the list element at index with id. The raw list's element must be an
     * AppointmentServiceModel and index must be in range, otherwise ClassCastException or
     * IndexOutOfBoundsException is thrown.
     */
    public static boolean hasIdAt(List list, String id, int index) {
        return lambdaUnlockAppt(list, id, index);
    }

    public static Context getContext(RegularAppt appt) {
        return appt.context;
    }

    public static ApptBookScreenView getView(RegularAppt appt) {
        return appt.view;
    }

    private Boolean lambdaLockAppointment(String appointmentId) {
        dbService.lockAppointment(appointmentId);
        return Boolean.TRUE;
    }

    /**
     * Both matchers compare getId(), the service item's own id. They do not use
     * getAppointmentId(), which editAppointment and unlockAppt pass on after the match.
     */
    private static boolean lambdaEditAppointment(String id, AppointmentServiceModel model) {
        return model.getId().equals(id);
    }

    private static boolean lambdaShowApptItemDetails(String id, AppointmentServiceModel model) {
        return model.getId().equals(id);
    }

    private static boolean lambdaUnlockAppt(List list, String id, int index) {
        return ((AppointmentServiceModel) list.get(index)).getId().equals(id);
    }

    public final void editAppointment(final UserInfoBaseModel defaultApptDto,
                                      final List<AppointmentServiceModel> todayAppointmentServices,
                                      String appointmentServiceId, final String userId,
                                      final boolean isViewPhoneEmail, final boolean isAutoCheckOnlineConfirm) {
        try {
            if (defaultApptDto != null) {
                // Finds the service item by its own id with filter case 3, and the first match
                // drives the rest. An empty result ends the method with no message.
                final List<AppointmentServiceModel> apptList = RetroStream
                        .getStream(todayAppointmentServices)
                        .filter(new ApptServiceFilter(appointmentServiceId, 3))
                        .collect(Collectors.toList());

                if (apptList.size() > 0) {
                    // Only appointments still in NEW status may be edited. Any other status shows
                    // message t43.
                    if (apptList.get(0).getAppointmentStatus().equals(AppointmentStatus.NEW)) {
                        // java.util.Date reads getAppointmentDateNum as milliseconds since the
                        // epoch.
                        final Date apptDate = new Date(apptList.get(0).getAppointmentDateNum());

                        // if employee has permission to edit appointment
                        if (ruleBl.isFunctionAllowByUserId(defaultApptDto.getId(),
                                FunctionAccessConst.MODIFY_APPOINTMENT)) {
                            doEditAppointment(
                                    apptList.get(0).getAppointmentId(), apptDate, userId, isViewPhoneEmail,
                                    isAutoCheckOnlineConfirm);
                        } else {
                            view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true,
                                    new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                        @Override
                                        public void onCancelClicked() {

                                        }

                                        @Override
                                        public void onOkClicked(final String inputPassword) {
                                            try {
                                                // A rejected password shows nothing. Exceptions
                                                // thrown during the check or while starting the edit
                                                // appear in an error dialog instead of escaping the
                                                // keypad callback.
                                                if (ruleBl.isFunctionAllowByPassword(context,
                                                        inputPassword,
                                                        FunctionAccessConst.MODIFY_APPOINTMENT)) {
                                                    // Passes the parent appointment id, not the service
                                                    // item id that the filter matched.
                                                    startEditAppointment(RegularAppt.this,
                                                            apptList.get(0).getAppointmentId(),
                                                            userId, apptDate, isViewPhoneEmail, isAutoCheckOnlineConfirm);
                                                }
                                            } catch (Exception e) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                                        e.getStackTrace(), e.getMessage());
                                            }
                                        }
                                    });
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                context.getString(R.string.t43));
                    }
                }
            } else {
                // Without a default user no permission can be checked, so editing is refused with
                // message t29.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                        context.getString(R.string.t29));
            }
        } catch (Exception e) {
            // Catches anything thrown while searching or checking, such as a null appointment
            // status, and shows it as an error.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
     Click to see appointment details within the detail view.
     */

    public final void showApptItemDetails(AppointmentInfoPresenter presenter,
                                          List<AppointmentServiceModel> todayAppointmentServices, String apptItemId,
                                          boolean isViewPhoneEmail) {
        try {
            // Case 2 matches the item's own id. When nothing matches, the method does nothing.
            final List<AppointmentServiceModel> apptItem = RetroStream.getStream(todayAppointmentServices)
                    .filter(new ApptServiceFilter(apptItemId, 2))
                    .collect(Collectors.toList());

            if (apptItem.size() > 0) {
                // The presenter gets the whole day's list as well as the chosen item. The view
                // then shows a tooltip built from the same item.
                presenter.showApptData(todayAppointmentServices, apptItem.get(0), isViewPhoneEmail);
                view.showToolTip(makeToolTip(apptItem.get(0), isViewPhoneEmail));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void unlockAppt(final String apptId, final List<AppointmentServiceModel> todayAppointmentServices) {
        try {
            // Scans indices rather than items so the position can be read back. findFirst gives
            // the lowest matching index, and -1 stands for no match, in which case no keypad is
            // shown.
            final int foundIndex = IntStream.range(0, todayAppointmentServices.size())
                    .filter(new RegularApptTask(todayAppointmentServices, apptId, 2))
                    .findFirst().orElse(-1);

            if (foundIndex != -1) {

                // The keypad callback receives the parent appointment id of the matched service
                // item, and that id is what gets unlocked.
                final String selectedApptId = todayAppointmentServices.get(foundIndex).getAppointmentId();
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true,
                        new UnlockApptCallback(this, selectedApptId));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
     edit selected appointment
     */
    public static void startEditAppointment(RegularAppt appt, String appointmentId, String userId, Date apptDate, boolean isViewPhoneEmail, boolean isAutoCheckOnlineConfirm) {
        // Static entry so the anonymous keypad callback in editAppointment can start the same edit
        // as the direct path. The date and user id come in the opposite order to
        // doEditAppointment's parameters.
        appt.doEditAppointment(appointmentId, apptDate, userId, isViewPhoneEmail, isAutoCheckOnlineConfirm);
    }

    /**
     * Edit appointment and call view to start this process
     *
     * @param appointmentId id of appointment
     * @param apptDate      date for appt
     */
    private void doEditAppointment(final String appointmentId,
                                   final Date apptDate, final String userId, boolean isViewPhoneEmail, boolean isAutoCheckOnlineConfirm) {
        // Builds RegularApptTask with case 1 for this appointment and hands it to TinyTask with a
        // dialog showing text t33. The chain ends with go(), and the outcome is reported to onFail
        // or onSuccess below.
        TinyTask.perform(new RegularApptTask(this, appointmentId, 1))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t33));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A message containing GlobalConst.LOCK_ON_STATION is shown as a plain
                        // message without a stack trace. Any other failure, including one with no
                        // message, is shown as an error.
                        if (e.getMessage() != null) {
                            if (e.getMessage().contains(GlobalConst.LOCK_ON_STATION)) {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                        e.getStackTrace(), e.getMessage());
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                    e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The company settings at lookup index 0 decide whether the new
                        // appointment UI is used, for both the fragment and the tool bar. The
                        // settings are read again for each of the three values.
                        view.loadMakeAppointmentFragment(appointmentId, userId, apptDate, isViewPhoneEmail,
                                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                                        .getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                                isAutoCheckOnlineConfirm);
                        view.showToolBar(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                                .getCompanySalon().getApptSetting().getIsUseApptNewUi(),
                                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                                        .getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                    }
                }).go();
    }

    /*
     * Make Tool tip to show appointment info.
     */
    private String makeToolTip(AppointmentServiceModel appointment, boolean isViewPhoneEmail) {
        // Builds six lines, each ending in a newline: item name, customer name, phone, retention,
        // kit and notes.
        String appointmentToolTipInfo = String.format("%s\n", appointment.getItemName());
        // A groupApptColor of 0 gives the customer name alone. Any other value appends the c170
        // text in parentheses, as "<name> (<c170 text>)".
        if (appointment.getGroupApptColor() == 0) {
            // Each new Object[] is spread by String.format's varargs, so "%s\n" just appends the
            // inner string plus a newline.
            appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                    "%s\n", new Object[]{
                            String.format("%s", Utilities
                                    .showCustomerNameOption(appointment.getCustomerInfo().getFirstName(),
                                            appointment.getCustomerInfo().getLastName()))

                    });
        } else {
            appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                    "%s\n", new Object[]{
                            String.format("%s (%s)", Utilities
                                            .showCustomerNameOption(appointment.getCustomerInfo().getFirstName(),
                                                    appointment.getCustomerInfo().getLastName()),
                                    context.getString(R.string.c170))

                    });
        }
        appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                "%s\n", new Object[]{

                        String.format("Phone: %s", Utilities.showPhoneNumberOption(appointment.getCustomerInfo().getPhone(), isViewPhoneEmail))

                });

        appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                "%s\n", new Object[]{
                        String.format("Retention: %s", EnumConverter.getRetentionString(appointment.getRetentionType()))

                });
        // String.format prints a null kit name or a null note as the text null.
        appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                "%s\n", new Object[]{
                        String.format("Kit: %s", appointment.getKitName())
                });
        appointmentToolTipInfo = appointmentToolTipInfo + String.format(
                "%s\n", new Object[]{
                        String.format("Notes: %s", appointment.getNotes())
                });

        return appointmentToolTipInfo;
    }
}
