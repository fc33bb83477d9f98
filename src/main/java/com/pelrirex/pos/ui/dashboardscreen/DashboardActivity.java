/*
 * Runs the point-of-sale dashboard screen. It lays out a split view with a queue or receipt pane
 * on the left and a tab pane on the right, a cache container that shows one full-screen feature
 * fragment at a time, a marketing container for advertising and an overlay for start-up or update
 * status. A DashboardPresenter drives the screen through the DashboardView callbacks. In return,
 * the activity hands it clicks, popup-menu and drawer choices, search text and scanned barcodes.
 * The field loadedFrag holds the tag of the fragment shown in the cache container, and most open
 * methods hide that fragment before showing or adding the next one. A countdown timer that
 * restarts on every interaction triggers the screen saver, and a ClockTimer refreshes the clock in
 * the functions button.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.ui.activitylog.ActivityLogFragment;
import com.pelrirex.pos.ui.advertise.AdvertiseFragment;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenActivity;
import com.pelrirex.pos.ui.apptheme.AppThemeFragment;
import com.pelrirex.pos.ui.apptlog.ApptLogFragment;
import com.pelrirex.pos.ui.backoffice.BackOfficeFragment;
import com.pelrirex.pos.ui.balance.BalanceFragment;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherFragment;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutFragment;
import com.pelrirex.pos.ui.customerscreen.CustomerFragment;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp.SilentInstall;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItem;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;
import com.pelrirex.pos.ui.dashboardscreen.drawers.adapter.DrawerAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.SelectWaitingListFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.TabsFragment;
import com.pelrirex.pos.ui.deleteallsales.DeleteSaleFragment;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailFragment;
import com.pelrirex.pos.ui.fixticket.FixTicketFragment;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplateFragment;
import com.pelrirex.pos.ui.helpers.PFTiActivity;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementFragment;
import com.pelrirex.pos.ui.loans.LoanFragment;
import com.pelrirex.pos.ui.mainmenu.WaitQueueFragment;
import com.pelrirex.pos.ui.membershipscreen.MembershipActivity;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderFragment;
import com.pelrirex.pos.ui.ordersms.OrderSmsFragment;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenanceFragment;
import com.pelrirex.pos.ui.paidinout.PaidInOutFragment;
import com.pelrirex.pos.ui.paxsetup.PaxSetupFragment;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollFragment;
import com.pelrirex.pos.ui.payrollscreen.PayrollFragment;
import com.pelrirex.pos.ui.profilescreen.ProfileFragment;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplateFragment;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoFragment;
import com.pelrirex.pos.ui.requesthistory.RequestHistoryFragment;
import com.pelrirex.pos.ui.savetrans.SaveTransFragment;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentFragment;
import com.pelrirex.pos.ui.ticketscreen.FastTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketFragment;
import com.pelrirex.pos.ui.waitlog.WaitLogFragment;
import com.pelrirex.pos.ui.wifi.WifiFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.ClockTimer;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.UiUtilities.DialogTitleType;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.pelrirex.pos.helper.DateUtils.now;
import static com.pelrirex.pos.ui.dashboardscreen.ResourceText.equalsResource;

@SuppressLint("NonConstantResourceId")
public class DashboardActivity extends PFTiActivity<DashboardPresenter, DashboardView>
        implements DashboardView, ClockTimer.TickCallback {
    public static final String TAG = "DashboardActivity";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imgCheckPingStatus)
    ImageView imgCheckPingStatus;
    @BindView(R.id.container_tab)
    FrameLayout containerTab;
    @BindView(R.id.container_receipt)
    FrameLayout containerReceipt;
    @BindView(R.id.container_queue)
    FrameLayout containerQueue;
    @BindView(R.id.container_cache)
    FrameLayout containerCache;
    @BindView(R.id.container_dashboard)
    LinearLayout containerDashboard;
    @BindView(R.id.container_initialize)
    RelativeLayout containerInitialize;
    @BindView(R.id.container_toolbar)
    LinearLayout containerToolbar;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.tvBusinessName)
    TextView tvBusinessName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.expDrawerList)
    ExpandableListView expListView;
    @BindView(R.id.container_main)
    LinearLayout containerMain;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvApptBook)
    TextView tvApptBook;
    @BindView(R.id.tvFastSale)
    TextView tvFastSale;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvFunctions)
    TextView tvFunctions;
    @BindView(R.id.container_select_waiting_list)
    FrameLayout containerSelectWaitingList;

    /**
     * Pixel widths of the left panes and the right tab pane. setGridWidth computes them, the load
     * methods pass them to their fragments, and the resize methods use their sum to switch a pane
     * between split and full width.
     */
    private int leftSideWidth, rightSideWidth;
    /**
     * Screen-saver countdown. It stays null until startScreenSaverTimer is called with startTimer
     * true, so every lifecycle method checks for null before cancelling or starting it.
     */
    private CountDownTimer countDown;
    /**
     * Created with this activity as its tick callback, so each tick calls tick(). The clock starts
     * in setToolbarTitle and stops in onDestroy.
     */
    private final ClockTimer clockTimer = new ClockTimer(this);
    /**
     * barcode collects scanner characters between newline keys and starts empty.
     * currentSelectWaitListFragment holds the tag of the select-waiting-list overlay, or an empty
     * string once it is closed, and onBackPressesClick checks it to decide whether a back press
     * closes that overlay.
     */
    private String barcode = "", currentSelectWaitListFragment;
    /**
     * Tag of the receipt fragment added last, so loadReceiptFragment can remove it before adding a
     * replacement.
     */
    private String currentReceiptFragment;
    /**
     * Station number shown after the time in the functions button. setToolbarTitle sets it.
     */
    private int stationNum;
    /**
     * Server type stored in upper case by setToolbarTitle. When it is QA, tick adds it to the
     * clock text.
     */
    private String serverType;
    @BindView(R.id.svDashboard)
    SearchView svDashboard;
    @BindView(R.id.tvFooter)
    TextView tvFooter;
    @BindView(R.id.container_marketing)
    FrameLayout containerMarketing;
    @BindView(R.id.viewProgress)
    ProgressBar viewProgress;
    @BindView(R.id.tvStatusMessage)
    TextView tvStatusMessage;
    @BindView(R.id.tvInternetStatus)
    TextView tvInternetStatus;
    @BindView(R.id.container_confirm_online_appt)
    LinearLayout containerConfirmOnlineAppt;
    @BindView(R.id.tvOnlineApptCount)
    TextView tvOnlineApptCount;
    @BindView(R.id.tvAdvertising)
    TextView tvAdvertising;
    @BindView(R.id.tvOnlineGiftCard)
    TextView tvOnlineGiftCard;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.tvReloadGiftCard)
    TextView tvReloadGiftCard;
    @BindView(R.id.tvIxlaFen)
    TextView tvIxlaFen;
    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.imgExit)
    ImageView imgExit;
    /**
     * Text field inside svDashboard, found by the AppCompat id in setupSearch so its colours, size
     * and hint can be set.
     */
    private EditText searchEditText;
    /**
     * Tag of the fragment shown in the cache container, or an empty string while the dashboard
     * itself is shown. Only showScreenReady changes it. The open methods hide the fragment it
     * names, and dispatchKeyEvent reads it to decide whether scanner input is collected.
     */
    private String loadedFrag = "";
    /**
     * Optional observer that onUserInteraction notifies after restarting the screen saver. It is
     * set through setInServiceUserInteractionListener.
     */
    private UserInteractionListener inServiceUserInteractionListener;

    /**
     * Pins the font scale to 1 so the device's font-size setting does not change text sizes in
     * this layout. The scaled density is set equal to the display density. For example, density
     * 2.0 gives scaledDensity 2.0, so text sized in sp renders exactly like dp. When no window
     * manager is returned, the configuration's scale is set but never applied.
     */
    private void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Moves the whole task to the background instead of finishing the activity, so the dashboard
     * and its cached fragments are still there when the app is brought back.
     */
    private void goToHomeScreen() {
        moveTaskToBack(true);
    }

    /**
     * Splits the screen width so the left panes get 0.41666667 (about five twelfths) and the tab
     * pane gets the rest. For example, on a 1280 px wide screen the left width is (int) 533.33 =
     * 533 and the right width is 1280 - 533 = 747. The receipt and queue containers share the left
     * width because only one of them is visible at a time.
     */
    @Override
    public void setGridWidth() {
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // The cast to int truncates, so any fractional pixel goes to the right pane, whose width
        // is computed by subtraction.
        int tmpLeftSideWidth = (int) (width * 0.41666667);

        ViewGroup.LayoutParams params = containerReceipt.getLayoutParams();
        params.width = tmpLeftSideWidth;
        containerReceipt.setLayoutParams(params);

        params = containerQueue.getLayoutParams();
        params.width = tmpLeftSideWidth;
        containerQueue.setLayoutParams(params);

        leftSideWidth = tmpLeftSideWidth;
        // The "min" tags mark both panes as split size. getLeftSize, getRightSize and the resize
        // methods read them, so they must be set before either resize method runs.
        containerQueue.setTag("min");

        params = containerTab.getLayoutParams();
        params.width = width - leftSideWidth;
        containerTab.setLayoutParams(params);
        containerTab.setTag("min");
        rightSideWidth = width - leftSideWidth;
        containerTab.setVisibility(VISIBLE);
    }

    /**
     * Gives the queue-group fragment the left pane width and adds it to the queue container under
     * the tag "QueueGroupFragment". It relies on setGridWidth having already set leftSideWidth.
     */
    @Override
    public void loadGroupQueueFragment() {
        QueueGroupFragment fragment = QueueGroupFragment.newInstance();
        fragment.setParm(leftSideWidth);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager()
                , fragment
                , R.id.container_queue
                , "QueueGroupFragment");
    }

    /**
     * Gives the tabs fragment the right pane width and adds it to the tab container, using
     * rightSideWidth from setGridWidth.
     */
    @Override
    public void loadTabFragment() {
        TabsFragment fragment = TabsFragment.newInstance();
        fragment.setParm(rightSideWidth);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager()
                , fragment
                , R.id.container_tab
                , "TabsFragment");
    }

    /**
     * Removing the previous receipt fragment by its recorded tag before adding a new one means
     * repeated calls leave just one receipt fragment in the receipt container.
     */
    @Override
    public void loadReceiptFragment() {
        ActivityUtils.removeFragmentFromActivity(getSupportFragmentManager(), currentReceiptFragment);
        currentReceiptFragment = ReceiptFragment.TAG;
        ReceiptFragment fragment = ReceiptFragment.newInstance();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager()
                , fragment
                , R.id.container_receipt
                , ReceiptFragment.TAG);
    }

    /**
     * Sets up the search listener, then fills the queue, tab and receipt panes, and finally shows
     * the queue pane, which hides the receipt pane and the select-waiting-list overlay.
     */
    @Override
    public void initialize() {
        setupSearch();
        loadGroupQueueFragment();
        loadTabFragment();
        loadReceiptFragment();
        showQueueScreen();
    }

    /**
     * Handles back navigation in priority order: a kill request asks for confirmation before
     * closing the app; otherwise an open select-waiting-list overlay is closed; otherwise the task
     * is moved to the background. The drawer is closed first in every case.
     */
    private void onBackPressesClick(boolean killRequested) {
        drawerLayout.closeDrawers();
        drawerLayout.clearFocus();
        if (killRequested) {
            showMessageWithCallback(DialogTitleType.MESSAGE, "Kill App?", true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    // closeApp(false) is the same call the exit button makes. The restart button
                    // passes true instead.
                    getPresenter().closeApp(false);
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } else if (!TextUtils.isEmpty(currentSelectWaitListFragment)) {
            // The keyboard is hidden first so it does not stay open over the dashboard once the
            // overlay is gone.
            Keyboard.hideForce(this);
            closeSelectWaitingListFragment();
        } else
            goToHomeScreen();
    }

    /**
     * Cancels the screen-saver countdown so advertising cannot open while the activity is not in
     * front. Any exception from the lifecycle call is printed instead of rethrown.
     */
    @Override
    public final void onPause() {
        try {
            super.onPause();
            if (countDown != null) {
                countDown.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the screen-saver countdown again on return. CountDownTimer.start begins a new full
     * interval rather than continuing the old one.
     */
    @Override
    public final void onResume() {
        try {
            super.onResume();
            if (countDown != null) {
                countDown.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the presenter to return to the dashboard before the framework saves state. Exceptions
     * are printed so saving state never crashes the activity.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            getPresenter().goHome();
            super.onSaveInstanceState(outState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order matters here. The font scale and theme are applied before setContentView so the
     * inflated views use them. Views must be bound before setGridWidth, which reads the bound
     * containers. Keeping the screen on stops the display from sleeping on a counter terminal.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        UiUtilities.setAppTheme(this);
        UiUtilities.hideNav(getWindow());
        setContentView(R.layout.activity_dashboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        setGridWidth();
    }

    /**
     * Releases what onCreate and the timers acquired: cancels the screen saver, stops the clock
     * ticks that would update views, and removes the keep-screen-on flag.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
        clockTimer.stopClock();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Restart the screen saver countdown on every interaction
        if (countDown != null) {
            countDown.cancel();
            countDown.start();
        }
        // Forwarded after the countdown restart, so a registered listener sees the same
        // interactions that postpone the screen saver.
        if (inServiceUserInteractionListener != null)
            inServiceUserInteractionListener.onUserInteraction();
    }

    /**
     * The presenter gets both this view and the support fragment manager, so it can look up the
     * fragments it reloads.
     */
    @Override
    @NonNull
    public DashboardPresenter providePresenter() {
        return new DashboardPresenter(this, getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        onBackPressesClick(false);
    }

    /**
     * One handler serves every bound clickable view and switches on the view id. Ids it does not
     * list fall to the default case and do nothing.
     */
    @OnClick({2131362551, 2131363082, 2131363142, 2131363285, 2131362103, 2131363348, 2131363287, 2131362566,
            2131362606, 2131363211, 2131363097, 2131363482, 2131363091, 2131363200, 2131362574, 2131363356})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The online-appointment banner, its count and tvIxlaFen share one action: opening
            // appointments with true, while the appointment-book button passes false.
            case R.id.container_confirm_online_appt:
            case R.id.tvIxlaFen:
            case R.id.tvOnlineApptCount:
                getPresenter().openAppointment(true);
                break;
            case R.id.imgExit:
                getPresenter().closeApp(false);
                break;
            case R.id.imgHome:
                // The home icon goes through onBackPressed, so it closes the select-waiting-list
                // overlay if one is open, and otherwise moves the app to the background.
                onBackPressed();
                break;
            case R.id.img_menu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            // The drawer is closed and unfocused before advertising opens, so it is not left open
            // behind the marketing container. The false argument separates a manual opening from
            // the screen-saver path, which passes true.
            case R.id.tvAdvertising:
                drawerLayout.closeDrawers();
                drawerLayout.clearFocus();
                getPresenter().openAdvertising(false);
                break;
            case R.id.tvApptBook:
                getPresenter().openAppointment(false);
                break;
            case R.id.tvBalance:
                getPresenter().openBalance();
                break;
            case R.id.tvFastSale:
                getPresenter().openFastSale();
                break;
            case R.id.tvFunctions:
                // Opens the main popup menu. The selected item comes back through runMainMenuItem.
                UiUtilities.showDashboardMenu(this, this::runMainMenuItem);
                break;
            case R.id.tvOnlineGiftCard:
                getPresenter().openOnlineGiftCard(true);
                break;
            case R.id.tvReloadGiftCard:
                getPresenter().openOnlineGiftCard(false);
                break;
            // closeApp(true) is the restart path offered when showLoadingMessage shows this button
            // instead of the progress bar.
            case R.id.tvRestart:
                getPresenter().closeApp(true);
                break;
            case R.id.tvWait:
                getPresenter().openWaitingList();
                break;
            default:
                break;
        }
    }

    /**
     * Styles the SearchView's inner text field and searches live: every text change, including
     * clearing the field, calls presenter.search. Submitting only clears focus, because results
     * already follow each keystroke.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSearch() {
        searchEditText = svDashboard.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(22);
        searchEditText.setHint("Ticket#, Tech, Customer");
        new SearchViewHideKeyboard(this, svDashboard);
        svDashboard.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                DashboardActivity.this.svDashboard.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                getPresenter().search(query);
                return true;
            }
        });
    }

    /**
     * Handles the promotion submenu opened from the manager menu. Item ids not listed are ignored.
     */
    void runPromotionMenuItem(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ic_request_promotion:
                getPresenter().openPromotionTemplate();
                break;
            case R.id.ic_request_approval:
                getPresenter().openRequestHistory();
                break;
        }
    }

    /**
     * Handles the main functions menu. The manager item opens a second popup instead of calling
     * the presenter, and unlisted ids are ignored.
     */
    void runMainMenuItem(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ic_ticket_payments:
                getPresenter().openTicketPayment();
                break;
            case R.id.ic_manager:
                loadManagerMenu();
                break;
            case R.id.ic_clock_in_others:
                getPresenter().clockInOther();
                break;
            case R.id.ic_cash_drawer:
                getPresenter().openCashDrawer();
                break;
            case R.id.ic_customers:
                getPresenter().openCustomer();
                break;
            case R.id.ic_refund:
                getPresenter().openRefund();
                break;
            case R.id.ic_cash_in_out:
                getPresenter().openPaidInOut();
                break;
            case R.id.ic_employee_service_detail:
                getPresenter().openEmployeeServiceDetail();
                break;
            case R.id.ic_clock_in:
                getPresenter().clockIn();
                break;
            case R.id.ic_clock_out:
                getPresenter().clockOut();
                break;
            case R.id.ic_close_out:
                getPresenter().openCloseOut();
                break;
        }
    }

    /**
     * Handles the manager popup. Online gift cards are opened in order mode (true), the same as
     * the online gift card button, and the gift-promotion item opens a third popup.
     */
    void runManagerMenuItem(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ic_payroll:
                getPresenter().openPayroll();
                break;
            case R.id.ic_quick_payroll:
                getPresenter().openQuickPayroll();
                break;
            case R.id.ic_loan:
                getPresenter().openLoan();
                break;
            case R.id.ic_activity_log:
                getPresenter().openActivityLog();
                break;
            case R.id.ic_appt_log:
                getPresenter().openApptLog();
                break;
            case R.id.ic_wait_log:
                getPresenter().openWaitLog();
                break;
            case R.id.ic_fix_ticket:
                getPresenter().openFixTicket();
                break;
            case R.id.ic_customer_package:
                getPresenter().openCustomerPackage();
                break;
            case R.id.ic_labor_management:
                getPresenter().openLaborManagement();
                break;
            case R.id.ic_online_gift_cards:
                getPresenter().openOnlineGiftCard(true);
                break;
            case R.id.ic_gift_promotion:
                loadPromotionMenu();
                break;
        }
    }

    private void loadManagerMenu() {
        UiUtilities.showManagerMenu(this, this::runManagerMenuItem);
    }

    private void loadPromotionMenu() {
        UiUtilities.showPromotionMenu(this, this::runPromotionMenuItem);
    }

    /**
     * Redraws the functions button on each clock tick as "FUNCTIONS", a line break, the current US
     * time and the station number. For example, station 2 on a QA server at 3:05:09 PM shows
     * "FUNCTIONS", then "3:05:09 PM - #2 (QA)". The clock is started only in setToolbarTitle after
     * serverType is assigned, so ticks find it set.
     */
    @Override
    public void tick() {
        if (serverType.equalsIgnoreCase("qa"))
            tvFunctions.setText(String.format("FUNCTIONS%s%s - #%s (%s)"
                    , '\n'
                    , DateUtils.format(now(), "h:mm:ss a", Locale.US)
                    , stationNum
                    , serverType));
        else
            tvFunctions.setText(String.format("FUNCTIONS%s%s - #%s"
                    , '\n'
                    , DateUtils.format(now(), "h:mm:ss a", Locale.US)
                    , stationNum));
    }

    /**
     * Treats a keyboard-style barcode scanner as a stream of key events. On key-down, letters and
     * digits are appended to barcode. A newline (code 10) ends the code, and a non-empty code is
     * sent to the presenter and the event consumed. For example, A, 1, 2 followed by newline sends
     * "A12". Key-up events and other characters never change the buffer and go on to normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scanner input is collected on the balance screen when no MSR gift device is used,
        // and on the fast ticket screen while its MSR is not loaded
        boolean readBarCode = false;

        if (loadedFrag.equals("BalanceFragment")) {
            // On the balance screen, scanning is used only when the profile's gift device type is
            // not MSR.
            if (!POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType().equals(GiftDeviceType.MSR))
                readBarCode = true;
        } else {
            // On the fast ticket screen, scanning stops while the presenter reports its MSR screen
            // as loaded. On every other screen readBarCode stays false.
            if (loadedFrag.equals("FastTicketFragment") && !getPresenter().isMsrScreenLoaded()) {
                readBarCode = true;
            }
        }

        if (readBarCode) {
            int unicodeChar = event.getUnicodeChar();
            char unicode = (char) unicodeChar;
            if (Character.isLetterOrDigit(unicode) || unicodeChar == 10) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        if (Character.isLetterOrDigit(unicode)) {
                            barcode += unicode;
                        } else {
                            // Hiding the keyboard keeps a scan that ends in newline from leaving
                            // the soft keyboard open on tvBalance.
                            Keyboard.hideForce(this, tvBalance);
                            if (!barcode.equals("")) {
                                // The code is copied and the buffer cleared before the thread
                                // starts, so characters from the next scan cannot mix into the
                                // code being processed. The presenter call runs off the UI thread.
                                final String code = barcode;
                                barcode = "";
                                new Thread(() -> getPresenter().scanItemOnCurrentTab(loadedFrag, code)).start();
                                return true;
                            }
                        }
                }
            }
        } else {
            // Clearing the buffer whenever scanning is off stops a partial code from carrying over
            // into the next screen that reads barcodes.
            barcode = "";
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fills the toolbar with version, business name, address and a US-format MM/dd/yyyy footer
     * date, stores the station number and upper-cased server type for tick, and then starts the
     * clock.
     */
    @Override
    public void setToolbarTitle(String businessName, String address, Date date, String appVersion, int stationNum, String serverType) {
        this.stationNum = stationNum;
        this.serverType = serverType.toUpperCase();
        tvVersion.setText(appVersion);
        tvBusinessName.setText(businessName);
        tvAddress.setText(address);
        tvFooter.setText(DateUtils.format(date, "MM/dd/yyyy", Locale.US));
        clockTimer.startClock();
    }

    /**
     * Shows a message with the display's density in dpi, a name for it, and the width and height
     * in pixels. Only the low, medium and high density constants get a name; other values leave it
     * blank. For example, 320 dpi on a 1280x800 screen shows "DENSITY = 320 - , WIDTH = 1280.0,
     * HEIGHT = 800.0", because the sizes are held as floats.
     */
    public void getDeviceInfo() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        String density;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                density = "LOW";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "MEDIUM";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "HIGH";
                break;
            default:
                density = "";
                break;
        }
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        String message = String.format("DENSITY = %s - %s, WIDTH = %s, HEIGHT = %s", densityDpi, density, width, height);
        showMessage(DialogTitleType.MESSAGE, null, message);
    }

    /**
     * Cancels the screen saver and then ends this app's own process by pid. Any exception is
     * reported in an error dialog.
     */
    @Override
    public void killApp() {
        try {
            if (countDown != null)
                countDown.cancel();
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        } catch (Exception ex) {
            showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Schedules DashboardActivity to be launched again 100 ms from now with an immutable pending
     * intent on the RTC alarm, then ends the process with System.exit so the alarm starts the app
     * fresh.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void restartApp() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                123456, new Intent(this, DashboardActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }

    /**
     * Returns the queue pane's size tag, "min" or "max", and treats a missing tag as "min".
     */
    @Override
    public String getLeftSize() {
        if (containerQueue.getTag() != null)
            return containerQueue.getTag().toString();
        return "min";
    }

    /**
     * Returns the tab pane's size tag and, like getLeftSize, falls back to "min".
     */
    @Override
    public String getRightSize() {
        if (containerTab.getTag() != null)
            return containerTab.getTag().toString();
        return "min";
    }

    /**
     * Toggles the queue pane. From "min", it widens to the full split width minus the
     * screen_margin dimension and hides the tab pane. For example, 533 + 747 = 1280 px less the
     * margin. From "max", it goes back to leftSideWidth and shows the tabs. The tag is read
     * without a null check, so setGridWidth must have tagged the pane first.
     */
    @Override
    public void resizeLeft() {
        if (containerQueue.getTag().toString().equalsIgnoreCase("min")) {
            ViewGroup.LayoutParams params = containerQueue.getLayoutParams();
            int margin = getResources().getDimensionPixelSize(R.dimen.screen_margin);
            params.width = (leftSideWidth + rightSideWidth) - margin;
            containerTab.setVisibility(GONE);
            containerQueue.setTag("max");
        } else {
            ViewGroup.LayoutParams params = containerQueue.getLayoutParams();
            params.width = leftSideWidth;
            containerTab.setVisibility(VISIBLE);
            containerQueue.setTag("min");
        }
    }

    /**
     * Toggles the tab pane between rightSideWidth and the full leftSideWidth + rightSideWidth.
     * When rightAction is 0 or 1, the queue pane is hidden while the tabs are wide. Any other
     * value, such as 2, hides the receipt pane instead. The same "min"/"max" tag records which
     * state is current.
     */
    @Override
    public void resizeRight(int rightAction) {
        if (rightAction == 0 || rightAction == 1) {
            if (containerTab.getTag().toString().equalsIgnoreCase("min")) {
                ViewGroup.LayoutParams params = containerTab.getLayoutParams();
                params.width = leftSideWidth + rightSideWidth;
                containerQueue.setVisibility(GONE);
                containerTab.setTag("max");
            } else {
                ViewGroup.LayoutParams params = containerTab.getLayoutParams();
                params.width = rightSideWidth;
                containerQueue.setVisibility(VISIBLE);
                containerTab.setTag("min");
            }
        } else {
            if (containerTab.getTag().toString().equalsIgnoreCase("min")) {
                ViewGroup.LayoutParams params = containerTab.getLayoutParams();
                params.width = leftSideWidth + rightSideWidth;
                containerReceipt.setVisibility(GONE);
                containerTab.setTag("max");
            } else {
                ViewGroup.LayoutParams params = containerTab.getLayoutParams();
                params.width = rightSideWidth;
                containerReceipt.setVisibility(VISIBLE);
                containerTab.setTag("min");
            }
        }
    }

    /**
     * Resetting the tag to an empty string tells onBackPressesClick that no overlay is open, so
     * the next back press moves the task to the background instead.
     */
    @Override
    public void closeSelectWaitingListFragment() {
        containerSelectWaitingList.setVisibility(GONE);
        ActivityUtils.removeFragmentFromActivity(getSupportFragmentManager(), currentSelectWaitListFragment);
        currentSelectWaitListFragment = "";
    }

    /**
     * Hides the current cache fragment and then reuses the fast ticket fragment when
     * showFragmentFromActivity returns true, asking the presenter to reload it with the new
     * ticket. Otherwise a new fragment is added to container_cache with the ticket as its
     * parameter. loadedFrag is not changed here; only showScreenReady updates it.
     */
    @Override
    public void loadFastTicketFragment(TicketDto ticketDto) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "FastTicketFragment"))
            getPresenter().reloadFastTicket(ticketDto);
        else {
            FastTicketFragment fragment = FastTicketFragment.newInstance();
            fragment.setParm(ticketDto);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "FastTicketFragment");
        }
    }

    /**
     * Uses the same reuse-or-add steps as loadFastTicketFragment, under the tag
     * "WaitTicketFragment", with reloadWaitTicket for the reuse branch.
     */
    @Override
    public void loadWaitTicketFragment(TicketDto ticketDto) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "WaitTicketFragment"))
            getPresenter().reloadWaitTicket(ticketDto);
        else {
            WaitTicketFragment fragment = WaitQueueFragment.newInstance();
            fragment.setParm(ticketDto);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "WaitTicketFragment");
        }
    }

    /**
     * Shows the overlay container and replaces any previous select-waiting-list fragment with a
     * new one built from the queue entry, open type and employee-selection flag. The recorded tag
     * is what makes back presses close this overlay. Exceptions are printed rather than shown.
     */
    @Override
    public void loadSelectWaitingListFragment(QueueBaseModel queueDto, int openType, boolean selectEmp) {
        try {
            containerSelectWaitingList.setVisibility(VISIBLE);
            ActivityUtils.removeFragmentFromActivity(getSupportFragmentManager(), currentSelectWaitListFragment);
            currentSelectWaitListFragment = "SelectWaitingListFragment";
            SelectWaitingListFragment fragment = SelectWaitingListFragment.newInstance();
            fragment.setParm(openType, queueDto, selectEmp);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager()
                    , fragment
                    , R.id.container_select_waiting_list
                    , "SelectWaitingListFragment");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets loadedFrag and shows the dashboard first, and only then removes all fragments from
     * the manager. The next open of any screen therefore takes the add branch.
     */
    @Override
    public void restartToDashboard() {
        showScreenReady("");
        ActivityUtils.removeAllFragmentFromActivity(getSupportFragmentManager());
    }

    /**
     * A null or empty message hides the status overlay, and any other message shows it.
     * restartRequired swaps the progress bar for the restart button, whose click calls
     * closeApp(true). Exceptions are printed.
     */
    @Override
    public void showLoadingMessage(String message, boolean restartRequired) {

        try {
            if (TextUtils.isEmpty(message)) {
                containerInitialize.setVisibility(GONE);
            } else {
                containerInitialize.setVisibility(VISIBLE);
                tvStatusMessage.setText(message);
            }
            if (restartRequired) {
                viewProgress.setVisibility(GONE);
                tvRestart.setVisibility(VISIBLE);
            } else {
                viewProgress.setVisibility(VISIBLE);
                tvRestart.setVisibility(GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels any running countdown before replacing it, so two screen savers can never run
     * together. The minutes are converted to milliseconds in long arithmetic; for example, 5
     * minutes becomes 300000 ms. The 1 s ticks do nothing, and on finish advertising opens with
     * true to mark that the screen saver started it. With startTimer false the method only
     * cancels.
     */
    @Override
    public void startScreenSaverTimer(int minutes, boolean startTimer) {
        if (countDown != null) {
            countDown.cancel();
        }
        if (startTimer) {
            countDown = new CountDownTimer(minutes * 60l * 1000l, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    getPresenter().openAdvertising(true);
                }
            };
            countDown.start();
        }
    }

    /**
     * Uses the reuse-or-add steps with tag "OnlineGiftCardOrderFragment". The order flag is passed
     * to reloadOnlineGiftCardOrder or to setParm.
     */
    @Override
    public void openOnlineGiftCards(boolean order) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "OnlineGiftCardOrderFragment"))
            getPresenter().reloadOnlineGiftCardOrder(order);
        else {
            OnlineGiftCardOrderFragment fragment = OnlineGiftCardOrderFragment.newInstance();
            fragment.setParm(order);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "OnlineGiftCardOrderFragment");
        }
    }

    /**
     * Shows the download status of a new app version over the dashboard, or hides it and brings
     * the toolbar back.
     */
    @Override
    public void showInstallApkStatus(String message, boolean isShow) {
        if (isShow) {
            showLoadingMessage(message, false);
        } else {
            // removeSplash(true) shows the toolbar and dashboard and hides the status overlay.
            removeSplash(true);
        }
    }

    /**
     * Installs the downloaded update package from the public Download folder: silently through
     * su on a rooted device, otherwise through the system installer.
     */
    @Override
    public void installApk(boolean isRoot) {
        try {
            if (isRoot) {
                // The silent install runs on a background thread. The status overlay is hidden on
                // the UI thread only when the install reports failure.
                new Thread(() -> {
                    if (!new SilentInstall().install()) {
                        runOnUiThread(() -> showInstallApkStatus("", false));
                    }
                }).start();
            } else {
                // The package is expected under the public Download folder with the name
                // GlobalConst.APK_NAME. FileProvider turns it into a content URI under the
                // authority packageName + ".fileprovider", which must match the provider the app
                // declares.
                File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), GlobalConst.APK_NAME);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
                // The read-URI grant lets the system installer open the content URI. NEW_TASK
                // starts the installer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                // The status overlay is hidden as soon as the installer is launched, without
                // waiting for the install result.
                showInstallApkStatus("", false);
            }
        } catch (Exception ex) {
            // On any failure, the overlay is hidden before the error dialog so the dashboard is
            // usable behind it.
            showInstallApkStatus("", false);
            showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The only place loadedFrag is assigned. An empty tag shows the dashboard, hides the cache and
     * marketing containers, and unlocks the drawer. Any other tag shows the cache container and
     * locks the drawer closed so it cannot be swiped open over a feature screen.
     */
    @Override
    public void showScreenReady(String frag) {
        this.loadedFrag = frag;
        if (TextUtils.isEmpty(frag)) {
            containerDashboard.setVisibility(VISIBLE);
            containerMarketing.setVisibility(GONE);
            containerCache.setVisibility(GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            containerDashboard.setVisibility(GONE);
            containerMarketing.setVisibility(GONE);
            containerCache.setVisibility(VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Fills the navigation drawer from the presenter's groups. Group and child rows are matched by
     * comparing their display names to string resources through equalsResource, so a renamed
     * resource must still match the name the presenter puts in each item.
     */
    @Override
    public void setupDrawer(final List<DrawerItemGroup> groups) {
        DrawerAdapter drawerAdapter = new DrawerAdapter(this, groups);
        expListView.setAdapter(drawerAdapter);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Every group is collapsed when the drawer closes, so it always reopens fully
                // collapsed.
                for (int i = 0; i < groups.size(); i++) {
                    expListView.collapseGroup(i);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Index of the last expanded group, or -1 before any expansion. Opening a different
            // group collapses that one, so at most one group stays open.
            private int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedGroup != -1 && groupPosition != lastExpandedGroup) {
                    expListView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });
        // Groups that act directly (exit, kill app, register, report) run here. Returning false
        // still lets the list expand or collapse the group.
        expListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {

            String groupTitle = groups.get(groupPosition).getName();
            // Exit goes through onBackPressed, while kill app passes true so the user is asked to
            // confirm first.
            if (equalsResource(this, R.string.nd_group_exit, groupTitle))
                onBackPressed();
            else if (equalsResource(this, R.string.nd_group_kill_app, groupTitle))
                onBackPressesClick(true);
            else if (equalsResource(this, R.string.nd_group_register_zomo, groupTitle)) {
                drawerLayout.closeDrawers();
                drawerLayout.clearFocus();
                getPresenter().openRegisterZomo();
            } else if (equalsResource(this, R.string.nd_group_report, groupTitle)) {
                drawerLayout.closeDrawers();
                drawerLayout.clearFocus();
                getPresenter().showPrintReportOptions();
            }
            return false;
        });
        // Child clicks close the drawer first and then dispatch on the group name followed by the
        // child name. Returning true consumes the click.
        expListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            drawerLayout.closeDrawers();
            drawerLayout.clearFocus();

            String groupTitle = groups.get(groupPosition).getName();
            // Each group's items are cast to DrawerItem to read the child's display name.
            String childTitle = ((DrawerItem) groups.get(groupPosition).getItems().get(childPosition)).getName();

            if (equalsResource(this, R.string.nd_group_setting, groupTitle)) {
                if (equalsResource(this, R.string.nd_setting_workstation_profile, childTitle))
                    getPresenter().openWorkstationProfile();
                else if (equalsResource(this, R.string.nd_setting_back_office, childTitle))
                    getPresenter().openBackOffice();
                else if (equalsResource(this, R.string.nd_setting_terminal, childTitle)) {
                    getPresenter().openPaxSetup();
                } else if (equalsResource(this, R.string.nd_setting_theme, childTitle))
                    getPresenter().openAppTheme();
                else if (equalsResource(this, R.string.nd_setting_ticket_manager, childTitle))
                    getPresenter().openTicketManager();
                else if (equalsResource(this, R.string.nd_setting_drop_down_search, childTitle))
                    getPresenter().showKeyboardOptions();
                else if (equalsResource(this, R.string.nd_setting_clear_cache, childTitle)) {
                    // Clearing the cache restarts the app, so a confirmation dialog is shown
                    // first. Exceptions from the presenter appear in an error dialog instead of
                    // closing the dialog flow silently.
                    showMessageWithCallback(DialogTitleType.MESSAGE, "App will restart after cache is cleared. Do you want to continue?", true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            try {
                                getPresenter().clearCacheAndRestart();
                            } catch (Exception ex) {
                                showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                } else if (equalsResource(this, R.string.nd_setting_change_store, childTitle))
                    getPresenter().changeStore();
            } else if (equalsResource(this, R.string.nd_group_purchase, groupTitle)) {
                if (equalsResource(this, R.string.nd_group_purchase_gift_cards, childTitle))
                    getPresenter().openGiftCardTemplate();
                else if (equalsResource(this, R.string.nd_group_purchase_sms, childTitle))
                    getPresenter().openOrderSms();
            } else if (equalsResource(this, R.string.nd_group_images, groupTitle)) {
                if (equalsResource(this, R.string.nd_download_wall_paper, childTitle))
                    getPresenter().downloadWallPaper();
                else if (equalsResource(this, R.string.nd_download_logo_coupon, childTitle))
                    getPresenter().downloadCouponLogo();
                else if (equalsResource(this, R.string.nd_download_employee_pics, childTitle))
                    getPresenter().downloadEmployeePics();
            } else if (equalsResource(this, R.string.nd_group_sync, groupTitle)) {
                if (equalsResource(this, R.string.nd_sync_clock_in, childTitle))
                    getPresenter().syncClockIn();
                else if (equalsResource(this, R.string.nd_sync_nick_name, childTitle))
                    getPresenter().syncEmployee();
                else if (equalsResource(this, R.string.nd_sync_customer_info, childTitle))
                    getPresenter().syncCustomer();
            } else if (equalsResource(this, R.string.nd_group_tool, groupTitle)) {
                if (equalsResource(this, R.string.nd_tool_delete_sale, childTitle))
                    getPresenter().openDeleteSale();
                else if (equalsResource(this, R.string.nd_tool_unlock_ticket, childTitle))
                    getPresenter().unlockTicket();
                else if (equalsResource(this, R.string.nd_tool_admin, childTitle))
                    getPresenter().openSaveTrans();
                else if (equalsResource(this, R.string.nd_tool_device_info, childTitle))
                    getDeviceInfo();
                else if (equalsResource(this, R.string.nd_tool_delete_block_appt, childTitle)) {
                    // The date picker opens on DateUtils.subtract(now(), 1, 1). The chosen date is
                    // sent to the presenter formatted as MM/dd/yyyy in the US locale, and a picked
                    // time is ignored.
                    new BsDateTimePicker(getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
                        @Override
                        public void onSelectDate(Date value) {
                            getPresenter().deleteBlockAppointments(DateUtils.formatDate(value, "MM/dd/yyyy", Locale.US));
                        }

                        @Override
                        public void onSelectTime(Date value) {

                        }
                    }).showDatePicker(DateUtils.subtract(now(), 1, 1));
                }
            }
            return true;
        });
    }

    @Override
    public void toggleSearch(boolean show) {
        if (show) {
            svDashboard.setVisibility(VISIBLE);
        } else {
            svDashboard.setVisibility(GONE);
        }
    }

    /**
     * The internet warning is visible only while there is no connection.
     */
    @Override
    public void showInternetStatus(boolean isConnected) {
        if (isConnected) {
            tvInternetStatus.setVisibility(GONE);
        } else {
            tvInternetStatus.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the online-appointment count in a container that blinks by fading alpha from 0 to 1
     * over one second, reversing forever. The animation must be cleared before hiding the view so
     * it does not keep running.
     */
    @Override
    public void showConfirmOnlineAppt(boolean show, int countAppt) {
        if (show) {
            containerConfirmOnlineAppt.setVisibility(VISIBLE);
            tvOnlineApptCount.setText(String.valueOf(countAppt));
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            containerConfirmOnlineAppt.startAnimation(animation);
        } else {
            containerConfirmOnlineAppt.clearAnimation();
            containerConfirmOnlineAppt.setVisibility(GONE);
        }
    }

    /**
     * The receipt and queue panes share the left side. Showing one hides the other, and both calls
     * also close the select-waiting-list container without removing its fragment.
     */
    @Override
    public void showReceiptScreen() {
        containerSelectWaitingList.setVisibility(GONE);
        containerQueue.setVisibility(GONE);
        containerReceipt.setVisibility(VISIBLE);
    }

    @Override
    public void showQueueScreen() {
        containerSelectWaitingList.setVisibility(GONE);
        containerReceipt.setVisibility(GONE);
        containerQueue.setVisibility(VISIBLE);
    }

    @Override
    public void showRequestApprovePromotion(boolean show, String count) {

    }

    /**
     * Uses the same endless fade animation as the appointment banner, on the reload gift card
     * button. clearAnimation stops it before the button is hidden.
     */
    @Override
    public void showReloadGiftCard(boolean show) {
        if (show) {
            tvReloadGiftCard.setVisibility(VISIBLE);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            tvReloadGiftCard.startAnimation(animation);
        } else {
            tvReloadGiftCard.clearAnimation();
            tvReloadGiftCard.setVisibility(GONE);
        }
    }

    /**
     * Blinks the online gift card button the same way, and stops it before hiding.
     */
    @Override
    public void showOnlineGiftCard(boolean show) {
        if (show) {
            tvOnlineGiftCard.setVisibility(VISIBLE);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            tvOnlineGiftCard.startAnimation(animation);
        } else {
            tvOnlineGiftCard.clearAnimation();
            tvOnlineGiftCard.setVisibility(GONE);
        }
    }

    /**
     * Ends the start-up overlay and always shows the dashboard container. The flag decides only
     * whether the toolbar appears.
     */
    @Override
    public void removeSplash(boolean enableDashboard) {
        if (enableDashboard) {
            containerToolbar.setVisibility(VISIBLE);
        } else {
            containerToolbar.setVisibility(GONE);
        }
        containerDashboard.setVisibility(VISIBLE);
        containerInitialize.setVisibility(GONE);
    }

    /**
     * Hides the current cache fragment, which stays in the manager for reuse, and returns to the
     * dashboard with an empty loadedFrag.
     */
    @Override
    public void showDashboard() {
        ActivityUtils.hideFragmentFromActivity(getSupportFragmentManager(), loadedFrag);
        showScreenReady("");
    }

    @Override
    public void showRequestPromotion(boolean show) {

    }

    /**
     * The login fragment is removed instead of hidden, so each openLogin creates a new one.
     * loadedFrag is left unchanged.
     */
    @Override
    public void closeLoginFragment() {
        ActivityUtils.removeFragmentFromActivity(getSupportFragmentManager(), "LoginFragment");
        containerCache.setVisibility(GONE);
    }

    /**
     * Opens a checked-in appointment's ticket in the fast ticket screen.
     */
    @Override
    public void checkInAppointment(TicketDto ticketDto) {
        loadFastTicketFragment(ticketDto);
    }

    /**
     * Does nothing until the presenter reports the profile loaded. The arguments are copied into a
     * TicketDto through an anonymous subclass's initializer block, and the proc type picks the
     * screen. Check-in, open closed, new, open and fast sale go to the fast ticket screen, new and
     * edit wait go to the wait ticket screen, and any other type opens nothing. A null proc type
     * makes the switch throw NullPointerException, which ends in the error dialog.
     */
    @Override
    public void openTicket(String waitingListId, String queueId, String ticketCategoryId, String appointmentId, String customerId, String defaultPersonId, String attendanceId, String jobTitleId, String queueGroupId, boolean goAgain, boolean isReturn, String reopenTicketPwd, ProcType procTypeFromScan, RetentionType retentionType, QueueOption qOption) {
        try {
            if (getPresenter().isProfileLoaded()) {
                TicketDto params = new TicketDto() {{
                    setProcType(procTypeFromScan);
                    setRetentionType(retentionType);
                    setQueueOption(qOption);
                    setTicketId(waitingListId);
                    setWaitingListId(queueId);
                    setDefaultCategoryId(ticketCategoryId);
                    setDefaultUserId(defaultPersonId);
                    setAttendanceId(attendanceId);
                    setJobTitle(jobTitleId);
                    setQueueGroupId(queueGroupId);
                    setIsGoAgain(goAgain);
                    setIsReturn(isReturn);
                    setReOpenPwd(reopenTicketPwd);
                    setAppointmentId(appointmentId);
                    setCustomerId(customerId);
                }};

                switch (params.getProcType()) {
                    case APP_CHECK_IN:
                    case OPEN_CLOSED_TICKET:
                    case NEW_TICKET:
                    case OPEN_TICKET:
                    case FAST_SALE:
                        loadFastTicketFragment(params);
                        break;
                    case NEW_WAIT:
                    case EDIT_WAIT:
                        loadWaitTicketFragment(params);
                        break;
                }
            }
        } catch (Exception ex) {
            showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Clock-in for others uses the same reuse-or-add steps without arguments. A reused fragment is
     * refreshed through reloadClockInOther.
     */
    @Override
    public void openClockInOthers() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "ClockInOtherFragment"))
            getPresenter().reloadClockInOther();
        else {
            ActivityUtils.addFragmentToActivity(fm, ClockInOtherFragment.newInstance(), R.id.container_cache, "ClockInOtherFragment");
        }
    }

    /**
     * The activity log reuses its fragment and calls reloadActivityLog, or adds a new one to the
     * cache container.
     */
    @Override
    public void openActivityLog() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "ActivityLogFragment"))
            getPresenter().reloadActivityLog();
        else {
            ActivityUtils.addFragmentToActivity(fm, ActivityLogFragment.newInstance(), R.id.container_cache, "ActivityLogFragment");
        }
    }

    /**
     * The appointment log uses the reuse-or-add steps with reloadApptLog.
     */
    @Override
    public void openApptLog() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "ApptLogFragment"))
            getPresenter().reloadApptLog();
        else {
            ActivityUtils.addFragmentToActivity(fm, ApptLogFragment.newInstance(), R.id.container_cache, "ApptLogFragment");
        }
    }

    /**
     * The view argument goes to reloadLoan when the loan fragment already exists, or to setParm on
     * a new one.
     */
    @Override
    public void openLoan(String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "LoanFragment"))
            getPresenter().reloadLoan(view);
        else {
            LoanFragment fragment = LoanFragment.newInstance();
            fragment.setParm(view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "LoanFragment");
        }
    }

    /**
     * The delete-sales screen takes no arguments, and a reused fragment is refreshed by
     * reloadDeleteSale.
     */
    @Override
    public void openDeleteSales() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "DeleteSaleFragment"))
            getPresenter().reloadDeleteSale();
        else {
            ActivityUtils.addFragmentToActivity(fm, DeleteSaleFragment.newInstance(), R.id.container_cache, "DeleteSaleFragment");
        }
    }

    /**
     * The back-office view argument goes to reloadBackOffice or setParm, depending on whether the
     * fragment already exists.
     */
    @Override
    public void openBackOffice(String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "BackOfficeFragment"))
            getPresenter().reloadBackOffice(view);
        else {
            BackOfficeFragment fragment = BackOfficeFragment.newInstance();
            fragment.setParm(view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "BackOfficeFragment");
        }
    }

    /**
     * The app theme screen uses the reuse-or-add steps with reloadAppTheme.
     */
    @Override
    public void openAppTheme() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "AppThemeFragment"))
            getPresenter().reloadAppTheme();
        else {
            ActivityUtils.addFragmentToActivity(fm, AppThemeFragment.newInstance(), R.id.container_cache, "AppThemeFragment");
        }
    }

    /**
     * Phone, key and view are passed together, to reloadRegisterZomo for an existing fragment or
     * to setParm for a new one.
     */
    @Override
    public void openRegisterZomo(String phone, String key, String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "RegisterZomoFragment"))
            getPresenter().reloadRegisterZomo(phone, key, view);
        else {
            RegisterZomoFragment fragment = RegisterZomoFragment.newInstance();
            fragment.setParm(phone, key, view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "RegisterZomoFragment");
        }
    }

    /**
     * The order-SMS view argument goes to reloadOrderSms or setParm.
     */
    @Override
    public void openOrderSms(String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "OrderSmsFragment"))
            getPresenter().reloadOrderSms(view);
        else {
            OrderSmsFragment fragment = OrderSmsFragment.newInstance();
            fragment.setParm(view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "OrderSmsFragment");
        }
    }

    /**
     * The ticket manager screen uses the reuse-or-add steps with reloadTicketManager.
     */
    @Override
    public void openTicketManager() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "TicketManagerFragment"))
            getPresenter().reloadTicketManager();
        else {
            ActivityUtils.addFragmentToActivity(fm, TicketManagerFragment.newInstance(), R.id.container_cache, "TicketManagerFragment");
        }
    }

    /**
     * Both flags, for opening on the pending tab and for offering request removal, go to
     * reloadRequestHistory or setParm.
     */
    @Override
    public void openRequestHistory(boolean goToPendingTab, boolean showRemoveRequestOption) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "RequestHistoryFragment"))
            getPresenter().reloadRequestHistory(goToPendingTab, showRemoveRequestOption);
        else {
            RequestHistoryFragment fragment = RequestHistoryFragment.newInstance();
            fragment.setParm(goToPendingTab, showRemoveRequestOption);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "RequestHistoryFragment");
        }
    }

    /**
     * The gift card template view argument goes to reloadGiftCardTemplate or setParm.
     */
    @Override
    public void openGiftCardTemplate(String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "GiftCardTemplateFragment"))
            getPresenter().reloadGiftCardTemplate(view);
        else {
            GiftCardTemplateFragment fragment = GiftCardTemplateFragment.newInstance();
            fragment.setParm(view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "GiftCardTemplateFragment");
        }
    }

    /**
     * Advertising is always added as a new fragment in the marketing container, which is shown
     * above a hidden dashboard and cache. loadedFrag is left untouched so the screen underneath
     * can be restored later.
     */
    @Override
    public void openAdvertise(boolean fromScreenSaver, List<String> images) {
        AdvertiseFragment advertiseFragment = AdvertiseFragment.newInstance();
        advertiseFragment.setParm(fromScreenSaver, images);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), advertiseFragment, R.id.container_marketing, "AdvertiseFragment");
        containerDashboard.setVisibility(GONE);
        containerCache.setVisibility(GONE);
        containerMarketing.setVisibility(VISIBLE);
    }

    /**
     * Removes the advertising fragment and calls showScreenReady with the unchanged loadedFrag,
     * which brings back either the dashboard or the cached screen shown before the advertising.
     */
    @Override
    public void closeOpenAdvertiseFragment() {
        ActivityUtils.removeFragmentFromActivity(getSupportFragmentManager(), "AdvertiseFragment");
        showScreenReady(loadedFrag);
    }

    /**
     * The selected paid-in/out mode goes to reloadPaidInOut or setParm.
     */
    @Override
    public void openPaidInOut(String selectedMode) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "PaidInOutFragment"))
            getPresenter().reloadPaidInOut(selectedMode);
        else {
            PaidInOutFragment fragment = PaidInOutFragment.newInstance();
            fragment.setParm(selectedMode);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "PaidInOutFragment");
        }
    }

    /**
     * The showAll flag goes to reloadCloseOut or to a new close-out fragment.
     */
    @Override
    public void openCloseOut(boolean showAll) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "CloseOutFragment"))
            getPresenter().reloadCloseOut(showAll);
        else {
            CloseOutFragment fragment = CloseOutFragment.newInstance();
            fragment.setParm(showAll);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "CloseOutFragment");
        }
    }

    /**
     * The selected activity goes to reloadFixTicket or setParm.
     */
    @Override
    public void openFixTicket(String selectedActivity) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "FixTicketFragment"))
            getPresenter().reloadFixTicket(selectedActivity);
        else {
            FixTicketFragment fragment = FixTicketFragment.newInstance();
            fragment.setParm(selectedActivity);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "FixTicketFragment");
        }
    }

    /**
     * The workstation profile lives under the tag "ProfileFragment" and is refreshed by
     * reloadProfile when reused.
     */
    @Override
    public void openWorkStationProfile() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "ProfileFragment"))
            getPresenter().reloadProfile();
        else {
            ActivityUtils.addFragmentToActivity(fm, ProfileFragment.newInstance(), R.id.container_cache, "ProfileFragment");
        }
    }

    /**
     * The customer package screen lives under the tag "PackageMaintenanceFragment". The view
     * argument goes to reloadPackageMaintenance or setParm.
     */
    @Override
    public void openCustomerPackages(String view) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "PackageMaintenanceFragment"))
            getPresenter().reloadPackageMaintenance(view);
        else {
            PackageMaintenanceFragment fragment = PackageMaintenanceFragment.newInstance();
            fragment.setParm(view);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "PackageMaintenanceFragment");
        }
    }

    /**
     * Membership runs as its own activity instead of a cached fragment. The id is passed as the
     * "userId" extra.
     */
    @Override
    public void openMembership(String waitingListId) {
        Intent intent = new Intent(this, MembershipActivity.class);
        intent.putExtra("userId", waitingListId);
        startActivity(intent);
    }

    /**
     * The ticket model goes to reloadTicketPayment or setParm on a new payment fragment.
     */
    @Override
    public void openTicketPayment(UserInfoBaseModel newTicket) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "TicketPaymentFragment"))
            getPresenter().reloadTicketPayment(newTicket);
        else {
            TicketPaymentFragment fragment = TicketPaymentFragment.newInstance();
            fragment.setParm(newTicket);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "TicketPaymentFragment");
        }
    }

    /**
     * The payment terminal setup screen uses the reuse-or-add steps with reloadPaxSetup.
     */
    @Override
    public void openPaxSetup() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "PaxSetupFragment"))
            getPresenter().reloadPaxSetup();
        else {
            ActivityUtils.addFragmentToActivity(fm, PaxSetupFragment.newInstance(), R.id.container_cache, "PaxSetupFragment");
        }
    }

    /**
     * Wi-Fi uses WifiFragment.TAG and has no reload step: an existing fragment is only shown
     * again, and otherwise a new one is added.
     */
    @Override
    public void openWifiActivity() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (!ActivityUtils.showFragmentFromActivity(fm, WifiFragment.TAG))
            ActivityUtils.addFragmentToActivity(fm, WifiFragment.newInstance(), R.id.container_cache, WifiFragment.TAG);
    }

    /**
     * Payroll uses the reuse-or-add steps with reloadPayroll.
     */
    @Override
    public void openPayroll() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "PayrollFragment"))
            getPresenter().reloadPayroll();
        else {
            ActivityUtils.addFragmentToActivity(fm, PayrollFragment.newInstance(), R.id.container_cache, "PayrollFragment");
        }
    }

    /**
     * Quick payroll uses the reuse-or-add steps with reloadQuickPayroll.
     */
    @Override
    public void openQuickPayroll() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "QuickPayrollFragment"))
            getPresenter().reloadQuickPayroll();
        else {
            ActivityUtils.addFragmentToActivity(fm, QuickPayrollFragment.newInstance(), R.id.container_cache, "QuickPayrollFragment");
        }
    }

    /**
     * The view and the isThriftyExpress flag go to reloadPromotionTemplate or setParm.
     */
    @Override
    public void openPromotionTemplate(String view, boolean isThriftyExpress) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "PromotionTemplateFragment"))
            getPresenter().reloadPromotionTemplate(view, isThriftyExpress);
        else {
            PromotionTemplateFragment fragment = PromotionTemplateFragment.newInstance();
            fragment.setParm(view, isThriftyExpress);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "PromotionTemplateFragment");
        }
    }

    /**
     * The admin item in the tools group opens this save-transactions screen. A reused fragment is
     * refreshed through reloadSaveTrans.
     */
    @Override
    public void openSaveTrans() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "SaveTransFragment")) {
            getPresenter().reloadSaveTrans();
        } else {
            ActivityUtils.addFragmentToActivity(fm, SaveTransFragment.newInstance(), R.id.container_cache, "SaveTransFragment");
        }
    }

    /**
     * Switches directly to the cache container and always adds a new login fragment, without
     * trying to reuse one. closeLoginFragment removes it again.
     */
    @Override
    public void openLogin() {
        containerCache.setVisibility(VISIBLE);
        containerDashboard.setVisibility(GONE);
        containerMarketing.setVisibility(GONE);
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        ActivityUtils.addFragmentToActivity(fm
                , LoginFragment.newInstance()
                , R.id.container_cache
                , "LoginFragment");
    }

    /**
     * The employee-selection flag goes to reloadWaitLog or setParm.
     */
    @Override
    public void openWaitLog(boolean selectEmployee) {
        FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "WaitLogFragment")) {
            getPresenter().reloadWaitLog(selectEmployee);
        } else {
            WaitLogFragment fragment = WaitLogFragment.newInstance();
            fragment.setParm(selectEmployee);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "WaitLogFragment");
        }
    }

    /**
     * The selected customer goes to reloadCustomer or to setParm on a new customer fragment.
     */
    @Override
    public void openCustomers(String selectedCustomer) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "CustomerFragment"))
            getPresenter().reloadCustomer(selectedCustomer);
        else {
            CustomerFragment customerFragment = CustomerFragment.newInstance();
            customerFragment.setParm(selectedCustomer);
            ActivityUtils.addFragmentToActivity(fm, customerFragment, R.id.container_cache, "CustomerFragment");
        }
    }

    /**
     * Filter key, filter name and the close-after-print flag go to reloadEmployeeServiceDetail or
     * setParm.
     */
    @Override
    public void openEmployeeServiceDetails(String filterKey, String filterName, boolean closeAfterPrint) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "EmployeeServiceDetailFragment"))
            getPresenter().reloadEmployeeServiceDetail(filterKey, filterName, closeAfterPrint);
        else {
            EmployeeServiceDetailFragment fragment = EmployeeServiceDetailFragment.newInstance();
            fragment.setParm(filterKey, filterName, closeAfterPrint);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "EmployeeServiceDetailFragment");
        }
    }

    /**
     * The appointment book is a fragment kept under the tag "ApptBookScreenActivity". The
     * appointment id and confirm flag go to reloadApptBook or setParm.
     */
    @Override
    public void loadAppointmentFragment(String appointmentId, boolean openForConfirm) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "ApptBookScreenActivity"))
            getPresenter().reloadApptBook(appointmentId, openForConfirm);
        else {
            ApptBookScreenActivity fragment = ApptBookScreenActivity.newInstance();
            fragment.setParm(appointmentId, openForConfirm);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "ApptBookScreenActivity");
        }
    }

    /**
     * The selected employee goes to reloadLaborManagement or setParm.
     */
    @Override
    public void openLaborManagement(String selectedEmployee) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "LaborManagementFragment"))
            getPresenter().reloadLaborManagement(selectedEmployee);
        else {
            LaborManagementFragment fragment = LaborManagementFragment.newInstance();
            fragment.setParm(selectedEmployee);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "LaborManagementFragment");
        }
    }

    /**
     * The folder key goes to reloadBalance or setParm. While this screen's tag is in loadedFrag,
     * dispatchKeyEvent may collect scanner input.
     */
    @Override
    public void openBalance(String folderKey) {
        final FragmentManager fm = getSupportFragmentManager();
        ActivityUtils.hideFragmentFromActivity(fm, loadedFrag);
        if (ActivityUtils.showFragmentFromActivity(fm, "BalanceFragment"))
            getPresenter().reloadBalance(folderKey);
        else {
            BalanceFragment fragment = BalanceFragment.newInstance();
            fragment.setParm(folderKey);
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.container_cache, "BalanceFragment");
        }
    }

    /**
     * Returns the tab container's measured width, which is 0 until the view has been laid out.
     */
    @Override
    public int getTabWidth() {
        return containerTab.getWidth();
    }

    /**
     * Registers the single listener that onUserInteraction notifies. A new call replaces the
     * previous one, and null stops notifications.
     */
    public void setInServiceUserInteractionListener(UserInteractionListener inServiceUserInteractionListener) {
        this.inServiceUserInteractionListener = inServiceUserInteractionListener;
    }

    /**
     * Callback fired on every user interaction with this activity, after the screen-saver
     * countdown restarts.
     */
    public interface UserInteractionListener {
        void onUserInteraction();
    }
}
