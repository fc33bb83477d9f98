/*
 * Runs the point-of-sale dashboard. It answers callbacks from the child screen presenters that
 * register through its setters, and it turns user actions into command objects run by Invoker.
 * Startup goes from startApp to setupUi, which stores a StartConnection and starts the replicator.
 * initDone later calls refreshUi, which checks for company, business-day and profile data, builds
 * the drawer and, on the first load only, starts devices, the scheduler and the caches. State is
 * shared through POSApplication statics and local flags such as isLoadedSuccess and
 * isDashboardLoaded. Refresh, search and reload calls go to whichever registered child fits the
 * selected tab, and closeApp releases devices before restarting or killing the app.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.InternetStatus;
import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.navdrawer.NavDrawerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.RestartOption;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.activitylog.ActivityLogPresenter;
import com.pelrirex.pos.ui.advertise.AdvertisePresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptheme.AppThemePresenter;
import com.pelrirex.pos.ui.appointmentscreen2.AppTestPresenter;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.backoffice.BackOfficePresenter;
import com.pelrirex.pos.ui.balance.BalancePresenter;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOtherCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockOutCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.DownloadCouponLogoCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.DownloadEmployeePicsCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.DownloadMarketingVideoCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.DownloadWallPaperCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.LoadCouponLogoCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.LoadEmployeePics;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.LoadWallPaperCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.InstallApp;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.InstallAppCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenActivityLogCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenAdvertisingCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenAppThemeCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenAppointmentCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenBalanceCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenApptLogCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenBackOfficeCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenCloseOutCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenCustomerCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenCustomerPackageCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenDeleteSaleCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenEmployeeServiceDetailCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenFixTicketCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenGiftCardTemplateCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenLaborManagementCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenLoanCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenOnlineGiftCardCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenOrderSmsCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenPaidInOutCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenPaxSetupCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenPayrollCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenPromotionTemplateCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenQuickPayrollCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenRegisterZomoCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenRequestHistoryCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenSaveTransCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenTicketManagerCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenTicketPaymentCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenWaitLogCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenWorkstationProfileCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.CheckInWaitingListCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenFastSaleCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenRefundCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenWaitingListCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.ReOpenClosedTicketCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.SelectQueueCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.UnlockTicketCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncClockInCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncCustomerCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncEmployeeCmd;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueuePresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.TabsPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;
import com.pelrirex.pos.ui.localdb.LocalDbPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.profilescreen.ProfilePresenter;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.requesthistory.RequestHistoryPresenter;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;
import com.pelrirex.pos.util.FirestoreManager;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Implements one CallBackListener per child presenter, so every child screen can call back into
 * this single object. The child presenters are handed in through the set...Presenter methods
 * further down and kept in the fields below, where the reload and refresh methods look them up.
 */
