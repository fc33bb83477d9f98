package com.pelrirex.pos.ui.paxsetup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TestTerminalFunctionCmd;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.UiUtilities;

import javax.inject.Inject;


/**
 * Presenter for the PAX terminal setup screen. Terminal procedures run through TerminalFunctions;
 * the terminal settings saved in this device's profile are shown beside their results.
 */
public class PaxSetupPresenter extends PFTiPresenter<PaxSetupView> {
    @Inject
    public ThermalShowBl thermalShowBl;
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private PaxSetupView view;
    private TerminalFunctions terminalFunctions;

    public PaxSetupPresenter(DashboardPresenter dashboardPresenter, Context context) {
        // The dashboard holds this presenter from construction on.
        dashboardPresenter.setPaxSetupPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull PaxSetupView tiView) {
        view = tiView;
        super.onAttachView(view);
        // One TerminalFunctions serves every procedure, so it keeps the last procedure it issued.
        terminalFunctions = new TerminalFunctions(view, this, context);
        getProfileSettings();
        dashboardPresenter.showScreenReady(PaxSetupFragment.TAG);
    }

    public void runTerminalTest(TerminalFunctions.TerminalProc terminalProc, FragmentManager fragmentManager) {
        Invoker.run(new TestTerminalFunctionCmd(terminalFunctions, terminalProc, fragmentManager));
    }

    /**
     * Shows this device's IP address and the PAX terminal settings stored in its profile.
     */
    public void getProfileSettings() {
        try {
            TerminalPaxBaseModel terminalPax = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile()
                    .getCreditCardOption().getTerminalPax();
            view.showProfileSettings(thermalShowBl.getPaxSetting(NetworkUtil.getLocalIp(), terminalPax));
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Clears the status log and the terminal info, then shows the profile settings again.
     */
    public void resetUi() {
        view.clear();
        getProfileSettings();
    }

    public void reloadUi() {
        resetUi();
        dashboardPresenter.showScreenReady(PaxSetupFragment.TAG);
    }

    public final void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    public interface CallBackListener {
        void showScreenReady(String screenName);

        void showDashboard();
    }
}
