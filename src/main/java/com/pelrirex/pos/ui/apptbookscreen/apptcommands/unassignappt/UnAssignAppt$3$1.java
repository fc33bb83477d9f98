package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler for the background batch save after an assignment. No progress dialog is
 * shown, because getDialog returns null.
 */
class UnAssignAppt$3$1 implements IDoThis<Boolean> {
    public final UnAssignAppt$3 owner;

    public UnAssignAppt$3$1(final UnAssignAppt$3 this$0) {
        super();

        this.owner = this$0;
    }

    @Override
    public GifDialog getDialog() { return null; }

    @Override
    public void onFail(final Exception exception) {
        // A GlobalConst.LOCK_ON_STATION message is shown plainly. Every other failure is shown as
        // an error with its stack trace.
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

    @Override
    public final void onSuccess(final Boolean bool) {
        // On true, reloads the book and the unassigned list for the owner's date, then clears the
        // selected appointment data. On false, shows t42 and refreshes nothing.
        if (bool) {
            UnAssignAppt.getApptBookScreenPresenter(this.owner.self).refreshAppointments();
            UnAssignAppt.getApptBookScreenPresenter(this.owner.self).refreshUnAssignAppointments(this.owner.date);
            UnAssignAppt.getApptBookScreenPresenter(this.owner.self).clearApptData();
        } else {
            UnAssignAppt.getView(this.owner.self).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, UnAssignAppt.getContext(this.owner.self).getString(R.string.t42));
        }
    }
}
