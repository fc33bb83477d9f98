/*
 * Runs the card-payment screen. It shows the amount due plus any surcharge and the tip, and lets
 * the user fill card number, expiry and CVV fields from an on-screen number keyboard. Focus
 * changes record which field is being edited and load its text into a shared buffer. Each key
 * press rewrites that buffer through KeyPadHelper, writes it back into the focused field and
 * passes all three field values to the presenter. The presenter calls back through the
 * ProcessCCView methods to fill card data, show tips and report the tablet's state. setParm has to
 * run before providePresenter or initialize, because both read the values it stores.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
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
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ProcessCCFragment extends PFTiFragment<ProcessCCPresenter, ProcessCCView> implements ProcessCCView, View.OnFocusChangeListener, NumberKeyboardListener {
    public static final String TAG = "ProcessCCFragment";
    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;
    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.etExpireDt)
    EditText etExpireDt;
    @BindView(R.id.etCvv)
    EditText etCvv;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTabletStatus)
    TextView tvTabletStatus;
    @BindView(R.id.tvGetTips)
    TextView tvGetTips;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which every
     * bound view field is null.
     */
    private Unbinder unbinder;
    /**
     * The parent ticket presenter passed to setParm, not the one returned by getPresenter();
     * providePresenter hands it to the new ProcessCCPresenter.
     */
    private PFTiPresenter presenter;
    private TicketParm ticketParm;
    private PaymentAmountParm paymentAmountParm;
    /**
     * Text buffer for the focused field that the keypad handlers rewrite; clearTender and
     * initialize reset it to empty.
     */
    private String tenderShow = "";
    /**
     * Field that currently has focus, or null when none does; while it is null, keypad results
     * stay in the buffer and are not shown.
     */
    private EditText focusedView;

    /**
     * Any running animation is cleared first so that repeated calls do not stack; with start true
     * the alpha goes from 0 to 1 over 500 ms and reverses forever, so the text pulses on a 1
     * second cycle, and with start false it just stops.
     */
    private void blink(TextView tv, boolean start) {
        if (tv != null) {
            tv.clearAnimation();
            if (start) {
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500);
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                tv.startAnimation(anim);
            }
        }
    }

    /**
     * Reloads the buffer from the focused field so text put there by other means, such as
     * showCardInfo, is not overwritten by a stale buffer on the next key.
     */
    private void setFocusValue() {
        if (focusedView != null) {
            tenderShow = focusedView.getText().toString();
        }
    }

    /**
     * The soft keyboard is suppressed so input comes only from the NumberKeyboard, and focus
     * tracking tells the keypad which field to edit.
     */
    private void setListeners() {
        etCardNumber.setShowSoftInputOnFocus(false);
        etExpireDt.setShowSoftInputOnFocus(false);
        etCvv.setShowSoftInputOnFocus(false);
        etCardNumber.setOnFocusChangeListener(this);
        etExpireDt.setOnFocusChangeListener(this);
        etCvv.setOnFocusChangeListener(this);
    }

    /**
     * After writing the field, all three values go to the presenter, so it always holds the latest
     * card data. The cursor moves to the end so the text stays visible as it grows.
     */
    private void showTender(String amount) {
        if (focusedView != null) {
            focusedView.setText(amount);
            getPresenter().setCreditNumber(etCardNumber.getText().toString());
            getPresenter().setExpireDate(etExpireDt.getText().toString());
            getPresenter().setCvv(etCvv.getText().toString());
            focusedView.setSelection(focusedView.getText().length());
        }
    }

    public void clearTender() {
        tenderShow = "";
    }

    /**
     * The amount shown is tender plus surcharge, for example 20.00 plus 0.60 shows 20.60. The tip
     * label text depends on isSignature and withTips, and showTip false hides the label entirely.
     */
    @Override
    public void initialize(boolean showTip, boolean isSignature, boolean withTips) {
        numberKeyboard.hideLeftAuxButton();
        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount() + paymentAmountParm.getSurcharge()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));
        if (showTip) {
            tvGetTips.setVisibility(View.VISIBLE);
            if (isSignature) {
                if (withTips) {
                    tvGetTips.setText(getString(R.string.get_tip_signature));
                } else {
                    tvGetTips.setText(getString(R.string.get_signature));
                }
            } else {
                tvGetTips.setText(getString(R.string.add_tip));
            }
        } else {
            tvGetTips.setVisibility(View.GONE);
        }
        clearTender();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_process_cc_payment, container, false);
        // Binding must come before setListener and setListeners, because numberKeyboard and the
        // EditText fields are null until bound.
        unbinder = ButterKnife.bind(this, view);
        numberKeyboard.setListener(this);
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //销毁界面时可调整小screen屏幕
        getPresenter().closeTabletScreen(true);
    }

    /**
     * On gaining focus, the field's current text becomes the buffer so typing continues from what
     * is already there.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            focusedView = (EditText) view;
            this.tenderShow = focusedView.getText().toString();
        } else {
            focusedView = null;
        }
    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        setFocusValue();
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        etCardNumber.requestFocus();
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The result replaces the buffer without using its current contents.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick(R.id.tvGetTips)
    public void onViewClicked() {
        getPresenter().requestTip();
    }

    @Override
    public void setFocus() {
        etCardNumber.requestFocus();
    }

    /**
     * Sends the same three values as showTender. Any exception, such as null fields after the view
     * is unbound, is printed and not thrown.
     */
    @Override
    public void setInputData() {
        try {
            getPresenter().setCreditNumber(etCardNumber.getText().toString());
            getPresenter().setExpireDate(etExpireDt.getText().toString());
            getPresenter().setCvv(etCvv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setParm(PFTiPresenter presenter, TicketParm ticketParm, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.ticketParm = ticketParm;
        this.paymentAmountParm = paymentAmountParm;
    }

    /**
     * The exception handling here and in the methods below lets a call that arrives after unbind,
     * when the view fields are null, print the error instead of crashing.
     */
    @Override
    public void setTipData(double tip) {
        try {
            tvTenderTips.setText(Utilities.printCurrency(tip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCardInfo(String cardNum, String expDate, String sec) {
        try {
            etCardNumber.setText(cardNum);
            etExpireDt.setText(expDate);
            etCvv.setText(sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCardStatus(String status) {
        try {
            tvTabletStatus.setText(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tip flag takes precedence over status, and detail is added in parentheses only in that
     * case.
     */
    @Override
    public void updateConnectionStatus(boolean status, boolean tip, String detail) {
        try {
            if (tip) {
                tvTabletStatus.setText(String.format("%s (%s)", this.getString(R.string.l320), detail));
            } else if (status) {
                tvTabletStatus.setText(this.getString(R.string.l318));
            } else {
                tvTabletStatus.setText(this.getString(R.string.l319));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listed state except DONE makes the status pulse, and DONE stops it. A value not listed
     * leaves the text as is, and a null action throws inside the try and is printed.
     */
    @Override
    public void updateScreenStatus(SignatureDto.SignatureAction action) {
        try {
            switch (action) {
                case ON_SIGNATURE:
                    tvTabletStatus.setText(this.getString(R.string.l321));
                    blink(tvTabletStatus, true);
                    break;
                case ON_TIP:
                    tvTabletStatus.setText(this.getString(R.string.l322));
                    blink(tvTabletStatus, true);
                    break;
                case ON_RECEIPT:
                    tvTabletStatus.setText(this.getString(R.string.l323));
                    blink(tvTabletStatus, true);
                    break;
                case ON_EMAIL:
                    tvTabletStatus.setText(this.getString(R.string.l324));
                    blink(tvTabletStatus, true);
                    break;
                case ON_SMS:
                    tvTabletStatus.setText(this.getString(R.string.l347));
                    blink(tvTabletStatus, true);
                    break;
                case SCREEN_OFF:
                    tvTabletStatus.setText(this.getString(R.string.l337));
                    blink(tvTabletStatus, true);
                    break;
                case DONE:
                    tvTabletStatus.setText(this.getString(R.string.l254));
                    blink(tvTabletStatus, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast throws ClassCastException if setParm was given a presenter that is not a
     * FastTicketPresenter.
     */
    @NonNull
    @Override
    public ProcessCCPresenter providePresenter() {
        FastTicketPresenter ticketPresenter = (FastTicketPresenter) presenter;
        Context context = getContext();
        return new ProcessCCPresenter(context, paymentAmountParm, ticketParm, ticketPresenter);
    }
}
