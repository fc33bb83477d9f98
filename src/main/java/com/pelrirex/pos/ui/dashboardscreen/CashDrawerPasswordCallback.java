/*
 * Handles the password keypad for opening the cash drawer. A password that passes the CASH_DRAWER
 * check opens the drawer. If the first company's salon settings enforce manual-drawer logging and
 * the password matches an employee, one activity log entry is built and saved on a background task
 * through CallbackWithList, whose execute() comes back to saveBatch. A rejected password shows a
 * message, and any exception is shown as an error on the dashboard view.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

class CashDrawerPasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {
    public final DashboardPresenter presenter;

    public CashDrawerPasswordCallback(DashboardPresenter dashboardPresenter) {
        this.presenter = dashboardPresenter;
    }

    // Entry point used by the background task that stores the activity log
    public static Boolean saveBatch(CashDrawerPasswordCallback callback, List list) {
        // Static bridge so CallbackWithList, in another file, can reach the private persistBatch.
        return callback.persistBatch(list);
    }

    @Override
    public void onOkClicked(String password) {
        try {
            // Access is checked against the typed password for the CASH_DRAWER function, not
            // against any stored session.
            if (presenter.ruleBl.isFunctionAllowByPassword(DashboardPresenter.getAppContext(presenter), password, FunctionAccessConst.CASH_DRAWER)) {
                // The drawer opens before any logging, so a later exception while building or
                // queueing the log does not undo the opening.
                POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());

                // Only the first company model is read. An empty company list throws
                // IndexOutOfBoundsException here, which the catch below shows as an error.
                if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getEnforceLogonSetting().getIsManualCashDrawer()) {
                    // When the password matches no employee, no log is written, even though the
                    // drawer has already opened.
                    UserInfoBaseModel item = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                    if (item != null) {

                        // The entry is stamped with the business date of the first business-day
                        // model, and the other arguments are an empty string, 0 and the note From
                        // Dashboard.
                        ActivityLogModel activityLog = presenter.logBl.createActivityLog(ActivityLogAction.MANUAL_CASH_DRAWER, ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(), "", 0, item, "From Dashboard");
                        ArrayList<ActivityLogModel> logs = new ArrayList<>();
                        logs.add(activityLog);
                        // The single entry is wrapped in a list for the batch save. Failures are
                        // shown by CashDrawerLogSavedCallback.
                        TinyTask.perform(new CallbackWithList(this, logs)).whenDone(new CashDrawerLogSavedCallback(this)).go();

                    }
                }

            } else {
                // A password without CASH_DRAWER access gets a plain message rather than an error,
                // and the drawer stays shut.
                DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DashboardPresenter.getAppContext(presenter).getString(R.string.t334));
            }

        } catch (Exception ex) {
            DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Returns true whenever saveBatchAsync returns without throwing. An exception thrown here
     * propagates out of CallbackWithList.execute() on the background task.
     */
    private Boolean persistBatch(List<Object> activityLogList) {
        presenter.dbService.saveBatchAsync(activityLogList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    @Override
    public void onCancelClicked() {
    }
}
