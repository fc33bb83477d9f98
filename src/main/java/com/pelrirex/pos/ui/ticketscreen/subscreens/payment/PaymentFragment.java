/*
 * Runs the ticket payment screen. Payment-type buttons sit in a vertical list and applied payments
 * in a horizontal list, with a number keypad for the tender amount and action buttons that forward
 * to PaymentPresenter. setParm must run before providePresenter, which reads the caller's
 * presenter, ticket and customer points and fixes the sign multiplier: -1 for return tickets,
 * otherwise 1. Keypad input builds up as text in tenderShow, and showTender scales it by the
 * multiplier, displays it and pushes it to the presenter. After inflation a ScreenActionRunnable
 * is posted to the view, and invokeLayoutUpdate hands the measured container width to the
 * presenter and refreshes the totals.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.RewardType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.PaymentTypeAdapter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter.TransPaymentAdapter;
import com.pelrirex.pos.util.ScreenActionRunnable;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * The lint suppression covers the switch on R.id values in onViewClicked, since resource ids used
 * as case labels trigger the NonConstantResourceId warning.
 */
@SuppressLint("NonConstantResourceId")
public class PaymentFragment extends PFTiFragment<PaymentPresenter, PaymentView> implements PaymentView, NumberKeyboardListener {
    /**
     * Tag for logger.
     */
    public static final String TAG = "PaymentFragment";
    /**
     * ButterKnife fills these views in onCreateView and releases them in onDestroyView, so they
     * are null outside that window; several methods check for null before touching them.
     */
    @BindView(R.id.rc_payment_type)
    RecyclerView rcPaymentType;

    @BindView(R.id.rc_payment)
    RecyclerView rcPayment;

    @BindView(R.id.tvCashDrawer)
    TextView tvCashDrawer;

    @BindView(R.id.tvMembership)
    TextView tvMembership;

    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    @BindView(R.id.tvGameAmount)
    TextView tvGameAmount;

    @BindView(R.id.tvDiscountTicket)
    TextView tvDiscountTicket;

    @BindView(R.id.tvVoidPrevious)
    TextView tvVoidPrevious;

    @BindView(R.id.tvPrintSlip)
    TextView tvPrintSlip;

    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;

    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;

    @BindView(R.id.tvAmountDue)
    TextView tvAmountDue;

    @BindView(R.id.tvAmountWithSurcharge)
    TextView tvAmountWithSurcharge;

    @BindView(R.id.container_amount_with_surcharge)
    RelativeLayout containerAmountWithSurcharge;

