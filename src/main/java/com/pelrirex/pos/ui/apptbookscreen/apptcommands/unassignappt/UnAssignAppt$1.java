package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler for the lock started by lockAppointmentAndReopen. A progress dialog shows
 * while the task runs.
 */
class UnAssignAppt$1 implements IDoThis<Boolean> {
    public final UnAssignAppt self;
    public final String appointmentId;
    public final String userId;
    public final boolean reloadFragment;

    public UnAssignAppt$1(final UnAssignAppt this$0, final String appointmentId, final String userId, final boolean reloadFragment) {
        super();

        this.self = this$0;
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
        // A message containing GlobalConst.LOCK_ON_STATION is shown as a plain message without a
        // stack trace. Any other failure, including one with a null message, is shown as an error
        // with its stack trace.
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

    @Override
    public final void onSuccess(final Boolean bool) {
        // Opens the screen at the current time, not at the appointment's own date. Both UI
        // settings come from the company entry at index 0.
        UnAssignAppt.getView(this.self).loadMakeAppointmentFragment(this.appointmentId, this.userId, DateUtils.now(), reloadFragment, ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getApptSetting().getIsUseApptNewUi(), false);
        UnAssignAppt.getView(this.self).showToolBar(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getApptSetting().getIsUseApptNewUi(), ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
    }
}
