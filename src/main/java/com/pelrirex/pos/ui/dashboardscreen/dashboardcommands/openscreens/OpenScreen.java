/*
 * Gates dashboard commands behind a keypad password and then asks the DashboardView to open the
 * chosen screen. Most public methods call view.showKeypadPassword with a callback. In onOkClicked
 * the entered password is checked, either through RuleBl permission calls or against a stored
 * password. The matching employee is then looked up through POSApplication.lookupWrapper, and its
 * id is passed to the view. The view, presenter and context are set in the constructor, which also
 * injects ruleBl and bookAuthRepository. showPortalLogin saves an auth token on a TinyTask
 * background task before opening the back office with it.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.ZBookAuthBaseModel;
import com.pelrirex.pos.repository.IBookAuthRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A prompt method returns as soon as the keypad is shown, and the real work runs later in
 * onOkClicked. Cancelling does nothing: the empty onCancelClicked bodies post no message. Failures
 * inside a callback are caught there and shown as an ERROR dialog carrying the exception's stack
 * trace and message.
 */
public class OpenScreen {
    /**
     * Filled by the injection call in the constructor. Most prompts use it to decide whether the
     * typed password, user id or role may use a FunctionAccessConst function.
     */
    @Inject
    public RuleBl ruleBl;
    /**
     * The named binding selects which IBookAuthRepository is injected. Only showPortalLogin uses
     * it, to read and save the back office auth record.
     */
    @Inject
    @Named("bookAuthRepository")
    public IBookAuthRepository bookAuthRepository;
    /**
     * Target of every open and showMessage call in this class.
     */
    final DashboardView view;

