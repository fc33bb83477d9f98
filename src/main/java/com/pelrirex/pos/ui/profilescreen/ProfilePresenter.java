/*
 * Drives the profile screen. On attach it fills the view from the cached lookup profile and the
 * stored station info, then tells the dashboard the screen is ready. User actions arrive as calls
 * to connectPrinter, testPrint, connectSocket and pingTablet. Printer work is wrapped in DoPrinter
 * commands run through Invoker, while tablet work goes through the application's socket wrapper,
 * which reports back via connectionStatus and receiveInfo. Status text reaches the view through
 * printToUi and failures through showMessage.
 */
package com.pelrirex.pos.ui.profilescreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.SignatureDevice;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.sockets.ISocket;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.ConnectPrinterCmd;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.TestPrintCmd;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.UiUtilities;

public class ProfilePresenter extends PFTiPresenter<ProfileView> implements ISocket {

    /**
     * Declared as the callback interface, so the dashboard presenter passed in must implement
     * CallBackListener; it is used to go back to the dashboard and to announce readiness.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Set by attachView and read by every other method, so those methods need a view attached
     * first.
     */
    private ProfileView view;

    public ProfilePresenter(DashboardPresenter dashboardPresenter, Context context) {
        // Registers itself with the dashboard presenter before storing anything, then has its
        // injected fields filled by the services component.
        dashboardPresenter.setProfilePresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;

        //inject dependencies
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull ProfileView view) {
        // Stored before super and reloadUi because reloadUi reads this field.
        this.view = view;
        super.attachView(view);
        reloadUi();
    }

    @Override
    public final void detachView() {
        super.detachView();
    }

    public final void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    public final void connectPrinter() {
        try {
            // Exceptions from building or running the connect command are only printed, not shown
            // to the user.
            DoPrinter connectPrinterObject = new DoPrinter(view, context);
            Invoker.run(new ConnectPrinterCmd(connectPrinterObject));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void connectionStatus(boolean status) {
        try {
            if (status) {
                view.printToUi("Connected");
            } else {
                view.printToUi("Not Connected");
            }
        } catch (Exception ex) {
            // Failures while writing the status go to a message dialog together with the stack
            // trace.
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, ex.getStackTrace(), ex.getMessage());
        }
    }

    public final void connectSocket(String ipAddress) {
        try {
            // Null or empty addresses do nothing. The address appears only in the status text, and
            // startSocket receives this presenter so that connectionStatus gets the result.
            if (!TextUtils.isEmpty(ipAddress)) {
                view.printToUi(String.format("Connecting to %s. Please wait", ipAddress));
                POSApplication.POSApp.getSocketWrapper().startSocket(this);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public final void testPrint() {
        // Same command pattern as connectPrinter but without a catch, so failures reach the
        // caller.
        DoPrinter connectPrinterObject = new DoPrinter(view, context);
        Invoker.run(new TestPrintCmd(connectPrinterObject));
    }

    public final void pingTablet() {
        try {
            if (POSApplication.POSApp.getSocketWrapper().isSocketConnected()) {
                view.printToUi("Pinging tablet");
                // A TEST request with zero amounts and empty signature and email fields; the
                // tablet's answer comes back through receiveInfo.
                SignatureDto signatureDto = new SignatureDto();
                signatureDto.setSignatureAction(SignatureDto.SignatureAction.TEST);
                signatureDto.setReceiptOption(SignatureDto.ReceiptOption.NONE);
                signatureDto.setTip(0.0);
                signatureDto.setPaymentAmount(0.0);
                signatureDto.setSignature64("");
                signatureDto.setEmail("");
                String json = ModelHelper.modelToJson(signatureDto);
                POSApplication.POSApp.getSocketWrapper().sendMessage(this, json);
            } else {
                // Passes null for the stack trace because nothing failed.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Connection is not established yet. Please connect and try again");
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void receiveInfo(SignatureDto dto) {
        // Only TEST replies are handled; any other action is ignored here.
        if (dto.getSignatureAction().equals(SignatureDto.SignatureAction.TEST)) {
            view.printToUi("I hear you!!!");
        }
    }

    public void reloadUi() {
        view.initialize(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIsStationPrinter());
        StationInfo stationInfo = LocalStorage.getStationInfo(context);
        view.showData(stationInfo);
        view.showReceiptPrinter(String.valueOf(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand()),
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIpAddress());
        // With no signature device configured, the tablet address is shown blank; otherwise it is
        // read from the lookup profile using the context.
        if(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getSignatureDevice()
                .equals(SignatureDevice.NONE)){
            view.showSignatureTabletInfo(NetworkUtil.getLocalIp(), "");
        } else {
            view.showSignatureTabletInfo(NetworkUtil.getLocalIp(), POSApplication.lookupWrapper.getLookUpProfile().getSignatureTabletIp(context));
        }
        // Announced last, after every part of the view has been filled.
        dashboardPresenter.showScreenReady("ProfileFragment");
    }

    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String screenName);
    }
}
