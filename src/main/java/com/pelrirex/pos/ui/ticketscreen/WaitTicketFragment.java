/*
 * Runs the waiting-list ticket screen. It shows the wait items in a one-column list under a
 * header, and it swaps between the main layout (left panel plus menu items) and a full-area child
 * screen for customer detail or customer package. The presenter drives the screen through the
 * WaitTicketView methods. Button clicks go through onViewClicked to performCancelClick or
 * performPayClick, and both branch on currentFragmentLoaded, the tag of the open child screen.
 * providePresenter reads ticketDto and caches the activity, so setParm must come before presenter
 * creation. The fragment load and close methods depend on that cached activity.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.mainmenu.CategoryFragment;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerFragment;
import com.pelrirex.pos.ui.ticketscreen.adapter.WaitListItemAdapter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackageFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;
import java.util.Objects;

/**
 * Suppressed because onViewClicked switches on R.id values, which lint does not treat as
 * compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class WaitTicketFragment extends
        PFTiFragment<WaitTicketPresenter, WaitTicketView>
        implements WaitTicketView {
    public static final String TAG = "WaitTicketFragment";
    @BindView(R.id.wait_screen_container)
    LinearLayout waitScreenContainer;
    /**
     * Built once in onCreateView and reused by refreshWaitItemList for every scroll request.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    @BindView(R.id.container_left_side)
    LinearLayout containerLeftSide;

    @BindView(R.id.rcWaitItems)
    RecyclerView rcWaitItems;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvWaitCancel)
    TextView tvWaitCancel;
    @BindView(R.id.tvWaitPay)
    TextView tvWaitPay;
    @BindView(R.id.viewFirstDivider)
    View viewFirstDivider;
    @BindView(R.id.tvCancelCustomer)
    TextView tvCancelCustomer;
    @BindView(R.id.viewOkDivider)
    View viewOkDivider;
    @BindView(R.id.tvOk)
    TextView tvOk;

    @BindView(R.id.container_wait_customer)
    FrameLayout containerWaitCustomer;
    @BindView(R.id.container_wait_menu_items)
    FrameLayout containerWaitMenuItems;
    @BindView(R.id.container_wait_child_screen)
    FrameLayout containerWaitChildScreen;
    private Unbinder unbinder;

    private DashboardActivity activity;
    /**
     * Empty means no child screen is open; otherwise it holds the tag of the fragment in
     * container_wait_child_screen, either "CustomerDetailFragment" or "CustomerPackageFragment",
     * and decides what Cancel and Pay do.
     */
    private String currentFragmentLoaded = "";
    /**
     * Stays null until openWaitTicket runs, which is why refreshWaitItemList checks it.
     */
    private WaitListItemAdapter waitListItemAdapter;

    /**
     * Set through setParm and handed to the presenter in providePresenter, so it must be set
     * before the presenter is created.
     */
    private TicketDto ticketDto;

    /**
     * Public entry to matchesGroup for the group filter in openWaitTicket; a group matches when
     * its id equals groupId.
     */
    public static boolean matchesGroupId(String groupId,
                                         QueueGroupModel queueGroup) {
        return matchesGroup(groupId, queueGroup);
    }

    /**
     * True gives both Pay and Cancel the accent background with white text, used while a child
     * screen is open; false restores the white selector with primary-dark text of the main screen.
     */
    private void highLightButtons(boolean aIsCancel) {
        if (aIsCancel) {
            tvWaitPay.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
            tvWaitCancel.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);

            tvWaitPay.setTextColor(getResources().getColor(R.color.white));
            tvWaitCancel.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvWaitPay.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvWaitCancel.setBackgroundResource(R.drawable.pf_selector_white_no_border);

            tvWaitPay.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvWaitCancel.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    private static boolean matchesGroup(String groupId, QueueGroupModel queueGroup) {
        return queueGroup.getId().equals(groupId);
    }

    /**
     * Open searches are closed first in every case. With no child open, Cancel asks the presenter
     * to close the ticket (true); with a child open, it returns to the main layout instead. Any
     * other tag value does nothing further.
     */
    private void performCancelClick() {
        getPresenter().closeAllSearch();
        switch (currentFragmentLoaded) {
            case "CustomerPackageFragment":
                Keyboard.hideForce(getContext(), tvWaitCancel);
                // closeCustomerPackageFragment does not reset the buttons itself, so the main
                // toolbar state is restored here first.
                showMainUi();
                closeCustomerPackageFragment();
                break;
            case "":
                getPresenter().onCloseWaitTicketClick(true);
                break;
            case "CustomerDetailFragment":
                Keyboard.hideForce(getContext(), tvWaitCancel);
                // Customer search is re-enabled before the detail screen is removed, so the main
                // layout comes back with search active.
                getPresenter().activateCustomerSearch();
                showMainUi();
                closeAddNewCustomerFragment();
                break;
        }
    }

    /**
     * Pay only acts on the detail screen (save customer) or the main screen (close ticket with
     * false). On the package screen the Pay button is hidden, and only the search close runs.
     * Saving does not close the detail screen here.
     */
    private void performPayClick() {
        getPresenter().closeAllSearch();
        switch (currentFragmentLoaded) {
            case "CustomerDetailFragment":
                Keyboard.hideForce(getContext(), tvWaitCancel);
                getPresenter().doSaveCustomerInfo();
                break;
            case "":
                getPresenter().onCloseWaitTicketClick(false);
                break;
        }
    }

    /**
     * Uses the screen width minus three margins, gives 250/650 of it to the left panel, and gives
     * the rest to the menu items. Example: 1920 px wide with a 16 px margin gives 1920 − 48 =
     * 1872, a left side of 720 and a right side of 1152.
     */
    private void setLayoutWidth() {
        // Split the available screen width between the left side and the menu items.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        int mdm = (int) (3 * (getResources().getDimensionPixelSize(R.dimen.screen_margin)));
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(dm);
        int ival = dm.widthPixels - (mdm);
        double leftSideScreen = 250d / 650d;

        double lval = leftSideScreen * (ival);
        // The cast truncates, and the right side is computed as the remainder, so the two widths
        // always add up to ival.
        int leftWidth = (int) lval;
        ViewGroup.LayoutParams params = containerLeftSide.getLayoutParams();
        params.width = leftWidth;
        containerLeftSide.setLayoutParams(params);

        int rightWidth = ival - leftWidth;
        ViewGroup.LayoutParams params1 = containerWaitMenuItems.getLayoutParams();
        params1.width = rightWidth;
        containerWaitMenuItems.setLayoutParams(params1);
    }

    /**
     * Toolbar state for the customer detail screen: Pay reads "OK", Cancel is shown, and both
     * extra OK and cancel buttons are visible with the accent look.
     */
    private void showCustomer() {
        highLightButtons(true);
        tvWaitPay.setText(R.string.ok);
        toggleOkButton(true);
        toggleCancelButton(true);
        tvWaitPay.setVisibility(View.VISIBLE);
        tvWaitCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Toolbar state for the package screen: only Cancel and the extra cancel button stay, and Pay
     * and the extra OK are hidden.
     */
    private void showCustomerPackage() {
        highLightButtons(true);
        toggleOkButton(false);
        toggleCancelButton(true);
        tvWaitPay.setVisibility(View.GONE);
        tvWaitCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Toolbar state for the main screen: Pay reads "Done", both main buttons are visible and the
     * extra buttons are hidden.
     */
    private void showMainUi() {
        highLightButtons(false);
        tvWaitPay.setText(R.string.done);
        toggleOkButton(false);
        toggleCancelButton(false);
        tvWaitPay.setVisibility(View.VISIBLE);
        tvWaitCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Each toggle shows or hides the button together with its divider, so no stray divider is left
     * when the button is gone.
     */
    private void toggleCancelButton(boolean aIsShow) {
        if (aIsShow) {
            tvCancelCustomer.setVisibility(View.VISIBLE);
            viewOkDivider.setVisibility(View.VISIBLE);
        } else {
            tvCancelCustomer.setVisibility(View.GONE);
            viewOkDivider.setVisibility(View.GONE);
        }
    }

    private void toggleOkButton(boolean aIsShow) {
        if (aIsShow) {
            tvOk.setVisibility(View.VISIBLE);
            viewFirstDivider.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
            viewFirstDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The main layout is restored whatever is open. The fragment is removed and the state is reset
     * only when the detail screen is the current one, so an open package screen is left in place.
     */
    @Override
    public void closeAddNewCustomerFragment() {
        Keyboard.hideForce(getContext(), tvWaitCancel);
        showMainUi();
        containerWaitChildScreen.setVisibility(View.GONE);
        containerWaitMenuItems.setVisibility(View.VISIBLE);
        containerLeftSide.setVisibility(View.VISIBLE);
        if (Objects.equals(currentFragmentLoaded, "CustomerDetailFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentFragmentLoaded);
            currentFragmentLoaded = "";
        }
    }

    /**
     * Unlike closeAddNewCustomerFragment, this leaves the keyboard and toolbar untouched;
     * performCancelClick handles those before calling it.
     */
    @Override
    public void closeCustomerPackageFragment() {
        containerWaitChildScreen.setVisibility(View.GONE);
        containerWaitMenuItems.setVisibility(View.VISIBLE);
        containerLeftSide.setVisibility(View.VISIBLE);
        if (Objects.equals(currentFragmentLoaded, "CustomerPackageFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentFragmentLoaded);
            currentFragmentLoaded = "";
        }
    }

    @Override
    public void loadAddNewCustomerFragment(String aCustomerName,
                                           String custMob,
                                           boolean aIsFirstName) {
        showCustomer();
        // Removes the previously loaded child, by its tag, before adding the new one, so the child
        // container holds one screen at a time.
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentFragmentLoaded);
        currentFragmentLoaded = "CustomerDetailFragment";
        CustomerDetailFragment fragment = CustomerDetailFragment.newInstance();
        // The last flag passed to setParm is true only when aCustomerName is null or empty; all
        // other arguments are the same in both branches.
        if (!TextUtils.isEmpty(aCustomerName)) {
            fragment.setParm(getPresenter(), aCustomerName, custMob, aIsFirstName, false, false);
        } else {
            fragment.setParm(getPresenter(), aCustomerName, custMob, aIsFirstName, false, true);
        }

        ActivityUtils.addFragmentToActivity(
                activity.getSupportFragmentManager(),
                fragment,
                R.id.container_wait_child_screen, "CustomerDetailFragment");
        // The left panel and menu are hidden so the child screen takes the whole area.
        containerWaitChildScreen.setVisibility(View.VISIBLE);
        containerWaitMenuItems.setVisibility(View.GONE);
        containerLeftSide.setVisibility(View.GONE);
    }

    @Override
    public void loadCustomerPackageFragment(String customerId) {
        showCustomerPackage();
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentFragmentLoaded);
        currentFragmentLoaded = "CustomerPackageFragment";
        CustomerPackageFragment fragment = CustomerPackageFragment.newInstance();
        fragment.setParm(getPresenter(), customerId);
        ActivityUtils.addFragmentToActivity(
                activity.getSupportFragmentManager(),
                fragment,
                R.id.container_wait_child_screen, "CustomerPackageFragment");
        // Same layout swap as the detail screen; the toolbar was already set by
        // showCustomerPackage.
        containerWaitChildScreen.setVisibility(View.VISIBLE);
        containerWaitMenuItems.setVisibility(View.GONE);
        containerLeftSide.setVisibility(View.GONE);
    }

    @Override
    public void loadMainMenuFragment(String categoryId, ProcType procType) {
        // The category menu goes into the menu container and gets the presenter and categoryId. No
        // earlier CategoryFragment is removed here.
        CategoryFragment fragment = CategoryFragment.newInstance();
        fragment.setParm(getPresenter(), categoryId);
        ActivityUtils.addFragmentToActivity(
                activity.getSupportFragmentManager(),
                fragment,
                R.id.container_wait_menu_items, "CategoryFragment");
    }

    @Override
    public void loadSearchCustomerFragment(SharedCustomerBaseModel fromCustomer,
                                           boolean prepChange) {
        // The customer search goes into the customer container with the source customer and
        // prepChange flag.
        SearchCustomerFragment fragment = SearchCustomerFragment.newInstance();
        fragment.setParm(getPresenter(), fromCustomer, prepChange);
        ActivityUtils.addFragmentToActivity(
                activity.getSupportFragmentManager(),
                fragment,
                R.id.container_wait_customer, "SearchCustomerFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Req call to super pass along saved instance state
        super.onCreateView(inflater, container, savedInstanceState);

        View aFragView = inflater
                .inflate(R.layout.fragment_wait_ticket, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        this.unbinder = ButterKnife.bind(this, aFragView);
        // SNAP_TO_START makes a scrolled-to item settle at the top of the list rather than just
        // come into view.
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            public final int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Called after binding because it resizes the bound containerLeftSide and
        // containerWaitMenuItems.
        setLayoutWidth();
        return aFragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy is destroyed.
        this.unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.tvCancelCustomer, R.id.tvWaitCancel, R.id.tvOk, R.id.tvWaitPay})
    public void onViewClicked(View view) {
        // The back arrow and both cancel buttons share one path, and the double-click guard is
        // applied to tvWaitCancel whichever of the three was pressed; OK and Pay likewise guard
        // tvWaitPay.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvWaitCancel:
            case R.id.tvCancelCustomer:
                Utilities.preventTwoClick(tvWaitCancel);
                performCancelClick();
                break;
            case R.id.tvOk:
            case R.id.tvWaitPay:
                Utilities.preventTwoClick(tvWaitPay);
                performPayClick();
                break;
        }
    }

    /**
     * Each call builds a new adapter over waitItems and employees, resets the list setup, and
     * rewrites the header.
     */
    @Override
    public void openWaitTicket(List<WaitingListItemBaseModel> waitItems,
                               String ticketGroup,
                               String waitInitials,
                               int apptId,
                               List<EmployeeBaseModel> employees,
                               List<QueueGroupModel> groups) {
        try {
            waitListItemAdapter = new WaitListItemAdapter(getContext(), getPresenter(),
                    waitItems, employees);
            RecyclerView.LayoutManager mLayoutManager =
                    new GridLayoutManager(getContext(), 1);
            rcWaitItems.setLayoutManager(mLayoutManager);
            // Remove previously added decorations so they don't accumulate on repeated calls.
            while (rcWaitItems.getItemDecorationCount() > 0) {
                rcWaitItems.removeItemDecorationAt(0);
            }
            // One column with 1 dp spacing; the true flag asks the decoration to include edge
            // spacing.
            rcWaitItems.addItemDecoration(
                    new GridSpacingItemDecoration(1,
                            Utilities.dpToPx(1, requireContext()), true));
            rcWaitItems.setItemAnimator(new DefaultItemAnimator());
            rcWaitItems.setAdapter(waitListItemAdapter);

            // The header shows the waiting-list text on the first line, then the initials with the
            // matching group name and appointment number, as in "AB (Group A) => #42". Without a
            // ticketGroup, or with no group whose id matches, it falls back to "AB => #42". Only
            // the first matching group is used.
            if (!TextUtils.isEmpty(ticketGroup)) {
                List<QueueGroupModel> queueGroups =
                        RetroStream.getStream(groups)
                                .filter(queueGroup -> matchesGroupId(ticketGroup, queueGroup))
                                .collect(Collectors.toList());
                if (queueGroups.size() > 0) {
                    tvScreenName.setText(String.format("%s\n%s (%s) => #%s",
                            getString(R.string.waiting_list),
                            waitInitials,
                            queueGroups.get(0).getGroupName(),
                            apptId));
                } else {
                    tvScreenName.setText(String.format("%s\n%s => #%s",
                            getString(R.string.waiting_list), waitInitials, apptId));
                }
            } else {
                tvScreenName.setText(String.format("%s\n%s => #%s",
                        getString(R.string.waiting_list), waitInitials, apptId));
            }
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void prepTicketScreen() {
        showMainUi();
    }

    /**
     * Redraws the whole list. An index of -1 means refresh without scrolling, and any other index
     * scrolls the matching item to the top. Before openWaitTicket has run this does nothing, and
     * errors are only printed.
     */
    @Override
    public void refreshWaitItemList(int index) {
        try {
            if (waitListItemAdapter != null) {
                waitListItemAdapter.notifyDataSetChanged();
                if ((rcWaitItems != null) && (index != -1)) {

                    smoothScroller.setTargetPosition(index);
                    Objects.requireNonNull(rcWaitItems.getLayoutManager())
                            .startSmoothScroll(smoothScroller);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setParm(TicketDto ticketDto) {
        this.ticketDto = ticketDto;
    }

    /**
     * Hides the extra OK and cancel buttons with their dividers, leaving the main buttons as they
     * are.
     */
    @Override
    public void setUpToolbar() {
        toggleOkButton(false);
        toggleCancelButton(false);
    }

    /**
     * Also caches the host activity as DashboardActivity. Every fragment load and close method
     * uses it for the fragment manager, so those calls depend on this having run first.
     */
    @NonNull
    @Override
    public WaitTicketPresenter providePresenter() {
        this.activity = (DashboardActivity) getActivity();
        return new WaitTicketPresenter(activity.getPresenter(),
                getContext(), ticketDto);
    }
}
