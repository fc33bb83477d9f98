/*
 * Runs a point-of-sale ticket screen with three areas: the ticket items on the left, a menu or one
 * swappable sub-screen on the right, and a toolbar whose Pay and Cancel buttons change meaning
 * with the sub-screen shown. It implements FastTicketView, whose prep, open, load, show and close
 * methods build and swap these areas, and it sends taps, item selections and service-time actions
 * on to FastTicketPresenter. The sub-screen now shown is named by currentFragmentLoaded, and a
 * screen stacked over the hidden payment screen is named by currentPaymentChildLoaded.
 * performPayClick and performCancelClick switch on these names, so the tag used when a sub-screen
 * is added must match their case labels exactly. setParm must supply the ticket before the
 * presenter is created, because providePresenter passes it on and enableMainUi, reached from
 * prepTicketScreen, reads it without a null check.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.core.graphics.drawable.DrawableCompat;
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
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardFragment;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipFragment;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.CategoryFragment;
import com.pelrirex.pos.ui.mainmenu.adapters.SearchMenuItemsAdapter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerFragment;
import com.pelrirex.pos.ui.ticketscreen.adapter.TicketListItemAdapter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.addtips.AddTipFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty.ChangePriceQtyFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombineFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackageFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund.OpenDiscountRefundFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck.ProcessCheckFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty.ProcessLoyaltyFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc.ProcessMiscFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard.ProcessOfflineCCFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.RequestFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.SelectMixMatchFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.SelectRewardFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.SelectSizeFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason.SelectVoidReasonFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.tooltip.Tooltip;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import java.util.List;
import java.util.Objects;

/**
 * Lint's NonConstantResourceId check is turned off for the whole class because onViewClicked
 * switches on R.id values, and that check flags resource ids used as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class FastTicketFragment extends PFTiFragment<FastTicketPresenter, FastTicketView> implements FastTicketView, TicketListItemAdapter.onItemSelectListener {
    /**
     * Fixed tag string for this screen; nothing in this class reads it.
     */
    public static final String TAG = "FastTicketFragment";
    @BindView(R.id.rcTicketItems)
    RecyclerView rcTicketItems;
    @BindView(R.id.container_left_side)
    LinearLayout containerLeftSide;
    @BindView(R.id.viewFirstDivider)
    View viewFirstDivider;
    @BindView(R.id.container_menu_items)
    FrameLayout containerMenuItems;
    @BindView(R.id.container_child_screen)
    FrameLayout containerChildScreen;
    @BindView(R.id.spSearchMenuItem)
    SearchableSpinner spSearchMenuItem;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvCombine)
    TextView tvCombine;
    @BindView(R.id.tvVoidTicket)
    TextView tvVoidTicket;
    @BindView(R.id.tvAddRemoveTax)
    TextView tvAddRemoveTax;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgHelp)
    ImageView imgHelp;
    @BindView(R.id.container_ticket_tips)
    LinearLayout containerTicketTips;
    @BindView(R.id.tvTipsLabel)
    TextView tvTipsLabel;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.container_ticket_discounts)
    LinearLayout containerTicketDiscounts;
    @BindView(R.id.tvTicketDiscountLabel)
    TextView tvTicketDiscountLabel;
    @BindView(R.id.tvTicketDiscount)
    TextView tvTicketDiscount;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.container_child_full_screen)
    FrameLayout containerChildFullScreen;
    @BindView(R.id.container_customer)
    FrameLayout containerCustomer;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.viewOkDivider)
    View viewOkDivider;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.viewDoneDivider)
    View viewDoneDivider;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvCancelCustomer)
    TextView tvCancelCustomer;
    @BindView(R.id.container_ticket_totals)
    LinearLayout containerTicketTotals;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    @BindView(R.id.tvCouponAmount)
    TextView tvCouponAmount;
    @BindView(R.id.container_ticket_coupons)
    LinearLayout containerTicketCoupons;
    /**
     * openTicket builds this anew for each ticket. setControlActive and onViewClicked check it for
     * null because they can run before openTicket has built it.
     */
    private TicketListItemAdapter ticketListItemAdapter;
    /**
     * Header text chosen in prepTicketScreen, either the check-in wording or the normal ticket
     * view wording. openTicket puts it on the first line of tvScreenName, above the user's
     * nickname and the ticket number.
     */
    private String screenName;
    private Unbinder unbinder;
    private SearchMenuItemsAdapter mSearchMenuItemsAdapter;
    private DashboardActivity activity;
    /**
     * Ticket being edited. setParm supplies it and prepTicketScreen replaces it. enableMainUi,
     * performPayClick and openTicket read it without a null check, so it must be set before any of
     * them run.
     */
    private TicketDto ticketDto;
    /**
     * Label that resetButtonText and initialize put back on tvPay after a sub-screen has changed
     * it. prepTicketScreen sets it, and it is null until then.
     */
    private String payButtonText;
    /**
     * When true, the tips label shows its disabled wording and a tap on it does nothing.
     * initialize and prepTicketScreen set it; toggleTipButton, showTicketTotal and onViewClicked
     * read it.
     */
    private boolean isDisableTicketTip;
    /**
     * Tag of the screen stacked over the payment screen, or empty when the payment screen itself
     * is showing. The show methods set it and showPaymentFragment clears it. While
     * currentFragmentLoaded is PaymentFragment, the Pay and Cancel handlers switch on it.
     */
    private String currentPaymentChildLoaded = "";
    /**
     * Tag of the sub-screen now in a child container, or empty when the ticket list and menu are
     * showing. The same string is the fragment manager tag used to remove that sub-screen, so it
     * must match the tag given to addFragmentToActivity.
     */
    private String currentFragmentLoaded = "";
    /**
     * True when the ticket has an appointment id. In that mode Cancel and the void button call
     * checkInAppointment instead of closing or voiding the ticket, and Combine and Done stay
     * hidden.
     */
    private boolean mIsCheckInAppointment;
    /**
     * Set only through setControlActive. While it is false, taps on tax and tips are ignored, and
     * service time, status and notification requests show a message instead of reaching the
     * presenter.
     */
    private boolean isActive = true;
    /**
     * Created once in onCreateView and reused by refreshTicketItemList, which sets a new target
     * position before each scroll.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Tooltip now shown from the help icon, if any. It is kept so closeToolTip can dismiss it
     * before a new one is built or the ticket screen closes.
     */
    private Tooltip tooltip;

    /**
     * Handles picks from the menu search drop-down. An entry with a menu item id goes to the
     * presenter; an entry without one only shrinks the search box back to its collapsed width.
     */
    private final OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(View view1, int position, long id) {
            try {
                // The keyboard is hidden first, so it is gone whichever branch follows.
                Keyboard.hideForce(getContext(), tvOk);
                // The cast assumes the adapter set in loadMenuSearch holds MenuSearchDto items. A
                // null item skips both branches.
                MenuSearchDto menuSearchDto = (MenuSearchDto) mSearchMenuItemsAdapter.getItem(position);
                if (menuSearchDto != null) {
                    if (!TextUtils.isEmpty(menuSearchDto.getMenuItemId())) {
                        getPresenter().searchMenuItem(menuSearchDto);
                    } else {
                        // An entry with an empty id is not sent to the presenter. The spinner is
                        // set back to the collapsed width, the same value
                        // setSearchDefaultSize(true) uses.
                        ViewGroup.LayoutParams layoutParams = spSearchMenuItem.getLayoutParams();
                        layoutParams.width = (int) getResources().getDimension(R.dimen.search_collapse);
                        spSearchMenuItem.setLayoutParams(layoutParams);
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a bad cast or a missing dimension, is printed and the
                // selection is dropped.
                e.printStackTrace();
            }

        }

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onDoneSelect() {
            // Finishing a search collapses the box to its default width and hides the keyboard.
            setSearchDefaultSize(true);
            Keyboard.hideForce(getContext(), tvOk);
        }

        @Override
        public void onStartSearch() {
            // Starting a search widens the box and closes the customer search, so the menu search
            // and the customer search are not open together.
            setSearchDefaultSize(false);
            getPresenter().closeCustomerSearch();
        }
    };

    public FastTicketFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a bare instance. setParm must be called before the presenter is created, since
     * providePresenter passes ticketDto on.
     */
    public static FastTicketFragment newInstance() {
        return new FastTicketFragment();
    }

    /**
     * Dismisses the tooltip if one was built. A failure while dismissing is printed and ignored,
     * so closing the screen goes on.
     */
    private void closeToolTip() {
        if (tooltip != null) {
            try {
                tooltip.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches Pay and Cancel between the accent style and the plain white style. disableMainUi
     * and enableCustomerUi pass true while a sub-screen or the customer form is up; enableMainUi
     * passes false for the plain ticket view.
     */
    private void highLightButtons(boolean isHighLight) {

        if (isHighLight) {
            tvPay.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
            tvCancel.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
            tvPay.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvPay.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvCancel.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvPay.setTextColor(getResources().getColor(R.color.black));
            tvCancel.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Runs the Cancel or back action for whichever sub-screen currentFragmentLoaded names. Most
     * branches do four things in this order: enableMainUi restores the toolbar, resetButtonText
     * puts back the Pay and Cancel labels and shows Pay again, item selection is cleared, and the
     * sub-screen is closed.
     */
    private void performCancelClick() {
        try {
            // Open searches are closed before any branch runs, so none stays over the screen that
            // follows.
            getPresenter().closeAllSearch();
            // Tags with no case, SplitTipFragment among them, fall through with no action.
            // loadSplitTipFragment hides tvCancel, and that screen is left through Pay instead.
            switch (currentFragmentLoaded) {
                // With no sub-screen, Cancel leaves the ticket. In check-in mode it goes through
                // checkInAppointment(true). Otherwise closeTicket gets the same flags as in the
                // ItemFunctionFragment branch below; these differ from the Done button's only in
                // the third argument.
                case "":
                    Keyboard.hideForce(getContext(), tvOk);
                    if (mIsCheckInAppointment) {
                        // Closing ticket screen
                        getPresenter().checkInAppointment(true);
                    } else {
                        // Closing ticket screen
                        getPresenter().closeTicket(false, true, true, false,
                                false, false, false);
                    }
                    break;

                case "SelectVoidReasonFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeSelectVoidReasonFragment();

                    break;

                case "CombineFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeCombineTicketsFragment();

                    break;

                // With the item panel up and neither split mode nor get-user-for-item mode on,
                // Cancel acts as if no sub-screen were loaded and leaves the ticket. In either of
                // those modes it only turns split mode off and returns to the main view.
                case "ItemFunctionFragment":
                    if (!getPresenter().getIsSplitMode() && !getPresenter().getIsGetUserForItem()) { // Closing ticket screen
                        if (mIsCheckInAppointment) {
                            getPresenter().checkInAppointment(true);
                        } else {
                            getPresenter().closeTicket(false, true, true,
                                    false, false, false, false);
                        }

                    } else {
                        getPresenter().disableSplitMode();
                        enableMainUi();
                        resetButtonText();
                        getPresenter().deSelectItems();
                        closeItemFunctionFragment();
                    }

                    break;
                case "SelectDiscountFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeSelectDiscountFragment();
                    break;

                // On the payment screen, Cancel closes the payment screen when nothing is stacked
                // over it. Otherwise it drops back from the stacked screen to the payment screen.
                case "PaymentFragment":
                    if (TextUtils.isEmpty(currentPaymentChildLoaded)) { // Cancel payment fragment
                        enableMainUi();
                        resetButtonText();
                        closePaymentFragment();
                    } else { // Cancel process
                        // Every tag the show methods set is listed here, so every stacked screen
                        // returns the same way. The MSR-screen flag is cleared, the entered tender
                        // amount is reset, and showPaymentFragment removes the stacked screen and
                        // shows the payment screen again.
                        switch (currentPaymentChildLoaded) {
                            case "ProcessCCFragment":
                            case "ProcessOfflineCCFragment":
                            case "ProcessDebitFragment":
                            case "ProcessGiftFragment":
                            case "ProcessCheckFragment":
                            case "ProcessMiscFragment":
                            case "ProcessLoyaltyFragment":
                            case "ProcessTipAdjustFragment":
                            case "SelectDiscountFragment":
                            case "SelectCouponFragment":
                            case "OpenDiscountRefundFragment":
                            case "ActivateMembershipFragment":
                            case "SelectRewardFragment":
                                getPresenter().setIsMsrScreenLoaded(false);
                                getPresenter().clearTenderAmount();
                                showPaymentFragment();

                                break;

                        }
                    }
                    break;

                case "OpenDiscountRefundFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeOpenDiscountRefundFragment();
                    break;

                case "ChangePriceQtyFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeChangePriceQtyFragment();
                    break;

                case "SelectSizeFragment":
                    enableMainUi();
                    resetButtonText();
                    closeSelectSizeFragment();
                    break;

                // This branch asks the presenter to close the customer info screen instead of
                // calling closeGetCustomerInfoFragment directly, and it leaves item selection as
                // it is.
                case "GetCustomerInfoFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().closeGetCustomerInfo();
                    break;

                case "ActivateMembershipFragment":
                    // The MSR-screen flag set in loadActivateMembershipFragment is cleared before
                    // the screen goes. closeActivateMembershipFragment does not clear it, so this
                    // is the step that does. The gift card branch below works the same way.
                    getPresenter().setIsMsrScreenLoaded(false);
                    enableMainUi();
                    resetButtonText();
                    closeActivateMembershipFragment();
                    break;

                case "ActivateGiftCardFragment":
                    getPresenter().setIsMsrScreenLoaded(false);
                    enableMainUi();
                    resetButtonText();
                    closeActivateGiftCardFragment();
                    break;

                // Leaving the customer form turns customer search back on and hides the keyboard.
                // closeAddNewCustomerFragment then restores the full-width layout; it also calls
                // enableMainUi again.
                case "CustomerDetailFragment":
                    Keyboard.hideForce(getContext(), tvOk);
                    getPresenter().setCustomerSearchActive(true);
                    enableMainUi();
                    resetButtonText();
                    closeAddNewCustomerFragment();
                    getPresenter().deSelectItems();
                    break;

                case "AddTipFragment":
                    enableMainUi();
                    resetButtonText();
                    closeAddTipFragment();
                    break;

                case "CustomerPackageFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeCustomerPackageFragment();
                    break;

                // Mix-and-match cancel does not close the screen or restore the toolbar here. It
                // only calls startMixMatchItem(false); the Pay branch calls it with true.
                case "SelectMixMatchFragment":
                    getPresenter().startMixMatchItem(false);
                    break;

                case "RequestFragment":
                    enableMainUi();
                    resetButtonText();
                    getPresenter().deSelectItems();
                    closeRequestFragment();
                    break;
            }
        } catch (Exception e) {
            // Errors from any branch are printed and not shown. Steps that ran before the failure
            // are not undone.
            e.printStackTrace();
        }
    }

    /**
     * Runs the Pay or OK action for the loaded sub-screen. Unlike Cancel, no branch here closes a
     * sub-screen or restores the toolbar itself; each one only calls the presenter.
     */
    private void performPayClick() {
        try {
            getPresenter().closeAllSearch();
            switch (currentFragmentLoaded) {
                // From the plain ticket view, Pay starts the payment flow through the presenter's
                // validation.
                case "":
                    getPresenter().validateAndStartPayment();
                    break;

                // In split mode Pay splits the selected item among the chosen employees. Otherwise
                // Pay with the item panel open goes to payment as the plain view does, but through
                // loadPayment rather than validateAndStartPayment.
                case "ItemFunctionFragment":
                    if (getPresenter().getIsSplitMode()) {
                        getPresenter().splitItemToSelectedEmployees();
                    } else {
                        getPresenter().loadPayment();
                    }
                    break;

                // With nothing stacked over the payment screen, the button reads close ticket (set
                // by loadPaymentFragment and showPaymentFragment), and the presenter closes the
                // ticket screen.
                case "PaymentFragment":
                    if (TextUtils.isEmpty(currentPaymentChildLoaded)) {
                        // Closing ticket screen
                        getPresenter().closeTicketScreen();
                    } else {
                        // With a screen stacked over payment, Pay confirms that screen's tender or
                        // action.
                        switch (currentPaymentChildLoaded) {
                            case "ProcessCCFragment":
                                getPresenter().onPayProcessCreditCardPayment();
                                break;

                            case "ProcessOfflineCCFragment":
                                // Not used

                                break;

                            case "ProcessDebitFragment":
                                getPresenter().onPayProcessDebitPayment();
                                break;

                            // Gift card processing clears the MSR-screen flag, set in
                            // showProcessGCFragment, before the card is processed.
                            case "ProcessGiftFragment":
                                getPresenter().setIsMsrScreenLoaded(false);
                                getPresenter().processGiftCard();
                                break;

                            case "ActivateMembershipFragment":
                                getPresenter().addMembershipFromActivation();
                                break;

                            // The discount and coupon pickers take no action here; their show
                            // methods hide tvPay.
                            case "SelectDiscountFragment":

                                break;

                            case "SelectCouponFragment":

                                break;

                            // Open discount stacked over payment passes true. The same screen
                            // loaded from the plain ticket view passes false in the case below.
                            case "OpenDiscountRefundFragment":
                                getPresenter().applyOpenDiscount(true);
                                break;

                            case "ProcessCheckFragment":
                                getPresenter().processCheck();
                                break;

                            case "ProcessMiscFragment":
                                getPresenter().onPayProcessMiscPayment(null);
                                break;

                            case "ProcessLoyaltyFragment":
                                getPresenter().processLoyalty();
                                break;

                            case "ProcessTipAdjustFragment":
                                getPresenter().processTipAdjust();
                                break;
                        }
                    }
                    break;

                case "ChangePriceQtyFragment":
                    getPresenter().applyChangePriceQty();
                    break;

                // On a return ticket this screen records a refund; otherwise it applies the open
                // discount.
                case "OpenDiscountRefundFragment":
                    if (ticketDto.getIsReturn()) {
                        getPresenter().addRefund();
                    } else {
                        getPresenter().applyOpenDiscount(false);
                    }
                    break;

                // Both activation screens clear the MSR-screen flag before the presenter adds the
                // card or the membership.
                case "ActivateGiftCardFragment":
                    getPresenter().setIsMsrScreenLoaded(false);
                    getPresenter().addGiftCardFromActivation();
                    break;

                case "ActivateMembershipFragment":
                    getPresenter().setIsMsrScreenLoaded(false);
                    getPresenter().addMembershipFromActivation();
                    break;

                // Saving a new customer hides the keyboard first, as the Cancel branch does.
                case "CustomerDetailFragment":
                    Keyboard.hideForce(getContext(), tvOk);
                    getPresenter().saveNewCustomer();
                    break;

                case "AddTipFragment":
                    getPresenter().addTipFromPresenter();
                    break;

                case "RequestFragment":
                    getPresenter().applyRequestInfo();
                    break;

                // Pay is the only toolbar exit from the split tip screen, since its Cancel button
                // is hidden.
                case "SplitTipFragment":
                    getPresenter().closeSplitTicket();
                    break;

                case "CombineFragment":
                    getPresenter().transferOrCombineSelected();
                    break;

                case "SelectMixMatchFragment":
                    getPresenter().startMixMatchItem(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag and passes it to the list adapter and the customer search. Item taps,
     * customer search and the isActive checks in this class therefore all follow one switch. The
     * adapter is null before openTicket, hence the check.
     */
    private void setControlActive(boolean isActive) {
        this.isActive = isActive;
        if (ticketListItemAdapter != null) {
            ticketListItemAdapter.setIsActive(isActive);
        }

        getPresenter().setCustomerSearchActive(isActive);
    }

    /**
     * Splits the screen width. Three screen margins are taken off, the left container gets 5/13 of
     * what is left, and both right-hand containers get the rest. For example, a 1280 px display
     * with a 16 px margin leaves 1280 - 48 = 1232 px. Then 0.3846 × 1232 = 473.8, which truncates
     * to 473 for the left side, and 1232 - 473 = 759 goes to the child screen and the menu
     * container.
     */
    private void setLayoutWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        int width = getResources().getDimensionPixelSize(R.dimen.screen_margin);
        width = width * 3;
        // requireNonNull throws if the window service is missing, before any width is changed.
        Objects.requireNonNull(manager).getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels - width;
        // The left side takes 5/13 of the available width
        double menuItemPercent = 0.38461538461538464;
        int menuItemWidth = (int) (menuItemPercent * displayWidth);

        ViewGroup.LayoutParams layoutParams = containerLeftSide.getLayoutParams();
        layoutParams.width = menuItemWidth;
        containerLeftSide.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamRightSide = containerChildScreen.getLayoutParams();
        layoutParamRightSide.width = displayWidth - menuItemWidth;
        containerChildScreen.setLayoutParams(layoutParamRightSide);

        // The menu container gets the same width as the child screen. The load and close methods
        // show one of the two and hide the other in that same space.
        ViewGroup.LayoutParams layoutParamContainer = containerMenuItems.getLayoutParams();
        layoutParamContainer.width = layoutParamRightSide.width;
        containerMenuItems.setLayoutParams(layoutParamContainer);
    }

    /**
     * Done and its divider are shown or hidden together.
     */
    private void toggleDoneButton(boolean isEnable) {
        if (isEnable) {
            tvDone.setVisibility(View.VISIBLE);

            viewDoneDivider.setVisibility(View.VISIBLE);
        } else {
            tvDone.setVisibility(View.GONE);
            viewDoneDivider.setVisibility(View.GONE);
        }
    }

    /**
     * OK and its divider also change together. Of the methods here, only enableCustomerUi shows
     * them.
     */
    private void toggleOkButton(boolean isEnable) {
        if (isEnable) {
            tvOk.setVisibility(View.VISIBLE);

            viewOkDivider.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
            viewOkDivider.setVisibility(View.GONE);
        }
    }

    /**
     * When tips are disabled, the label gets white text, no icon and the disabled wording.
     * Otherwise the add/remove icon is tinted with the theme's colorAddRemoveTax attribute, and
     * the text uses the same color.
     */
    private void toggleTipButton() {
        if (isDisableTicketTip) {
            tvTipsLabel.setTextColor(Utilities.getColor(R.color.white, getContext()));
            tvTipsLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTipsLabel.setText(getString(R.string.tips_disable_caps));
        } else {
            Drawable addTip = getResources().getDrawable(R.drawable.ic_add_remove_tip);
            DrawableCompat.setTint(addTip, Utilities.getColor(R.attr.colorAddRemoveTax, requireContext().getTheme()));
            tvTipsLabel.setCompoundDrawablesWithIntrinsicBounds(addTip, null, null, null);
            tvTipsLabel.setTextColor(Utilities.getColor(R.attr.colorAddRemoveTax, requireContext().getTheme()));
            tvTipsLabel.setText(getString(R.string.tips_caps));
        }
    }

    // ==================== Override methods ================================================================================

    @Override
    public void closeActivateGiftCardFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        // The visibility change above runs whatever is loaded. The fragment is removed and
        // currentFragmentLoaded cleared only when the gift card screen is the current one. The
        // other close methods follow this same pattern with their own tag.
        if (Objects.equals(currentFragmentLoaded, "ActivateGiftCardFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeActivateMembershipFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        // This close does not clear the MSR-screen flag; performCancelClick does that before
        // calling it.
        if (Objects.equals(currentFragmentLoaded, "ActivateMembershipFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeAddNewCustomerFragment() {
        // The customer form used the full-width container and hid the left side, so closing it
        // restores both as well as the main toolbar. enableMainUi needs ticketDto to be set.
        Keyboard.hideForce(getContext(), tvOk);

        enableMainUi();

        // Closing the add fragment
        containerChildFullScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        containerLeftSide.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "CustomerDetailFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeAddTipFragment() {
        // Closing the add fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "AddTipFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeChangePriceQtyFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "ChangePriceQtyFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeCombineTicketsFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "CombineFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    /**
     * Closes whatever sub-screen is loaded, from either container, and brings back the menu and
     * the left side. The null check covers calls made while the views are unbound; then only the
     * tag is cleared. A screen stacked over payment, named in currentPaymentChildLoaded, is not
     * removed here.
     */
    @Override
    public void closeCurrentFragment() {
        try {
            // Close fragment
            if (containerChildScreen != null) {
                containerChildScreen.setVisibility(View.GONE);
                containerChildFullScreen.setVisibility(View.GONE);

                containerMenuItems.setVisibility(View.VISIBLE);

                containerLeftSide.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(currentFragmentLoaded)) {
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                            currentFragmentLoaded);
                }
            }

            // The tag is cleared even when the views are missing, so later Pay and Cancel presses
            // act as on the plain ticket view.
            currentFragmentLoaded = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The package screen sits in the full-width container like the customer form, so the left side
     * comes back too.
     */
    @Override
    public void closeCustomerPackageFragment() {
        // Closing the fragment
        containerChildFullScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        containerLeftSide.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "CustomerPackageFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeGetCustomerInfoFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "GetCustomerInfoFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeItemFunctionFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        // onNoItemSelect and the item panel's Cancel branch both end here. When another screen is
        // loaded, this only hides the child container and shows the menu.
        if (Objects.equals(currentFragmentLoaded, "ItemFunctionFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeOpenDiscountRefundFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "OpenDiscountRefundFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closePaymentFragment() {
        // Closing payment fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        // Also removes the credit card screen if it is the one stacked over payment.
        // currentPaymentChildLoaded keeps its value here; showPaymentFragment is what clears it.
        if (currentPaymentChildLoaded.equals("ProcessCCFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    "ProcessCCFragment");
        }

        if (Objects.equals(currentFragmentLoaded, "PaymentFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeRequestFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "RequestFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    /**
     * Closes the menu search drop-down and hides the keyboard. Errors from the spinner are printed
     * and ignored.
     */
    @Override
    public void closeSearchMenuItem() {
        try {
            if (spSearchMenuItem != null) {
                spSearchMenuItem.closeDropDown();

                Keyboard.hideForce(getContext(), tvOk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeSelectDiscountFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "SelectDiscountFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeSelectMixMatchFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "SelectMixMatchFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeSelectSizeFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "SelectSizeFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeSelectVoidReasonFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "SelectVoidReasonFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    @Override
    public void closeSplitTipFragment() {
        // Closing the fragment
        containerChildScreen.setVisibility(View.GONE);

        containerMenuItems.setVisibility(View.VISIBLE);

        if (Objects.equals(currentFragmentLoaded, "SplitTipFragment")) {
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentFragmentLoaded);

            currentFragmentLoaded = "";
        }
    }

    /**
     * Order matters. The tooltip is dismissed and the sub-screen removed while the views still
     * exist. showPaymentFragment then clears the stacked screen tag, and only after that does the
     * presenter go back to the dashboard.
     */
    @Override
    public void closeTicketScreen() {
        closeToolTip();

        closeCurrentFragment();

        showPaymentFragment();

        getPresenter().backToDashboard();
    }

    /**
     * Puts the toolbar in sub-screen mode: Done, Void, Combine, search, OK and customer cancel are
     * hidden, Pay and Cancel are highlighted, and controls are turned off. Pay and Cancel
     * visibility are not touched, so each load method sets those itself.
     */
    @Override
    public void disableMainUi() {
        toggleDoneButton(false);

        tvVoidTicket.setVisibility(View.GONE);
        tvCombine.setVisibility(View.GONE);
        spSearchMenuItem.setVisibility(View.GONE);

        toggleOkButton(false);
        tvCancelCustomer.setVisibility(View.GONE);

        viewFirstDivider.setVisibility(View.GONE);

        highLightButtons(true);

        setControlActive(false);
    }

    /**
     * Customer-form mode. It is like disableMainUi, but OK and the customer cancel button are
     * shown and viewFirstDivider keeps its visibility.
     */
    @Override
    public void enableCustomerUi() {
        toggleDoneButton(false);

        tvVoidTicket.setVisibility(View.GONE);
        tvCombine.setVisibility(View.GONE);
        spSearchMenuItem.setVisibility(View.GONE);

        toggleOkButton(true);
        tvCancelCustomer.setVisibility(View.VISIBLE);

        highLightButtons(true);

        setControlActive(false);
    }

    /**
     * Restores the plain ticket toolbar and needs ticketDto. Done is first set from the queue
     * option, then forced off for return tickets and for check-in mode. For example, a normal
     * ticket with MONITOR_SERVICE_TIMER shows Combine but not Done, while a return ticket shows
     * neither, whatever its queue option.
     */
    @Override
    public void enableMainUi() {
        setControlActive(true);

        highLightButtons(false);

        toggleDoneButton(!ticketDto.getQueueOption().equals(QueueOption.MONITOR_SERVICE_TIMER));

        tvVoidTicket.setVisibility(View.VISIBLE);

        if (ticketDto.getIsReturn()) {
            toggleDoneButton(false);
            tvCombine.setVisibility(View.GONE);
            viewOkDivider.setVisibility(View.GONE);
            viewFirstDivider.setVisibility(View.GONE);
        } else {
            if (mIsCheckInAppointment) {
                tvCombine.setVisibility(View.GONE);
                viewOkDivider.setVisibility(View.GONE);
                toggleDoneButton(false);

                viewFirstDivider.setVisibility(View.GONE);
            } else {
                tvCombine.setVisibility(View.VISIBLE);
                viewOkDivider.setVisibility(View.VISIBLE);

                viewFirstDivider.setVisibility(View.VISIBLE);
            }
        }

        // The search is shown again and the customer-mode buttons hidden, which undoes
        // enableCustomerUi as well as disableMainUi.
        spSearchMenuItem.setVisibility(View.VISIBLE);

        toggleOkButton(false);
        tvCancelCustomer.setVisibility(View.GONE);
    }

    /**
     * Tells the presenter where a scan should go. The checks run in order: no sub-screen means the
     * ticket; the gift card activation screen comes next; the gift card payment screen is found
     * from the stacked tag alone. Anything else gives NONE.
     */
    @Override
    public FastTicketPresenter.FormWithScan getFormWithScan() {
        // No fragment loaded, we are on ticket screen
        if (TextUtils.isEmpty(currentFragmentLoaded)) {
            return FastTicketPresenter.FormWithScan.TICKET;
        } else if (currentFragmentLoaded.equals("ActivateGiftCardFragment")) {
            return FastTicketPresenter.FormWithScan.ACTIVATE_GIFTCARD;
        } else if (currentPaymentChildLoaded.equals("ProcessGiftFragment")) {
            return FastTicketPresenter.FormWithScan.PROCESS_GIFTCARD;
        }

        return FastTicketPresenter.FormWithScan.NONE;
    }

    /**
     * Stores the tip setting and puts payButtonText on Pay; that text is null before
     * prepTicketScreen. It then sets the tax icon and redraws the tips label.
     */
    @Override
    public void initialize(boolean disableTicketTip) {
        isDisableTicketTip = disableTicketTip;

        // Pay button
        tvPay.setText(payButtonText);

        Drawable addTax = getResources().getDrawable(R.drawable.ic_add_remove_tax);

        tvAddRemoveTax.setCompoundDrawablesWithIntrinsicBounds(addTax, null, null, null);

        // The tint is applied after the drawable is attached. The view holds this same drawable
        // object, so the color still shows.
        DrawableCompat.setTint(addTax, Utilities.getColor(R.attr.colorAddRemoveTax,
                requireContext().getTheme()));

        // Determine text for tips
        toggleTipButton();
    }

    /**
     * Shows the gift card activation screen in the right-hand container. Like most load methods,
     * it turns the main toolbar off and relabels Pay and Cancel. It removes the current sub-screen
     * by its tag, records the new tag and removes any stale copy under that tag. It then adds a
     * fresh fragment wired to the presenter and swaps the menu out for the child container.
     */
    @Override
    public void loadActivateGiftCardFragment(double addAmount) {
        // Disable menu function
        disableMainUi();

        // The MSR-screen flag stays set until the Pay or Cancel branch for this screen clears it.
        getPresenter().setIsMsrScreenLoaded(true);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        // The tag is recorded before the new fragment is added, so Pay, Cancel and getFormWithScan
        // treat this screen as current from here on.
        currentFragmentLoaded = "ActivateGiftCardFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ActivateGiftCardFragment");

        // Creating the fragment
        ActivateGiftCardFragment fragment = ActivateGiftCardFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), addAmount);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "ActivateGiftCardFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Same flow for membership activation. The amount and the upgrade flag go straight to the
     * fragment.
     */
    @Override
    public void loadActivateMembershipFragment(double membershipAmount,
                                               boolean isUpgrade) {
        // Disable menu function
        disableMainUi();

        getPresenter().setIsMsrScreenLoaded(true);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "ActivateMembershipFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ActivateMembershipFragment");

        // Creating the fragment
        ActivateMembershipFragment fragment = ActivateMembershipFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), membershipAmount, isUpgrade);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "ActivateMembershipFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Opens the customer form at full width. Customer mode replaces disableMainUi, so OK and
     * customer cancel appear, and the left side and the menu are hidden.
     */
    @Override
    public void loadAddNewCustomerFragment(String phoneNumber, String customerId,
                                           boolean mIsNewTicket) {
        enableCustomerUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "CustomerDetailFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "CustomerDetailFragment");

        // Creating the fragment
        CustomerDetailFragment fragment = CustomerDetailFragment.newInstance();

        // The last setParm flag is true only when no phone number is given; the other arguments
        // match in both calls.
        if (!TextUtils.isEmpty(phoneNumber)) {
            fragment.setParm((PFTiPresenter) getPresenter(), phoneNumber, customerId, mIsNewTicket,
                    false, false);
        } else {
            fragment.setParm((PFTiPresenter) getPresenter(), phoneNumber, customerId, mIsNewTicket,
                    false, true);
        }

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_full_screen, "CustomerDetailFragment");

        containerChildFullScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);

        containerLeftSide.setVisibility(View.GONE);
    }

    @Override
    public void loadAddTipFragment(UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "AddTipFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "AddTipFragment");

        // Creating the fragment
        AddTipFragment fragment = AddTipFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "AddTipFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Opens the price and quantity keypad. Its options travel in a ChangePriceQtyCallback, and the
     * commission user goes to setParm separately.
     */
    @Override
    public void loadChangePriceQtyFragment(boolean isLoadMenuItems,
                                           ChangePriceQtyParm.UseType useType, KeyPadType keyPadType,
                                           double valueToAdd, UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "ChangePriceQtyFragment";

        // Create the call back
        ChangePriceQtyCallback callback =
                new ChangePriceQtyCallback(isLoadMenuItems, useType, valueToAdd, keyPadType);

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ChangePriceQtyFragment");

        // Creating the fragment
        ChangePriceQtyFragment fragment = ChangePriceQtyFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), callback, commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "ChangePriceQtyFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    @Override
    public void loadCombineTicketsFragment(String ticketId, boolean combine,
                                           UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "CombineFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "CombineFragment");

        // Creating the fragment
        CombineFragment fragment = CombineFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), ticketId, combine,
                commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "CombineFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    @Override
    public void loadCustomerPackageFragment(String customerId) {
        // Disable menu function
        disableMainUi();

        // The package screen has no Pay action here, so Pay is hidden and only Cancel remains. It
        // uses the full-width container like the customer form.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "CustomerPackageFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "CustomerPackageFragment");

        // Creating the fragment
        CustomerPackageFragment forceRunningFragment = CustomerPackageFragment.newInstance();

        // Set parameter
        forceRunningFragment.setParm((PFTiPresenter) getPresenter(), customerId);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                forceRunningFragment, R.id.container_child_full_screen, "CustomerPackageFragment");

        containerChildFullScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);

        containerLeftSide.setVisibility(View.GONE);
    }

    @Override
    public void loadGetCustomerInfo(UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "GetCustomerInfoFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "GetCustomerInfoFragment");

        // Creating the fragment
        GetCustomerInfoFragment fragment = GetCustomerInfoFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "GetCustomerInfoFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Opens the item action panel without calling disableMainUi and without relabelling the
     * buttons, so the toolbar and the item list stay live while it is shown.
     */
    @Override
    public void loadItemFunctionFragment(String ticketItemId,
                                         boolean voidItem,
                                         ProductDto productDto,
                                         boolean moveItem,
                                         boolean isGetUserForItem) {
        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "ItemFunctionFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ItemFunctionFragment");

        // Creating the item function fragment
        ItemFunctionFragment fragment = ItemFunctionFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), ticketItemId, voidItem,
                productDto, moveItem, isGetUserForItem);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "ItemFunctionFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Adds the category menu to the menu container under its tag. Unlike the sub-screens, nothing
     * is removed first and currentFragmentLoaded is not changed.
     */
    @Override
    public void loadMainMenuFragment(String menuCategoryId, ProcType procType) {
        CategoryFragment categoryFragment = CategoryFragment.newInstance();

        categoryFragment.setParm((PFTiPresenter) getPresenter(), menuCategoryId);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                categoryFragment, R.id.container_menu_items, "CategoryFragment");
    }

    /**
     * Each call swaps in a new adapter over the full list and attaches both listeners again.
     * Nothing happens while the spinner is unbound.
     */
    @Override
    public void loadMenuSearch(List<MenuSearchDto> menuSearchItems, boolean openSearchMenu) {
        if (spSearchMenuItem != null) {
            spSearchMenuItem.setIsUseKeyboard(openSearchMenu);

            // Adding the complete items list
            mSearchMenuItemsAdapter = new SearchMenuItemsAdapter(getContext(), menuSearchItems);

            spSearchMenuItem.setAdapter(mSearchMenuItemsAdapter);

            spSearchMenuItem.setOnItemSelectedListener(mOnItemSelectedListener);

            // The click detaction in the search box
            spSearchMenuItem.setStatusListener(new SearchStatusListener());
        }
    }

    @Override
    public void loadOpenDiscountRefundFragment(DiscountBaseModel lsDiscount,
                                               CommissionByType commissionsByType,
                                               boolean isDiscount) {
        // Disable menu function
        disableMainUi();

        // tvPay is made visible because earlier screens, such as the discount picker, may have
        // hidden it.
        tvPay.setVisibility(View.VISIBLE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "OpenDiscountRefundFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "OpenDiscountRefundFragment");

        // Creating the fragment
        OpenDiscountRefundFragment fragment = OpenDiscountRefundFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), isDiscount, lsDiscount,
                commissionsByType);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "OpenDiscountRefundFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Opens the payment screen. It first removes any stacked credit card or tip adjust screen, any
     * old payment screen and the current sub-screen. It clears item selection and relabels Pay as
     * close ticket.
     */
    @Override
    public void loadPaymentFragment(CustomerPointDto customerPointDto) {
        // Disable menu function
        disableMainUi();

        getPresenter().deSelectItems();

        TableHelpersKt.setTextFromResource(this, R.string.close_ticket, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        // Remove fragment from activity
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessCCFragment");
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessTipAdjustFragment");
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "PaymentFragment";

        // Creating a new fragment
        PaymentFragment paymentFragment = PaymentFragment.newInstance();

        // The ticket parameters come from the presenter, not from ticketDto.
        paymentFragment.setParm((PFTiPresenter) getPresenter(), getPresenter().getTicketParm(),
                customerPointDto);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                paymentFragment, R.id.container_child_screen, "PaymentFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * isMandatory goes to the fragment. Cancel still closes this screen through performCancelClick
     * whatever its value.
     */
    @Override
    public void loadRequestFragment(List<RequestInfoBaseModel> lsRequests, boolean isMandatory) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "RequestFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "RequestFragment");

        // Creating the fragment
        RequestFragment requestFragment = RequestFragment.newInstance();

        // Set parameters
        requestFragment.setParm((PFTiPresenter) getPresenter(), lsRequests, isMandatory);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                requestFragment, R.id.container_child_screen, "RequestFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Places the customer search in its own container. It is not tracked in currentFragmentLoaded,
     * so Pay and Cancel never act on it, and nothing is removed first.
     */
    @Override
    public void loadSearchCustomerFragment(SharedCustomerBaseModel queueCustomer,
                                           boolean loadDefaultView) {
        SearchCustomerFragment searchCustomerFragment = SearchCustomerFragment.newInstance();

        searchCustomerFragment.setParm((PFTiPresenter) getPresenter(), queueCustomer,
                loadDefaultView);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                searchCustomerFragment, R.id.container_customer, "SearchCustomerFragment");
    }

    @Override
    public void loadSelectDiscountFragment(List<DiscountBaseModel> lsDiscount, boolean isDiscount,
                                           boolean isPromotion, UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        // Pay is hidden, and performPayClick has no top-level case for this tag, so only Cancel
        // leaves the picker from the toolbar.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "SelectDiscountFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectDiscountFragment");

        // Creating the fragment
        SelectDiscountFragment fragment = SelectDiscountFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), lsDiscount, isDiscount, isPromotion,
                commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "SelectDiscountFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    @Override
    public void loadSelectMixMatchFragment(List<MixMatchDto> lsMixMatch) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "SelectMixMatchFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectMixMatchFragment");

        // Creating the fragment
        SelectMixMatchFragment selectMixMatchFragment = SelectMixMatchFragment.newInstance();

        // Set parameters
        selectMixMatchFragment.setParm((PFTiPresenter) getPresenter(), lsMixMatch);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                selectMixMatchFragment, R.id.container_child_screen, "SelectMixMatchFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    @Override
    public void loadSelectSizeFragment(List<SizeBaseModel> lsSize) {
        // Disable menu function
        disableMainUi();

        // As with the discount picker, Pay is hidden and has no case. Cancel closes the size
        // picker without clearing item selection.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "SelectSizeFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectSizeFragment");

        // Creating the fragment
        SelectSizeFragment fragment = SelectSizeFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), lsSize);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "SelectSizeFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    @Override
    public void loadSelectVoidReasonFragment(boolean isVoid, UserInfoBaseModel commissionUser) {
        // Disable menu function
        disableMainUi();

        // Pay is hidden here too. Cancel clears item selection and closes the void reason screen.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "SelectVoidReasonFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectVoidReasonFragment");

        // Creating the fragment
        SelectVoidReasonFragment fragment = SelectVoidReasonFragment.newInstance();

        // Set parameters
        fragment.setParm((PFTiPresenter) getPresenter(), isVoid, commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "SelectVoidReasonFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);
    }

    /**
     * Split mode adds no sub-screen, and currentFragmentLoaded keeps its value. While that value
     * is ItemFunctionFragment and split mode is on, Pay splits the item and Cancel leaves split
     * mode.
     */
    @Override
    public void loadSplitItemMode() {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);
    }

    @Override
    public void loadSplitTipFragment(List<EmployeeTipDto> lsSplitTipCommission,
                                     double commissionAmount, boolean disableTicketTip,
                                     boolean disableTicketTipApply, boolean lockSplitTips,
                                     boolean isReturn) {
        // Disable menu function
        disableMainUi();

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);
        // Cancel is hidden after being relabelled, and performCancelClick has no case for this
        // tag. Pay, which calls closeSplitTicket, is the way out.
        tvCancel.setVisibility(View.GONE);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentFragmentLoaded);

        currentFragmentLoaded = "SplitTipFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SplitTipFragment");

        // Creating the fragment
        SplitTipFragment fragment = SplitTipFragment.newInstance();

        // Set parameter
        fragment.setParm((PFTiPresenter) getPresenter(), lsSplitTipCommission,
                commissionAmount, disableTicketTip, disableTicketTipApply, lockSplitTips, isReturn);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                fragment, R.id.container_child_screen, "SplitTipFragment");

        containerChildScreen.setVisibility(View.VISIBLE);

        containerMenuItems.setVisibility(View.GONE);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binds the views, makes the scroller and sizes the containers before the view is
        // returned, so the widths are in place before the first layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_ticket, container, false);

        unbinder = ButterKnife.bind(this, v);

        smoothScroller = new TicketSmoothScroller(requireContext());

        setLayoutWidth();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, which is why later calls check views for null.
        unbinder.unbind();
    }

    /**
     * Single and multiple selection both close open searches and pass the selected items to the
     * same presenter call.
     */
    @Override
    public void onMultipleItemSelect(List<TicketItemBaseModel> ticketItems) {
        getPresenter().closeAllSearch();

        getPresenter().selectTicketItem(ticketItems);
    }

    @Override
    public void onNoItemSelect() {
        getPresenter().closeAllSearch();

        closeItemFunctionFragment();
    }

    @Override
    public void onOneItemSelect(List<TicketItemBaseModel> ticketItems) {
        getPresenter().closeAllSearch();

        getPresenter().selectTicketItem(ticketItems);
    }

    /**
     * Start time and end time share one presenter call and are told apart by its last argument.
     * While controls are off, a message is shown instead.
     */
    @Override
    public void onSetEndTime(int queueGroupId) {
        if (isActive) {
            getPresenter().setServiceTime(activity.getSupportFragmentManager(), queueGroupId, false);
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    getString(R.string.t227));
        }
    }

    @Override
    public void onSetStartTime(int queueGroupId) {
        if (isActive) {
            getPresenter().setServiceTime(activity.getSupportFragmentManager(), queueGroupId, true);
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    getString(R.string.t227));
        }
    }


    /**
     * The adapter's closeAllItems and the presenter's closeAllSearch run before any button is
     * handled. Back, Cancel and customer cancel share one path. OK and Pay both run
     * performPayClick, but only Pay is guarded with preventTwoClick.
     */
    @OnClick({R.id.imgBack, R.id.imgHelp, R.id.tvOk, R.id.tvCancel, R.id.tvTipsLabel, R.id.tvDone,
            R.id.tvCombine, R.id.tvVoidTicket, R.id.tvAddRemoveTax, R.id.tvCancelCustomer, R.id.tvPay})
    public void onViewClicked(View view) {
        if (ticketListItemAdapter != null) {
            ticketListItemAdapter.closeAllItems();
        }

        getPresenter().closeAllSearch();

        switch (view.getId()) {
            case R.id.imgHelp:
                getPresenter().showWaitTooltip();
                break;
            case R.id.imgBack:
            case R.id.tvCancel:
            case R.id.tvCancelCustomer:
                Utilities.preventTwoClick(tvCancel);
                performCancelClick();

                break;

            case R.id.tvOk:
                performPayClick();
                break;

            case R.id.tvAddRemoveTax:
                if (isActive) {
                    getPresenter().addTax();
                }
                break;

            // Done closes the ticket with the third flag false; Cancel passes true there.
            case R.id.tvDone:
                // Closing ticket screen
                getPresenter().closeTicket(false, true, false, false,
                        false, false, false);
                break;

            // Combine and help are not gated by isActive, unlike tax and tips.
            case R.id.tvCombine:
                getPresenter().combineTicket();
                break;


            case R.id.tvTipsLabel:
                if (!isDisableTicketTip && isActive) {
                    getPresenter().addTip();
                }
                break;

            // In check-in mode this button reads start appointment and calls
            // checkInAppointment(false); Cancel calls it with true.
            case R.id.tvVoidTicket:
                if (mIsCheckInAppointment) {
                    getPresenter().checkInAppointment(false);
                } else {
                    Utilities.preventTwoClick(tvVoidTicket);

                    getPresenter().voidTicket();
                }

                break;


            case R.id.tvPay:
                Utilities.preventTwoClick(tvPay);

                performPayClick();
                break;
        }
    }

    /**
     * Builds a new list adapter for the ticket. Check-in and return tickets get all five flags
     * false. The three in-service queue options get true, true, false, true, true. The service
     * timer option turns all five on. The wait text differs between these cases as well. The list
     * is then reset and the header written.
     */
    @Override
    public void openTicket(List<TicketItemBaseModel> lsTicketItem, String screenNum,
                           List<EmployeeBaseModel> lsEmployee,
                           List<QueueGroupModel> lsGroup) {
        try {
            if (mIsCheckInAppointment || ticketDto.getIsReturn()) { // Check in appointment or return ticket
                ticketListItemAdapter = new
                        TicketListItemAdapter(getContext(), this, false, false,
                        false, false, false, lsTicketItem,
                        lsEmployee, lsGroup, getString(R.string.wait_wait), true);
            } else {
                switch (ticketDto.getQueueOption()) {
                    case JUST_CREATE_TICKET:

                    case MONITOR_IN_SERVICE_NEXT_TECH:

                    case MONITOR_IN_SERVICE:
                        ticketListItemAdapter = new
                                TicketListItemAdapter(getContext(), this, true, true,
                                false, true, true,
                                lsTicketItem,
                                lsEmployee, lsGroup, getString(R.string.wait_not_done), true);
                        break;

                    case MONITOR_SERVICE_TIMER:
                        ticketListItemAdapter = new
                                TicketListItemAdapter(getContext(), this, true, true,
                                true, true, true, lsTicketItem,
                                lsEmployee, lsGroup, getString(R.string.wait_wait), true);


                        break;
                }
            }

            rcTicketItems.setNestedScrollingEnabled(false);

            GridLayoutManager listLayoutManager = new GridLayoutManager(getContext(), 1);

            rcTicketItems.setLayoutManager(listLayoutManager);

            // Item decorations are cleared first because openTicket can run more than once and
            // each call adds one; without this the spacing would stack up.
            while (rcTicketItems.getItemDecorationCount() > 0) {
                rcTicketItems.removeItemDecorationAt(0);
            }

            rcTicketItems.addItemDecoration(new GridSpacingItemDecoration(1,
                    Utilities.dpToPx(1, requireContext()), true));

            rcTicketItems.setItemAnimator(new DefaultItemAnimator());

            rcTicketItems.setAdapter(ticketListItemAdapter);

            // The header has two lines: screenName, then the user's nickname and the ticket
            // number. The group name is added when screenNum matches a group id. For example, a
            // match gives "<screenName>\n<nick> (<group>) => #<ticketNum>"; an empty screenNum or
            // no match leaves out the part in parentheses.
            if (!TextUtils.isEmpty(screenNum)) {
                List<QueueGroupModel> notFoundGroup =
                        RetroStream.getStream(lsGroup)
                                .filter(group -> group.getId().equals(screenNum))
                                .collect(Collectors.toList());

                // When several groups share the id, only the first one's name is used.
                if (notFoundGroup.size() > 0) {
                    tvScreenName.setText(String.format("%s\n%s (%s) => #%s", screenName,
                            getPresenter().getTicketParm().getTicketBaseModel()
                                    .getUserInfo().getNickName(),
                            notFoundGroup.get(0).getGroupName(),
                            getPresenter().getTicketParm().getTicketBaseModel().getTicketNum()));
                } else {
                    tvScreenName.setText(String.format("%s\n%s => #%s", screenName,
                            getPresenter().getTicketParm().getTicketBaseModel()
                                    .getUserInfo().getNickName(),
                            getPresenter().getTicketParm().getTicketBaseModel().getTicketNum()));
                }
            } else {
                tvScreenName.setText(String.format("%s\n%s => #%s", screenName,
                        getPresenter().getTicketParm().getTicketBaseModel()
                                .getUserInfo().getNickName(),
                        getPresenter().getTicketParm().getTicketBaseModel().getTicketNum()));
            }
        } catch (Exception e) {
            // Any failure, such as a null ticket or user, is shown as an error dialog with the
            // stack trace.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Resets the screen for a ticket. ticketDto and check-in mode are set before enableMainUi
     * because it reads both. The labels, buttons and totals rows are then reset, and any loaded
     * sub-screen is closed last.
     */
    @Override
    public void prepTicketScreen(TicketDto ticketDto, boolean disableTicketTip) {

        isDisableTicketTip = disableTicketTip;

        try {
            // Seatting the ticket dto
            this.ticketDto = ticketDto;

            // Any non-empty appointment id puts the screen in check-in mode.
            mIsCheckInAppointment = !TextUtils.isEmpty(ticketDto.getAppointmentId());

            enableMainUi();

            toggleTipButton();

            tvPay.setVisibility(View.VISIBLE);

            tvCancel.setVisibility(View.VISIBLE);

            tvVoidTicket.setVisibility(View.VISIBLE);

            if (mIsCheckInAppointment) {
                // Set screen name
                screenName = getString(R.string.check_in_appointment);

                tvScreenName.setText(screenName);

                // The void ticket Button set check in appointment
                tvVoidTicket.setText(getResources().getString(R.string.start_appointment));
            } else {
                // Set screen name
                screenName = getString(R.string.screen_ticket_view);

                tvScreenName.setText(screenName);

                tvVoidTicket.setText(getResources().getString(R.string.void_ticket));
            }

            payButtonText = getResources().getString(R.string.pay);

            tvPay.setText(payButtonText);

            tvCancel.setText(R.string.cancel);

            containerTicketTips.setVisibility(View.VISIBLE);

            containerTicketDiscounts.setVisibility(View.VISIBLE);

            closeCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the whole list. A position other than -1 then scrolls to that item, which
     * TicketSmoothScroller brings to the top.
     */
    @Override
    public void refreshTicketItemList(int lastAddedItemPos) {
        try {
            if (ticketListItemAdapter != null) {
                ticketListItemAdapter.notifyDataSetChanged();

                if (rcTicketItems != null) {
                    if (lastAddedItemPos != -1) { // Changing the position
                        smoothScroller.setTargetPosition(lastAddedItemPos);

                        // requireNonNull throws if no layout manager is set, as before openTicket;
                        // the catch below prints it.
                        Objects.requireNonNull(rcTicketItems.getLayoutManager()).
                                startSmoothScroll(smoothScroller);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows Pay with payButtonText and gives Cancel its default label again, undoing the
     * relabelling done by the load methods.
     */
    @Override
    public void resetButtonText() {
        tvPay.setVisibility(View.VISIBLE);

        tvPay.setText(payButtonText);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);
    }

    @Override
    public void sendNotification(int ticketItemId) {
        if (isActive) {
            getPresenter().sendServiceNotification(ticketItemId);
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    getString(R.string.t227));
        }
    }

    /**
     * Only stores the ticket. It must run before the presenter is made.
     */
    public void setParm(TicketDto ticketDto) {
        this.ticketDto = ticketDto;
    }

    /**
     * The collapsed and expanded widths come from dimension resources. Only a missing resource is
     * caught.
     */
    @Override
    public void setSearchDefaultSize(boolean isDefaultSize) {
        try {
            if (spSearchMenuItem != null) {
                if (isDefaultSize) {
                    ViewGroup.LayoutParams layoutParams = spSearchMenuItem.getLayoutParams();
                    layoutParams.width = (int) getResources().getDimension(R.dimen.search_collapse);
                    spSearchMenuItem.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = spSearchMenuItem.getLayoutParams();
                    layoutParams.width = (int) getResources().getDimension(R.dimen.search_expand);
                    spSearchMenuItem.setLayoutParams(layoutParams);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setServiceStatus(int ticketItemId, ServiceStatus serviceStatus) {
        if (isActive) {
            getPresenter().setServiceStatus(ticketItemId, serviceStatus);
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                    getString(R.string.t227));
        }
    }

    @Override
    public void setUpToolbar() {
        // Hides OK and customer cancel, the buttons only customer mode uses.
        toggleOkButton(false);
        tvCancelCustomer.setVisibility(View.GONE);
    }

    /**
     * Opens the open discount screen over payment. Unlike the other show methods, it does not hide
     * PaymentFragment. It removes the previous stacked screen by tag and builds the fragment with
     * its constructor.
     */
    @Override
    public void showOpenDiscountRefundFragment(DiscountBaseModel lsDiscount,
                                               CommissionByType commissionsByType,
                                               boolean isDiscount) {
        tvPay.setVisibility(View.VISIBLE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                currentPaymentChildLoaded);

        currentPaymentChildLoaded = "OpenDiscountRefundFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "OpenDiscountRefundFragment");

        // Creating the fragment
        OpenDiscountRefundFragment discountRefundFragment = new OpenDiscountRefundFragment();

        // Set parameters
        discountRefundFragment.setParm((PFTiPresenter) getPresenter(), isDiscount, lsDiscount,
                commissionsByType);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                discountRefundFragment, R.id.container_child_screen,
                "OpenDiscountRefundFragment");
    }

    /**
     * Returns from a stacked screen to payment. Pay is shown and relabelled close ticket, the
     * stacked screen is removed, its tag is cleared and PaymentFragment is shown again. Nothing
     * happens while the views are unbound.
     */
    @Override
    public void showPaymentFragment() {
        if (tvPay != null) {
            tvPay.setVisibility(View.VISIBLE);

            TableHelpersKt.setTextFromResource(this, R.string.close_ticket, tvPay);

            TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

            // Remove fragment from activity
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                    currentPaymentChildLoaded);

            currentPaymentChildLoaded = "";

            // Show the payment fragment again
            ActivityUtils.showFragmentFromActivity(activity.getSupportFragmentManager(),
                    "PaymentFragment");
        }
    }

    /**
     * Stacks the credit card screen over payment. The payment screen is hidden, not removed, so
     * showPaymentFragment can bring it back. The tag is recorded, any stale copy is removed and a
     * new fragment is added to the same container.
     */
    @Override
    public void showProcessCCFragment(TicketParm ticketParm, PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessCCFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessCCFragment");

        ProcessCCFragment ccFragment = new ProcessCCFragment();

        ccFragment.setParm((PFTiPresenter) getPresenter(), ticketParm,
                paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                ccFragment, R.id.container_child_screen, "ProcessCCFragment");
    }

    /**
     * Same flow as showProcessCCFragment for checks, without the ticket parameter.
     */
    @Override
    public void showProcessCheckFragment(PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessCheckFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessCheckFragment");

        ProcessCheckFragment checkFragment = new ProcessCheckFragment();

        checkFragment.setParm((PFTiPresenter) getPresenter(), paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                checkFragment, R.id.container_child_screen, "ProcessCheckFragment");
    }

    /**
     * Same flow for debit, passing the ticket parameter like the credit card screen.
     */
    @Override
    public void showProcessDebitFragment(TicketParm ticketParm, PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessDebitFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessDebitFragment");

        ProcessDebitFragment debitCardFragment = new ProcessDebitFragment();
        debitCardFragment.setParm((PFTiPresenter) getPresenter(), ticketParm,
                paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                debitCardFragment, R.id.container_child_screen, "ProcessDebitFragment");
    }

    /**
     * Also sets the MSR-screen flag, which the Pay and Cancel branches for ProcessGiftFragment
     * clear. While this tag is current, getFormWithScan reports PROCESS_GIFTCARD.
     */
    @Override
    public void showProcessGCFragment(PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);
        tvCancel.setText(getResources().getString(R.string.cancel));

        getPresenter().setIsMsrScreenLoaded(true);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessGiftFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessGiftFragment");

        ProcessGiftFragment debitCardFragment = new ProcessGiftFragment();
        debitCardFragment.setParm((PFTiPresenter) getPresenter(), paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                debitCardFragment, R.id.container_child_screen, "ProcessGiftFragment");
    }

    @Override
    public void showProcessLoyaltyFragment(PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessLoyaltyFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessLoyaltyFragment");

        ProcessLoyaltyFragment processLoyaltyFragment = new ProcessLoyaltyFragment();
        processLoyaltyFragment.setParm((PFTiPresenter) getPresenter(), paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                processLoyaltyFragment, R.id.container_child_screen, "ProcessLoyaltyFragment");
    }

    @Override
    public void showProcessMiscFragment(PaymentAmountParm paymentAmountParm) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessMiscFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessMiscFragment");

        ProcessMiscFragment processMiscFragment = new ProcessMiscFragment();

        processMiscFragment.setParm((PFTiPresenter) getPresenter(), paymentAmountParm);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                processMiscFragment, R.id.container_child_screen, "ProcessMiscFragment");
    }

    @Override
    public void showProcessOfflineCCFragment(PaymentAmountParm paymentAmountParm,
                                             PaymentType paymentType) {
        // Pay is hidden and its Pay branch does nothing, so this screen is left with Cancel.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessOfflineCCFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessOfflineCCFragment");

        ProcessOfflineCCFragment ccFragment = new ProcessOfflineCCFragment();

        ccFragment.setParm((PFTiPresenter) getPresenter(), paymentAmountParm, paymentType);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                ccFragment, R.id.container_child_screen, "ProcessOfflineCCFragment");
    }

    /**
     * Cancel reads no tips here, yet it returns to payment like the other stacked screens. Any
     * credit card screen or earlier tip adjust screen is removed before the new one is added.
     */
    @Override
    public void showProcessTipAdjustFragment(TicketParm ticketParm,
                                             String message, boolean isAfterClosed) {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        tvCancel.setText(R.string.no_tips);

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessCCFragment");

        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ProcessTipAdjustFragment");

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ProcessTipAdjustFragment";

        ProcessTipAdjustFragment adjustPriceFragment = new ProcessTipAdjustFragment();

        adjustPriceFragment.setParm((PFTiPresenter) getPresenter(), ticketParm, message,
                isAfterClosed);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                adjustPriceFragment, R.id.container_child_screen, "ProcessTipAdjustFragment");
    }

    /**
     * The membership screen over payment gets an amount of zero and no upgrade. Pay then adds the
     * membership through addMembershipFromActivation.
     */
    @Override
    public void showScanMembershipFragment() {
        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "ActivateMembershipFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "ActivateMembershipFragment");

        ActivateMembershipFragment membershipFragment = new ActivateMembershipFragment();

        membershipFragment.setParm((PFTiPresenter) getPresenter(), 0D, false);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                membershipFragment, R.id.container_child_screen,
                "ActivateMembershipFragment");
    }

    @Override
    public void showSelectCouponFragment(TicketParm ticketParm,
                                         List<EPromotionBaseModel> lsPromotion,
                                         boolean isManuallySelect,
                                         UserInfoBaseModel commissionUser) {
        // Pay is hidden, and the coupon screen's Pay branch takes no action.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "SelectCouponFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectCouponFragment");

        SelectCouponFragment couponFragment = new SelectCouponFragment();

        couponFragment.setParm((PFTiPresenter) getPresenter(), ticketParm, lsPromotion,
                isManuallySelect, commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                couponFragment, R.id.container_child_screen, "SelectCouponFragment");
    }

    @Override
    public void showSelectDiscountFragment(List<DiscountBaseModel> lsDiscount,
                                           boolean isDiscount, boolean isPromotion,
                                           UserInfoBaseModel commissionUser) {
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "SelectDiscountFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectDiscountFragment");

        SelectDiscountFragment discountFragment = new SelectDiscountFragment();

        discountFragment.setParm((PFTiPresenter) getPresenter(), lsDiscount, isDiscount,
                isPromotion, commissionUser);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                discountFragment, R.id.container_child_screen, "SelectDiscountFragment");
    }

    @Override
    public void showSelectRewardFragment(List<LoyaltyRedemptionDto> lsLoyaltyRedemption,
                                         CustomerPointDto customerPointDto, int tenderAmountId) {
        // Pay is hidden, and the reward screen has no Pay case, so Cancel returns to payment.
        tvPay.setVisibility(View.GONE);

        TableHelpersKt.setTextFromResource(this, R.string.ok, tvPay);

        TableHelpersKt.setTextFromResource(this, R.string.cancel, tvCancel);

        ActivityUtils.hideFragmentFromActivity(activity.getSupportFragmentManager(),
                "PaymentFragment");

        currentPaymentChildLoaded = "SelectRewardFragment";

        // Remove de fragment if already added
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "SelectRewardFragment");

        SelectRewardFragment rewardFragment = new SelectRewardFragment();

        rewardFragment.setParm((PFTiPresenter) getPresenter(), lsLoyaltyRedemption, customerPointDto,
                tenderAmountId);

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                rewardFragment, R.id.container_child_screen, "SelectRewardFragment");
    }

    /**
     * Fills the totals area. The tips label adds the percent in parentheses when it is non-zero
     * and uses the disabled wording when tips are off. Discounts and coupons are listed one per
     * line, and the tax line adds addTax to the item tax.
     */
    @Override
    public void showTicketTotal(double tipLabelPercent, double commissionAmount,
                                double discountTotal, double itemTaxTotal, double addTax,
                                double lineTotalAfterDiscount,
                                List<DiscountInfoBaseModel> lsDiscountInfo) {
        String tipLabelText;

        if (tipLabelPercent == 0D) {
            if (isDisableTicketTip) {
                tipLabelText = getString(R.string.tips_disable_caps);
            } else {
                tipLabelText = getString(R.string.tips_caps);
            }
        } else {
            if (isDisableTicketTip) {
                tipLabelText = String.format("%s (%s)",
                        getString(
                                R.string.tips_disable_caps), Utilities
                                .printPercent(tipLabelPercent));
            } else {
                tipLabelText = String.format("%s (%s)", getString(
                        R.string.tips_caps), Utilities
                        .printPercent(tipLabelPercent));
            }
        }

        tvTipsLabel.setText(tipLabelText);

        // lsDiscountInfo must not be null. Each entry gets one line in each column, marked (C) for
        // promotions and (D) otherwise. For a promotion A followed by a discount B, the names read
        // "(C) A (...)" and "(D) B (...)" on two lines, and the amounts column holds two matching
        // lines.
        if (lsDiscountInfo.size() > 0) {
            StringBuilder sbDiscountName = new StringBuilder();
            StringBuilder sbDiscountAmount = new StringBuilder();

            for (DiscountInfoBaseModel item : lsDiscountInfo) {
                // An empty builder marks the first entry, which is written without a leading
                // newline.
                if (TextUtils.isEmpty(sbDiscountName)) {
                    if (item.getIsPromotion()) {
                        sbDiscountName.append(String.format("(C) %s (%s)", item.getName(),
                                item.getCommissionByType()));
                    } else {
                        sbDiscountName.append(String.format("(D) %s (%s)", item.getName(),
                                item.getCommissionByType()));
                    }

                    sbDiscountAmount.append(Utilities.printCurrency(item.getTotalAmount().doubleValue()));
                } else {
                    if (item.getIsPromotion()) {
                        sbDiscountName.append("\n");
                        sbDiscountName.append(String.format("(C) %s (%s)", item.getName(),
                                item.getCommissionByType()));
                    } else {
                        sbDiscountName.append("\n");
                        sbDiscountName.append(String.format("(D) %s (%s)", item.getName(),
                                item.getCommissionByType()));
                    }

                    sbDiscountAmount.append("\n");
                    sbDiscountAmount.append(Utilities.printCurrency(item.getTotalAmount().doubleValue()));
                }
            }

            tvCouponName.setText(sbDiscountName.toString());

            tvCouponAmount.setText(sbDiscountAmount);

            containerTicketCoupons.setVisibility(View.VISIBLE);
        } else {
            containerTicketCoupons.setVisibility(View.GONE);
        }

        tvTips.setText(Utilities.printCurrency(commissionAmount));

        tvTicketDiscount.setText(Utilities.printCurrency(discountTotal));

        tvTax.setText(Utilities.printCurrency(itemTaxTotal + addTax));

        // The total adds the after-discount line total, the tip amount, the discount total and the
        // item tax. With 50, 5, 0 and 4 it shows 59.
        tvTotal.setText(Utilities.printCurrency(lineTotalAfterDiscount + commissionAmount + discountTotal
                + itemTaxTotal));
    }

    /**
     * At most one tooltip stays up, because the old one is dismissed first. An empty message shows
     * nothing. The new tooltip is built with cancelable false and dismiss-on-click true.
     */
    @Override
    public void showWaitToolTip(String toolTipMessage) {
        try {
            closeToolTip();

            if (imgHelp != null) {
                if (!TextUtils.isEmpty(toolTipMessage)) {
                    tooltip = new Tooltip.Builder(imgHelp)
                            .setText(toolTipMessage)
                            .setCancelable(false)
                            .setBackgroundColor(Utilities.getColor(R.color.colorAccent, getContext()))
                            .setTextColor(Color.WHITE)
                            .setDismissOnClick(true)
                            .setCornerRadius(10F)
                            .setLineSpacing(1F, 1.3f)
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the help icon. Nothing happens while it is unbound.
     */
    @Override
    public void showWaitToolTipButton(boolean isVisible) {
        try {
            if (imgHelp != null) {
                if (isVisible) {
                    imgHelp.setVisibility(View.VISIBLE);
                } else {
                    imgHelp.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public FastTicketPresenter providePresenter() {
        // Runs when the presenter is first needed. It keeps the hosting activity, whose fragment
        // manager many methods here use, and hands the ticketDto from setParm to the new
        // presenter. The cast fails if the host is not a DashboardActivity.
        activity = (DashboardActivity) getActivity();

        return new FastTicketPresenter(activity.getPresenter(), getContext(), ticketDto);
    }

    // ==================== Inner classes ===================================================================================

    /**
     * Status of the search box drop down
     */
    private class SearchStatusListener implements IStatusListener {

        /**
         * Both callbacks are empty, so opening or closing the drop-down changes nothing here.
         */
        @Override
        public void spinnerIsOpening() {
        }

        @Override
        public void spinnerIsClosing() {
        }
    }

    /**
     * Scrolls the ticket list so the target item is at the top
     */
    private static class TicketSmoothScroller extends LinearSmoothScroller {

        TicketSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START makes the smooth scroll end with the target item's top at the list's
            // top.
            return SNAP_TO_START;
        }
    }

    /**
     * Parameters for the change price / quantity screen
     */
    private static class ChangePriceQtyCallback extends ChangePriceQtyParm {

        /**
         * Copies the keypad options into the parameter object when it is built. isLoadMenuItems is
         * passed to setIsReturn and valueToAdd to setDefaultValue, names as they stand.
         */
        ChangePriceQtyCallback(boolean isLoadMenuItems, ChangePriceQtyParm.UseType useType,
                               double valueToAdd, KeyPadType keyPadType) {
            setIsReturn(isLoadMenuItems);
            setUseType(useType);
            setDefaultValue(valueToAdd);
            setKeyPadType(keyPadType);
        }
    }

}
