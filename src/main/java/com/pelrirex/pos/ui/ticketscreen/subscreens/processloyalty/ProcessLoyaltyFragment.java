/*
 * Shows a read-only summary of a loyalty-points payment: the tender amount and tips as currency,
 * plus the current, used and new point balances. The host must call setParm before the presenter
 * is created, because providePresenter passes the stored presenter, cast to FastTicketPresenter,
 * and the payment parameters to ProcessLoyaltyPresenter. onCreateView inflates the layout and
 * binds the text views. initialize fills them from the parameters once the presenter attaches this
 * view. onDestroyView releases the bindings.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessLoyaltyFragment extends PFTiFragment<ProcessLoyaltyPresenter, ProcessLoyaltyView> implements ProcessLoyaltyView {

    public static final String TAG = "ProcessLoyaltyFragment";

    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;

    @BindView(R.id.tvCurrentBalance)
    TextView tvCurrentBalance;
    @BindView(R.id.tvUsedPoints)
    TextView tvUsedPoints;
    @BindView(R.id.tvNewBalance)
    TextView tvNewBalance;

    /**
     * This is held only so providePresenter can pass it on; anything other than a
     * FastTicketPresenter here makes that cast throw ClassCastException.
     */
    private PFTiPresenter presenter;
    private PaymentAmountParm paymentAmountParm;


    private Unbinder unbinder;

    @Override
    public void initialize() {
        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));

        // Point values are formatted with %s, so each appears as its string form followed by "
        // pts"; for example, 120 is shown as "120 pts".
        tvCurrentBalance.setText(String.format("%s pts", paymentAmountParm.getCurrentLoyaltyBalance()));
        tvUsedPoints.setText(String.format("%s pts", paymentAmountParm.getUsedLoyaltyPoints()));
        tvNewBalance.setText(String.format("%s pts", paymentAmountParm.getNewLoyaltyBalance()));

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_loyalty_payment, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views when the view hierarchy
        // goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the superclass teardown. The binding clears its target on the first
        // call, so a second call would throw IllegalStateException.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter presenter, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.paymentAmountParm = paymentAmountParm;
    }

    @NonNull
    @Override
    public ProcessLoyaltyPresenter providePresenter() {
        return new ProcessLoyaltyPresenter((FastTicketPresenter) presenter, paymentAmountParm);
    }
}
