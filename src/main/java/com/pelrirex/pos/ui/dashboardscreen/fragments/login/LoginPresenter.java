/*
 * Activates this POS station against a server chosen from its activation code, signs in to
 * Firebase with the credentials the server returns, and stores the resulting station settings
 * before handing control to the dashboard. On attach it either reuses a stored activation code or
 * asks the view for one. Activation first checks connectivity, then runs the server call and
 * sign-ins as a TinyTask and processes their results in onSuccess. Application-wide state lives in
 * POSApplication.POSApp and LocalStorage, which these methods both read and overwrite. Every error
 * path shows a dialog whose OK and cancel both close the app through the callback listener.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;
import com.pelrirex.pos.InternetCheck;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.api.LoginAuthWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsChange;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.FirestoreManager;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Needed for the raw List built in activateDeviceAndSignIn and handed back as List<Object>.
 */
@SuppressWarnings("unchecked")
public class LoginPresenter extends PFTiPresenter<LoginView> {

    /**
     * Implemented by the dashboard presenter passed to the constructor: startApp continues after a
     * successful activation and closeApp ends it. Every call in this class passes false for
     * fromOptionList.
     */
    public interface CallBackListener {
        void startApp(boolean isFirstUid, boolean isReactivate, boolean isDownloadFiles, boolean isEscape, String code);

        void closeApp(boolean fromOptionList);
    }

    /**
     * Typed as the callback interface, so this class reaches the dashboard only through startApp
     * and closeApp.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;

    /**
     * Set by injection inside activateDeviceAndSignIn after the services for the chosen server are
     * initialized, so it is only filled once an activation attempt has run.
     */
    @Inject
    public WebApiBl webApiBl;

    private LoginView view;

    /**
     * Written by getCodeToActivate and read by reactivateStation, so they carry the mode of the
     * last prompt into the activation the user then submits; isDownloadFiles stays false until the
     * first prompt and is true after it.
     */
    private boolean isSupportActivation, isDownloadFiles;

    public LoginPresenter(DashboardPresenter dashPresenter, Context context) {
        this.dashboardPresenter = dashPresenter;
        this.context = context;
    }

    /**
     * Stores the view before calling super and before connectServer, because connectServer may
     * reach getCodeToActivate, which calls this.view.
     */
    @Override
    public final void onAttachView(@NonNull LoginView view) {
        this.view = view;
        super.onAttachView(this.view);
        this.view.initialize();

        connectServer();
    }

    /**
     * A stored activation code starts an automatic activation with every flag false and an empty
     * device id, keeping the stored device prefix; without a stored code the user is asked for one
     * in normal mode.
     */
    private void connectServer() {
        StationInfo stationInfo = LocalStorage.getStationInfo(context);
        if (!TextUtils.isEmpty(stationInfo.getActivationCode())) {
            POSApplication.POSApp.setDeviceIdPrefix(stationInfo.getDevicePrefix());
            POSApplication.POSApp.setDeviceId("");
            activateStation(stationInfo.getActivationCode(), false, false, false, false);
        } else {
            getCodeToActivate(false);
        }
    }

    /**
     * Sets the two mode fields before asking the view, so reactivateStation sees them when the
     * view hands back the entered code.
     */
    private void getCodeToActivate(boolean isSupport) {
        this.isSupportActivation = isSupport;
        this.isDownloadFiles = true;
        this.view.getCodeToActivate(isSupport);
    }

    /**
     * The connectivity result arrives in a callback, so this returns before activation is
     * attempted; all flags pass unchanged to onInternetChecked.
     */
    private void activateStation(String activationCode, boolean isSupport, boolean isReactivate, boolean isDownloadFiles, boolean isEscape) {
        new InternetCheck(POSApplication.POSApp.getIsPingTool(),
                status -> onInternetChecked(activationCode, isSupport, isReactivate, isDownloadFiles, isEscape, status));
    }

