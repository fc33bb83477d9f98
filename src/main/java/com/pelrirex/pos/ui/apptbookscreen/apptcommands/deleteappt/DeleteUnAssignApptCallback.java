/*
 * The OK answer can take two paths: direct deletion when the user holds the right, or deletion
 * deferred until a password keypad returns. Every failure is shown through the DeleteAppt view as
 * an error message. The keypad answer arrives after onOkClicked has returned, so the outer try
 * does not cover it and it carries its own.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;

/**
 * Answer to the delete confirmation for an unassigned appointment. On OK the user's right to
 * delete appointments is checked, or a password granting it is asked for, before the appointment
 * is deleted; success refreshes the unassigned list for currentDate.
 */
class DeleteUnAssignApptCallback implements BsMessage.IBsMessageCallback {
    /**
     * Owner object: its ruleBl, view and context are used on every path, and it is passed back as
     * the first argument of deleteAppointmentFor.
     */
    private final DeleteAppt deleteAppt;
    /**
     * The user asking to delete. When it is null, OK shows the t29 message and deletes nothing.
     */
    private final UserInfoBaseModel userInfoBaseModel;
    private final String appointmentId;
    private final Date currentDate;

    DeleteUnAssignApptCallback(DeleteAppt deleteAppt, UserInfoBaseModel userInfoBaseModel, String appointmentId, Date currentDate) {
        this.deleteAppt = deleteAppt;
        this.userInfoBaseModel = userInfoBaseModel;
        this.appointmentId = appointmentId;
        this.currentDate = currentDate;
    }

    @Override
    public void onOkClicked() {
        try {
            if (userInfoBaseModel != null) {
                if (deleteAppt.ruleBl.isFunctionAllowByUserId(userInfoBaseModel.getId(), FunctionAccessConst.DELETE_APPOINTMENT)) {
                    DeleteAppt.deleteAppointmentFor(deleteAppt, appointmentId, false, currentDate, userInfoBaseModel);
                } else {
                    // The keypad opens with 0.0 and the title "Password". Whether the typed
                    // password grants DELETE_APPOINTMENT is checked only inside the callback.
                    DeleteAppt.getView(deleteAppt).showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onOkClicked(String password) {
                            try {
                                if (deleteAppt.ruleBl.isFunctionAllowByPassword(DeleteAppt.getContext(deleteAppt), password, FunctionAccessConst.DELETE_APPOINTMENT)) {
                                    // The delete still passes userInfoBaseModel, not the owner of
                                    // the password. A password without the right returns silently,
                                    // with no message and no delete.
                                    DeleteAppt.deleteAppointmentFor(deleteAppt, appointmentId, false, currentDate, userInfoBaseModel);
                                }
                            } catch (Exception ex) {
                                // This runs later, on the keypad's OK, so the outer catch cannot
                                // reach it.
                                DeleteAppt.getView(deleteAppt).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });
                }
            } else {
                DeleteAppt.getView(deleteAppt).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DeleteAppt.getContext(deleteAppt).getString(R.string.t29));
            }
        } catch (Exception e) {
            // Catches failures in the user-id rule check, in opening the keypad, or in the direct
            // delete.
            DeleteAppt.getView(deleteAppt).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Cancel leaves the appointment untouched.
     */
    @Override
    public void onCancelClicked() {
    }
}
