/*
 * Drives the payments tab of the ticket-fixing screen for FixPaymentPresenter through the
 * FixPaymentView callbacks. One panel holds a two-column grid of payment types and a horizontal
 * list of the ticket's payments. A second panel lets the user edit the amount and tip of a
 * selected payment. toggleScreen switches between the two panels, with exactly one of them
 * visible. The parent FixTicketPresenter must be passed to setParm before providePresenter runs,
 * because providePresenter simply casts whatever was stored. Every callback first checks a bound
 * view for null, so calls that arrive after onDestroyView are ignored.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentAdapter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.adapter.FixPaymentTypeAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FixPaymentFragment extends PFTiFragment<FixPaymentPresenter, FixPaymentView> implements FixPaymentView {

    /**
     * Set in onCreateView and used in onDestroyView, which assumes onCreateView has run.
     */
    private Unbinder unbinder;
    /**
     * Held only to hand to the new FixPaymentPresenter; it stays null until setParm is called.
     */
    private PFTiPresenter fixTicketPresenter;

    @BindView(R.id.rc_fix_payment_type)
    RecyclerView rcFixPaymentType;

    @BindView(R.id.rc_fix_payments)
    RecyclerView rcFixPayments;

    @BindView(R.id.container_payments)
    LinearLayout containerPayments;

    @BindView(R.id.container_adjust_tip)
    LinearLayout containerAdjustTip;

    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;

    @BindView(R.id.tvPaymentDescr)
    TextView tvPaymentDescr;

    @BindView(R.id.tvTenderTip)
    TextView tvTenderTip;

    @BindView(R.id.tvOk)
    TextView tvOk;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvLoyaltyBalance)
    TextView tvLoyaltyBalance;

    @BindView(R.id.tvVoidTrans)
    TextView tvVoidTrans;

    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.etTip)
    EditText etTip;

    @BindView(R.id.imgSignature)
    ImageView imgSignature;

    public static FixPaymentFragment newInstance() {
        return new FixPaymentFragment();
    }

    /**
     * True only between bind and unbind, because unbinding sets the bound fields back to null.
     */
    @Override
    public boolean isAlive() {
        return rcFixPaymentType != null;
    }

    @Override
    public void loadPaymentTypes(List<ProfilePaymentTypeBaseModel> paymentTypeBaseModelList, int cardHeight) {
        if (rcFixPaymentType != null) {
            int spacingHeight = Utilities.dpToPx(10, requireContext());

            // A height of 0 means the card height is not yet known. The code waits for the grid's
            // first layout, derives the height from the measured RecyclerView, and then calls this
            // method again with that value.
            if (cardHeight == 0) {
                rcFixPaymentType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself first, so later layout passes do not rebuild
                        // the adapter again.
                        try {
                            //remove listener after measuring the height
                            rcFixPaymentType.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // Four spacing gaps are subtracted and the rest is split over three
                            // rows, rounding up. Example: a 700 px view with 20 px spacing gives
                            // (700 - 80) / 3 = 206.67, which becomes 207.
                            int itemHeight = (int) Math.ceil((double) (rcFixPaymentType.getHeight() - (spacingHeight * 4)) / 3);
                            // The measured height is passed to the presenter before the grid is
                            // built with it.
                            getPresenter().setCardHeight(itemHeight);
                            loadPaymentTypes(paymentTypeBaseModelList, itemHeight);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            } else {
                // The card size is fixed, so changes to the adapter contents do not trigger a
                // remeasure of the RecyclerView itself.
                rcFixPaymentType.setNestedScrollingEnabled(false);
                rcFixPaymentType.setHasFixedSize(true);

                FixPaymentTypeAdapter paymentTypeAdapter = new FixPaymentTypeAdapter(getPresenter(), paymentTypeBaseModelList, cardHeight);
                GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
                rcFixPaymentType.setLayoutManager(mLayoutManager);
                // Each load adds exactly one decoration, so removing index 0 first keeps spacing
                // from stacking when this method is called again.
                if (rcFixPaymentType.getItemDecorationCount() > 0) {
                    rcFixPaymentType.removeItemDecorationAt(0);
                }
                rcFixPaymentType.addItemDecoration(new GridSpacingItemDecoration(2, spacingHeight, true));
                TableHelpersKt.setDefaultItemAnimator(rcFixPaymentType);
                rcFixPaymentType.setAdapter(paymentTypeAdapter);
            }
        }
    }


    @Override
    public void loadPayments(List<TicketPaymentBaseModel> ticketPaymentBaseModels, int regDisplayWidth, double tipAmt) {
        if (rcFixPayments != null) {
            // Reloading the payments always returns the user to the payments panel, even from the
            // tip editor.
            toggleScreen(true);

            rcFixPayments.setNestedScrollingEnabled(false);
            if (ticketPaymentBaseModels.size() > 0) {
                int spacingCard = Utilities.dpToPx(5, requireContext());
                // The card width passed to the adapter is the register display width minus four
                // screen margins.
                int newRegDisplayWidth = regDisplayWidth - (getResources().getDimensionPixelSize(R.dimen.screen_margin) * 4);

                // Any nonzero tip, including a negative one, lets the adapter show the void
                // option.
                boolean showVoid = (tipAmt != 0);
                FixPaymentAdapter paymentTypeAdapter = new FixPaymentAdapter(getPresenter(), ticketPaymentBaseModels, newRegDisplayWidth, showVoid);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcFixPayments.setLayoutManager(mLayoutManager);
                if (rcFixPayments.getItemDecorationCount() > 0) {
                    rcFixPayments.removeItemDecorationAt(0);
                }
                rcFixPayments.addItemDecoration(new GridSpacingItemDecoration(1, spacingCard, true));
                TableHelpersKt.setDefaultItemAnimator(rcFixPayments);
                rcFixPayments.setAdapter(paymentTypeAdapter);
                tvPaymentDescr.setVisibility(View.GONE);
                rcFixPayments.setVisibility(View.VISIBLE);
            } else {
                // With no payments, the description text replaces the empty list.
                tvPaymentDescr.setVisibility(View.VISIBLE);
                rcFixPayments.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fix_payment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Payment types are requested here only if the fragment is already visible. Otherwise
        // setUserVisibleHint requests them once the fragment is both visible and resumed.
        if (getUserVisibleHint()) {
            getPresenter().showPaymentType();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which makes isAlive false and turns the later callbacks
        // into no-ops.
        unbinder.unbind();
    }

    @OnClick({R.id.tvOk, R.id.tvCancel, R.id.tvVoidTrans})
    public void onViewClicked(View view) {
        // The keyboard is hidden first. The actual click handling is posted to run 50 ms later on
        // etAmount's message queue.
        Keyboard.hideForce(getContext(), etAmount);
        (etAmount).postDelayed(() -> handleViewClick(view), 50);
    }

    private void handleViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                try {
                    // Both fields must be non-empty before the presenter is updated. Text that is
                    // not a number, such as ".", falls into the NumberFormatException branch and
                    // shows the second message.
                    if (etAmount.getText() != null && etTip.getText() != null) {
                        if (!TextUtils.isEmpty(etAmount.getText().toString()) && !TextUtils.isEmpty(etTip.getText())) {
                            getPresenter().updateSelectedPayment(Double.parseDouble(etAmount.getText().toString()), Double.parseDouble(etTip.getText().toString()));
                        } else {
                            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter amount and tips");
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter a valid amount and tips");
                }
                break;
            case R.id.tvCancel:
                // Cancel only switches back to the payments panel; the presenter is not told
                // anything.
                toggleScreen(true);
                break;
            case R.id.tvVoidTrans:
                // The presenter decides what "selected payment" means and removes it.
                getPresenter().removeSelectedPayment();
                break;
        }
    }

    /**
     * Must be called before providePresenter; otherwise the presenter is constructed with a null
     * parent.
     */
    public void setParm(PFTiPresenter fixTicketPresenter) {
        this.fixTicketPresenter = fixTicketPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, the request is left to the onCreateView path instead.
        if (isVisibleToUser && isResumed()) {
            getPresenter().showPaymentType();
        }
    }

    @Override
    public void showLoyaltyBalance(CustomerPointDto customerPointDto, String paymentName, boolean checkLoyaltyAmt) {
        if (tvLoyaltyBalance != null) {
            // With no point data, a fixed zero-points line is shown.
            if (customerPointDto == null) {
                tvLoyaltyBalance.setText("0 pts = $0.00");
            } else {
                // checkLoyaltyAmt chooses whether the redemption value is printed as a percent or
                // as currency. getIsFranchise chooses between franchise and local points. All four
                // branches share the same "name (points pts = value)" format.
                if (checkLoyaltyAmt) {
                    if (customerPointDto.getIsFranchise()) {
                        tvLoyaltyBalance.setText(String.format("%s (%s pts = %s)",
                                paymentName,
                                customerPointDto.getFranchisePoints(),
                                Utilities.printPercent(customerPointDto.getRedemptionValue())));
                    } else {
                        tvLoyaltyBalance.setText(String.format("%s (%s pts = %s)",
                                paymentName,
                                customerPointDto.getLocalPoints(),
                                Utilities.printPercent(customerPointDto.getRedemptionValue())));
                    }
                } else {
                    if (customerPointDto.getIsFranchise()) {
                        tvLoyaltyBalance.setText(String.format("%s (%s pts = %s)",
                                paymentName,
                                customerPointDto.getFranchisePoints(),
                                Utilities.printCurrency(customerPointDto.getRedemptionValue())));
                    } else {
                        tvLoyaltyBalance.setText(String.format("%s (%s pts = %s)",
                                paymentName,
                                customerPointDto.getLocalPoints(),
                                Utilities.printCurrency(customerPointDto.getRedemptionValue())));
                    }
                }
            }
        }
    }

    @Override
    public void showPaymentAmount(double amount, double tipAmount) {
        // tvTenderTip is bound in the same call as tvTenderAmount, so checking one of them covers
        // both.
        if (tvTenderAmount != null) {
            tvTenderAmount.setText(Utilities.printCurrency(amount));
            tvTenderTip.setText(Utilities.printCurrency(tipAmount));
        }
    }

    @Override
    public void showTransAmount(double amount, double tip, Bitmap signature) {
        // The amount and tip are shown with two decimals so they can be edited. The view then
        // switches to the adjust-tip panel.
        if (etAmount != null) {
            etAmount.setText(Utilities.print2Decimal(amount));
            etTip.setText(Utilities.print2Decimal(tip));

            // The signature image is shown only when a bitmap exists and is hidden otherwise, so a
            // previous payment's signature never remains visible.
            if (signature != null) {
                imgSignature.setVisibility(View.VISIBLE);
                imgSignature.setImageBitmap(signature);
            } else {
                imgSignature.setVisibility(View.GONE);
            }

            toggleScreen(false);
        }
    }

    @Override
    public void toggleScreen(boolean showPayment) {
        // containerAdjustTip is bound together with containerPayments, so the single null check
        // covers both panels.
        if (containerPayments != null) {
            if (showPayment) {
                containerPayments.setVisibility(View.VISIBLE);
                containerAdjustTip.setVisibility(View.GONE);
            } else {
                containerPayments.setVisibility(View.GONE);
                containerAdjustTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public FixPaymentPresenter providePresenter() {
        // The stored PFTiPresenter is cast to FixTicketPresenter. The cast fails at runtime if
        // setParm received a different PFTiPresenter type.
        return new FixPaymentPresenter((FixTicketPresenter) fixTicketPresenter, getContext());
    }
}
