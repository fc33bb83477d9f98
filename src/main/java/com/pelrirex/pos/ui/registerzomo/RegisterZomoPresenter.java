/*
 * Runs the phone registration flow for RegisterZomoFragment. It registers itself with the
 * dashboard presenter and receives its web service through injection. On attachView it stores the
 * view and calls reloadUi, which sets the starting step and tells the dashboard the screen is
 * ready. registerUser validates the displayed number, then sends the activation on a TinyTask
 * behind a progress dialog and reports success or failure back to the view.
 */
package com.pelrirex.pos.ui.registerzomo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class RegisterZomoPresenter extends PFTiPresenter {

    private final CallBackListener dashboardPresenter;
    private final Context context;
    private String userId;
    private String userName;
    private String password;

    public RegisterZomoPresenter(DashboardPresenter dashboardPresenter, Context context, String userId, String userName, String password) {
        // Links this presenter to the dashboard first; after that the dashboard is kept only
        // through the CallBackListener interface.
        dashboardPresenter.setRegisterZomoPresenter(this);

        this.dashboardPresenter = dashboardPresenter;
        this.context = context;

        this.userName = userName;
        this.password = password;
        this.userId = userId;

        // Must run before registerUser, since activateZomoRequest reads webApiBl.
        POSApplication.ServicesComponent.inject(this);
    }

    @Inject
    public WebApiBl webApiBl;

    private RegisterZomoView view;

    @Override
    public final void attachView(@NonNull TiView v) {
        // The view is stored before super.attachView and reloadUi because reloadUi calls
        // view.initialize.
        view = (RegisterZomoView) v;
        super.attachView(v);

        reloadUi(this.userId, this.userName, this.password);
    }

    public void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    /**
     * Returns true whenever sendActivateZomo returns, so a failure can only surface as an
     * exception, which reaches the onFail callback.
     */
    private Boolean activateZomoRequest(String tenderShow) throws Exception {
        this.webApiBl.sendActivateZomo(this.userId, tenderShow, this.password, POSApplication.POSApp.getEnvieAPIKey());

        return true;

    }

    public static Boolean registerTask(RegisterZomoPresenter presenter, String tenderShow) throws Exception {
        return presenter.activateZomoRequest(tenderShow);
    }

    public void reloadUi(String userId, String userName, String password) {
        this.userId = userId;
        this.userName = userName;
        this.password = password;

        this.view.initialize(userName);

        dashboardPresenter.showScreenReady(RegisterZomoFragment.TAG);
    }

    public enum RegisterScreen {
        QUESTION,
        ENTER_PHONE,
        DONE
    }

    public interface CallBackListener{
        void showDashboard();
        void showScreenReady(String screen);
    }

    public final void registerUser(final String tenderShow) {

        //check if it's empty
        if (TextUtils.isEmpty(tenderShow)) {
            // Empty text stops here, before any request is sent.
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t436));
            return;
        }

        //check length of the formatted phone number
        if (tenderShow.length() != 12) {
            // Reached when the text is not exactly 12 characters; since the fragment sends the
            // formatted label, the length counts the formatting characters too.
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t85));
            return;
        }

        //check if it's phone
        if (!Patterns.PHONE.matcher(tenderShow).matches()) {
            // Reached when Android's Patterns.PHONE rejects text that passed the length check; it
            // shows the same message as a bad length.
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t85));
            return;
        }

        // now it's good, send it.
        String phoneToSave = Utilities.formatPhoneNumberToSave(tenderShow);

        // TinyTask runs activateZomoRequest with phoneToSave, and getDialog supplies the progress
        // dialog. onFail passes the exception's message and stack trace to the view, and onSuccess
        // shows the done step with the saved-format number as the user name.
        TinyTask.perform(() -> activateZomoRequest(phoneToSave))
        .whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, context.getString(R.string.t435));
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

            @Override
            public void onSuccess(Boolean value) {
                view.showDone(phoneToSave, password);
            }
        })
        .go();
    }

}
