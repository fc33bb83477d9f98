package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Completion handler for the activity-log save. Success is ignored, and only failures reach the
 * user as an error dialog.
 */
class DashboardPresenter$6$1 implements IDoThis<Boolean> {
    public final DashboardPresenter$6 parent;

    public DashboardPresenter$6$1(DashboardPresenter$6 dashboardPresenter$6) {
        this.parent = dashboardPresenter$6;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFail(Exception ex) {
        DashboardPresenter.getDashboardView(parent.presenter).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public GifDialog getDialog() {
        // No GIF dialog is supplied for this task.
        return null;
    }
}