public class DashboardPresenter extends PFTiPresenter
        implements
        TabsPresenter.CallBackListener,
        QueuePresenter.CallBackListener,
        InServicePresenter.CallBackListener,
        ClosedTicketPresenter.CallBackListener,
        WaitingListPresenter.CallBackListener,
        QueueDetailPresenter.CallBackListener,
        SelectWaitingListPresenter.CallBackListener,
        FastTicketPresenter.CallBackListener,
        WaitTicketPresenter.CallBackListener,
        ApptBookScreenPresenter.CallBackListener,
        CloseOutPresenter.CallBackListener,
        BalancePresenter.CallBackListener,
        ProfilePresenter.CallBackListener,
        ClockInOtherPresenter.CallBackListener,
        CustomerPresenter.CallBackListener,
        TicketPaymentPresenter.CallBackListener,
        PayrollPresenter.CallBackListener,
        LaborManagementPresenter.CallBackListener,
        PaidInOutPresenter.CallBackListener,
        LoanPresenter.CallBackListener,
        PackageMaintenancePresenter.CallBackListener,
        ActivityLogPresenter.CallBackListener,
        FixTicketPresenter.CallBackListener,
        PromotionTemplatePresenter.CallBackListener,
        GiftCardTemplatePresenter.CallBackListener,
        RequestHistoryPresenter.CallBackListener,
        ApptLogPresenter.CallBackListener,
        OnlineGiftCardOrderPresenter.CallBackListener,
        AdvertisePresenter.CallBackListener,
        EmployeeServiceDetailPresenter.CallBackListener,
        WaitLogPresenter.CallBackListener,
        SaveTransPresenter.CallBackListener,
        PaxSetupPresenter.CallBackListener,
        AppThemePresenter.CallBackListener,
        OrderSmsPresenter.CallBackListener,
        BackOfficePresenter.CallBackListener,
        RegisterZomoPresenter.CallBackListener,
        DeleteSalePresenter.CallBackListener,
        TicketManagerPresenter.CallBackListener,
        QuickPayrollPresenter.CallBackListener,
        LocalDbPresenter.CallBackListener,
        AppTestPresenter.CallBackListener,
        LoginPresenter.CallBackListener {

    // Only passed on to Terminal when the credit device is set up in getCreditProc; this class
    // shows no fragments with it itself.
    private final FragmentManager fragmentManager;
    // Supplied at construction and used for preferences, string resources and every command helper
    // built here; getAppContext exposes it inside the package.
    private final Context context;

    // Assigned in attachView by casting the attached TiView. Most methods use it without a null
    // check, so they assume a view has already been attached.
    private DashboardView view;

    // The injected fields stay null until startApp calls
    // POSApplication.ServicesComponent.inject(this). refreshUi, applyMiscPrintOption,
    // selectFromWaitingList and setLiveUpdateListeners read them, so those paths need startApp to
    // have run first.
    @Inject
    public RuleBl ruleBl;

    // Started once, on the first successful refreshUi, and given this presenter as its listener in
    // setLiveUpdateListeners.
    @Inject
    public InternetStatus internetStatus;

    // Builds the drawer menu groups that refreshUi hands to the view.
    @Inject
    public NavDrawerBl navDrawerBl;

    @Inject
    public LogBl logBl;
    // Produces the employee-password and menu-price report text that applyMiscPrintOption prints
    // or previews.
    @Inject
    public ThermalPrintBl thermalPrintBl;
    // Used on the first dashboard load to save the app version.
    @Inject
    public CommandBl commandBl;

    @Inject
    public DBService dbService;

    @Inject
    public DatabaseQuery databaseQuery;

    // Guards the one-time startup block in refreshUi (devices, scheduler, caches, internet check).
    // Once true, later refreshes only remove the splash.
    private boolean isDashboardLoaded = false;
    // Passed to removeSplash and set back to true at the end of each refreshUi, so a false set
    // through setIsShowToolbar applies to the next splash removal only.
    private boolean isShowToolbar = true;
    // Starts as true, so a first report of "connected" posts no toast; showInternetStatus toasts
    // only when the state changes.
    private boolean isPrevConnected = true;
    // Set by goHome and read by setupUi to run the business-date check instead of reinitializing.
    // attachView clears it after setupUi has used it.
    private boolean isHomePress = false;
    // Set once refreshUi finds at least one company record. From then on attachView calls setupUi
    // instead of opening the login, and goHome is allowed to act.
    private boolean isLoadedSuccess = false;
    // These startup options are copied in by startApp and forwarded to startReplicator in setupUi;
    // isDownloadFiles is also consumed once by refreshUi.
    private boolean isDownloadActivationStores;
    private boolean isManualActivation;
    private boolean isDownloadFiles;
    private boolean isDeleteLocalDb;
    private String activationCode;

    // Maps a queue-group tab index to its QueuePresenter. It is created lazily in
    // addQueuePresenter, and refreshQueueList and loadInServiceWallPaper look up the entry for the
    // currently selected tab.
    private HashMap<Integer, QueuePresenter> queuePresenterMap;

    // The child presenter fields are null until the matching screen registers through its setter;
    // the reload and refresh methods skip any that are still null.
    private QueueGroupPresenter queueGroupPresenter;
    private TabsPresenter tabsPresenter;
    private InServicePresenter inServicePresenter;
    private ClosedTicketPresenter closedTicketPresenter;
    private WaitingListPresenter waitingListPresenter;
    private QueueDetailPresenter queueDetailPresenter;
    private FastTicketPresenter fastTicketPresenter;
    private WaitTicketPresenter waitTicketPresenter;
    private ApptBookScreenPresenter apptBookScreenPresenter;
    private CloseOutPresenter closeOutPresenter;
    private BalancePresenter balancePresenter;
    private ProfilePresenter profilePresenter;
    private ClockInOtherPresenter clockInOtherPresenter;
    private CustomerPresenter customerPresenter;
    private TicketPaymentPresenter ticketPaymentPresenter;
    private PayrollPresenter payrollPresenter;
    private LaborManagementPresenter laborManagementPresenter;
    private PaidInOutPresenter paidInOutPresenter;
    private LoanPresenter loanPresenter;
    private PackageMaintenancePresenter packageMaintenancePresenter;
    private ActivityLogPresenter activityLogPresenter;
    private FixTicketPresenter fixTicketPresenter;
    private PromotionTemplatePresenter promotionTemplatePresenter;
    private ReceiptPresenter receiptPresenter;
    private GiftCardTemplatePresenter giftCardTemplatePresenter;
    private RequestHistoryPresenter requestHistoryPresenter;
    private ApptLogPresenter apptLogPresenter;
    private OnlineGiftCardOrderPresenter onlineGiftCardOrderPresenter;
    private EmployeeServiceDetailPresenter employeeServiceDetailPresenter;
    private WaitLogPresenter waitLogPresenter;
    private SaveTransPresenter saveTransPresenter;
    private PaxSetupPresenter paxSetupPresenter;
    private AppThemePresenter appThemePresenter;
    private OrderSmsPresenter orderSmsPresenter;
    private BackOfficePresenter backOfficePresenter;
    private RegisterZomoPresenter registerZomoPresenter;
    private DeleteSalePresenter deleteSalePresenter;
    private TicketManagerPresenter ticketManagerPresenter;
    private QuickPayrollPresenter quickPayrollPresenter;
    private LocalDbPresenter localDbPresenter;
    private AppTestPresenter appTestPresenter;

    /**
     * Dashboard presenter constructor
     *
     * @param context         the context
     * @param fragmentManager the fragment manager
     */

    public DashboardPresenter(Context context, FragmentManager fragmentManager) {
        // Only stores the context and fragment manager. Injection and replicator startup happen
        // later, in startApp.
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * attach view
     *
     * @param view view
     */
    @Override
    public final void attachView(@NonNull TiView view) {

        // Cast before the branch below so DashboardView methods can be called; a TiView that is
        // not a DashboardView makes the cast throw ClassCastException.
        this.view = (DashboardView) view;
        super.attachView(view);

        // After a successful load, reattaching goes to setupUi. There, isHomePress decides between
        // the date check and a first start, and a first start that already ran is skipped by the
        // busy flag. Before any load, the login screen is opened instead.
        if (isLoadedSuccess) {
            setupUi();
        } else {
            this.view.openLogin();
        }

        // Cleared only after setupUi has read it, so just the first attach after goHome runs the
        // business-date check.
        isHomePress = false;
    }

    /*
        receive showInternetStatus callback
     */
    public void showInternetStatus(boolean isConnected) {

        // Toasts only on a change of state. For example, with the previous state true, a false
        // report toasts "Internet Disconnected" and stores false, and a second false report toasts
        // nothing. The app-wide flag and the view indicator are still updated on every call.
        if (isPrevConnected != isConnected) {
            isPrevConnected = isConnected;

            if (isConnected) {
                ToastService.postToastMessage("Internet Connected");
            } else {
                ToastService.postToastMessage("Internet Disconnected");
            }
        }

        POSApplication.POSApp.setIsInternetOn(isConnected);
        view.showInternetStatus(isConnected);
    }

    /*
        setup and start p device
     */
    private void getCreditProc(boolean providedTerminal) {
        // A new Terminal is built on each call with the current view, context and the
        // providedTerminal flag; the fragment manager is passed on to its getCreditProc.
        new Terminal(view, context, providedTerminal)
                .getCreditProc(fragmentManager);
    }

    /*
        ask password for configuration
     */
    public void askPasswordForConfig() {

        // The dialog is offered only after lookup data exists and setupUi has stored a
        // StartConnection; before that the call does nothing.
        if (POSApplication.lookupWrapper != null && POSApplication.POSApp.getStartConnection() != null) {
            // open password dialog
            view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                // Cancel leaves preferences and test mode unchanged.
                @Override
                public void onCancelClicked() {
                }

                @Override
                public void onOkClicked(String password) {
                    // The entered text is compared with two fixed values in turn. The first clears
                    // every stored preference and restarts through closeApp(true), the second
                    // switches test mode on, and anything else shows a message. Exceptions are
                    // reported in an error dialog.
                    try {
                        SharedPreferences preferences = LocalStorage.getPreference(context);

                        // Both a non-null preferences object and a match are needed. If
                        // preferences is null, even the first value falls through to the test-mode
                        // comparison and then to the "no match" message.
                        if (preferences != null && password.equals("<config-reset-password>")) {

                            // clear stored settings
                            preferences.edit().clear().apply();
                            ToastService.postToastMessage(context.getString(R.string.t106));
                            closeApp(true);
                        } else if (password.equals("<test-mode-password>")) {

                            // Test mode also makes askPasswordToExit accept any entered text.
                            POSApplication.POSApp.setIsTestMode(true);
                            ToastService.postToastMessage(context.getString(R.string.t444));
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t176));
                        }

                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            });
        }
    }

    /*
        get printer device
     */
    private void getPrinterDevice() {

        // Any existing printer is closed before the static wrapper is replaced, so the previous
        // device is released. The new wrapper is assigned before getPrinterDevice runs, so
        // printerWrapper is non-null even if that lookup throws.
        try {
            if (POSApplication.printerWrapper != null) {
                POSApplication.printerWrapper.closeDevice();
            }

            POSApplication.printerWrapper = new PrinterWrapper();
            POSApplication.printerWrapper.getPrinterDevice(this.context);

        } catch (Exception e) {
            // error callback
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        check whether allow to show Tool Menu
     */
    private boolean isShowToolMenu() {
        // The tool menu shows only when the first company has a non-empty admin password and an
        // expiry, and the current time is on or before that expiry. For example, with an expiry of
        // 18:00 today, 17:59 gives true and 18:01 gives false.
        boolean toolStatus = false;

        if (!TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAdminPwd()) &&
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAdminPwdExpire() != null) {

            Date currDate = DateUtils.now();

            if (currDate.before(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAdminPwdExpire()) ||
                    currDate.equals(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAdminPwdExpire())) {
                toolStatus = true;
            }
        }

        return toolStatus;
    }

    /*
        apply keyboard options chosen by user
     */
    void applyKeyboardOption(SelectItem selectedItem) {

        try {

            // The selected item's tag must parse as an integer. A tag of 0 saves true and any
            // other number saves false; a non-numeric tag throws NumberFormatException, which is
            // shown as an error.
            int keyboardOption = Integer.parseInt(selectedItem.getTag());
            LocalStorage.saveIsUseKeyboard(context, keyboardOption == 0);
        } catch (Exception e) {
            // error callback
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        do the printing based on user selection
     */
    void applyMiscPrintOption(SelectItem selectedItem) {

        try {

            // Tag 0 asks for a password before printing employee passwords, tag 1 prints the menu
            // price report, and any other number previews the same report in the receipt screen,
            // so receiptPresenter must be registered for that path.
            int miscOption = Integer.parseInt(selectedItem.getTag());
            String contents;

            if (miscOption == 0) {
                // check admin password
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {
                    }

                    @Override
                    public void onOkClicked(String value) {
                        try {

                            // The report is printed only if the rule check accepts the entered
                            // password for PRINT_EMPLOYEE_PWD and the report text is non-empty; a
                            // refused password does nothing, with no message.
                            if (ruleBl.isFunctionAllowByPassword(context, value, FunctionAccessConst.PRINT_EMPLOYEE_PWD)) {
                                String passwordRpt = thermalPrintBl.getEmployeePasswords();

                                if (!TextUtils.isEmpty(passwordRpt)) {
                                    POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.EMPLOYEE_PWD, "", passwordRpt);
                                }
                            }

                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });

            } else if (miscOption == 1) {
                // Printing goes through the static printerWrapper, which getPrinterDevice or the
                // device-prefix branch in refreshUi sets on the first load.
                contents = thermalPrintBl.getMenuItemPriceAndServiceCharge();
                POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.MENU_ITEMS_PRICE, "", contents);
            } else {
                // show preview
                contents = thermalPrintBl.getMenuItemPriceAndServiceCharge();
                receiptPresenter.showReportPreview(contents);
            }
        } catch (Exception e) {
            // error callback
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

	/*
     refresh ui after initialization
	 */

    public void initDone(boolean isProvidedTerminal) {
        // The queue group is reloaded first, then refreshUi rebuilds the dashboard, and the
        // in-service list is refreshed last. Any exception is shown as an error dialog rather than
        // stopping startup.
        try {
            if (queueGroupPresenter != null) {
                queueGroupPresenter.getQueueGroup();
            }

            refreshUi(isProvidedTerminal);

            if (inServicePresenter != null) {
                inServicePresenter.refreshInService();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        load ui after login or after download all data from server
     */
    private void refreshUi(boolean providedCreditCardPro) {

        // Checks run in order: company, then business day, then profile. The first one missing
        // shows its message, and pressing OK closes the app. For example, a company with no
        // business day yields the business-day message and then closeApp(false).
        if (POSApplication.lookupWrapper != null) {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().size() > 0) {

                // Set before the business-day and profile checks, so even if those fail,
                // attachView later treats the app as loaded and calls setupUi.
                isLoadedSuccess = true;

                // Safe to read company index 0 here because the size check above guarantees at
                // least one record.
                setCrashInfo();

                if (POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().size() > 0) {
                    ProfileBaseModel myProfile = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile();

                    if (myProfile != null) {
                        // populate left side menu
                        Set<String> activationStores = LocalStorage.getStoreActivation(context);
                        List<DrawerItemGroup> menuItems;

                        // Both branches pass the same values except the fourth argument, which is
                        // true only when stored activation stores exist and POSApplication reports
                        // no activation support.
                        if (activationStores != null && activationStores.size() > 0 && !POSApplication.POSApp.getIsSupportActivation()) {
                            menuItems = navDrawerBl.getDashboardNavDrawerItems(context, myProfile.getCreditCardOption().getEdcType(), myProfile.getMasterPwd(), true, isShowToolMenu(), POSApplication.POSApp.getIsSubscriptionPostPay());
                        } else {
                            menuItems = navDrawerBl.getDashboardNavDrawerItems(context, myProfile.getCreditCardOption().getEdcType(), myProfile.getMasterPwd(), false, isShowToolMenu(), POSApplication.POSApp.getIsSubscriptionPostPay());
                        }

                        view.setupDrawer(menuItems);

                        String appVersion = Utilities.getVersion(context);

                        // The title uses the first company record, business day index 0 from
                        // FohHelper (cast to BusinessDayBaseModel), the app version, the station
                        // number and the server type.
                        view.setToolbarTitle(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getBusinessName(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getAddress().getAddress(),
                                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                                appVersion, myProfile.getStationNum(), POSApplication.POSApp.getServerType());

                        // isDownloadFiles is cleared before the download starts, so a later
                        // refresh falls back to checking whether the first command record is
                        // marked as marketing.
                        if (isDownloadFiles) {
                            isDownloadFiles = false;
                            downloadMarketingVideo(true);
                        } else {
                            // download new video if a new video is loaded up
                            if (POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().size() > 0) {
                                if (POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().get(0).getIsMarketing()) {
                                    downloadMarketingVideo(true);
                                }
                            }
                        }

                        // Notification badges are re-evaluated on every refreshUi, not only on the
                        // first load.
                        showRequestPromotionNotification();
                        showRequestApprovalNotification();
                        showRequestConfirmOnlineAppt();
                        showReloadGiftCard();
                        showOnlineGiftCardSale();

                        // Runs once per presenter lifetime: it starts the internet check, the
                        // screen saver, devices, the socket, caches, the version save and the
                        // scheduler, then sets isDashboardLoaded.
                        if (!isDashboardLoaded) {
                            // start internet status check
                            internetStatus.startInternetStatus(POSApplication.POSApp.getIsPingTool());

                            // start screen saver if allowed
                            startScreenSaver();

                            // With an empty device id prefix, the credit device and the printer
                            // are looked up. With a prefix, a bare PrinterWrapper is stored
                            // without calling getPrinterDevice, and a message is toasted instead.
                            if (TextUtils.isEmpty(POSApplication.POSApp.getDeviceIdPrefix())) {
                                // get creditcard/signature tablet (p-device) device
                                getCreditProc(providedCreditCardPro);

                                // get printer device
                                getPrinterDevice();
                            } else {
                                POSApplication.printerWrapper = new PrinterWrapper();
                                ToastService.postToastMessage(context.getString(R.string.t423));
                            }

                            // connect signature tablet
                            if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                                // The socket is connected only when the profile reports the
                                // signature tablet as on.
                                POSApplication.POSApp.getSocketWrapper().connectSocket();
                            }

                            // load wallpaper, coupon logo and employee pictures
                            loadWallPaperToCache();
                            loadCouponLogo();
                            loadEmployeePics();

                            // save software version
                            commandBl.saveAppVersion(context);

                            // starting scheduler
                            if (!myProfile.getAutoScheduler().getAutoRestartPc().equals(RestartOption.NONE)) {
                                POSApplication.POSApp.startScheduler(myProfile.getAutoScheduler().getRestartPcTime());
                            }

                            // set dashboard loaded
                            isDashboardLoaded = true;

                            // remove splash screen
                            view.removeSplash(isShowToolbar);

                            // Called after the splash is removed, so the in-service and current
                            // queue screens can pick up the wallpaper loaded above.
                            loadInServiceWallPaper();

                            if (queueDetailPresenter != null) {
                                queueDetailPresenter.setViewAccess();
                            }
                        } else {
                            // remove splash screen
                            view.removeSplash(isShowToolbar);
                        }

                        // set default show tool bar
                        isShowToolbar = true;
                    } else {
                        // The profile check failed: the same message as isProfileLoaded is shown,
                        // and OK closes the app.
                        showError(context.getString(R.string.t126));
                    }
                } else {
                    // no business day found
                    showError(context.getString(R.string.t127));
                }
            } else {
                // no company found
                showError(context.getString(R.string.t128));
            }
        }
    }

    /*
        check whether allow to load profile
     */
    public boolean isProfileLoaded() {

        // Returns true only when the profile is non-null. A null profile shows a message and
        // returns false, and an exception while reading it shows an error dialog and also returns
        // false.
        try {
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile() == null) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t126));
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            return false;
        }

    }

    /*
        show messages
     */
    private void showError(String msg) {
        // Cancel does nothing; OK calls closeApp(false), so the app is killed rather than
        // restarted.
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, msg, false, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onOkClicked() {
                closeApp(false);
            }
        });
    }

    /*
        restart app to start new day
     */
    private void restartNewDay() {
        try {
            // Any exception from the view is shown as an error dialog instead of being thrown to
            // the caller.
            view.restartToDashboard();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        set crash info by bsn phone #
     */
    private void setCrashInfo() {
        // Collection is enabled before the user id is set. The id is the first company's phone
        // with spaces, parentheses and hyphens removed, so "(123) 456-7890" becomes "1234567890";
        // any other characters, such as dots, are kept.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        //Get bsn phone #
        String user_id = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getPhone()
                .replace(" ", "")
                .replace("(", "")
                .replace(")", "")
                .replace("-", "");
        FirebaseCrashlytics.getInstance().setUserId(user_id);
    }

    /*
        go home
     */

    public void goHome() {
        // Does nothing until a load has succeeded. It marks the home press so the next setupUi
        // runs the date check, resets the grid width and restarts to the dashboard.
        if (isLoadedSuccess) {
            isHomePress = true;
            resetSize();
            restartNewDay();
        }
    }

    /*
        show keyboard options
     */

    public void showKeyboardOptions() {
        // The chosen item goes to applyKeyboardOption, which stores whether the keyboard is used.
        List<SelectItem> options = DialogHelper.getDropDownSearchOption();
        view.showSelectList("Keyboard Options", options, selectedItem -> applyKeyboardOption(selectedItem));
    }

    /*
        show print report options
     */
    public void showPrintReportOptions() {
        List<SelectItem> options;

        // The option list depends on whether the closed-ticket tab is selected, so tabsPresenter
        // must have been registered before this runs.
        if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_CLOSED_TICKET) {
            options = DialogHelper.getMiscPrintOption(true);
        } else {
            options = DialogHelper.getMiscPrintOption(false);
        }

        view.showSelectList("Print Reports", options, selectedItem -> applyMiscPrintOption(selectedItem));
    }

    /*
    load coupon logo
     */
    private void loadCouponLogo() {

        // Each loader or downloader call builds a new Downloader tied to the current view, this
        // presenter and the context, then hands a command to Invoker.run.
        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new LoadCouponLogoCmd(downloader, false));
    }

    /*
    load employee pics to cache
     */
    private void loadEmployeePics() {

        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new LoadEmployeePics(downloader, false));
    }

    /*
        download marketing video
     */
    public void downloadMarketingVideo(boolean isSilent) {

        Downloader downloader = new Downloader(view, this, context);
        // isSilent is passed straight to the command. refreshUi always passes true, whether the
        // download comes from the file flag or from a marketing command.
        Invoker.run(new DownloadMarketingVideoCmd(downloader, isSilent));
    }

    /*
        download wall paper
     */
    public void downloadWallPaper() {

        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new DownloadWallPaperCmd(downloader));
    }

    /*
        load wallpaper into cache
     */
    private void loadWallPaperToCache() {

        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new LoadWallPaperCmd(downloader, false));
    }

    /*
        download coupon logo
     */
    public void downloadCouponLogo() {

        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new DownloadCouponLogoCmd(downloader));
    }

    /*
        download employee pictures
     */
    public void downloadEmployeePics() {

        Downloader downloader = new Downloader(view, this, context);
        Invoker.run(new DownloadEmployeePicsCmd(downloader));
    }

    /*
        clear cache and restart app
     */

    @Override
    public void clearCacheAndRestart() {
        try {
            // The cache is cleared first; if that throws, the app is not restarted and an error
            // dialog is shown instead.
            FirestoreManager.clearCache(context);
            closeApp(true);

        } catch (Exception e) {
            // error callback
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        ask password to exit app
     */

    public void askPasswordToExit() {
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onOkClicked(String passwordText) {
                try {
                    // Exit is allowed in test mode, or when the text equals the profile's master
                    // password or POSApplication.MASTER_PWD; otherwise a toast is shown. With no
                    // profile loaded, reading the password throws, and the catch shows an error
                    // instead of closing.
                    String adminPwd = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getMasterPwd();

                    // exit if it matches
                    if (POSApplication.POSApp.getIsTestMode() || passwordText.equals(adminPwd) || passwordText.equals(POSApplication.MASTER_PWD)) {

                        // close app
                        closeApp(false);
                    } else {
                        ToastService.postToastMessage(context.getString(R.string.t111));
                    }

                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }
        });
    }

    /*
        ask password to change store
     */
    public void changeStore() {
        // Password handling is delegated to ChangeStorePasswordCallback, which receives this
        // presenter.
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new ChangeStorePasswordCallback(this));
    }

    /*
        ask password to open cash drawer
     */
    public void openCashDrawer() {
        // Password handling is delegated to CashDrawerPasswordCallback, which receives this
        // presenter.
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new CashDrawerPasswordCallback(this));
    }

    /*
        download and install a newer app version
     */
    public void openInstallApp(boolean isForceUpdate) {
        // isForceUpdate is passed unchanged to InstallAppCmd, run through Invoker with a new
        // InstallApp helper.
        InstallApp installApp = new InstallApp(view, context);
        Invoker.run(new InstallAppCmd(installApp, isForceUpdate));
    }

    /*
        show or hide the toolbar when the splash is removed
     */
    public void setIsShowToolbar(boolean isShowToolbar) {
        // Only affects the next splash removal, because refreshUi sets the flag back to true
        // afterwards.
        this.isShowToolbar = isShowToolbar;
    }

    // Package-private static accessors let classes in this package reach the private context and
    // view without public getters; the view is null until attachView has run.
    static Context getAppContext(DashboardPresenter presenter) {
        return presenter.context;
    }

    static DashboardView getDashboardView(DashboardPresenter presenter) {
        return presenter.view;
    }

    /*
       handle exit
    */

    @Override
    public void closeApp(boolean isRestart) {
        // Shutdown order: live listeners are stopped, then the card reader and printer are
        // released, the scheduler is stopped, the exit time is saved, and finally the app restarts
        // or is killed. An exception at any step is only toasted, so the remaining steps,
        // including the restart or kill, are skipped.
        try {
            if (POSApplication.lookupWrapper != null) {
                //kill live update
                POSApplication.lookupWrapper.killListeners();
            }

            if (POSApplication.syviViaWrapper != null) {
                //turn off reader
                POSApplication.syviViaWrapper.disConnectDevice();
            }

            if (POSApplication.printerWrapper != null) {
                // turn off printer
                POSApplication.printerWrapper.closeDevice();
            }

            // stop scheduler
            POSApplication.POSApp.stopScheduler();

            // save exit time
            String timeNow = DateUtils.format(DateUtils.now(), "dd-MM-yyyy h:mm a", Locale.US);
            // Saved as day-month-year with 12-hour time and an AM/PM marker, formatted in the US
            // locale.
            LocalStorage.saveLastExitTime(context, timeNow);

            if (isRestart) {
                view.restartApp();
            } else {
                view.killApp();
            }

        } catch (Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    /*
        close advertise screen and restart screen saver
     */
    @Override
    public void closeAdvertise() {
        // The screen saver timer is restarted, so the idle countdown begins again after the
        // advertise screen closes.
        view.closeOpenAdvertiseFragment();
        startScreenSaver();
    }

    /*
        close select waiting list screen
     */
    @Override
    public void closeSelectWaitingList() {
        view.closeSelectWaitingListFragment();
    }

    /*
        show receipt
     */
    @Override
    public void showReceipt(String receipt) {
        // The receipt forwarders assume receiptPresenter has been registered through
        // setReceiptPresenter; none of them checks for null.
        receiptPresenter.showReceipt(receipt);
    }

    /*
        clear receipt and turn number
     */
    @Override
    public void clearReceipt() {
        // Clearing is done by showing an empty receipt string.
        receiptPresenter.showReceipt("");
    }

    /*
        get receipt
     */
    @Override
    public String getReceipt() {
        return receiptPresenter.getReceipt();
    }

    /*
        get queue group identifier
     */
    @Override
    public String getQueueGroupId() {
        // Requires queueGroupPresenter to be registered; there is no null check here.
        return queueGroupPresenter.getQueueGroupId();
    }

    /*
        show comment
     */
    @Override
    public void showComment(CustomerInfoBaseModel customerInfo, double ticketAmt, String dateInfo) {
        receiptPresenter.showComment(customerInfo, ticketAmt, dateInfo);
    }

    // receipt and turn number completed: reloadUI and show
    @Override
    public void showReceiptAndTurn(String receipt, String turnNum, boolean alertCustomer, boolean sendLogToServer, boolean showToast) {
        receiptPresenter.showReceiptAndTurn(receipt, turnNum, alertCustomer, sendLogToServer, showToast);
    }

    /*
        show dashboard
     */
    @Override
    public void showDashboard() {
        // The current tab's list and the queue list are refreshed before the dashboard is shown,
        // so it opens with current data.
        refreshInServiceList();
        refreshQueueList();
        view.showDashboard();
    }

    /*
        refresh in-service screen
     */
    public void refreshInServiceList() {
        try {
            // Refresh is routed by the selected tab: service refreshes the in-service list, closed
            // tickets refreshes with true, and turn details refreshes the queue details. The
            // waiting-list tab is not refreshed here, and exceptions are only printed.
            if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_SERVICE) {
                if (inServicePresenter != null) {
                    inServicePresenter.refreshInService();
                }
            } else if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_CLOSED_TICKET) {
                if (closedTicketPresenter != null) {
                    closedTicketPresenter.refreshClosedTickets(true);
                }
            } else if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_TURN_DETAILS) {
                if (queueDetailPresenter != null) {
                    queueDetailPresenter.refreshQueueDetails();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        refresh turn details
     */

    public void refreshTurnDetails() {
        try {
            // Acts only while the view is resumed and the turn-details tab is selected, so an
            // update that arrives while paused or on another tab is ignored until something else
            // refreshes that tab.
            if (view.getIsResumed() && tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_TURN_DETAILS) {
                if (queueDetailPresenter != null) {
                    queueDetailPresenter.refreshQueueDetails();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        refresh waiting list
     */
    public void refreshWaitingList() {
        try {
            // Same gating as refreshTurnDetails, applied to the waiting-list tab.
            if (view.getIsResumed() && tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_WAITING_LIST) {
                if (waitingListPresenter != null) {
                    waitingListPresenter.refreshWaitingList();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        refresh queue group
     */
    public void refreshQueueGroup() {
        try {
            // Needs only a resumed view; the queue group is refreshed whichever tab is selected.
            if (view.getIsResumed()) {
                if (queueGroupPresenter != null) {
                    queueGroupPresenter.refreshQueueGroup();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        refresh queue list
     */
    public void refreshQueueList() {
        try {
            if (view.getIsResumed()) {
                if (queueGroupPresenter != null) {
                    // The queue presenter is found by the queue group's selected tab index. An
                    // index with no registered presenter is skipped.
                    int tabIndex = queueGroupPresenter.getSelectedTabIndex();
                    QueuePresenter queuePresenter = queuePresenterMap.get(tabIndex);
                    if (queuePresenter != null) {
                        queuePresenter.refreshQueue();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        reload business data for the given date
     */
    public void refreshBusinessDate(Date businessDate) {
        try {
            if (POSApplication.lookupWrapper != null) {
                // Restarts to the dashboard before loading data, then fetches business data for
                // the date and starts the live query for that date and the current profile id.
                restartNewDay();

                POSApplication.lookupWrapper.getBusinessData(businessDate);

                POSApplication.lookupWrapper.loadBusinessDataLiveQueryFs(businessDate, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        handle search queue/in-service
     */

    public void search(String search) {
        try {
            // Search text goes to the list of the selected tab (service, closed tickets or waiting
            // list); the turn-details tab ignores it.
            if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_SERVICE) {

                if (inServicePresenter != null) {
                    inServicePresenter.search(search);
                }
            } else if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_CLOSED_TICKET) {

                if (closedTicketPresenter != null) {
                    closedTicketPresenter.search(search);
                }
            } else if (tabsPresenter.getmSelectedTab() == TabsPresenter.TAB_WAITING_LIST) {

                if (waitingListPresenter != null) {
                    waitingListPresenter.search(search);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        start screen saver
     */
    public void startScreenSaver() {
        // The profile's timeout is passed together with an enabled flag that is true only when the
        // timeout is above zero; for example, a timeout of 0 disables the screen saver.
        view.startScreenSaverTimer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile()
                .getScreenSaverTimeOut(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getScreenSaverTimeOut() > 0);
    }

    /*
     handle screen sizes
     */

    @Override
    public String getLeftSize() {
        // The size and tab-width callbacks forward straight to the view, so child presenters never
        // touch the view themselves.
        return view.getLeftSize();
    }

    @Override
    public String getRightSize() {
        return view.getRightSize();
    }

    @Override
    public void resizeRightSide() {
        // The selected tab is passed so the view can size the right side for that tab's layout.
        view.resizeRight(tabsPresenter.getmSelectedTab());
    }

    @Override
    public void resetSize() {

        view.setGridWidth();
    }

    @Override
    public void resizeLeftSide() {

        view.resizeLeft();
    }

    /*
     handle tab
     */


    @Override
    public int getTabWidth() {
        return view.getTabWidth();
    }


    // switch dashboard layout by selected tab
    @Override
    public void showDashboardLayout(int index) {

        // Service and waiting list show the queue screen with search on. Closed tickets and turn
        // details show the receipt screen and clear it, and search is turned off only for turn
        // details. Any other index changes nothing.
        if (index == TabsPresenter.TAB_SERVICE) {
            view.showQueueScreen();
            view.toggleSearch(true);
        } else if (index == TabsPresenter.TAB_WAITING_LIST) {
            view.showQueueScreen();
            view.toggleSearch(true);
        } else if (index == TabsPresenter.TAB_CLOSED_TICKET) {
            view.showReceiptScreen();
            view.toggleSearch(true);
            clearReceipt();

        } else if (index == TabsPresenter.TAB_TURN_DETAILS) {
            view.showReceiptScreen();
            view.toggleSearch(false);
            clearReceipt();
        }
    }

    /*
        check in appointment
     */

    @Override
    public void checkInAppointment(TicketDto ticketObj) {
        // Forwarded to the view without any gating check.
        view.checkInAppointment(ticketObj);
    }
    /*
        show selected queue group
     */
    @Override
    public void onSelectQueue(QueueBaseModel queue, int qPosition, String clientName, String clientPhone, String clientNote) {
        // Proceeds only when Utilities.isGoodTogo returns true; the client name, phone and note
        // are passed to SelectQueueCmd through an OpenTicketComplex helper.
        if (Utilities.isGoodTogo(context)) {
            OpenTicketComplex openTicket = new OpenTicketComplex(view, this, context);
            Invoker.run(new SelectQueueCmd(openTicket, queue, clientName, clientPhone, clientNote));
        }
    }

    /*
        show waiting list selection for the queue
     */
    @Override
    public void selectFromWaitingList(int qPosition, QueueBaseModel queue) {
        // The view is told whether phone and email may be shown, judged by the rule check for the
        // queue's user id.
        view.loadSelectWaitingListFragment(queue, qPosition, ruleBl.isAllowViewPhoneEmail(queue.getUserInfo().getId()));
    }

    /*
     open waiting list: from ticket screen
     */

    public void openWaitingList() {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            // Empty waiting-list and customer ids are passed, while editWaitingList passes the ids
            // of an existing entry.
            Invoker.run(new OpenWaitingListCmd(openTicket, queueGroupPresenter, "", ""));
        }
    }

    /*
        edit waiting list: from edit button
     */
    @Override
    public void editWaitingList(WaitingListBaseModel waitingListBaseModel) {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            Invoker.run(new OpenWaitingListCmd(openTicket, queueGroupPresenter, waitingListBaseModel.getId(),
                    waitingListBaseModel.getCustomerInfo().getId()));
        }
    }

    /*
        check in appointment: from selection if same day of appointment or walk in
     */
    @Override
    public void onCheckInWaitingList(boolean checkInAppointment, int qNum, QueueBaseModel queue, WaitingListBaseModel waitingListBaseModel) {
        try {
            if (Utilities.isGoodTogo(context)) {
                // An appointment check-in runs CheckInWaitingListCmd. Otherwise the entry is
                // treated as a walk-in: the queue is selected with blank client details, which
                // repeats the isGoodTogo check inside onSelectQueue, and the selection screen is
                // closed.
                if (checkInAppointment) {
                    OpenTicketComplex openTicket = new OpenTicketComplex(view, this, context);
                    Invoker.run(new CheckInWaitingListCmd(openTicket, queue, waitingListBaseModel));
                } else {
                    onSelectQueue(queue, qNum, "", "", "");

                    view.closeSelectWaitingListFragment();
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /*
        open closed ticket: from ticket manager/fix ticket/receipt
     */

    @Override
    public void openTicket(String ticketId, String ticketNum, String customerId, String queueId, String customerNote, String clientPhone, boolean isFastManager,
                           boolean isOpenBySales, String targetDate, ProcType openTicket_DynamoDB) {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicketCmd = new OpenTickets(view, this, context);
            // Every argument is passed unchanged to OpenTicketCmd, together with
            // queueGroupPresenter.
            Invoker.run(new OpenTicketCmd(openTicketCmd, queueGroupPresenter, ticketId, ticketNum, customerId, queueId, customerNote, clientPhone, isFastManager, isOpenBySales,
                    targetDate, openTicket_DynamoDB));
        }
    }

    /*
        re-open closed ticket
     */

    @Override
    public void reOpenClosedTicket(String ticketId, boolean isServiceAffected, String enteredPwd, ProcType openTicket_DynamoDB) {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            // The entered password and the service-affected flag go to ReOpenClosedTicketCmd as
            // given; this method does not check them.
            Invoker.run(new ReOpenClosedTicketCmd(openTicket, queueGroupPresenter, ticketId, isServiceAffected, enteredPwd, openTicket_DynamoDB));
        }
    }

    /*
        unlock ticket
     */

    public void unlockTicket() {
        // The ticket-opening entry points below share one pattern: if isGoodTogo passes, build a
        // new OpenTickets helper and run the matching command through Invoker.
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            Invoker.run(new UnlockTicketCmd(openTicket));
        }
    }

    /*
        open fast sale ticket
     */

    public void openFastSale() {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            Invoker.run(new OpenFastSaleCmd(openTicket, queueGroupPresenter));
        }
    }

    /*
        open refund ticket
     */

    public void openRefund() {
        if (Utilities.isGoodTogo(context)) {
            OpenTickets openTicket = new OpenTickets(view, this, context);
            Invoker.run(new OpenRefundCmd(openTicket, queueGroupPresenter));
        }
    }

    /*
        clock in
     */
    public void clockIn() {
        // clockIn and clockOut hand queueGroupPresenter to their commands; clockInOther does not.
        if (Utilities.isGoodTogo(context)) {
            ClockInOut clockInOut = new ClockInOut(view, context);
            Invoker.run(new ClockInCmd(clockInOut, queueGroupPresenter));
        }
    }

    /*
        clock in other employee
     */
    public void clockInOther() {
        if (Utilities.isGoodTogo(context)) {
            ClockInOut clockInOut = new ClockInOut(view, context);
            Invoker.run(new ClockInOtherCmd(clockInOut));
        }
    }

    /*
        clock out
     */
    public void clockOut() {
        // Unlike clockIn and clockInOther, this runs without the isGoodTogo check.
        ClockInOut clockInOut = new ClockInOut(view, context);
        Invoker.run(new ClockOutCmd(clockInOut, queueGroupPresenter));
    }

    /*
        sync clock in
     */
    public void syncClockIn() {
        // Each sync method builds a new SyncInfo helper and runs its command only when isGoodTogo
        // passes.
        if (Utilities.isGoodTogo(context)) {
            SyncInfo syncInfo = new SyncInfo(view, this, context);
            Invoker.run(new SyncClockInCmd(syncInfo));
        }
    }

    /*
        sync customers
     */
    public void syncCustomer() {
        if (Utilities.isGoodTogo(context)) {
            SyncInfo syncInfo = new SyncInfo(view, this, context);
            Invoker.run(new SyncCustomerCmd(syncInfo));
        }
    }

    /*
        sync employees
     */
    public void syncEmployee() {
        if (Utilities.isGoodTogo(context)) {
            SyncInfo syncInfo = new SyncInfo(view, this, context);
            Invoker.run(new SyncEmployeeCmd(syncInfo));
        }
    }

    /*
        delete block appointments of the given date
     */
    public void deleteBlockAppointments(Date date) {
        if (Utilities.isGoodTogo(context)) {
            // Runs directly on a new MiscFunction helper rather than through Invoker.
            new MiscFunction(view, context).deleteBlockAppointments(date);
        }
    }

    /*
        check whether msr screen is loaded on fast ticket
     */
    public boolean isMsrScreenLoaded() {
        // Returns true when no fast-ticket presenter is registered, and otherwise asks that
        // presenter.
        if (fastTicketPresenter != null) {
            return fastTicketPresenter.getIsMsrScreenLoaded();
        }
        return true;
    }

    /*
      add queue presenter to the map
      */
    @SuppressLint("UseSparseArrays")
    public void addQueuePresenter(int tabIndex, QueuePresenter queuePresenter) {
        // The map is created on first use. Registering the same tab index again replaces the
        // earlier presenter, and the lint warning about Integer keys is suppressed by the
        // annotation above.
        if (queuePresenterMap == null) {
            queuePresenterMap = new HashMap<>();
        }
        queuePresenterMap.put(tabIndex, queuePresenter);
    }

    /*
     Set Tab Presenter
     */

    public void setTabPresenter(TabsPresenter tabPresenter) {
        // The tab-dependent methods (refresh, search, print options and resize) read tabsPresenter
        // without a null check, so it must be set before they are called.
        tabsPresenter = tabPresenter;
    }

    /*
     Set QueueGroup Presenter

     */
    public void setQueueGroupPresenter(QueueGroupPresenter queueGroupPresent) {
        // Most ticket and clock commands receive this presenter, and the queue refresh and
        // wallpaper methods check it for null.
        queueGroupPresenter = queueGroupPresent;
    }

    /*
       Set InService Presenter
     */

    public void setInServicePresenter(InServicePresenter inServicePresent) {
        inServicePresenter = inServicePresent;
    }

    /*
            Set ClosedTicket Presenter
        */

    public void setClosedTicketPresenter(ClosedTicketPresenter closedTicketPresent) {
        closedTicketPresenter = closedTicketPresent;
    }

    /*
            Set Waiting List Presenter
   */
    public void setWaitingListPresenter(WaitingListPresenter waitingListPresent) {
        waitingListPresenter = waitingListPresent;
    }

    /*
        Set QueueDetail Presenter
     */

    public void setQueueDetailPresenter(QueueDetailPresenter queueDetailPresent) {
        queueDetailPresenter = queueDetailPresent;
    }

    /*
        Set Fast Ticket Presenter
     */

    public void setFastTicketPresenter(FastTicketPresenter fastTicketPresent) {
        fastTicketPresenter = fastTicketPresent;
    }

    /*
        Set Wait Ticket Presenter
    */

    public void setWaitTicketPresenter(WaitTicketPresenter waitTicketPresent) {
        waitTicketPresenter = waitTicketPresent;
    }

    /*
        Set Appt Book Screen Presenter
     */

    public void setApptBookScreenPresenter(ApptBookScreenPresenter apptBookScreenPresent) {
        apptBookScreenPresenter = apptBookScreenPresent;
    }

    /*
        Set CloseOut Presenter
     */

    public void setCloseOutPresenter(CloseOutPresenter closeOutPresent) {
        closeOutPresenter = closeOutPresent;
    }

    /*
    Set Balance Presenter
     */

    public void setBalancePresenter(BalancePresenter balancePresent) {
        balancePresenter = balancePresent;
    }

    /*
    Set Profile Presenter
   */

    public void setProfilePresenter(ProfilePresenter profilePresent) {
        profilePresenter = profilePresent;
    }

    /*
   Set ClockInOther Presenter
 */

    public void setClockInOtherPresenter(ClockInOtherPresenter clockInOtherPresent) {
        clockInOtherPresenter = clockInOtherPresent;
    }

    /*
        Set Customer Presenter
    */

    public void setCustomerPresenter(CustomerPresenter customerPresent) {
        customerPresenter = customerPresent;
    }

    /*
        Set Ticket Payment Presenter
     */

    public void setTicketPaymentPresenter(TicketPaymentPresenter ticketPaymentPresent) {
        ticketPaymentPresenter = ticketPaymentPresent;
    }

    /*
        Set of Payroll Presenter
     */

    public void setPayrollPresenter(PayrollPresenter payrollPresent) {
        payrollPresenter = payrollPresent;
    }

    /*
        Set of Labor Management Presenter
    */

    public void setLaborManagementPresenter(LaborManagementPresenter laborManagementPresent) {
        laborManagementPresenter = laborManagementPresent;
    }

    /*
        Set of Paid In Out Presenter
    */

    public void setPaidInOutPresenter(PaidInOutPresenter paidInOutPresent) {
        paidInOutPresenter = paidInOutPresent;
    }

    /*
        Set of Loan Presenter
    */

    public void setLoanPresenter(LoanPresenter loanPresent) {
        loanPresenter = loanPresent;
    }

    /*
        Set Package Maintenance Presenter
    */

    public void setPackageMaintenancePresenter(PackageMaintenancePresenter packageMaintenancePresent) {
        packageMaintenancePresenter = packageMaintenancePresent;
    }
    /*
        Set Activity Log Presenter
    */

    public void setActivityLogPresenter(ActivityLogPresenter activityLogPresent) {
        activityLogPresenter = activityLogPresent;
    }
    /*
        Set Fix Ticket Presenter
    */

    public void setFixTicketPresenter(FixTicketPresenter fixTicketPresent) {
        fixTicketPresenter = fixTicketPresent;
    }

    /*
        Set Promotion Template Presenter
    */

    public void setPromotionTemplatePresenter(PromotionTemplatePresenter promotionTempPresent) {
        promotionTemplatePresenter = promotionTempPresent;
    }

    /*
        Set Receipt Presenter
    */

    public void setReceiptPresenter(ReceiptPresenter receiptPresent) {
        // Must be set before the receipt forwarders or the preview in applyMiscPrintOption are
        // used.
        receiptPresenter = receiptPresent;
    }

    /*
        Set Gift Card Template Presenter
    */

    public void setGiftCardTemplatePresenter(GiftCardTemplatePresenter giftCardTemplatePresent) {
        giftCardTemplatePresenter = giftCardTemplatePresent;
    }

    /*
        Set Request History Presenter
    */
    public void setRequestHistoryPresenter(RequestHistoryPresenter requestHistoryPresent) {
        requestHistoryPresenter = requestHistoryPresent;
    }
    /*
    Set Appt Log Presenter
     */

    public void setApptLogPresenter(ApptLogPresenter apptLogPresent) {
        apptLogPresenter = apptLogPresent;
    }
    /*
    Set Online Gift Card Order Presenter
     */

    public void setOnlineGiftCardOrderPresenter(OnlineGiftCardOrderPresenter onlineGiftCardOrderPresent) {
        onlineGiftCardOrderPresenter = onlineGiftCardOrderPresent;
    }
    /*
    Set Employee Service Detail Presenter
     */

    public void setEmployeeServiceDetailPresenter(EmployeeServiceDetailPresenter employeeServiceDetailPresent) {
        employeeServiceDetailPresenter = employeeServiceDetailPresent;
    }

    /*
    Set Wait Log Presenter
     */

    public void setWaitLogPresenter(WaitLogPresenter waitLogPresent) {
        waitLogPresenter = waitLogPresent;
    }

    /*
    Set Save Trans Presenter
     */

    public void setSaveTransPresenter(SaveTransPresenter saveTransPresent) {
        saveTransPresenter = saveTransPresent;
    }

    /*
    Set Pax Setup Presenter
     */

    public void setPaxSetupPresenter(PaxSetupPresenter paxSetupPresent) {
        paxSetupPresenter = paxSetupPresent;
    }

    /*
    Set App Theme Presenter
     */

    public void setAppThemePresenter(AppThemePresenter appThemePresent) {
        appThemePresenter = appThemePresent;
    }

    /*
    Set Order SMS Presenter
     */

    public void setOrderSmsPresenter(OrderSmsPresenter orderSmsPresent) {
        orderSmsPresenter = orderSmsPresent;
    }

    /*
    Set Back Office Presenter
     */

    public void setBackOfficePresenter(BackOfficePresenter backOfficePresent) {
        backOfficePresenter = backOfficePresent;
    }

    /*
    Set Register Zomo Presenter
     */

    public void setRegisterZomoPresenter(RegisterZomoPresenter registerZomoPresent) {
        registerZomoPresenter = registerZomoPresent;
    }

    /*
    Set Delete Sale Presenter
     */

    public void setDeleteSalePresenter(DeleteSalePresenter deleteSalePresent) {
        deleteSalePresenter = deleteSalePresent;
    }

    /*
    Set Ticket Manager Presenter
     */

    public void setTicketManagerPresenter(TicketManagerPresenter ticketManagerPresent) {
        ticketManagerPresenter = ticketManagerPresent;
    }

    /*
    Set Quick Payroll Presenter
     */

    public void setQuickPayrollPresenter(QuickPayrollPresenter quickPayrollPresent) {
        quickPayrollPresenter = quickPayrollPresent;
    }

    // Stored only; nothing in this class reads localDbPresenter or appTestPresenter afterwards.
    public void setLocalDBPresenter(LocalDbPresenter localDbPresent) {
        localDbPresenter = localDbPresent;
    }

    public void setAppTestPresenter(AppTestPresenter appTestPresent) {
        appTestPresenter = appTestPresent;
    }

    /*
        handle service result
     */
    @Override
    public void showScreenReady(String screenName) {
        // Forwards the screen name to the view unchanged.
        view.showScreenReady(screenName);
    }

    /*
        process loading message
     */
    public void showLoadingMessage(String msg, boolean showBusyAni) {
        view.showLoadingMessage(msg, showBusyAni);
    }

    /*
        start application
     */
    @Override
    public void startApp(boolean isActivationKeyReloaded, boolean isManualActivation, boolean isDownloadFiles, boolean isDeleteLocal, String activationCode) {

        // The flags are stored before setupUi runs, because setupUi passes them to startReplicator
        // and refreshUi reads isDownloadFiles later.
        this.isDownloadActivationStores = isActivationKeyReloaded;
        this.isManualActivation = isManualActivation;
        this.isDownloadFiles = isDownloadFiles;
        this.isDeleteLocalDb = isDeleteLocal;
        this.activationCode = activationCode;

        //Setup App
        POSApplication.ServicesComponent.inject(this);

        // Injection happens before the login closes and setupUi runs, so the injected business
        // objects exist by the time refreshUi needs them.
        view.closeLoginFragment();

        setupUi();
    }

    /*
        start replicator process and setup ui
     */
    private void setupUi() {
        try {
            // After a home press, the first business day's date is compared with today; if they
            // differ, the user is asked to close the app. An exception in this check is only
            // printed.
            if (isHomePress) {
                try {
                    // ask to close app when the business date is no longer today
                    if (!POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate().equals(DateUtils.today())) {

                        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t422), false, true, new BsMessage.IBsMessageCallback() {
                            @Override
                            public void onCancelClicked() {
                            }

                            @Override
                            public void onOkClicked() {
                                closeApp(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The busy flag makes replicator startup run once. It is set after the
                // StartConnection is stored, so later calls without a home press do nothing here.
                if (!isBusy) {
                    view.initialize();

                    POSApplication.POSApp.setIsPingTool(NetworkUtil.isUsePing());

                    // start replicator process
                    POSApplication.POSApp.setStartConnection(new StartConnection(view, this, context));
                    // The StartConnection is kept in POSApplication, which askPasswordForConfig
                    // later checks before offering its dialog.
                    POSApplication.POSApp.getStartConnection().startReplicator(isDownloadActivationStores, isManualActivation, isDeleteLocalDb, activationCode);

                    isBusy = true;
                }
            }
        } catch (Exception e) {
            // error callback
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, e.getMessage(), false, true, new BsMessage.IBsMessageCallback() {
                // An exception anywhere in setup shows its message, and OK closes the app without
                // restarting.
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked() {
                    closeApp(false);
                }
            });
        }
    }

    /*
        show promotion request process
     */
    public void showRequestPromotionNotification() {
        // Shows or hides the promotion request badge to match the lookup flag.
        boolean isPromotionRequest = POSApplication.lookupWrapper.getLookUpPromotionRequest().isShowRequestPromotionNotification();

        if (isPromotionRequest) {
            view.showRequestPromotion(true);
        } else {
            view.showRequestPromotion(false);
        }
    }

    /*
        show approval request notification
     */
    public void showRequestApprovalNotification() {
        // Gift card approvals take priority: if any are pending, the badge reads "Approve
        // GiftCard" even when promotion approvals are also pending. The badge is hidden only when
        // both lists are empty.
        if (POSApplication.lookupWrapper.getLookUpGiftCardOrder().getRequestApprovalGiftCardOrder().size() > 0) {
            view.showRequestApprovePromotion(true, "Approve\nGiftCard");
        } else if (POSApplication.lookupWrapper.getLookUpPromotionRequest().getRequestApprovalPromotion().size() > 0) {
            view.showRequestApprovePromotion(true, "Approve\nPromotion");
        } else {
            view.showRequestApprovePromotion(false, "");
        }
    }

    /*
        show request confirm online appt
     */
    public void showRequestConfirmOnlineAppt() {
        try {
            // When the company setting turns off notifications for new online appointments, the
            // badge is hidden and no count is read.
            if (!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsNotifyNewOnlineApptOnPOS()) {
                view.showConfirmOnlineAppt(false, 0);
                return;
            }

            Date businessDate = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
            // Counts unconfirmed online appointments for the first business day's date; for
            // example, a count of 3 shows the badge with 3, and 0 hides it.
            int confirmCount = POSApplication.lookupWrapper.getLookUpAppointmentService().getUnConfirmOnlineApptCount(businessDate);

            if (confirmCount > 0) {
                view.showConfirmOnlineAppt(true, confirmCount);
            } else {
                view.showConfirmOnlineAppt(false, 0);
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /*
        show online gift card sale notification
     */
    public void showOnlineGiftCardSale() {
        // Shown whenever at least one online gift card order exists.
        view.showOnlineGiftCard((POSApplication.lookupWrapper.getLookUpOnlineGiftCardOrder().getOnlineGiftCardOrderModels().size() > 0));
    }

    /*
        show reload gift card
     */
    public void showReloadGiftCard() {
        boolean isReload = false;

        // A threshold of -1 turns the check off. Otherwise reload is flagged when the inventory is
        // at or below the threshold; for example, with a threshold of 10, an inventory of 10 shows
        // the flag and 11 does not.
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getOnlineGcInventoryThreshold() != -1) {
            if (POSApplication.lookupWrapper.getLookUpReserveGiftCard().getInventoryCount() <= POSApplication.lookupWrapper.getLookUpCompany()
                    .getCompanyBaseModels().get(0).getOnlineGcInventoryThreshold()) {
                isReload = true;
            }

            view.showReloadGiftCard(isReload);
        } else {
            view.showReloadGiftCard(false);
        }
    }


    // Opens the request history screen with the arguments false and 0.
    public void openRequestHistory() {

        // open request history screen
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenRequestHistoryCmd(screen, false, 0));
    }

    // Registers this presenter with thirteen lookup objects and with internetStatus, or clears all
    // fourteen with null. Both branches list the same objects in the same order, and lookupWrapper
    // and the injected internetStatus must both exist.
    public void setLiveUpdateListeners(boolean isSetLive) {
        if (isSetLive) {
            // setup listeners
            POSApplication.lookupWrapper.getLookUpTicketDto().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookupQueueGroup().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookupQueue().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpWaitingList().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpBusinessDay().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpPromotionRequest().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpGiftCardOrder().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpAdvertising().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpCommand().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpReserveGiftCard().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpOnlineGiftCardOrder().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpAppointmentService().setDashboardPresenter(this);
            POSApplication.lookupWrapper.getLookUpAppInfo().setDashboardPresenter(this);
            internetStatus.setDashboardPresenter(this);
        } else {
            // kill listeners
            POSApplication.lookupWrapper.getLookUpTicketDto().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookupQueueGroup().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookupQueue().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpWaitingList().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpBusinessDay().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpPromotionRequest().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpGiftCardOrder().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpAdvertising().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpCommand().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpReserveGiftCard().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpOnlineGiftCardOrder().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpAppointmentService().setDashboardPresenter(null);
            POSApplication.lookupWrapper.getLookUpAppInfo().setDashboardPresenter(null);
            internetStatus.setDashboardPresenter(null);
        }
    }

    /*
       load in service wallpaper
    */
    public void loadInServiceWallPaper() {

        try {
            // The in-service presenter and the presenter for the selected queue tab reload the
            // wallpaper. Missing presenters are skipped, and exceptions are only printed.
            if (inServicePresenter != null) {
                inServicePresenter.loadWallPaper();
            }

            if (queueGroupPresenter != null) {
                int tabIndex = queueGroupPresenter.getSelectedTabIndex();
                QueuePresenter queuePresenter = queuePresenterMap.get(tabIndex);

                if (queuePresenter != null) {
                    queuePresenter.loadWallPaper();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
       open activity log
    */
    public void openActivityLog() {
        // open activity log
        OpenScreen screen = new OpenScreen(view, this, context);
        // The screen openers below each build a new OpenScreen helper with view, this presenter
        // and context, and run the matching command through Invoker.
        Invoker.run(new OpenActivityLogCmd(screen));
    }

    /*
       open appt log
    */
    public void openApptLog() {
        // open appt log
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenApptLogCmd(screen));
    }

    /*
       open wait log
    */
    public void openWaitLog() {
        // open wait log
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenWaitLogCmd(screen));
    }

    /*
       open save trans
    */
    public void openSaveTrans() {

        // open saved trans
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenSaveTransCmd(screen));
    }

    /*
       open back office
    */
    public final void openBackOffice() {

        // open back office
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenBackOfficeCmd(screen));
    }

    /*
      open ticket manager
   */
    public void openTicketManager() {
        // open ticket manager
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenTicketManagerCmd(screen));
    }

    /*
      open paid in out
   */
    public void openPaidInOut() {
        // Paid in/out, employee service detail and loan also require isGoodTogo to pass before
        // opening; the other screens open without that check.
        if (Utilities.isGoodTogo(context)) {
            OpenScreen openScreen = new OpenScreen(view, this, context);
            Invoker.run(new OpenPaidInOutCmd(openScreen));
        }
    }

    /*
      open payroll
   */
    public void openPayroll() {
        // open payroll screen
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenPayrollCmd(screen));
    }

    /*
      open quick payroll
   */
    public void openQuickPayroll() {
        // open quick payroll screen
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenQuickPayrollCmd(screen));
    }

    /*
       open labor management
    */
    public void openLaborManagement() {
        // open labor management
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenLaborManagementCmd(screen));
    }

    /*
       open pax setup
    */
    public void openPaxSetup() {
        // open Pax setup
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenPaxSetupCmd(screen));
    }

    /*
       open order sms
    */
    public void openOrderSms() {
        // open order sms
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenOrderSmsCmd(screen));
    }

    /*
       open close out
    */
    public void openCloseOut() {

        // open close out
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenCloseOutCmd(screen));
    }

    /*
       open delete sale
    */
    public void openDeleteSale() {
        // open delete sale
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenDeleteSaleCmd(screen));
    }

    /*
       open app theme
    */
    public void openAppTheme() {
        // open app theme
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenAppThemeCmd(screen));
    }

    /*
       register Zomo device
    */
    public void openRegisterZomo() {
        // register Zomo
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenRegisterZomoCmd(screen));
    }

    /*
       open appointment
    */
    public void openAppointment(boolean isMobile) {
        OpenScreen screen = new OpenScreen(view, this, context);
        // The isMobile flag is passed unchanged to OpenAppointmentCmd.
        Invoker.run(new OpenAppointmentCmd(screen, isMobile));
    }

    /*
       open customer package
    */
    public void openCustomerPackage() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenCustomerPackageCmd(screen));
    }

    /*
       open gift card balance
    */
    public void openBalance() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenBalanceCmd(screen));
    }

    /*
       open customer
    */
    public void openCustomer() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenCustomerCmd(screen));
    }

    /*
       open employee service detail
    */
    public void openEmployeeServiceDetail() {
        if (Utilities.isGoodTogo(context)) {
            OpenScreen screen = new OpenScreen(view, this, context);
            Invoker.run(new OpenEmployeeServiceDetailCmd(screen));
        }
    }

    /*
       open fix ticket
    */
    public void openFixTicket() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenFixTicketCmd(screen));
    }

    /*
       open gift card template
    */
    public void openGiftCardTemplate() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenGiftCardTemplateCmd(screen));
    }

    /*
       open loan
    */
    public void openLoan() {
        if (Utilities.isGoodTogo(context)) {
            OpenScreen screen = new OpenScreen(view, this, context);
            Invoker.run(new OpenLoanCmd(screen));
        }
    }

    /*
       open online gift card
    */
    public void openOnlineGiftCard(boolean flag) {
        OpenScreen screen = new OpenScreen(view, this, context);
        // The flag arguments of these openers are passed unchanged to their commands.
        Invoker.run(new OpenOnlineGiftCardCmd(screen, flag));
    }

    /*
       open promotion template
    */
    public void openPromotionTemplate() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenPromotionTemplateCmd(screen, false));
    }

    /*
       open ticket payment
    */
    public void openTicketPayment() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenTicketPaymentCmd(screen));
    }

    /*
       open workstation profile
    */
    public void openWorkstationProfile() {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenWorkstationProfileCmd(screen));
    }

    /*
       open advertising
    */
    public void openAdvertising(boolean flag) {
        OpenScreen screen = new OpenScreen(view, this, context);
        Invoker.run(new OpenAdvertisingCmd(screen, flag));
    }

    /*
       reload opened screens
    */
    public void reloadRequestHistory(boolean firstFlag, boolean secondFlag) {
        // The reload methods forward their arguments to the matching child presenter only when it
        // is registered; when it is null, nothing happens.
        if (requestHistoryPresenter != null) {
            requestHistoryPresenter.reloadUi(firstFlag, secondFlag);
        }
    }

    public void reloadSaveTrans() {
        if (saveTransPresenter != null) {
            saveTransPresenter.reloadUi();
        }
    }

    public void reloadTicketManager() {
        if (ticketManagerPresenter != null) {
            ticketManagerPresenter.reloadUi();
        }
    }

    public void reloadTicketPayment(UserInfoBaseModel userInfo) {
        if (ticketPaymentPresenter != null) {
            ticketPaymentPresenter.reloadUi(userInfo);
        }
    }

    public void reloadWaitLog(boolean flag) {
        if (waitLogPresenter != null) {
            waitLogPresenter.reloadUi(flag);
        }
    }

    public void reloadApptBook(String value, boolean flag) {
        if (apptBookScreenPresenter != null) {
            apptBookScreenPresenter.reloadUi(value, flag);
        }
    }

    public void reloadFastTicket(TicketDto ticketDto) {
        if (fastTicketPresenter != null) {
            fastTicketPresenter.reloadUi(ticketDto);
        }
    }

    public void reloadWaitTicket(TicketDto ticketDto) {
        if (waitTicketPresenter != null) {
            waitTicketPresenter.reloadUi(ticketDto);
        }
    }

    public void reloadActivityLog() {
        if (activityLogPresenter != null) {
            activityLogPresenter.reloadUi();
        }
    }

    public void reloadAppTheme() {
        if (appThemePresenter != null) {
            appThemePresenter.reloadUi();
        }
    }

    public void reloadApptLog() {
        if (apptLogPresenter != null) {
            apptLogPresenter.reloadUi();
        }
    }

    public void reloadBackOffice(String value) {
        if (backOfficePresenter != null) {
            backOfficePresenter.reloadUi(value);
        }
    }

    public void reloadBalance(String value) {
        if (balancePresenter != null) {
            balancePresenter.reloadUi(value);
        }
    }

    public void reloadClockInOther() {
        if (clockInOtherPresenter != null) {
            clockInOtherPresenter.reloadUi();
        }
    }

    public void reloadCloseOut(boolean flag) {
        if (closeOutPresenter != null) {
            closeOutPresenter.reloadUi(flag);
        }
    }

    public void reloadCustomer(String value) {
        if (customerPresenter != null) {
            customerPresenter.reloadUi(value);
        }
    }

    public void reloadDeleteSale() {
        if (deleteSalePresenter != null) {
            deleteSalePresenter.reloadUi();
        }
    }

    public void reloadEmployeeServiceDetail(String firstValue, String secondValue, boolean flag) {
        if (employeeServiceDetailPresenter != null) {
            employeeServiceDetailPresenter.reloadUi(firstValue, secondValue, flag);
        }
    }

    public void reloadFixTicket(String value) {
        if (fixTicketPresenter != null) {
            fixTicketPresenter.reloadUi(value);
        }
    }

    public void reloadGiftCardTemplate(String value) {
        if (giftCardTemplatePresenter != null) {
            giftCardTemplatePresenter.reloadUi(value);
        }
    }

    public void reloadLaborManagement(String value) {
        if (laborManagementPresenter != null) {
            laborManagementPresenter.reloadUi(value);
        }
    }

    public void reloadLoan(String value) {
        if (loanPresenter != null) {
            loanPresenter.reloadUi(value);
        }
    }

    public void reloadOnlineGiftCardOrder(boolean flag) {
        if (onlineGiftCardOrderPresenter != null) {
            onlineGiftCardOrderPresenter.reloadUi(flag);
        }
    }

    public void reloadOrderSms(String value) {
        if (orderSmsPresenter != null) {
            orderSmsPresenter.reloadUi(value);
        }
    }

    public void reloadPackageMaintenance(String value) {
        if (packageMaintenancePresenter != null) {
            packageMaintenancePresenter.reloadUi(value);
        }
    }

    public void reloadPaidInOut(String value) {
        if (paidInOutPresenter != null) {
            paidInOutPresenter.reloadUi(value);
        }
    }

    public void reloadPaxSetup() {
        if (paxSetupPresenter != null) {
            paxSetupPresenter.reloadUi();
        }
    }

    public void reloadPayroll() {
        if (payrollPresenter != null) {
            payrollPresenter.reloadUi();
        }
    }

    public void reloadProfile() {
        if (profilePresenter != null) {
            profilePresenter.reloadUi();
        }
    }

    public void reloadPromotionTemplate(String value, boolean flag) {
        if (promotionTemplatePresenter != null) {
            promotionTemplatePresenter.reloadUi(value, flag);
        }
    }

    public void reloadQuickPayroll() {
        if (quickPayrollPresenter != null) {
            quickPayrollPresenter.reloadUi();
        }
    }

    public void reloadRegisterZomo(String firstValue, String secondValue, String thirdValue) {
        if (registerZomoPresenter != null) {
            registerZomoPresenter.reloadUi(firstValue, secondValue, thirdValue);
        }
    }

    /*
       pass scanned item to the screen shown on the current tab
    */

    public void scanItemOnCurrentTab(String currFragTag, String itemScanned) {
        try {
            // The scanned text goes to the fast-ticket or balance screen, matched by exact
            // fragment tag. Other tags are ignored, and a null tag throws NullPointerException,
            // which is caught and printed.
            if (currFragTag.equals("FastTicketFragment")) {
                if (fastTicketPresenter != null) {
                    fastTicketPresenter.scanItem(itemScanned);
                }
            } else if (currFragTag.equals("BalanceFragment")) {
                if (balancePresenter != null) {
                    balancePresenter.scanItem(itemScanned);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
