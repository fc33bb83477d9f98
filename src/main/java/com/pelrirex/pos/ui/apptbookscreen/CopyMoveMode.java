package com.pelrirex.pos.ui.apptbookscreen;

import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoPresenter;

/**
 * This is where you will handle when a user clicks the Copy/Move mode
 * buttons.
 */
class CopyMoveMode {
    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    /**
     * May be null; then only the book view's buttons are toggled.
     */
    private AppointmentInfoPresenter appointmentInfoPresenter;

    /**
     * Copy and move exclude each other: turning one on turns the other off.
     */
    private boolean isCopyModeOn;
    private boolean isMoveModeOn;

    public CopyMoveMode(final ApptBookScreenView view, final ApptBookScreenPresenter apptBookScreenPresenter,
                        final AppointmentInfoPresenter appointmentInfoPresenter) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.appointmentInfoPresenter = appointmentInfoPresenter;
    }

    public final boolean isCopyModeOn() { return isCopyModeOn; }

    public final boolean isMoveModeOn() { return isMoveModeOn; }

    public final void setAppointmentInfoPresenter(final AppointmentInfoPresenter appointmentInfoPresenter) {
        this.appointmentInfoPresenter = appointmentInfoPresenter;
    }

    public final void setCopyModeOn(final boolean copyModeOn) {
        isCopyModeOn = copyModeOn;

        // Runs on every change, including switching a mode off, so the presenter's copy parameters
        // are cleared before the buttons update.
        apptBookScreenPresenter.onClearCopyAppointmentParm();

        // Turning copy off leaves move as it was.
        if (isCopyModeOn) {
            isMoveModeOn = false;
        }

        // toggle copy_move buttons in calendar page
        view.toggleCopyMoveButton(isCopyModeOn, isMoveModeOn);

        // toggle copy_move buttons in info screen
        if (appointmentInfoPresenter != null) {
            appointmentInfoPresenter.toggleCopyMoveButton(isCopyModeOn, isMoveModeOn);
        }
    }

    public final void setMoveModeOn(final boolean moveModeOn) {
        isMoveModeOn = moveModeOn;

        apptBookScreenPresenter.onClearCopyAppointmentParm();

        if (isMoveModeOn) {
            isCopyModeOn = false;
        }

        // toggle copy_move buttons in calendar page
        view.toggleCopyMoveButton(isCopyModeOn, isMoveModeOn);

        // toggle copy_move buttons in info screen
        if (appointmentInfoPresenter != null) {
            appointmentInfoPresenter.toggleCopyMoveButton(isCopyModeOn, isMoveModeOn);
        }
    }

    /**
     * Unlike the setters, this does not clear the presenter's copy parameters.
     */
    public final void clearCopyMoveModes() {
        isCopyModeOn = false;
        isMoveModeOn = false;

        // toggle copy_move buttons in calendar page
        view.toggleCopyMoveButton(false, false);

        // toggle copy_move buttons in info screen
        if (appointmentInfoPresenter != null) {
            appointmentInfoPresenter.toggleCopyMoveButton(false, false);
        }
    }
}