    public final void exitApp() {
        dashboardPresenter.closeApp(false);
    }

    /**
     * Without connectivity it shows a message and closes the app. With connectivity it runs
     * activateDeviceAndSignIn in a TinyTask and branches on the returned list, which holds two
     * entries after a successful server call and one after a refused one.
     */
    private void onInternetChecked(String activationCode, boolean isSupport, boolean isReactivate, boolean isDownloadFiles, boolean isEscape, Boolean status) {

        if (status) {

            TinyTask.perform(() -> activateDeviceAndSignIn(activationCode, isSupport))
                    .whenDone(new IDoThis<List<Object>>() {
                        @Override
                        public GifDialog getDialog() {
                            // Dialog shown while the task runs.
                            return AsyncDialog.createLoginDialog(context, Utilities.getString(R.string.t19));
                        }

                        @Override
                        public void onFail(Exception error) {

                            // Appends the upper-cased server type to the error text, so a failure
                            // on the qa server reads like "message (QA)".
                            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                    String.format("%s (%s)", error.getMessage(), POSApplication.POSApp.getServerType().toUpperCase()),
                                    context, false, true, new BsMessage.IBsMessageCallback() {
                                        @Override
                                        public void onOkClicked() {
                                            dashboardPresenter.closeApp(false);
                                        }

                                        @Override
                                        public void onCancelClicked() {
                                            dashboardPresenter.closeApp(false);
                                        }
                                    });
                        }

                        @Override
                        public void onSuccess(List<Object> response) {

                            boolean allowActivation = false;

                            // Two entries mean the server accepted the code: the response, then
                            // the result of the Firestore sign-in, which may be null.
                            if (response.size() == 2) {
                                RestResponseObject callResponseApiDto = (RestResponseObject) response.get(0);
                                FirebaseUser user = (FirebaseUser) response.get(1);

                                // A normal, non-test code clears the device id and always
                                // proceeds; a support or test code proceeds only if the server
                                // returned a device id, which then becomes the app's device id.
                                if (!isSupport && !LocalStorage.isTestCode(activationCode)) {
                                    POSApplication.POSApp.setDeviceId("");
                                    allowActivation = true;
                                } else {
                                    if (TextUtils.isEmpty(((LoginAuthWebApiDto) callResponseApiDto.data).deviceId)) {
                                        UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                                context.getString(R.string.t433),
                                                context, false, true, new BsMessage.IBsMessageCallback() {
                                                    @Override
                                                    public void onOkClicked() {
                                                        dashboardPresenter.closeApp(false);
                                                    }

                                                    @Override
                                                    public void onCancelClicked() {
                                                        dashboardPresenter.closeApp(false);
                                                    }
                                                });
                                    } else {
                                        allowActivation = true;
                                        POSApplication.POSApp.setDeviceId(((LoginAuthWebApiDto) callResponseApiDto.data).deviceId);
                                    }
                                }

                                if (allowActivation) {
                                    // Only responses flagged isNewVersion are accepted; any other
                                    // gets a message and the app closes.
                                    if (((LoginAuthWebApiDto) callResponseApiDto.data).isNewVersion) {

                                        POSApplication.POSApp.setDefaultSyncGatewayCorpChannel(((LoginAuthWebApiDto) callResponseApiDto.data).corpChannel);
                                        POSApplication.POSApp.setDefaultSyncGatewayChannel(((LoginAuthWebApiDto) callResponseApiDto.data).storeChannel);
                                        // Reset first so a channel without the expected form
                                        // leaves the store number empty; e.g. store channel
                                        // "abc.42" splits on the literal dot into two parts and
                                        // sets store number "42", while "abc" or "a.b.c" leave it
                                        // empty.
                                        POSApplication.POSApp.setStoreNumber("");
                                        if (!TextUtils.isEmpty(((LoginAuthWebApiDto) callResponseApiDto.data).storeChannel)) {
                                            String[] result = TextUtils.split(((LoginAuthWebApiDto) callResponseApiDto.data).storeChannel, "\\.");
                                            if (result.length == 2)
                                                POSApplication.POSApp.setStoreNumber(result[1]);
                                        }


                                        POSApplication.POSApp.setEnvieAPIKey(((LoginAuthWebApiDto) callResponseApiDto.data).apiKey);
                                        POSApplication.POSApp.setIsFranchise(((LoginAuthWebApiDto) callResponseApiDto.data).isFranchise);
                                        POSApplication.POSApp.setCurrentBusinessDate(((LoginAuthWebApiDto) callResponseApiDto.data).businessDate);
                                        POSApplication.POSApp.setCorpUids(((LoginAuthWebApiDto) callResponseApiDto.data).corpUids);
                                        POSApplication.POSApp.setSubscriptionPostPay(((LoginAuthWebApiDto) callResponseApiDto.data).hasSmsPostPaid);

                                        // A null user means the Firestore sign-in gave no user, so
                                        // nothing is saved and the app closes after a message.
                                        if (user != null) {
                                            POSApplication.POSApp.setUid(user.getUid());

                                            // Reads the stored station info, overwrites its fields
                                            // with the server response and the current device
                                            // values, and saves it back in one call.
                                            StationInfo stationInfo = LocalStorage.getStationInfo(context);
                                            stationInfo.setStationName(((LoginAuthWebApiDto) callResponseApiDto.data).computerName);
                                            stationInfo.setActivationCode(activationCode);
                                            stationInfo.setDeviceId(POSApplication.MY_DEVICE_ID);
                                            stationInfo.setCorpChannel(((LoginAuthWebApiDto) callResponseApiDto.data).corpChannel);
                                            stationInfo.setStoreChannel(((LoginAuthWebApiDto) callResponseApiDto.data).storeChannel);
                                            stationInfo.setApiKey(((LoginAuthWebApiDto) callResponseApiDto.data).apiKey);
                                            stationInfo.setIsFranchise(((LoginAuthWebApiDto) callResponseApiDto.data).isFranchise);
                                            stationInfo.setTimeZone(TimeZone.getDefault().getID());
                                            stationInfo.setDevicePrefix(POSApplication.POSApp.getDeviceIdPrefix());

                                            // The station counts as main only for a normal
                                            // activation with an empty device prefix, and only
                                            // then is the code also kept as the main activation
                                            // code; isMain becomes the isFirstUid argument of
                                            // startApp.
                                            boolean isMain = false;
                                            if (!isSupport && TextUtils.isEmpty(POSApplication.POSApp.getDeviceIdPrefix())) {
                                                isMain = true;
                                                stationInfo.setMainActivationCode(activationCode);
                                            }

                                            stationInfo.setUid(user.getUid());
                                            stationInfo.setCorpUids(((LoginAuthWebApiDto) callResponseApiDto.data).corpUids);

                                            LocalStorage.saveStationInfo(context, stationInfo);

                                            // Tries to move the device to the corporation's time
                                            // zone before comparing, so both the comparison and
                                            // the saved zone use the zone in effect after that
                                            // attempt.
                                            setDeviceTimeZone(((LoginAuthWebApiDto) callResponseApiDto.data).timeZone);

                                            String msg = checkTimeZone(((LoginAuthWebApiDto) callResponseApiDto.data).timeZone);
                                            LocalStorage.saveTimeZone(context, TimeZone.getDefault().getID());

                                            // An empty message means the zones match and the
                                            // dashboard starts; any mismatch shows both zones and
                                            // closes the app instead.
                                            if (TextUtils.isEmpty(msg))
                                                dashboardPresenter.startApp(isMain, isReactivate, isDownloadFiles, isEscape, activationCode);
                                            else {

                                                UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                                        String.format("%s...\n\n%s", Utilities.getString(R.string.t4), msg),
                                                        context, false, true, new BsMessage.IBsMessageCallback() {
                                                            @Override
                                                            public void onOkClicked() {
                                                                dashboardPresenter.closeApp(false);
                                                            }

                                                            @Override
                                                            public void onCancelClicked() {
                                                                dashboardPresenter.closeApp(false);
                                                            }
                                                        });
                                            }

                                        } else {

                                            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                                    Utilities.getString(R.string.t5),
                                                    context, false, true, new BsMessage.IBsMessageCallback() {
                                                        @Override
                                                        public void onOkClicked() {
                                                            dashboardPresenter.closeApp(false);
                                                        }

                                                        @Override
                                                        public void onCancelClicked() {
                                                            dashboardPresenter.closeApp(false);
                                                        }
                                                    });
                                        }
                                    } else {

                                        UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                                Utilities.getString(R.string.t434),
                                                context, false, true, new BsMessage.IBsMessageCallback() {
                                                    @Override
                                                    public void onOkClicked() {
                                                        dashboardPresenter.closeApp(false);
                                                    }

                                                    @Override
                                                    public void onCancelClicked() {
                                                        dashboardPresenter.closeApp(false);
                                                    }
                                                });
                                    }
                                }

                            } else {
                                // A single entry means the server refused the code; its message is
                                // shown to the user.
                                RestResponseObject callResponseApiDto = (RestResponseObject) response.get(0);

                                // A test code only shows the message and asks for a normal code
                                // again; any other code resets the stored code to the main one and
                                // offers a three-way choice that lists this device's id.
                                if (LocalStorage.isTestCode(activationCode)) {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                            callResponseApiDto.message);
                                    getCodeToActivate(false);
                                } else {

                                    LocalStorage.resetActivationCodeToMain(context);

                                    UiUtilities.showThreeOption(context, UiUtilities.DialogTitleType.ACTIVATION,
                                            String.format("%s\n\n%s:\n\n%s", callResponseApiDto.message,
                                                    Utilities.getString(R.string.t6), POSApplication.MY_DEVICE_ID), false,
                                            "Cancel", "Activate", "Support", new BsChange.IBChangeCallBack() {
                                                // The left callback asks for a support code, the
                                                // middle one for a normal code, and the right one
                                                // closes the app.
                                                @Override
                                                public void onLeftButton() {
                                                    getCodeToActivate(true);
                                                }

                                                @Override
                                                public void onMiddleButton() {
                                                    getCodeToActivate(false);
                                                }

                                                @Override
                                                public void onRightButton() {
                                                    dashboardPresenter.closeApp(false);
                                                }
                                            });
                                }
                            }
                        }
                    }).go();
        } else {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t1),
                    context, false, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            dashboardPresenter.closeApp(false);
                        }

                        @Override
                        public void onCancelClicked() {
                            dashboardPresenter.closeApp(false);
                        }
                    });
        }
    }

    /**
     * Handles a code entered after a prompt: wipes the default Paper book, marks the device as not
     * loaded and activates in the mode chosen by the last getCodeToActivate call. A normal
     * activation clears the device prefix and id and counts as a reactivation, while a support
     * activation keeps them. isEscape is always true here. Exceptions thrown before the
     * asynchronous check starts are printed and dropped.
     */
    public final void reactivateStation(String activationCode) {

        try {
            Paper.book().destroy();

            LocalStorage.saveIsDeviceLoaded(context, false);
            POSApplication.POSApp.setIsSupportActivation(isSupportActivation);
            if (!isSupportActivation) {
                POSApplication.POSApp.setDeviceIdPrefix("");
                POSApplication.POSApp.setDeviceId("");
            }

            activateStation(activationCode, isSupportActivation, !isSupportActivation, isDownloadFiles, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Run by TinyTask from onInternetChecked. Builds the list onSuccess reads: the server response
     * first, then, only if it reports success, the result of signInFireStore. Exceptions from the
     * server call or the sign-ins propagate to the task.
     */
    private List<Object> activateDeviceAndSignIn(String activationCode, boolean isSupport) throws Exception {
        int toServer = getServerNumber(activationCode);

        // Services are initialized for the chosen server before injection, so webApiBl is taken
        // after that setup and not before.
        POSApplication.POSApp.initializeServices(toServer);
        POSApplication.ServicesComponent.inject(this);

        List response = new ArrayList();
        RestResponseObject callResponseApiDto = webApiBl.activateDevice(POSApplication.MY_DEVICE_ID, activationCode, isSupport,
                "1000", TimeZone.getDefault().getID());

        response.add(callResponseApiDto);

        if (callResponseApiDto.success) {

            // On success the database is connected before the sign-ins; all three sign-ins use the
            // same returned credentials.
            POSApplication.POSApp.connectDb();

            FirestoreManager firestoreManagerLoginFirebase =
                    FirestoreManager.getSharedInstance(context, POSApplication.POSApp.getServerType(), toServer);
            response.add(firestoreManagerLoginFirebase.signInFireStore(((LoginAuthWebApiDto) callResponseApiDto.data).firestoreUser, ((LoginAuthWebApiDto) callResponseApiDto.data).firestorePassword));

            // Each call fetches the shared instance again with the same arguments; the results of
            // signInFirebaseUser and signInFirebaseUser2 are not added to the list.
            FirestoreManager firestoreManagerLoginFirebase8 =
                    FirestoreManager.getSharedInstance(context, POSApplication.POSApp.getServerType(), toServer);
            firestoreManagerLoginFirebase8.signInFirebaseUser(((LoginAuthWebApiDto) callResponseApiDto.data).firestoreUser, ((LoginAuthWebApiDto) callResponseApiDto.data).firestorePassword);

            FirestoreManager firestoreManagerLoginFirebase9 =
                    FirestoreManager.getSharedInstance(context, POSApplication.POSApp.getServerType(), toServer);
            firestoreManagerLoginFirebase9.signInFirebaseUser2(((LoginAuthWebApiDto) callResponseApiDto.data).firestoreUser, ((LoginAuthWebApiDto) callResponseApiDto.data).firestorePassword);
        }

        return response;
    }

    /**
     * Returns 1 on the qa server and for any code that is not nine characters long. For nine
     * characters the first two are parsed: "051234567" gives 5, while "011234567" and "991234567"
     * both give 1. A prefix that parseInt rejects throws NumberFormatException.
     */
    private int getServerNumber(String activationCode) {

        int serverNumber = 1;
        if (POSApplication.POSApp.getServerType().equals("qa")) {
            serverNumber = 1;
        } else {
            if (activationCode.length() == 7) {
                serverNumber = 1;
            } else if (activationCode.length() == 9) {
                // The first two digits of a nine-digit code select the server
                serverNumber = Integer.parseInt(activationCode.substring(0, 2));
                if (serverNumber == 1 || serverNumber == 99) {
                    serverNumber = 1;
                }
            }
        }

        return serverNumber;
    }

    /**
     * Compares zone ids ignoring case and returns an empty string on a match, otherwise a two-line
     * text with the device zone and then the corporation zone, each after its label.
     */
    private String checkTimeZone(String corporationTimeZone) {
        String deviceTimeZone = TimeZone.getDefault().getID();
        String message = "";
        if (!deviceTimeZone.equalsIgnoreCase(corporationTimeZone)) {
            message = String.format("%s = %s\n%s = %s",
                    Utilities.getString(R.string.t17),
                    deviceTimeZone, Utilities.getString(R.string.t18),
                    corporationTimeZone);
        }

        return message;
    }

    /**
     * Asks AlarmManager to set the system time zone, then waits 300 ms. Any exception, including
     * one from setTimeZone, is printed and ignored, so the device keeps its zone and checkTimeZone
     * reports the difference if the zones differ.
     */
    private void setDeviceTimeZone(String timeZone) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setTimeZone(timeZone);
            Thread.sleep(300);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
