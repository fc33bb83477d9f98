/*
 * Shows the fix-ticket screen as the passive view of a presenter: the presenter calls the view
 * methods to fill the ticket list, the item list, the tab pager and the totals panel, and every
 * button tap is forwarded back to that presenter. The main layout and an overlay container share
 * the screen, and only one is visible at a time; the overlay holds either a split-tip child
 * fragment or a customer-detail child fragment. Each time the overlay opens or closes, the header
 * buttons are switched between the normal menu, a customer menu and a split-tip menu. The
 * presenter is built once with the hosting dashboard activity's presenter and the user id. That
 * activity reference is then used for contexts and the activity-level fragment manager.
 */
package com.pelrirex.pos.ui.fixticket;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.fixticket.adapter.FixTicketAdapter;
import com.pelrirex.pos.ui.fixticket.adapter.FixTicketListItemAdapter;
import com.pelrirex.pos.ui.fixticket.adapter.FixTicketTabAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.CustomViewPager;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class FixTicketFragment extends PFTiFragment<FixTicketPresenter, FixTicketView>
    implements FixTicketView, FixTicketListItemAdapter.onItemSelectListener {
  /**
   * Public identifier for this fragment, kept separate from the child-fragment tags used with the
   * overlay container.
   */
  public final static String TAG = "FixTicketFragment";
  @BindView(R.id.imgBack)
  ImageView imgBack;
  @BindView(R.id.imgDate)
  ImageView imgDate;
  @BindView(R.id.tvReconcile)
  TextView tvReconcile;
  @BindView(R.id.viewReconcileDivider)
  View viewReconcileDivider;
  @BindView(R.id.tvClockIn)
  TextView tvClockIn;
  @BindView(R.id.viewClockInDivider)
  View viewClockInDivider;
  @BindView(R.id.tvNewTicket)
  TextView tvNewTicket;
  @BindView(R.id.viewNewTicketDivider)
  View viewNewTicketDivider;
  @BindView(R.id.tvOk)
  TextView tvOk;
  @BindView(R.id.viewOkDivider)
  View viewOkDivider;
  @BindView(R.id.tvCancelCustomer)
  TextView tvCancelCustomer;
  @BindView(R.id.tvScreenName)
  TextView tvScreenName;
  @BindView(R.id.tvAdvamceMode)
  TextView tvAdvamceMode;
  @BindView(R.id.tvSave)
  TextView tvSave;
  @BindView(R.id.fix_ticket_viewPager)
  CustomViewPager fixTicketViewPager;
  @BindView(R.id.tab_fix_ticket)
  TabLayout tabFixTicket;
  /**
   * Holds the normal ticket screen; it is hidden whenever the split-tip or customer-detail overlay
   * is shown.
   */
  @BindView(R.id.container_main)
  LinearLayout containerMain;
  /**
   * Overlay host for the child fragments tagged "SplitTipFragment" and "CustomerDetailFragment";
   * its visibility is always set opposite to containerMain.
   */
  @BindView(R.id.container_split_tips)
  FrameLayout containerSplitTips;
  @BindView(R.id.rcTicketItems)
  RecyclerView rcTicketItems;
  @BindView(R.id.tvTicketView)
  TextView tvTicketView;
  @BindView(R.id.tvDetailView)
  TextView tvDetailView;
  @BindView(R.id.imgTicketView)
  ImageView imgTicketView;
  @BindView(R.id.imgDetailView)
  ImageView imgDetailView;
  @BindView(R.id.tvRecalcStatus)
  TextView tvRecalcStatus;
  @BindView(R.id.container_ticket)
  LinearLayout containerTicket;
  @BindView(R.id.rcTickets)
  RecyclerView rcTickets;
  @BindView(R.id.tvRecalcTotal)
  TextView tvRecalcTotal;
  @BindView(R.id.tvTax)
  TextView tvTax;
  @BindView(R.id.tvTicketDiscount)
  TextView tvTicketDiscount;
  @BindView(R.id.tvTicketDiscountLabel)
  TextView tvTicketDiscountLabel;
  @BindView(R.id.tvTips)
  TextView tvTips;
  @BindView(R.id.tvTipsLabel)
  TextView tvTipsLabel;
  @BindView(R.id.tvTotal)
  TextView tvTotal;
  @BindView(R.id.tvTicketPayment)
  TextView tvTicketPayment;
  @BindView(R.id.tvAmountDue)
  TextView tvAmountDue;
  @BindView(R.id.container_payments)
  LinearLayout containerPayments;
  @BindView(R.id.container_ticket_item)
  LinearLayout containerTicketItem;
  @BindView(R.id.container_ticket_tips)
  LinearLayout containerTicketTips;
  @BindView(R.id.container_ticket_discounts)
  LinearLayout containerTicketDiscounts;
  @BindView(R.id.container_ticket_coupons)
  LinearLayout containerTicketCoupons;
  @BindView(R.id.tvPrice)
  TextView tvPrice;
  @BindView(R.id.tvVoidItem)
  TextView tvVoidItem;
  @BindView(R.id.tvDiscountItem)
  TextView tvDiscountItem;
  @BindView(R.id.tvFixTax)
  TextView tvFixTax;
  @BindView(R.id.tvAdjustTips)
  TextView tvAdjustTips;
  @BindView(R.id.tvSplitTip)
  TextView tvSplitTip;
  @BindView(R.id.tvDiscountTicket)
  TextView tvDiscountTicket;
  @BindView(R.id.tvRestorePayment)
  TextView tvRestorePayment;
  @BindView(R.id.tvCouponName)
  TextView tvCouponName;
  @BindView(R.id.tvCouponAmount)
  TextView tvCouponAmount;
  @BindView(R.id.tvCancel)
  TextView tvCancel;
  /**
   * Assigned only in providePresenter, so onCreateView and the list loaders that read it depend on
   * the presenter having been provided first.
   */
  private DashboardActivity activity;
  /**
   * Passed to the presenter constructor, so it must be set through setParm before providePresenter
   * runs.
   */
  private String userId;
  private FixTicketAdapter fixTicketAdapter;
  private FixTicketListItemAdapter fixTicketListItemAdapter;
  /**
   * One scroller instance is shared by both the ticket list and the item list; each refresh sets
   * its target position right before starting the scroll.
   */
  private RecyclerView.SmoothScroller smoothScroller;
  /**
   * Released in onDestroyView; ButterKnife then clears the bound views, which is why several
   * refresh methods null-check them.
   */
  private Unbinder unbinder;

  @Override
  public int getTabWidth() {
    // Returns 0 until the tab layout has been measured, so callers get a real width only after
    // layout.
    return tabFixTicket.getWidth();
  }

  @Override
  public void loadAddNewCustomerFragment(String customerId, String customerName,
                                         boolean isNewCustomer) {
    // Both overlay tags are removed first so that only one child fragment ever occupies
    // container_split_tips.
    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "SplitTipFragment");

    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "CustomerDetailFragment");

    CustomerDetailFragment fragment = CustomerDetailFragment.newInstance();
    // The last setParm flag is false when a customer id is given and true when the id is null or
    // empty; all other arguments are the same in both branches.
    if (!TextUtils.isEmpty(customerId)) {
      fragment.setParm(getPresenter(), customerId, customerName, isNewCustomer, false,
          false);
    } else {
      fragment.setParm(getPresenter(), customerId, customerName, isNewCustomer, false,
          true);
    }


    ActivityUtils.addFragmentToActivity(getChildFragmentManager(),
        fragment, R.id.container_split_tips, "CustomerDetailFragment");

    containerSplitTips.setVisibility(View.VISIBLE);
    containerMain.setVisibility(View.GONE);
    showCustomerMenu();
  }

  /**
   * Back and cancel close an open overlay and return to the main screen; only when no overlay is
   * visible does the tap leave to the dashboard.
   */
  private void cancelClick() {
    if (containerSplitTips.getVisibility() == View.VISIBLE || containerSplitTips
        .getVisibility() == View.VISIBLE) {
      showFixTicketScreen();
    } else {
      getPresenter().backToDashboard();
    }
  }

  public static FixTicketFragment newInstance() {
    return new FixTicketFragment();
  }

  /**
   * Divides the screen width, minus margins, between the ticket list, the item panel and the
   * payments panel. The three factors add up to one. Example: widthPixels 1280 and screen_margin
   * 16 px give screenMargins 32 and width 1280 - 64 = 1216, so the panels get 380, 481 and 354 px,
   * with the int cast truncating each.
   */
  private void setLayoutWidth() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager systemService = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
    Objects.requireNonNull(systemService).getDefaultDisplay().getMetrics(metrics);
    int screenMargins = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 2;
    int width = (metrics.widthPixels - (screenMargins * 2));
    ViewGroup.LayoutParams params = containerTicket.getLayoutParams();
    params.width = (int) (width * .3125);
    containerTicket.setLayoutParams(params);

    params = containerTicketItem.getLayoutParams();
    params.width = (int) (width * .39583333333333333333333333333333);
    containerTicketItem.setLayoutParams(params);

    params = containerPayments.getLayoutParams();
    params.width = (int) (width * .29166666666666666666666666666667);
    containerPayments.setLayoutParams(params);
  }

  private void setTabListener() {
    // Only selection reaches the presenter; a reselection of the current tab sends nothing.
    tabFixTicket.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        getPresenter().setmSelectedTab(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * Header for the customer-detail overlay: date, clock-in, new-ticket and reconcile are hidden,
   * and Ok and Cancel are shown.
   */
  private void showCustomerMenu() {
    imgDate.setVisibility(View.GONE);
    tvClockIn.setVisibility(View.GONE);
    tvNewTicket.setVisibility(View.GONE);
    tvReconcile.setVisibility(View.GONE);

    tvOk.setVisibility(View.VISIBLE);
    tvCancelCustomer.setVisibility(View.VISIBLE);
    viewOkDivider.setVisibility(View.VISIBLE);
  }

  /**
   * Header for the split-tip overlay: the same screen buttons are hidden, and so are Ok and
   * Cancel, so only the other header views remain.
   */
  private void showSplitTipMenu() {
    imgDate.setVisibility(View.GONE);
    tvClockIn.setVisibility(View.GONE);
    tvNewTicket.setVisibility(View.GONE);
    tvReconcile.setVisibility(View.GONE);

    tvOk.setVisibility(View.GONE);
    tvCancelCustomer.setVisibility(View.GONE);
    viewOkDivider.setVisibility(View.GONE);
  }

  @Override
  public void loadFixTicketTabs(List<String> tabTitles) {
    FixTicketTabAdapter adapter = new FixTicketTabAdapter(getPresenter(),
        getChildFragmentManager(), tabTitles);
    fixTicketViewPager.setAdapter(adapter);
    tabFixTicket.setupWithViewPager(fixTicketViewPager);
    setTabListener();
  }

  @Override
  public void loadSearchCustomerFragment(PFTiPresenter presenter,
                                         SharedCustomerBaseModel customer,
                                         boolean allowSelect) {
    SearchCustomerFragment searchCustomerFragment = new SearchCustomerFragment();
    searchCustomerFragment.setParm(presenter, customer, allowSelect);
    ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
        searchCustomerFragment, R.id.container_fix_ticket_customer,
        "SearchCustomerFragment");
  }

  @Override
  public void loadSplitTipFragment(List<EmployeeTipDto> employeeTips, double tipAmount,
                                   boolean allowEdit) {
    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "SplitTipFragment");
    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "CustomerDetailFragment");

    SplitTipFragment fragment = SplitTipFragment.newInstance();
    fragment.setParm(getPresenter(), employeeTips, tipAmount, false, false, false,
        allowEdit);

    ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragment,
        R.id.container_split_tips, "SplitTipFragment");
    containerSplitTips.setVisibility(View.VISIBLE);
    containerMain.setVisibility(View.GONE);
    showSplitTipMenu();
  }

  @Override
  public void loadTicketItems(List<TicketItemBaseModel> ticketItems,
                              List<EmployeeBaseModel> employees,
                              List<QueueGroupModel> queueGroups,
                              boolean isDetailView) {
    try {
      if (rcTicketItems != null) {
        fixTicketListItemAdapter = new FixTicketListItemAdapter(activity.getBaseContext(),
            this, ticketItems, employees, queueGroups, isDetailView);
        rcTicketItems.setNestedScrollingEnabled(false);
        int spannCount = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getBaseContext(),
            spannCount);
        rcTicketItems.setLayoutManager(gridLayoutManager);
        // Existing decorations are removed first so that repeated loads do not stack extra spacing
        // between rows.
        while (rcTicketItems.getItemDecorationCount() > 0) {
          rcTicketItems.removeItemDecorationAt(0);
        }

        rcTicketItems.addItemDecoration(new GridSpacingItemDecoration(spannCount,
            Utilities.dpToPx(1, activity.getBaseContext()), true));
        rcTicketItems.setItemAnimator(new DefaultItemAnimator());
        rcTicketItems.setAdapter(fixTicketListItemAdapter);
      }
    } catch (Exception e) {
      showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

  }

  @Override
  public void loadTickets(List<TicketBaseModel> tickets) {
    fixTicketAdapter = new FixTicketAdapter(getPresenter(), activity.getBaseContext(),
        tickets);
    rcTickets.setNestedScrollingEnabled(false);
    int spannCount = 1;
    GridLayoutManager layoutManager = new GridLayoutManager(activity.getBaseContext(),
        spannCount);
    rcTickets.setLayoutManager(layoutManager);
    while (rcTickets.getItemDecorationCount() > 0) {
      rcTickets.removeItemDecorationAt(0);
    }

    rcTickets.addItemDecoration(new GridSpacingItemDecoration(spannCount,
        Utilities.dpToPx(1, activity.getBaseContext()), true));
    TableHelpersKt.setDefaultItemAnimator(rcTickets);
    rcTickets.setAdapter(fixTicketAdapter);
    // The coupon panel is hidden for each new ticket list and is shown again only when
    // showTicketTotal receives a non-empty discount list.
    containerTicketCoupons.setVisibility(View.GONE);
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View v = inflater.inflate(R.layout.activity_fix_ticket, container, false);
    // Views are bound before setLayoutWidth runs, because that method reads the layout params of
    // bound containers.
    unbinder = ButterKnife.bind(this, v);

    // Uses the activity field, so this line fails if providePresenter has not run yet.
    smoothScroller = new TicketSmoothScroller(activity.getBaseContext());
    setLayoutWidth();
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the bind in onCreateView; refresh methods that can run after this point check
    // their views for null.
    unbinder.unbind();
  }

  @Override
  public void onMultipleItemSelect(List<TicketItemBaseModel> ticketItems) {
  }

  @Override
  public void onNoItemSelect() {
  }

  @Override
  public void onOneItemSelect(List<TicketItemBaseModel> ticketItems) {
  }


  @OnClick({R.id.imgBack, R.id.tvReconcile, R.id.tvClockIn, R.id.tvNewTicket, R.id.tvOk,
      R.id.tvCancelCustomer, R.id.tvAdvamceMode, R.id.tvSave, R.id.tvTicketView,
      R.id.tvDetailView, R.id.tvRecalcStatus, R.id.tvRecalcTotal, R.id.tvPrice, R.id.tvVoidItem,
      R.id.tvDiscountItem, R.id.tvFixTax, R.id.tvAdjustTips, R.id.tvDiscountTicket,
      R.id.tvRestorePayment, R.id.tvSplitTip, R.id.tvCancel, R.id.imgDate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
      // The back arrow and the bottom cancel button share one path, so both close an open overlay
      // before leaving the screen.
      case R.id.tvCancel:
        cancelClick();
        break;
      case R.id.tvReconcile:
        getPresenter().reconcile(getChildFragmentManager());
        break;
      case R.id.tvClockIn:
        getPresenter().clockIn();
        break;
      case R.id.tvNewTicket:
        getPresenter().newTicket();
        break;
      case R.id.tvOk:
        getPresenter().onSaveCustomerClick();
        break;
      case R.id.tvCancelCustomer:
        cancelClick();
        break;
      case R.id.tvAdvamceMode:
        getPresenter().requestAdvanceView();
        break;
      case R.id.tvSave:
        getPresenter().saveTicket();
        break;
      case R.id.tvTicketView:
        getPresenter().setDetailView(false);
        break;
      case R.id.tvDetailView:
        getPresenter().setDetailView(true);
        break;
      case R.id.tvRecalcStatus:
        getPresenter().finishTicket();
        break;
      case R.id.tvRecalcTotal:
        // The recalc-total button calls moveTicketToDate with this fragment's child manager, and
        // the recalc-status button just above calls finishTicket.
        getPresenter().moveTicketToDate(getChildFragmentManager());
        break;
      case R.id.tvPrice:
        getPresenter().onChangePrice();
        break;
      case R.id.tvVoidItem:
        getPresenter().deleteItem();
        break;
      case R.id.tvDiscountItem:
        getPresenter().discountItem();
        break;
      case R.id.tvFixTax:
        getPresenter().fixTax();
        break;
      case R.id.tvAdjustTips:
        getPresenter().addFixTip();
        break;
      case R.id.tvSplitTip:
        getPresenter().onSplitTips();
        break;
      case R.id.tvDiscountTicket:
        getPresenter().discountTicket();
        break;
      case R.id.tvRestorePayment:
        getPresenter().addSavedPayment();
        break;
      case R.id.imgDate:
        // Only a date is taken from the picker: the chosen date is formatted as MM/dd/yyyy in the
        // US locale before it goes to the presenter, and any time selection is ignored.
        new BsDateTimePicker(activity.getSupportFragmentManager(),
            new BsDateTimePicker.IDateTimePickerCallback() {
              @Override
              public void onSelectDate(Date date) {
                getPresenter().setReportDate(DateUtils.formatDate(date,
                    "MM/dd/yyyy", Locale.US));
              }

              @Override
              public void onSelectTime(Date date) {
              }
            }).showDatePicker(DateUtils
            .subtract(DateUtils.now(), 1, 1));

        break;
    }
  }

  @Override
  public void refreshTicketItemList(int selectedPosition) {
    if (fixTicketListItemAdapter != null) {
      boolean isDetailView = getPresenter().ismIsDetailView();
      if (imgDetailView != null) {
        toggleTicketAndDetailView(isDetailView);
      }
      fixTicketListItemAdapter.setIsDetailView(isDetailView);
      fixTicketListItemAdapter.notifyDataSetChanged();
      if (rcTicketItems != null) {
        if (selectedPosition != -1) {
          // The snap-to-start scroller brings the selected item to the top of the list rather than
          // just into view.
          smoothScroller.setTargetPosition(selectedPosition);
          Objects.requireNonNull(rcTicketItems.getLayoutManager()).startSmoothScroll(smoothScroller);
        }
      }
    }
  }

  @Override
  public void refreshTicketList(int selectedPosition) {
    try {
      if (fixTicketAdapter != null) {
        if (rcTickets != null) {
          if (selectedPosition != -1) {
            smoothScroller.setTargetPosition(selectedPosition);
            Objects.requireNonNull(rcTickets.getLayoutManager()).startSmoothScroll(smoothScroller);
          }
        }
        fixTicketAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void selectTab(int index) {
    try {
      if (tabFixTicket != null) {
        // An out-of-range index gives a null tab and is ignored.
        TabLayout.Tab tab = tabFixTicket.getTabAt(index);
        if (tab != null) {
          tab.select();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setHeaderDate(Date dateReport, Date currentDate, boolean canRecalculate) {

    String day = getString(R.string.screen_fix_ticket);
    String date = DateUtils.format(dateReport, "EEEE MMM d, yyyy", Locale.US);

    tvScreenName.setText(String.format("%s\n%s", day, date));
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) tvScreenName.getLayoutParams();

    // The weight shrinks from 6 to 3 when the past-date buttons appear, giving them room in the
    // header. Example: a report date one day before today shows reconcile; today or a later date
    // hides all three buttons.
    if (!dateReport.equals(currentDate) && !dateReport.after(currentDate)) {
      viewReconcileDivider.setVisibility(View.VISIBLE);
      tvReconcile.setVisibility(View.VISIBLE);
      if (canRecalculate) {
        viewClockInDivider.setVisibility(View.VISIBLE);
        viewNewTicketDivider.setVisibility(View.VISIBLE);
        tvClockIn.setVisibility(View.VISIBLE);
        tvNewTicket.setVisibility(View.VISIBLE);
      }
      layoutParams.weight = 3f;
    } else {
      viewClockInDivider.setVisibility(View.GONE);
      viewNewTicketDivider.setVisibility(View.GONE);
      viewReconcileDivider.setVisibility(View.GONE);

      tvReconcile.setVisibility(View.GONE);
      tvClockIn.setVisibility(View.GONE);
      tvNewTicket.setVisibility(View.GONE);
      layoutParams.weight = 6f;
    }

    tvScreenName.setLayoutParams(layoutParams);
  }

  public void setParm(String userId) {
    // Only stores the id; it takes effect when providePresenter passes it to the presenter.
    this.userId = userId;
  }

  @Override
  public void showFixTicketScreen() {

    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "SplitTipFragment");

    ActivityUtils.removeFragmentFromActivity(getChildFragmentManager(),
        "CustomerDetailFragment");

    containerMain.setVisibility(View.VISIBLE);
    containerSplitTips.setVisibility(View.GONE);

    Keyboard.hideForce(getContext(), tvSave);
    showMenu();
  }

  @Override
  public void showMenu() {
    tvOk.setVisibility(View.GONE);
    tvCancelCustomer.setVisibility(View.GONE);
    viewOkDivider.setVisibility(View.GONE);

    imgDate.setVisibility(View.VISIBLE);
    if (getPresenter().isNotFutureDate()) {
      tvReconcile.setVisibility(View.VISIBLE);
      tvClockIn.setVisibility(View.VISIBLE);
      tvNewTicket.setVisibility(View.VISIBLE);

      viewClockInDivider.setVisibility(View.VISIBLE);
      viewNewTicketDivider.setVisibility(View.VISIBLE);
    } else {
      tvReconcile.setVisibility(View.GONE);
      viewClockInDivider.setVisibility(View.GONE);
      viewNewTicketDivider.setVisibility(View.GONE);
    }
  }

  @Override
  public void showTicketTotal(double tipsPercent, double tipsAmount,
                              double discountAmount, double taxAmount, double taxAdd,
                              double subTotal, double payment,
                              List<DiscountInfoBaseModel> discounts,
                              CommissionByType commissionType, double employeePct) {
    // A zero percent shows the plain tips label; any other value appends the formatted percent in
    // parentheses.
    if (tipsPercent == 0) {
      tvTipsLabel.setText(getString(R.string.tips_caps));
    } else {
      tvTipsLabel.setText(String.format("%s  (%s)", getString(R.string.tips_caps),
          Utilities.printPercent(tipsPercent)));
    }

    if (discounts != null) {
      if (discounts.size() > 0) {
        StringBuilder couponName = new StringBuilder();
        StringBuilder couponAmount = new StringBuilder();

        for (DiscountInfoBaseModel c : discounts) {
          // A discount with no commission type takes the ticket's type and employee percent, and
          // its two commission amounts are reset before one of them is computed. This updates the
          // passed-in models themselves.
          if (c.getCommissionByType().equals(CommissionByType.NONE)) {
            c.setCommissionByType(commissionType);
            c.setCommissionByTypeEmployeePct(employeePct);
            c.setCommissionTypeAmountDiscountPrice(0.0);
            c.setCommissionTypeAmountPercent(0.0);

            switch (c.getCommissionByType()) {
              case DISCOUNTED_PRICE:
                c.setCommissionTypeAmountDiscountPrice(c.getTotalAmount());
                break;
              case PERCENT:
                double amounts = c.getTotalAmount();
                // The percentage is applied to the discount's total. Example: employeePct 40 and
                // totalAmount 10.00 give (40 / 100) * 10 = 4.00.
                c.setCommissionTypeAmountPercent(
                    ((c.getCommissionByTypeEmployeePct() / 100) * (amounts)));
                break;
              default:
                break;
            }

          }

          // The tech amount shown is the sum of both commission fields; at most one of them is
          // non-zero after the computation above.
          double amount = 0.0;
          amount += c.getCommissionTypeAmountDiscountPrice();
          amount += c.getCommissionTypeAmountPercent();

          // The first entry is written without a leading newline and later ones are prefixed with
          // one. (C) marks promotions and (D) marks other discounts.
          if (TextUtils.isEmpty((couponName))) {
            if (c.getIsPromotion()) {
              couponName.append(String.format("(C) %s (%s, Tech = %s)", c.getName(),
                  c.getCommissionByType(), Utilities.print2Decimal(amount)));
            } else {
              couponName.append(String.format("(D) %s (%s, Tech = %s)", c.getName(),
                  c.getCommissionByType(), Utilities.print2Decimal(amount)));
            }
            couponAmount.append(Utilities.printCurrency(c.getTotalAmount()));
          } else {
            if (c.getIsPromotion()) {
              couponName.append("\n");
              couponName.append(String.format("(C) %s (%s, Tech = %s)", c.getName(),
                  c.getCommissionByType(), Utilities.print2Decimal(amount)));
            } else {
              couponName.append("\n");
              couponName.append(String.format("(D) %s (%s, Tech = %s)", c.getName(),
                  c.getCommissionByType(), Utilities.print2Decimal(amount)));
            }
            couponAmount.append("\n");
            couponAmount.append(Utilities.printCurrency(c.getTotalAmount()));
          }
        }

        tvCouponName.setText(couponName.toString());
        tvCouponAmount.setText(couponAmount);

        containerTicketCoupons.setVisibility(View.VISIBLE);
      } else {
        containerTicketCoupons.setVisibility(View.GONE);
      }
    } else {
      containerTicketCoupons.setVisibility(View.GONE);
    }

    // All four values are added as passed, so the sign of discountAmount decides its effect.
    // taxAdd appears only in the tax label, not in this total. Example: subTotal 50, tips 10,
    // discount 5, tax 4 and payment 40 give a total of 69 and an amount due of 29.
    double subTotalDiscountAndTax = subTotal + tipsAmount + discountAmount + taxAmount;

    tvTips.setText(Utilities.printCurrency(tipsAmount));
    tvTicketDiscount.setText(Utilities.printCurrency(discountAmount));
    tvTax.setText(Utilities.printCurrency(taxAmount + taxAdd));
    tvTotal.setText(Utilities.printCurrency(subTotalDiscountAndTax));
    tvTicketPayment.setText(Utilities.printCurrency(payment));
    tvAmountDue.setText(Utilities.printCurrency(subTotalDiscountAndTax - payment));  }

  @Override
  public void toggleFunctionButtons(boolean isEnable) {
    if (isEnable) {
      tabFixTicket.setVisibility(View.VISIBLE);
      fixTicketViewPager.setPagingEnabled(true);

      tvAdvamceMode.setVisibility(View.GONE);
      tvRecalcStatus.setVisibility(View.VISIBLE);
      tvPrice.setVisibility(View.VISIBLE);
      tvVoidItem.setVisibility(View.VISIBLE);
      tvDiscountItem.setVisibility(View.VISIBLE);
      tvFixTax.setVisibility(View.VISIBLE);
      tvAdjustTips.setVisibility(View.VISIBLE);
      tvSplitTip.setVisibility(View.VISIBLE);
      tvDiscountTicket.setVisibility(View.VISIBLE);
      tvRestorePayment.setVisibility(View.VISIBLE);
    } else {
      tabFixTicket.setVisibility(View.GONE);
      fixTicketViewPager.setPagingEnabled(false);

      tvAdvamceMode.setVisibility(View.VISIBLE);
      tvRecalcStatus.setVisibility(View.GONE);
      tvPrice.setVisibility(View.INVISIBLE);
      tvVoidItem.setVisibility(View.INVISIBLE);
      tvDiscountItem.setVisibility(View.INVISIBLE);
      tvFixTax.setVisibility(View.INVISIBLE);
      tvAdjustTips.setVisibility(View.INVISIBLE);
      // Split-tip stays visible in both modes, so tip splitting is available even when the other
      // edit buttons are hidden.
      tvSplitTip.setVisibility(View.VISIBLE);
      tvDiscountTicket.setVisibility(View.INVISIBLE);
      tvRestorePayment.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void toggleTicketAndDetailView(boolean showDetailView) {
    if (showDetailView) {
      imgDetailView.setVisibility(View.VISIBLE);
      imgTicketView.setVisibility(View.GONE);
    } else {
      imgDetailView.setVisibility(View.GONE);
      imgTicketView.setVisibility(View.VISIBLE);
    }
  }

  @NonNull
  @Override
  public FixTicketPresenter providePresenter() {
    // Stores the host activity for later use, so the fragment must be attached to a
    // DashboardActivity for the cast to succeed.
    activity = (DashboardActivity) getActivity();

    FixTicketPresenter fixTicketPresenter =
        new FixTicketPresenter(activity.getPresenter(), getContext(), userId);

    return fixTicketPresenter;
  }
}
