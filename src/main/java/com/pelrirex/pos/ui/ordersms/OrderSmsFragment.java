/*
 * Drives the screen where a user picks SMS packages, reviews them with totals and then signs to
 * place the order. The presenter pushes data in through the view methods: loadSmsMenu fills a
 * five-column grid of choices, loadOrderSms fills the one-column list of chosen items, and
 * showTotals writes the totals to both the order and summary panels. Clicks go to the presenter;
 * tvNext asks it for a signature, and showOrderScreen and showSignatureScreen toggle which of the
 * two containers is visible. The signature pad turns a completed signature into a Base64 string
 * stored on the presenter, and an empty string there means no signature.
 */
package com.pelrirex.pos.ui.ordersms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.ordersms.adapter.OrderSmsAdapter;
import com.pelrirex.pos.ui.ordersms.adapter.SmsMenuAdapter;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.sig.Signature;

import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class OrderSmsFragment extends PFTiFragment<OrderSmsPresenter, OrderSmsView> implements OrderSmsView {
    public static final String TAG = "OrderSmsFragment";
    private Unbinder unbinder;
    /**
     * Set in providePresenter; loadOrderSms and loadSmsMenu use its base context, so they rely on
     * the presenter having been created first.
     */
    private DashboardActivity activity;
    /**
     * Created by setupSignaturePad and null until then, which clearSignature checks for.
     */
    private Signature mSignature;

    @BindView(R.id.container_sms_order)
    LinearLayout containerSmsOrder;
    @BindView(R.id.rcTicketItems)
    RecyclerView rcTicketItems;
    @BindView(R.id.tvTotalSms)
    TextView tvTotalSms;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNextBillingDate)
    TextView tvNextBillingDate;
    @BindView(R.id.rcSms)
    RecyclerView rcSms;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;
    @BindView(R.id.canvasLayout)
    LinearLayout canvasLayout;
    @BindView(R.id.container_signature)
    LinearLayout containerSignature;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvSummaryTotalSms)
    TextView tvSummaryTotalSms;
    @BindView(R.id.tvSummaryTotal)
    TextView tvSummaryTotal;
    @BindView(R.id.tvSummaryNextBillingDate)
    TextView tvSummaryNextBillingDate;

    /**
     * Read when providePresenter builds the presenter, so setParm has to be called before that
     * point for the id to reach the presenter.
     */
    private String userId;
    /**
     * Created in onCreateView and reused by refreshTicketItemList for each scroll.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private OrderSmsAdapter orderSmsAdapter;

    public OrderSmsFragment() {
        super();
    }

    private static Signature getSignatureOf(OrderSmsFragment f) {
        return f.mSignature;
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    public static OrderSmsFragment newInstance() {
        return new OrderSmsFragment();
    }

    @Override
    public void clearSignature() {
        // Does nothing before setupSignaturePad has created a pad; otherwise it resets both the
        // drawing and the presenter's stored signature.
        if (mSignature != null) {
            mSignature.clear();
            getPresenter().setSignatureString("");
        }
    }

    @Override
    public void loadOrderSms(List<SmsMenuDto> smsMenuDtoList) {
        try {
            if (rcTicketItems != null) {
                rcTicketItems.setNestedScrollingEnabled(false);
                rcTicketItems.setHasFixedSize(true);
                // A new adapter is built on every load, and refreshTicketItemList later notifies
                // this same instance.
                orderSmsAdapter = new OrderSmsAdapter(activity.getBaseContext(), smsMenuDtoList);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
                rcTicketItems.setLayoutManager(mLayoutManager);
                // Removing old decorations first keeps repeated loads from stacking extra spacing
                // on each row.
                while (rcTicketItems.getItemDecorationCount() > 0) {
                    rcTicketItems.removeItemDecorationAt(0);
                }
                rcTicketItems.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
                rcTicketItems.setItemAnimator(new DefaultItemAnimator());
                rcTicketItems.setAdapter(orderSmsAdapter);
            }
        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void loadSmsMenu(List<SmsMenuDto> smsMenuDtoList, int cardHeight, String nextBillingDate) {
        try {
            if (rcSms != null) {
                tvNextBillingDate.setText(String.format("%s\n%s", getString(R.string.c193), nextBillingDate));
                tvSummaryNextBillingDate.setText(nextBillingDate);
                final int space = Utilities.dpToPx(15, requireContext());
                if (cardHeight == 0) {
                    // Card height is unknown until the list has been laid out
                    rcSms.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // The listener removes itself first so it acts on a single layout
                                // pass.
                                rcSms.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Two rows of cards share the grid's height after three gaps of
                                // spacing; for example a 501 px grid with 30 px spacing gives
                                // ceil((501 - 90) / 2) = 206 px per card.
                                int measuredCardHeight = (int) Math.ceil((double) (rcSms.getHeight() - (space * 3)) / 2);
                                getPresenter().setCardHeight(measuredCardHeight);
                                // The presenter keeps the measured height, and this call repeats
                                // the load with it, which takes the branch that builds the grid.
                                loadSmsMenu(smsMenuDtoList, measuredCardHeight, nextBillingDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    rcSms.setNestedScrollingEnabled(false);
                    rcSms.setHasFixedSize(true);
                    SmsMenuAdapter smsMenuAdapter = new SmsMenuAdapter(getPresenter(), smsMenuDtoList, cardHeight);
                    // Five columns, matched by the five-column spacing decoration added below.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity.getBaseContext(), 5);
                    rcSms.setLayoutManager(mLayoutManager);
                    while (rcSms.getItemDecorationCount() > 0) {
                        rcSms.removeItemDecorationAt(0);
                    }
                    rcSms.addItemDecoration(new GridSpacingItemDecoration(5, space, true));
                    rcSms.setItemAnimator(new DefaultItemAnimator());
                    rcSms.setAdapter(smsMenuAdapter);
                }
            }
        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.activity_order_sms, container, false);
        unbinder = ButterKnife.bind(this, v);
        smoothScroller = new SnapToStartSmoothScroller(requireContext());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; loadOrderSms and loadSmsMenu check their RecyclerView for
        // null, so calls that arrive after this leave those lists alone.
        unbinder.unbind();
    }

    @OnClick({R.id.tvDelete, R.id.imgBack, R.id.tvCancel, R.id.tvNext, R.id.tvPlaceOrder, R.id.tvClear, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and Cancel both return to the dashboard through the presenter.
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvNext:
                // Guards tvNext against a quick second tap before asking the presenter for a
                // signature.
                Utilities.preventTwoClick(tvNext);
                getPresenter().requestSignature();
                break;
            case R.id.tvPlaceOrder:
                getPresenter().onPlaceOrder();
                break;
            case R.id.tvClear:
                clearSignature();
                break;
            // tvBack only switches the panels back to the order list without leaving the screen.
            case R.id.tvBack:
                showOrderScreen();
                break;
            case R.id.tvDelete:
                getPresenter().removeSelectedItem();
                break;
        }
    }

    @Override
    public void refreshTicketItemList(int position) {
        try {
            if (orderSmsAdapter != null) {
                orderSmsAdapter.notifyDataSetChanged();
                // A position of -1 refreshes the list without scrolling; any other value scrolls
                // that row to the top with the snap-to-start scroller.
                if (rcTicketItems != null && position != -1) {
                    smoothScroller.setTargetPosition(position);
                    Objects.requireNonNull(rcTicketItems.getLayoutManager()).startSmoothScroll(smoothScroller);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setParm(String userId) {
        this.userId = userId;
    }

    @Override
    public void setupSignaturePad() {
        // Any earlier pad is removed, so after each call canvasLayout holds a single new pad that
        // fills it.
        if (canvasLayout.getChildCount() > 0) {
            canvasLayout.removeAllViews();
        }
        mSignature = new Signature(getContext());
        mSignature.setBackgroundColor(Color.WHITE);
        canvasLayout.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSignature.setOnSignedListener(new Signature.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onClear() {
                // Clearing the pad also clears the stored string, keeping it in step with what is
                // drawn.
                getPresenter().setSignatureString("");
            }

            @Override
            public void onSigned() {
                // An empty pad is ignored; otherwise the signature bitmap is trimmed and either
                // stored on the presenter as Base64 or, when the pad doesn't report a signature,
                // the pad is cleared and the trimmed bitmap recycled.
                if (!getSignatureOf(OrderSmsFragment.this).isEmpty()) {
                    Bitmap bitmap = ImageUtil.trimBitmap(getSignatureOf(OrderSmsFragment.this).getSignatureBitmap());
                    if (getSignatureOf(OrderSmsFragment.this).getIsSigned()) {
                        String signatureBase64EncodedString = ImageUtil.convertToBase64(bitmap);
                        getPresenter().setSignatureString(signatureBase64EncodedString);
                    } else {
                        clearSignature();
                        try {

                            bitmap.recycle();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showOrderScreen() {
        containerSignature.setVisibility(View.GONE);
        containerSmsOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignatureScreen() {
        // Each visit to the signature panel starts from a blank pad and an empty stored signature.
        clearSignature();
        containerSignature.setVisibility(View.VISIBLE);
        containerSmsOrder.setVisibility(View.GONE);
    }

    @Override
    public void showTotals(int totalCount, double totalCost) {
        // Both panels get the same values, so the summary on the signature panel matches the order
        // panel.
        tvTotalSms.setText(String.valueOf(totalCount));
        tvTotal.setText(Utilities.printCurrency(totalCost));
        tvSummaryTotalSms.setText(String.valueOf(totalCount));
        tvSummaryTotal.setText(Utilities.printCurrency(totalCost));
    }

    @NonNull
    @Override
    public OrderSmsPresenter providePresenter() {
        // Casts the host to DashboardActivity; its presenter is passed to the new
        // OrderSmsPresenter along with the context and userId.
        activity = (DashboardActivity) getActivity();
        return new OrderSmsPresenter(activity.getPresenter(), getContext(), userId);
    }

    /**
     * Smooth scroller for the ticket list; getVerticalSnapPreference() always returns SNAP_TO_START.
     */
    static class SnapToStartSmoothScroller extends LinearSmoothScroller {
        public SnapToStartSmoothScroller(Context applicationContext) {
            super(applicationContext);
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
