/*
 * Shows the check-payment screen: the tender amount and tips read from a PaymentAmountParm, plus a
 * check number typed on an on-screen number keyboard. Keypad events rebuild the tenderShow string
 * through KeyPadHelper. showTender then copies each new value into the tvCheckNumber label and the
 * presenter's enterValue, keeping the two in step. setParm must run before providePresenter, which
 * builds the ProcessCheckPresenter from the stored presenter and parameters. That presenter calls
 * initialize when the view attaches, which fills the labels and resets the entry.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck;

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

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessCheckFragment extends PFTiFragment<ProcessCheckPresenter, ProcessCheckView> implements ProcessCheckView,
        NumberKeyboardListener {
    public static final String TAG = "ProcessCheckFragment";

    private PaymentAmountParm paymentAmountParm;
    private Unbinder unbinder;
    /**
     * Declared as PFTiPresenter but cast to FastTicketPresenter in providePresenter, so any other
     * kind throws ClassCastException there.
     */
    private PFTiPresenter presenter;
    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;
    @BindView(R.id.tvCheckNumber)
    TextView tvCheckNumber;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;

    /**
     * Starts empty, and clearTender resets it to empty.
     */
    private String tenderShow = "";

    public ProcessCheckFragment() {
    }

    /**
     * Updates the label and the presenter in one step; every path that changes tenderShow goes
     * through here.
     */
    private void showTender(String tenderShow) {
        tvCheckNumber.setText(tenderShow);
        getPresenter().setEnterValue(tenderShow);
    }

    public void clearTender() {
        tenderShow = "";
        showTender(tenderShow);
    }

    @Override
    public void initialize() {
        numberKeyboard.hideLeftAuxButton();
        // Needs setParm to have run first, because a null paymentAmountParm throws
        // NullPointerException here.
        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));

        // Resetting the entry also pushes an empty value to the presenter, discarding any earlier
        // check number.
        clearTender();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_check_payment, container, false);
        // ButterKnife.bind fills the @BindView fields. It must come before setListener, since
        // numberKeyboard is null until then.
        unbinder = ButterKnife.bind(this, view);

        numberKeyboard.setListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so they must not be used after the view is
        // destroyed.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter presenter, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.paymentAmountParm = paymentAmountParm;

    }

    @NonNull
    @Override
    public ProcessCheckPresenter providePresenter() {

        // Called with the values from setParm; if setParm has not run, the null presenter makes
        // the ProcessCheckPresenter constructor fail.
        return new ProcessCheckPresenter((FastTicketPresenter) presenter, paymentAmountParm);
    }


    @Override
    public void onLeftAuxButtonClicked() {
        this.tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(this.tenderShow);
    }

    @Override
    public void onNumberClicked(int i) {
        this.tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, i);
        showTender(this.tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The new value depends only on the keypad type, not on the current tenderShow.
        this.tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(this.tenderShow);
    }
}