    @BindView(R.id.tvPaymentDescr)
    TextView tvPaymentDescr;

    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.container_payments)
    LinearLayout containerPayments;
    /**
     * Presenter.
     */
    private PFTiPresenter presenter;
    private Unbinder unbinder;
    /**
     * Ticket parm
     */
    private TicketParm ticketParm;

    /**
     * Passed unchanged into the PaymentPresenter constructor.
     */
    private CustomerPointDto customerPointDto;

    /**
     * Raw keypad text that is later parsed with Double.parseDouble; "0" is the cleared state.
     */
    private String tenderShow = "0";
    /**
     * Sign applied to every tender value; tenderShow "12.5" on a return ticket becomes -12.5 in
     * both the display and the presenter.
     */
    private double multiplier = 1;

    public PaymentFragment() {
    }

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    /**
     * Runs the post-layout update of the given fragment.
     */
    public static void invokeLayoutUpdate(PaymentFragment fragment) {
        // Static entry point that reaches the private updatePaymentLayout from outside the
        // instance.
        fragment.updatePaymentLayout();
    }

    /**
     * Passes the payment container width to the presenter and refreshes the payment state.
     */
    private void updatePaymentLayout() {
        try {
            // Holds the container's width, not its height; it is only meaningful once layout has
            // run, otherwise getWidth returns 0.
            int containerPaymentHeight = containerPayments.getWidth();
            getPresenter().setScreenWidth(containerPaymentHeight);
            getPresenter().refreshPaymentTotals();
            getPresenter().processAutoLoyaltyPayment(getPresenter().getAmountDue(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTender(String szValue) {
        try {
            if (tvTenderAmount != null) {
                tvTenderAmount.setText(Utilities.printCurrency(Double.parseDouble(szValue) * multiplier));
                // The value is parsed a second time here, so the displayed and stored tender
                // always come from the same string and multiplier.
                getPresenter().setTenderAmount(Double.parseDouble(szValue) * multiplier);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearTender() {
        tenderShow = "0";
        showTender(tenderShow);
    }

    @Override
    public Double getTenderAmount() {
        // Recomputes from tenderShow rather than reading the display, so it matches the last
        // keypad state even when the view is gone.
        return Double.parseDouble(tenderShow) * multiplier;
    }

    @Override
    public void initialize() {
        // Return tickets hide the ticket-discount and coupon buttons; the tender is reset either
        // way.
        if (FohHelper.isReturn(ticketParm)) {
            tvDiscountTicket.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.GONE);
        }

        clearTender();
    }

    @Override
    public void loadPaymentTypes(List<ProfilePaymentTypeBaseModel> paymentTypels, int buttonScreenHeight) {
        if (rcPaymentType != null) {
            int marginPx = Utilities.dpToPx(10, requireContext());
            // A height of 0 means the list has not been measured yet. The listener removes itself
            // first so it fires once, stores the measured height as the card height and calls this
            // method again with that height.
            if (buttonScreenHeight == 0) {
                ViewTreeObserver vto = rcPaymentType.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            rcPaymentType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            getPresenter().setCardHeight(rcPaymentType.getHeight());
                            loadPaymentTypes(paymentTypels, rcPaymentType.getHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // At most seven cards fit the height, and an empty list also uses seven. With
                // height 700, margin 30 px and 5 types, each card is ceil((700 - 6*30)/5) = 104
                // px.
                int numberItem = 7;
                if (paymentTypels.size() > 0 && paymentTypels.size() <= 7) {
                    numberItem = paymentTypels.size();
                }
                int cardHeight = (int) Math.ceil((double) (buttonScreenHeight - (numberItem + 1) * marginPx) / numberItem);
                rcPaymentType.setNestedScrollingEnabled(false);
                rcPaymentType.setHasFixedSize(true);
                PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(getPresenter(), getContext(), paymentTypels, cardHeight);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                rcPaymentType.setLayoutManager(manager);
                // All earlier decorations are removed so that repeated loads do not stack the
                // spacing.
                while (rcPaymentType.getItemDecorationCount() > 0) {
                    rcPaymentType.removeItemDecorationAt(0);
                }
                rcPaymentType.setAdapter(paymentTypeAdapter);
                rcPaymentType.addItemDecoration(new GridSpacingItemDecoration(1, marginPx, true));
                TableHelpersKt.setDefaultItemAnimator(rcPaymentType);
            }
        }
    }

    @Override
    public void loadPayments(List<TicketPaymentBaseModel> transPaymentBaseModels, int paymentHeight, double amountDue) {
        if (rcPayment != null) {
            rcPayment.setNestedScrollingEnabled(false);
            // An empty list hides the recycler and shows the description text instead.
            if (transPaymentBaseModels.size() > 0) {
                int marginPx = Utilities.dpToPx(5, requireContext());
                // Four screen margins are taken off the height before it is handed to the adapter
                // as the card height.
                paymentHeight = paymentHeight - getResources().getDimensionPixelSize(R.dimen.screen_margin) * 4;
                // Refunds are allowed only while something is still due; an amountDue of exactly 0
                // disables them.
                boolean canRefundPayment = (amountDue != 0);
                TransPaymentAdapter paymentAdapter = new TransPaymentAdapter(getPresenter(), getContext(), transPaymentBaseModels, paymentHeight, canRefundPayment);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rcPayment.setLayoutManager(manager);
                // Each call adds one decoration, so removing one beforehand keeps the spacing from
                // growing on every reload.
                if (rcPayment.getItemDecorationCount() > 0) {
                    rcPayment.removeItemDecorationAt(0);
                }
                rcPayment.addItemDecoration(new GridSpacingItemDecoration(1, marginPx, true));
                TableHelpersKt.setDefaultItemAnimator(rcPayment);
                rcPayment.setAdapter(paymentAdapter);
                tvPaymentDescr.setVisibility(View.GONE);
                rcPayment.setVisibility(View.VISIBLE);
            } else {
                tvPaymentDescr.setVisibility(View.VISIBLE);
                rcPayment.setVisibility(View.GONE);
            }
            // The amount due is refreshed on both branches, including when no payments exist.
            getPresenter().refreshAmountDue();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        numberKeyboard.setListener(this);
        // Posting defers the action until the view is in the hierarchy and queued behind its first
        // layout pass.
        view.post(new ScreenActionRunnable(this, 22));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // KeyPadHelper derives the new text from the current tenderShow, and showTender then
        // applies the multiplier.
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The right aux button replaces the tender text without reading the current value.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showTender(tenderShow);
    }

    @OnClick({R.id.tvCashDrawer, R.id.tvCoupon, R.id.tvDiscountTicket, R.id.tvGameAmount, R.id.tvMembership, R.id.tvPrint, R.id.tvPrintSlip, R.id.tvVoidPrevious})
    public void onViewClicked(View view) {
        // Each button delegates straight to the presenter; any id not listed does nothing.
        switch (view.getId()) {
            case R.id.tvCashDrawer:
                getPresenter().openManualCashDrawer();
                break;
            case R.id.tvMembership:
                getPresenter().applyMembershipScan();
                break;
            case R.id.tvCoupon:
                getPresenter().applyCouponDiscount();
                break;
            case R.id.tvGameAmount:
                getPresenter().applyGameDiscount();
                break;
            case R.id.tvDiscountTicket:
                getPresenter().applyTicketDiscount();
                break;
            case R.id.tvPrint:
                getPresenter().printReceipt();
                break;
            case R.id.tvPrintSlip:
                getPresenter().printCreditCardSlips();
                break;
            case R.id.tvVoidPrevious:
                getPresenter().voidLastPayment();
                break;
        }
    }

    /**
     * Must be called before the presenter is created, since providePresenter reads all three
     * fields.
     */
    public void setParm(PFTiPresenter fastTicketPresenter, TicketParm parm, CustomerPointDto customerPointDto) {
        this.presenter = fastTicketPresenter;
        this.ticketParm = parm;
        this.customerPointDto = customerPointDto;
    }

    @Override
    public void showAmountDue(double amountDue, double altCurrencyBalance, boolean showAltBalance) {
        if (tvAmountDue != null) {
            tvAmountDue.setText(Utilities.printCurrency(amountDue));
            // With the alternate balance on, the second line shows that balance followed by its
            // sum with the amount due. For amountDue 10 and balance 2 that is the formatted 2 and
            // 12. When off, the line is made INVISIBLE so it still takes up its space.
            if (showAltBalance) {
                containerAmountWithSurcharge.setVisibility(View.VISIBLE);
                tvAmountWithSurcharge.setText(String.format("%s/%s",
                        Utilities.printCurrency(altCurrencyBalance),
                        Utilities.printCurrency(amountDue + altCurrencyBalance)));
            } else {
                containerAmountWithSurcharge.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showCoupon(boolean couponDiscountEnable) {
        // The button's background and enabled state are switched together, so it never looks
        // active while it is disabled.
        if (couponDiscountEnable) {
            tvCoupon.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
            tvCoupon.setEnabled(true);
        } else {
            tvCoupon.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            tvCoupon.setEnabled(false);
        }
    }

    @Override
    public void showGameDiscount(String discountValue, RewardType discountType) {
        // The button is enabled only for a non-empty value of type DISCOUNT. Other reward types
        // show the text but stay disabled, and an empty value falls back to the default label.
        if (!TextUtils.isEmpty(discountValue)) {
            tvGameAmount.setText(discountValue);
            if (discountType.equals(RewardType.DISCOUNT)) {
                tvGameAmount.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvGameAmount.setEnabled(true);
            } else {
                tvGameAmount.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
                tvGameAmount.setEnabled(false);
            }
        } else {
            tvGameAmount.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            tvGameAmount.setEnabled(false);
            tvGameAmount.setText(getString(R.string.game_discount));
        }
    }

    @Override
    public void showMembership(boolean couponDiscountEnable) {
        // Same toggle as showCoupon, applied to the membership button.
        if (couponDiscountEnable) {
            tvMembership.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
            tvMembership.setEnabled(true);
        } else {
            tvMembership.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            tvMembership.setEnabled(false);
        }
    }

    @Override
    @NonNull
    public PaymentPresenter providePresenter() {
        // The multiplier is -1 only when the ticket model exists and FohHelper reports a return;
        // any other case uses 1.
        TicketBaseModel ticketBaseModel = ticketParm.getTicketBaseModel();
        if (ticketBaseModel != null) {
            multiplier = FohHelper.isReturn(ticketParm) ? -1.0 : 1.0;
        } else {
            multiplier = 1;
        }
        return new PaymentPresenter((FastTicketPresenter) presenter, ticketParm, getContext(), customerPointDto);
    }

}
