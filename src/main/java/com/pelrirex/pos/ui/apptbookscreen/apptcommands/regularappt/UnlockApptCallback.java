/*
 * Handles the password entered to force-unlock an appointment. onOkClicked checks it against
 * FORCE_UNLOCK_TICKET and, when allowed, hands RegularApptTask case 0 to TinyTask. The result is
 * reported through the owning RegularAppt's view. unlockAppointment performs the database unlock,
 * naming the station taken from this device's profile.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class UnlockApptCallback
        implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {

    /**
     * Parent appointment id picked by RegularAppt.unlockAppt. It stays fixed for the life of the
     * callback.
     */
    public final String appointmentId;
    public final RegularAppt appt;

    public UnlockApptCallback(final RegularAppt regularAppt, final String str) {
        this.appt = regularAppt;
        this.appointmentId = str;
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onOkClicked(final String s) {
        try {
            // A refused password shows nothing. An exception from the check or from starting the
            // task is shown as an error.
            if (appt.ruleBl.isFunctionAllowByPassword(
                    RegularAppt.getContext(appt), s, FunctionAccessConst.FORCE_UNLOCK_TICKET)) {
                TinyTask.perform(new RegularApptTask(this, appointmentId, 0)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        // Returns no dialog, unlike the edit path in RegularAppt, which supplies
                        // one.
                        return null;
                    }

                    @Override
                    public void onFail(Exception e) {
                        RegularAppt.getView(appt).showMessage(
                                UiUtilities.DialogTitleType.ERROR,
                                e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Success shows message t44 as a plain message.
                        RegularAppt.getView(appt).showMessage(
                                UiUtilities.DialogTitleType.MESSAGE, null,
                                RegularAppt.getContext(appt).getString(R.string.t44));

                    }
                }).go();

            }
        } catch (Exception e) {
            RegularAppt.getView(appt).showMessage(UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(), e.getMessage());
        }
    }

    public static Boolean unlockAppointment(
            final UnlockApptCallback callback, final String str) {
        return callback.lambdaUnlockAppointment(str);
    }

    private Boolean lambdaUnlockAppointment(final String str) {

        // Sends the id together with this device's station number from the lookup profile. Any
        // failure propagates, so the result is either TRUE or an exception.
        appt.dbService.unLockAppointment(str, POSApplication
                .lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

        return Boolean.TRUE;
    }
}
