/*
 * Shows the gift-card tender screen: the tender amount and tips, a card-number field, and, unless
 * the card type is MANUAL, the card's value and balance with a search button. A card number can
 * come from the on-screen number pad, the soft keyboard when enabled, or a magnetic stripe swipe
 * delivered to readTracks. Pad presses edit a working string, tenderShow, write it into
 * etGiftNumber and push the field text to the presenter. setParm must run before providePresenter,
 * because the presenter is built from the parent presenter and the amounts it stores, and
 * initialize later reads those amounts. The presenter's attachView calls initialize, which
 * configures the layout for the current gift settings.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.MsrListener;
import com.pelrirex.pos.util.Utilities;

/**
 * Resource ids are used as case labels in onViewClicked, and that lint check would otherwise flag
 * them.
 */
@SuppressLint("NonConstantResourceId")
public class ProcessGiftFragment extends PFTiFragment<ProcessGiftPresenter, ProcessGiftView>
    implements ProcessGiftView,
    View.OnFocusChangeListener,
    NumberKeyboardListener, MsrListener.MsrCallback {
    public static final String TAG = ProcessGiftFragment.class.getSimpleName();
    @BindView(R.id.tvCardValue)
    TextView tvCardValue;
    @BindView(R.id.tvCardBalance)
    TextView tvCardBalance;
    @BindView(R.id.etGiftNumber)
    EditText etGiftNumber;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvTenderAmount)
    TextView tvTenderAmount;
    @BindView(R.id.tvTenderTips)
    TextView tvTenderTips;
    @BindView(R.id.img_search_gift)
    ImageView imgSearchGift;
    @BindView(R.id.container_gift_value)
    LinearLayout containerGiftValue;
    @BindView(R.id.img_get_card_info)
    ImageView imgGetCardInfo;
    /**
     * Working text the number pad edits; it is resynced from etGiftNumber on focus gain and before
     * each digit, and reset to "" by clearTender.
     */
    private String tenderShow = "";
    /**
     * Only etGiftNumber registers the focus listener, so this is either that field or null; pad
     * handlers force it back to etGiftNumber.
     */
    private EditText focusedView;
    private Unbinder unbinder;
    /**
     * Parent presenter from setParm, cast to FastTicketPresenter in providePresenter; it is not
     * the ProcessGiftPresenter that getPresenter returns.
     */
    private PFTiPresenter presenter;
    private PaymentAmountParm paymentAmountParm;

    /**
     * Picks up text that reached the field without the pad, such as from showCardInfo, so the next
     * digit is appended to it rather than to stale text.
     */
    private void setFocusValue() {
        if (focusedView != null) {
            tenderShow = focusedView.getText().toString();
        }
    }

    private void setListeners() {
        etGiftNumber.setOnFocusChangeListener(this);
    }

    /**
     * Does nothing while focusedView is null, but every pad handler sets it first, so pad input
     * always lands in etGiftNumber and the presenter receives the full field text.
     */
    private void showTender(String strValue) {
        if (focusedView != null) {
            focusedView.setText(strValue);
            getPresenter().setGiftCardNumber(etGiftNumber.getText().toString());
            // Set cursor to the end
            focusedView.setSelection(focusedView.getText().length());
        }
    }

    /**
     * Clears only the working string; the text in etGiftNumber is left as it is.
     */
    public void clearTender() {
        tenderShow = "";
    }

    @Override
    public String getCardInfo() {
        // Falls back to "" so the presenter never receives null from this method.
        if (etGiftNumber.getText() != null) {
            return etGiftNumber.getText().toString();
        }
        return "";
    }

    /**
     * The presenter passes the company's manual-entry flag as isKeyboardVisible and its
     * keyboard-for-gift-card flag as isKeyboardEnabled, so manual entry controls the number pad
     * and the keyboard flag controls typed input.
     */
    @Override
    public void initialize(GiftCardType giftCardType, GiftDeviceType giftDeviceType, boolean isKeyboardVisible, boolean isKeyboardEnabled) {
        // The left aux key is hidden, so in this layout the pad's input comes from the digit and
        // right aux keys.
        numberKeyboard.hideLeftAuxButton();
        tvTenderAmount.setText(Utilities.printCurrency(paymentAmountParm.getTenderAmount()));
        tvTenderTips.setText(Utilities.printCurrency(paymentAmountParm.getTenderTips()));

        if (giftCardType.equals(GiftCardType.MANUAL)) {
            containerGiftValue.setVisibility(View.GONE);
            imgSearchGift.setVisibility(View.GONE);
        } else {
            containerGiftValue.setVisibility(View.VISIBLE);
            imgSearchGift.setVisibility(View.VISIBLE);
        }

        if (isKeyboardVisible) {
            numberKeyboard.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the pad's space, so the layout does not shift when
            // the pad is off.
            numberKeyboard.setVisibility(View.INVISIBLE);
        }

        if (isKeyboardEnabled) {
            etGiftNumber.setShowSoftInputOnFocus(true);
            etGiftNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // With input type TYPE_NULL and no key listener the field ignores typed keys; its text
            // then changes only through the pad, setText calls and the swipe listener.
            etGiftNumber.setShowSoftInputOnFocus(false);
            etGiftNumber.setInputType(InputType.TYPE_NULL);
            etGiftNumber.setKeyListener(null);
        }

        if (giftDeviceType.equals(GiftDeviceType.MSR)) {
            // The listener is attached to etGiftNumber and reports swipes back through readTracks,
            // because this fragment is the MsrCallback.
            MsrListener msrListener = new MsrListener(this);
            msrListener.setMsrListener(etGiftNumber);
        }

        clearTender();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // ButterKnife.bind must run before numberKeyboard or etGiftNumber are touched; until it
        // does, those fields are null.
        View rootView = inflater.inflate(R.layout.fragment_process_gc_payment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        numberKeyboard.setListener(this);
        // Hides the soft keyboard when the screen opens, so the number pad is the first input
        // shown.
        Keyboard.hideForce(getContext(), etGiftNumber);
        setListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so callbacks that arrive after this would fail on
        // them.
        unbinder.unbind();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus gain the working string is copied from the field so pad input continues from
        // what is shown.
        if (hasFocus) {
            focusedView = (EditText) v;
            tenderShow = focusedView.getText().toString();
        } else {
            focusedView = null;
        }
    }

    @Override
    public void onLeftAuxButtonClicked() {
        focusedView = etGiftNumber;
        // The helper receives the current working string, and its result replaces both the string
        // and the field text.
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        focusedView = etGiftNumber;
        // Unlike the aux handlers, a digit first resyncs tenderShow from the field, so a number
        // set by a swipe or by showCardInfo is extended rather than lost.
        setFocusValue();
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting focus fires onFocusChange, which sets focusedView and loads tenderShow from
        // the field.
        etGiftNumber.requestFocus();
    }

    @Override
    public void onRightAuxButtonClicked() {
        focusedView = etGiftNumber;
        // The result depends only on KeyPadType.STRING, not on the current text, so this key
        // replaces whatever was entered.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick({R.id.img_search_gift, R.id.img_get_card_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_gift:
                // The search button is ignored while the field is empty, so no lookup runs for a
                // blank number.
                if (!TextUtils.isEmpty(etGiftNumber.getText().toString())) getPresenter().loadGiftCardInfo(etGiftNumber.getText().toString());
                break;
            case R.id.img_get_card_info:
                // Asks the payment terminal to read a card; the result comes back to the presenter
                // in ccResponse.
                getPresenter().getCardInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void readTracks(TrackDto trackDto) {
        // The presenter checks the tracks and reports when all three are empty.
        getPresenter().processTracks(trackDto.getTrack1(), trackDto.getTrack2(), trackDto.getTrack3());
    }

    /**
     * Must be called before the presenter is created: providePresenter casts this presenter, and
     * initialize reads paymentAmountParm.
     */
    public void setParm(PFTiPresenter presenter, PaymentAmountParm paymentAmountParm) {
        this.presenter = presenter;
        this.paymentAmountParm = paymentAmountParm;
    }

    @Override
    public void showCardInfo(String giftCardNumber) {
        // Only the field text changes; tenderShow catches up on the next focus gain or digit
        // press.
        etGiftNumber.setText(giftCardNumber);
    }

    @Override
    public void showGetCardInfoButton(boolean isShowButton) {
        if (isShowButton) {
            imgGetCardInfo.setVisibility(View.VISIBLE);
        } else {
            imgGetCardInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGiftCardInfo(Double originalAmount, Double currentAmount) {
        // The Double arguments are unboxed here, so a null amount from the lookup would throw.
        tvCardValue.setText(String.format("%s: %s", getString(R.string.c143), Utilities.printCurrency(originalAmount.doubleValue())));
        tvCardBalance.setText(String.format("%s: %s", getString(R.string.c144), Utilities.printCurrency(currentAmount.doubleValue())));
    }

    @NonNull
    @Override
    public ProcessGiftPresenter providePresenter() {
        // The ProcessGiftPresenter constructor registers itself with this parent presenter, so
        // presenter must already be set through setParm.
        return new ProcessGiftPresenter((FastTicketPresenter) presenter, paymentAmountParm, getContext());
    }
}
