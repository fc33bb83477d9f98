/*
 * Shows an offline card payment screen where the cashier keys digits on a number keyboard and taps
 * a card type. Each key press rebuilds the digit string through KeyPadHelper, shows it and pushes
 * it to ProcessOfflineCCPresenter, so a card tap sends the text on screen. setParm must run first,
 * because providePresenter and initialize read what it stores. When the presenter attaches, it
 * calls initialize, which fills in the amounts, clears the digits and enables either only the
 * debit choice or only the four credit choices.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

/**
 * The click switch compares view ids against R.id values, which lint flags when they may not be
 * constant, so this check is suppressed for the class.
 */
@SuppressLint("NonConstantResourceId")
public class ProcessOfflineCCFragment
        extends PFTiFragment<ProcessOfflineCCPresenter, ProcessOfflineCCView>
        implements ProcessOfflineCCView, NumberKeyboardListener {
    public static final String TAG = "ProcessOfflineCCFragment";
    @BindView(R.id.tvAmex)
    TextView tvAmex;
    @BindView(R.id.tvDisc)
    TextView tvDisc;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;
    @BindView(R.id.tvDebit)
    TextView tvDebit;
    @BindView(R.id.container_visa)
    RelativeLayout containerVisa;
    @BindView(R.id.container_mc)
    RelativeLayout containerMc;
    @BindView(R.id.container_amex)
    RelativeLayout containerAmex;
    @BindView(R.id.container_disc)
    RelativeLayout containerDisc;
    @BindView(R.id.container_debit)
    RelativeLayout containerDebit;
    @BindView(R.id.tvLastDigits)
    TextView tvLastDigits;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.tvVisa)
    TextView tvVisa;
    @BindView(R.id.tvMc)
    TextView tvMc;
    private PaymentAmountParm paymentAmountParm;
    private PaymentType paymentType;
    /**
     * Digit buffer that the keyboard handlers rebuild; tvLastDigits shows it and the presenter
     * receives it as the entered value.
     */
    private String tenderShow = "";
    /**
     * The ticket screen's presenter, handed in through setParm; providePresenter casts it to
     * FastTicketPresenter, so any other subtype throws ClassCastException.
     */
    private PFTiPresenter presenter;

    /**
     * Android recreates fragments through a public no-argument constructor, so the inputs arrive
     * through setParm instead.
     */
    public ProcessOfflineCCFragment() {
    }

    /**
     * Updates the label and the presenter together, so a card tap never sends a value different
     * from the one shown.
     */
    private void showTender(String amount) {
        tvLastDigits.setText(amount);
        getPresenter().setEnterValue(amount);
    }

    /**
     * Resets to an empty string rather than null, so the presenter's value stays empty until
     * digits are typed.
     */
    public void clearTender() {
        tenderShow = "";
        showTender("");
    }

    @Override
    public void initialize() {
        // The left auxiliary key is hidden on this screen, though its handler is still wired
        // below.
        numberKeyboard.hideLeftAuxButton();

        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));

        clearTender();

        // A null paymentType throws here. For DEBIT, only the debit container and label stay
        // enabled with the normal background; otherwise the four credit choices are enabled and
        // debit gets the disabled background. A disabled view does not fire its click listener, so
        // taps on greyed choices don't reach onViewClicked.
        if (paymentType.equals(PaymentType.DEBIT)) {
            containerVisa.setEnabled(false);
            containerMc.setEnabled(false);
            containerAmex.setEnabled(false);
            containerDisc.setEnabled(false);
            tvVisa.setEnabled(false);
            tvMc.setEnabled(false);
            tvAmex.setEnabled(false);
            tvDisc.setEnabled(false);

            containerVisa.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            containerMc.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            containerAmex.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
            containerDisc.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);

            containerDebit.setEnabled(true);
            tvDebit.setEnabled(true);

            containerDebit.setBackgroundResource(R.drawable.pf_container_white_card_radius_no_border);
        } else {
            containerVisa.setEnabled(true);
            containerMc.setEnabled(true);
            containerAmex.setEnabled(true);
            containerDisc.setEnabled(true);
            tvVisa.setEnabled(true);
            tvMc.setEnabled(true);
            tvAmex.setEnabled(true);
            tvDisc.setEnabled(true);

            containerVisa.setBackgroundResource(R.drawable.pf_container_white_card_radius_no_border);
            containerMc.setBackgroundResource(R.drawable.pf_container_white_card_radius_no_border);
            containerAmex.setBackgroundResource(R.drawable.pf_container_white_card_radius_no_border);
            containerDisc.setBackgroundResource(R.drawable.pf_container_white_card_radius_no_border);

            containerDebit.setEnabled(false);
            tvDebit.setEnabled(false);

            containerDebit.setBackgroundResource(R.drawable.pf_container_white_card_radius_disable_no_border);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_offline_cc_payment, container, false);
        // Fills every @BindView field and wires the clicks; the keyboard listener can only be set
        // after this.
        unbinder = ButterKnife.bind(this, view);
        numberKeyboard.setListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind a second time throws, because the binding clears its target on the first
        // call.
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        // The helper derives the new text from the old buffer and the pressed number, keeping the
        // entry as a string.
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Unlike the other two keys, this one does not pass the current buffer, so the new text
        // depends only on the keypad type.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    /**
     * Each card type maps from both its container id and its label id, so tapping either selects
     * the same type; other ids do nothing.
     */
    @OnClick({R.id.container_visa, R.id.container_mc, R.id.container_amex, R.id.container_disc, R.id.container_debit, R.id.tvVisa, R.id.tvMc, R.id.tvAmex, R.id.tvDisc, R.id.tvDebit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_visa:
            case R.id.tvVisa:
                getPresenter().onCardTypeSelected(CreditCardType.VISA);
                break;
            case R.id.container_mc:
            case R.id.tvMc:
                getPresenter().onCardTypeSelected(CreditCardType.MC);
                break;
            case R.id.container_amex:
            case R.id.tvAmex:
                getPresenter().onCardTypeSelected(CreditCardType.AMEX);
                break;
            case R.id.container_disc:
            case R.id.tvDisc:
                getPresenter().onCardTypeSelected(CreditCardType.DISC);
                break;
            case R.id.container_debit:
            case R.id.tvDebit:
                getPresenter().onCardTypeSelected(CreditCardType.DEBIT);
                break;
        }
    }

    /**
     * Must be called before the presenter is provided and attached, because both steps read these
     * fields.
     */
    public void setParm(PFTiPresenter presenter, PaymentAmountParm parm, PaymentType paymentType) {
        this.presenter = presenter;
        this.paymentAmountParm = parm;
        this.paymentType = paymentType;
    }

    @NonNull
    @Override
    public ProcessOfflineCCPresenter providePresenter() {
        // The cast is needed because ProcessOfflineCCPresenter takes a FastTicketPresenter; the
        // local name shadows the field.
        FastTicketPresenter ticketPresenter = (FastTicketPresenter) presenter;
        ProcessOfflineCCPresenter presenter = new ProcessOfflineCCPresenter(ticketPresenter, paymentAmountParm, paymentType);
        return presenter;
    }
}