    /**
     * The fields are assigned first and injection runs last. ruleBl and bookAuthRepository stay
     * null until inject returns, so no prompt can be used before the constructor has finished.
     */
    public OpenScreen(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * No RuleBl check is made here. Any employee found by password whose tech-app access flag is
     * set may continue to the registration screen.
     */
    public final void startZomoRegistration() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // getItemByPwd yields null when no employee matches the password, and that
                    // case falls through to the "Cannot find this employee" message.
                    EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                    if (employeeBaseModel != null) {
                        if (employeeBaseModel.getIsTechAppAccess()) {
                            // The phone is passed on only when its saved format is exactly 10
                            // characters. A 10-character result is forwarded as is, while a 9- or
                            // 11-character result is replaced by "", so the registration screen
                            // starts without a number.
                            String phoneNumber = Utilities.formatPhoneNumberToSave(employeeBaseModel.getPhone());
                            if (phoneNumber.length() == 10)
                                view.openRegisterZomo(employeeBaseModel.getId(), phoneNumber, pwd);
                            else
                                view.openRegisterZomo(employeeBaseModel.getId(), "", pwd);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                    "Zomo is not enabled for your account");
                        }

                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");
                    }
                } catch (Exception e) {
                    // Reached when the lookup or the view call throws, for example if the employee
                    // lookup is not loaded.
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * The two flags sent to openRequestHistory come from allowView and status. With allowView
     * false, both history and current are true. With allowView true and status 0, history is false
     * and current is true. With allowView true and any other status, history is true and current
     * is false.
     */
    public final void showRequestHistory(int status, boolean allowView) {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // Access is checked against the ORDER_GIFT_CARDS function. When it is refused
                    // or no employee matches, this method posts no message of its own.
                    if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.ORDER_GIFT_CARDS)) {
                        EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employee != null) {
                            // Starts unset and is assigned on both branches below, so the compiler
                            // can prove it is set before openRequestHistory.
                            boolean viewCurrent;
                            boolean viewHistory = true;
                            if (!allowView) {
                                viewCurrent = true;
                            } else {
                                viewCurrent = false;
                                // Only status 0 turns history off; any other value keeps the
                                // history view once allowView is true.
                                if (status == 0) {
                                    viewHistory = false;
                                    viewCurrent = true;
                                }
                            }

                            view.openRequestHistory(viewHistory, viewCurrent);
                        }
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * The password must equal the admin password of the first company model. An empty company list
     * makes get(0) throw, and the catch below shows that as an error instead of opening the
     * screen.
     */
    public final void promptAdminSaveTrans() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Admin Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // The cast to SharedCompanyBaseModel is needed to reach getAdminPwd. A cast
                    // failure also lands in the catch.
                    if (pwd.equals(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getAdminPwd())) {
                        view.openSaveTrans();
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Wrong password!!!");
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Compares the input with the master password of this device's profile, and reports a mismatch
     * by toast rather than a dialog.
     */
    public final void promptTicketManager() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // The empty check runs first, so a profile with no master password rejects
                    // every input, including an empty one, before equals is reached.
                    if (!TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getMasterPwd()) &&
                            POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getMasterPwd().equals(pwd)) {
                        view.openTicketManager();
                    } else {
                        ToastService.postToastMessage("Wrong password!!!");
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Used for RuleBl password checks, string resources, the files directory in showAdvertisement
     * and the portal "Processing" dialog.
     */
    private final Context context;
    /**
     * Used only by showAdvertisement, which hands over to its screen saver when no advertisement
     * can play.
     */
    private final DashboardPresenter dashboardPresenter;

    /**
     * The outer try covers a failure while showing the keypad, and the inner try covers the work
     * done after OK. Both report through the same ERROR dialog.
     */
    public final void promptTicketPayment() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        // Needs TICKET_AND_PAYMENT access. The screen then receives the full
                        // UserInfoBaseModel rather than just an id.
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.TICKET_AND_PAYMENT)) {
                            UserInfoBaseModel authenticatedUserInfo = null;
                            authenticatedUserInfo = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pwd);

                            // A password that passes the permission check but maps to no user info
                            // leaves the screen closed, with no message.
                            if (authenticatedUserInfo != null)
                                view.openTicketPayment(authenticatedUserInfo);
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Opens the wait log once WAIT_LOG access is granted. The flag passed decides, per the
     * logged-in employee, whether phone and email may be viewed.
     */
    public final void promptWaitLog() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.WAIT_LOG)) {
                            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                            if (employee != null) {
                                // The view permission is checked by employee id, separately from
                                // the WAIT_LOG function check above.
                                boolean allowView = ruleBl.isAllowViewPhoneEmail(employee.getId());
                                view.openWaitLog(allowView);
                            }
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Opens directly with no password prompt, as do showAppTheme and showPaxSetup.
     */
    public final void openWorkStationProfile() {
        view.openWorkStationProfile();
    }

    /**
     * Plays advertising videos that are already stored on the device. The screen saver is the
     * fallback in demo mode, or when none of the listed videos has been stored locally.
     */
    public final void showAdvertisement(boolean isDemo) {
        try {
            if (POSApplication.lookupWrapper.getLookUpAdvertising().getMyVideos().size() > 0) {
                ArrayList<String> videoPaths = new ArrayList<>();
                // Local videos are looked for under the app's private files directory in
                // marketing/video.
                File videoDir = new File(context.getFilesDir(), "marketing/video");
                for (EAdvertisingBaseModel video : POSApplication.lookupWrapper.getLookUpAdvertising().getMyVideos()) {
                    // The expected file name is the last path segment of the video URL plus
                    // ".mp4". A URL ending in the segment promo1 maps to promo1.mp4 in the video
                    // directory.
                    String vid = String.format("%s.mp4", Uri.parse(video.getVideoUrl()).getLastPathSegment());

                    File localVid = new File(videoDir, vid);
                    // Videos that are listed but have no local file are skipped. Only the bare
                    // file name is added, not the directory.
                    if (localVid.exists()) {
                        videoPaths.add(localVid.getName());
                    }
                }
                // If listed videos exist but none is present locally, the screen saver starts
                // instead.
                if (videoPaths.size() > 0) {
                    view.openAdvertise(true, videoPaths);
                } else {
                    dashboardPresenter.startScreenSaver();
                }
            } else {
                // With no videos listed at all, a non-demo call shows the R.string.t131 message
                // and a demo call starts the screen saver.
                if (!isDemo) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t131));
                } else {
                    dashboardPresenter.startScreenSaver();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks who may open appointments. With the company's enforce-logon appointment setting on,
     * the keypad always asks for a password. Otherwise the default logon user for APPOINTMENT is
     * used without a prompt when one exists, and the keypad is the fallback when none is returned.
     */
    public final void showAppointment(boolean canEdit) {
        try {
            // Reads the first company model through its salon and enforce-logon settings. An empty
            // list or a null link throws into the outer catch.
            if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getEnforceLogonSetting().getIsAppointment()) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String pwd) {
                        try {
                            if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.MAKE_APPOINTMENT)) {
                                EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                                if (employeeBaseModel != null) {
                                    view.loadAppointmentFragment(employeeBaseModel.getId(), canEdit);
                                }
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });
            } else {
                // Resolves the employee id configured as the default appointment user. An empty or
                // null result sends control to the keypad branch below.
                String employeeId = ruleBl.getDefaultLogonUserType(context, POSApplication.lookupWrapper, RuleBl.DefaultLogonUserType.APPOINTMENT);

                if (!TextUtils.isEmpty(employeeId)) {
                    // The default user still needs MAKE_APPOINTMENT access; without it the
                    // R.string.t94 message is shown.
                    if (ruleBl.isFunctionAllowByUserId(employeeId, FunctionAccessConst.MAKE_APPOINTMENT)) {
                        view.loadAppointmentFragment(employeeId, canEdit);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                    }
                } else {
                    // Same callback as in the enforced branch: MAKE_APPOINTMENT by password, then
                    // the employee's id is passed with canEdit.
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                        @Override
                        public void onCancelClicked() {

                        }

                        @Override
                        public void onOkClicked(String pwd) {
                            try {
                                if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.MAKE_APPOINTMENT)) {
                                    EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                                    if (employeeBaseModel != null) {
                                        view.loadAppointmentFragment(employeeBaseModel.getId(), canEdit);
                                    }
                                }
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Only the ACTIVITY_LOG permission is checked; no employee is looked up and no id is passed
     * on.
     */
    public final void showActivityLog() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.ACTIVITY_LOG)) {
                            view.openActivityLog();
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Opens directly with no password.
     */
    public final void showAppTheme() {
        view.openAppTheme();
    }

    /**
     * Only APPOINTMENT_LOG access is checked before the log opens, with no employee id.
     */
    public final void showApptLog() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.APPOINTMENT_LOG)) {
                            view.openApptLog();
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Portal login needs a store number before the keypad is even shown; without one the
     * store-channel message appears instead.
     */
    public final void showPortalLogin() {
        try {
            if (!TextUtils.isEmpty(POSApplication.POSApp.getStoreNumber())) {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String pwd) {
                        try {
                            // The employee must have portal access enabled and a non-empty portal
                            // user name, otherwise "Your portal access is not setup" is shown.
                            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                            if (employeeBaseModel != null) {
                                if (employeeBaseModel.getIsPortalAccess() && !TextUtils.isEmpty(employeeBaseModel.getPortalUserName())) {
                                    // Creates or refreshes the back office auth token, valid for one hour
                                    TinyTask.perform(() -> {
                                        // Runs inside the TinyTask. Looks up auth records by
                                        // portal user name and this app's uid.
                                        List<ZBookAuthBaseModel> list = bookAuthRepository.getBookAuth(employeeBaseModel.getPortalUserName(), POSApplication.POSApp.getUid());
                                        Date expirationDt = DateUtils.add(DateUtils.now(), Calendar.HOUR, 1);
                                        // A fresh random UUID is made on each login, so saving it
                                        // replaces whatever token the stored record held.
                                        String token = UUID.randomUUID().toString();
                                        // When records exist, only the first one is updated and
                                        // saved, and any others in the list are left untouched.
                                        if (list.size() > 0) {
                                            list.get(0).setChannels(POSApplication.lookupWrapper.getChannel());
                                            list.get(0).setToken(token);
                                            list.get(0).setUserName(employeeBaseModel.getPortalUserName());
                                            list.get(0).setExpirationDt(expirationDt);
                                            list.get(0).setStoreId(POSApplication.POSApp.getStoreNumber());
                                            bookAuthRepository.save(list.get(0), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                                        } else {
                                            ZBookAuthBaseModel bookAuthBaseModel = new ZBookAuthBaseModel();
                                            bookAuthBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
                                            // A new record's uid list holds just this app's uid.
                                            bookAuthBaseModel.setUid(new ArrayList<String>());
                                            bookAuthBaseModel.getUid().add(POSApplication.POSApp.getUid());
                                            // The id is built by ModelHelper.formatIdFs from an
                                            // empty string and the lookup channel.
                                            bookAuthBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
                                            bookAuthBaseModel.setToken(token);
                                            bookAuthBaseModel.setUserName(employeeBaseModel.getPortalUserName());
                                            bookAuthBaseModel.setExpirationDt(expirationDt);
                                            bookAuthBaseModel.setStoreId(POSApplication.POSApp.getStoreNumber());

                                            bookAuthRepository.save(bookAuthBaseModel, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                                        }

                                        // The returned token is the value handed to onSuccess once
                                        // the save has finished.
                                        return token;
                                    }).whenDone(new IDoThis<String>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            // Supplies the GifDialog created by
                                            // AsyncDialog.createDialog with the text "Processing"
                                            // for this task.
                                            return AsyncDialog.createDialog(context, "Processing");
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            // A failure from the task is reported the same way as
                                            // other errors in this class.
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(String token) {
                                            // The back office is opened only after the token has
                                            // been saved, so the token it receives is the one
                                            // stored in the repository.
                                            view.openBackOffice(token);
                                        }
                                    }).go();
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Your portal access is not setup");
                                }
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this employee");
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });
            } else {
                // Reached when POSApp has no store number.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Store channel is not set. Can't login");
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Needs GIFT_CARD_BALANCE access. Only the employee's id is used, so the FirestoreEntity type
     * is enough here.
     */
    public final void showGiftCardBalance() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.GIFT_CARD_BALANCE)) {
                        FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employee != null) {
                            view.openBalance(employee.getId());
                        }
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Uses two lookups. verifyUserActive supplies the id for the CLOSE_OUT check, and getItemByPwd
     * supplies the role used for the date-range flag.
     */
    public final void showCloseOut() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    String userId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(pwd);
                    EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                    if (employeeBaseModel != null) {
                        // The CLOSE_OUT check uses the id from verifyUserActive, not the id of the
                        // employee found by password.
                        if (ruleBl.isFunctionAllowByUserId(userId, FunctionAccessConst.CLOSE_OUT)) {
                            // The boolean tells the close-out screen whether the employee's role
                            // may run DATE_RANGE_EOD_REPORT. It is checked against the full role
                            // list from the role lookup.
                            view.openCloseOut(ruleBl.isFunctionAllowByRole(FunctionAccessConst.DATE_RANGE_EOD_REPORT, employeeBaseModel.getRoleId(), POSApplication.lookupWrapper.getLookUpRole().getRoleBaseModels()));
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                        }
                    } else {
                        // A password that matches no employee shows the R.string.t93 message; a
                        // refused permission shows R.string.t94 above.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }

                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Follows the verifyUserActive pattern shared with showCustomers, showMembership and
     * showOnlineGiftCards. An empty id shows R.string.t93, and a refused permission shows
     * R.string.t94.
     */
    public final void showCustomerPackages() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // The returned id is tested with TextUtils.isEmpty, which treats null and ""
                    // alike as no active user.
                    String employeeId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(pwd);

                    if (!TextUtils.isEmpty(employeeId)) {
                        if (ruleBl.isFunctionAllowByUserId(employeeId, FunctionAccessConst.CUSTOMER_PACKAGE_MAINTENANCE)) {
                            // Opens the screen with the id of the active user, not with the
                            // password.
                            view.openCustomerPackages(employeeId);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as showCustomerPackages, gated by SETUP_CUSTOMER.
     */
    public final void showCustomers() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    String employeeId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(pwd);

                    if (!TextUtils.isEmpty(employeeId)) {
                        if (ruleBl.isFunctionAllowByUserId(employeeId, FunctionAccessConst.SETUP_CUSTOMER)) {
                            // Opens with the verified employee's id.
                            view.openCustomers(employeeId);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Uses Utilities.isTimePwdGood instead of an employee password, and no employee is looked up.
     * A rejected password closes the keypad silently.
     */
    public final void showDeleteSales() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    if (Utilities.isTimePwdGood(pwd))
                        view.openDeleteSales();
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Employees whose role may view all service details open with "All" and true. Others see only
     * their own details, labelled with their nickname, with false.
     */
    public final void showEmployeeServiceDetails() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employeeBaseModel != null) {
                            // The check is by role id through getIsFunctionAllow, not by password
                            // like most prompts here.
                            if (ruleBl.getIsFunctionAllow(employeeBaseModel.getRoleId(), FunctionAccessConst.VIEW_ALL_SERVICE_DETAILS))
                                view.openEmployeeServiceDetails(employeeBaseModel.getId(), "All", true);
                            else
                                view.openEmployeeServiceDetails(employeeBaseModel.getId(), employeeBaseModel.getNickName(), false);
                        } else {
                            // A password that matches no employee is reported as a wrong password.
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Wrong password !!! Please try again");
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Needs FIX_TICKETS access and opens the screen with the employee's id.
     */
    public final void showFixTicket() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.FIX_TICKETS)) {
                            FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                            if (employee != null) {
                                view.openFixTicket(employee.getId());
                            }
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Uses the same ORDER_GIFT_CARDS check as showRequestHistory, then passes the employee's id.
     */
    public final void showGiftCardTemplate() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.ORDER_GIFT_CARDS)) {
                        FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employee != null) {
                            view.openGiftCardTemplate(employee.getId());
                        }
                    }

                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Needs TIME_AND_ATTENDANCE access and opens labor management with the employee's id.
     */
    public final void showLaborManagement() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.TIME_AND_ATTENDANCE)) {
                            FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                            if (employee != null) {
                                view.openLaborManagement(employee.getId());
                            }
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Needs ISSUE_LOAN access and opens the loan screen with the employee's id.
     */
    public final void showLoan() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.ISSUE_LOAN)) {
                            FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                            if (employee != null) {
                                view.openLoan(employee.getId());
                            }
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Same flow as showCustomerPackages, gated by MEMBERSHIP_MAINTENANCE, and opens with the
     * verified employee id.
     */
    public final void showMembership() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    String employeeId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(pwd);

                    if (!TextUtils.isEmpty(employeeId)) {
                        if (ruleBl.isFunctionAllowByUserId(employeeId, FunctionAccessConst.MEMBERSHIP_MAINTENANCE)) {
                            view.openMembership(employeeId);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Gated by ONLINE_GIFT_CARD through the verified user id. Only the caller's allowEdit flag
     * reaches the screen, not the employee id.
     */
    public final void showOnlineGiftCards(boolean allowEdit) {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    String employeeId = POSApplication.lookupWrapper.getLookUpEmployee().verifyUserActive(pwd);

                    if (!TextUtils.isEmpty(employeeId)) {
                        if (ruleBl.isFunctionAllowByUserId(employeeId, FunctionAccessConst.ONLINE_GIFT_CARD)) {
                            view.openOnlineGiftCards(allowEdit);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t94));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t93));
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * The subscription package must be present before any password is asked. Without it the method
     * shows the setup message and returns early.
     */
    public final void showOrderSms() {
        if (POSApplication.POSApp.getSubscriptionPackageParentWebApiDto() == null) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "SMS purchase is not setup. Please call customer service for support");
            return;
        }

        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    // Needs PURCHASE_SMS access and opens the order screen with the employee's id.
                    if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.PURCHASE_SMS)) {
                        FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employee != null) {
                            view.openOrderSms(employee.getId());
                        }
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Needs PAID_IN_OUT access and opens the screen with the employee's id.
     */
    public final void showPaidInOut() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked(String pwd) {
                try {
                    if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.PAID_IN_OUT)) {
                        FirestoreEntity employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(pwd);
                        if (employee != null) {
                            view.openPaidInOut(employee.getId());
                        }
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /**
     * Opens directly with no password.
     */
    public final void showPaxSetup() {
        view.openPaxSetup();
    }

    /**
     * Needs PAYROLL access and opens payroll with no employee id.
     */
    public final void showPayroll() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.PAYROLL)) {
                            view.openPayroll();
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * For editing, at least one promotion template must already be loaded, otherwise R.string.t335
     * is shown without a prompt. With allowEdit false the keypad is always shown. For example,
     * allowEdit true with zero templates gives the message, and with two templates it gives the
     * prompt.
     */
    public final void showPromotionTemplate(boolean allowEdit) {
        boolean canContinue = true;
        if (allowEdit) {
            if (POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionTemplateDtos().size() > 0)
                canContinue = true;
            else
                canContinue = false;
        }

        if (canContinue) {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pwd);
                        // The null check runs first, so a password with no user info skips the
                        // REQUEST_PROMOTION check and nothing opens.
                        if (userInfoBaseModel != null && ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.REQUEST_PROMOTION)) {
                            view.openPromotionTemplate(userInfoBaseModel.getId(), allowEdit);
                        }

                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t335));
        }
    }

    /**
     * Checks the same PAYROLL permission as showPayroll but opens the quick payroll screen.
     */
    public final void showQuickPayroll() {
        try {
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked(String pwd) {
                    try {
                        if (ruleBl.isFunctionAllowByPassword(context, pwd, FunctionAccessConst.PAYROLL)) {
                            view.openQuickPayroll();
                        }
                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
