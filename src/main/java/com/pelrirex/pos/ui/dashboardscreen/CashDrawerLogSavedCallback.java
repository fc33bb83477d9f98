/*
 * Receives the outcome of the background activity-log save started by CashDrawerPasswordCallback.
 * Success does nothing, and a failure is shown on the dashboard view as an error with its stack
 * trace and message.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

class CashDrawerLogSavedCallback implements IDoThis<Boolean> {
    public final CashDrawerPasswordCallback parent;

    public CashDrawerLogSavedCallback(CashDrawerPasswordCallback cashDrawerPasswordCallback) {
        this.parent = cashDrawerPasswordCallback;
    }

    /**
     * Nothing is needed on success, because the drawer was opened before the save task started.
     */
    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFail(Exception ex) {
        // Reaches the view through the parent's presenter, the same route
        // CashDrawerPasswordCallback uses for its own errors.
        DashboardPresenter.getDashboardView(parent.presenter).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public GifDialog getDialog() {
        return null;
    }
}
